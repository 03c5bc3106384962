/*
 * Wraps a single nullable value of any type T, empty by default.
 */
package cn.com.calvera.jayfai.module.common.model

class BaseValueModel<T>(
        var values: T? = null
)
