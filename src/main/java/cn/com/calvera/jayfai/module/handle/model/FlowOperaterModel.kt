/*
 * Models a handling option as an ID and a NAME, plus a nested JSONSTRING object whose flags each
 * wrap a single string value.
 */
package cn.com.calvera.jayfai.module.handle.model

/**
 * 办理方式，JSONSTRING 中带隐藏标志与流程状态。
 */
class FlowOperaterModel {
    var ID: String? = null
    var NAME: String? = null
    var JSONSTRING: JsonStringModel? = null

    class JsonStringModel {
        var ishideflag: ValueModel? = null
        var flowstate: ValueModel? = null
    }

    class ValueModel {
        var value: String? = null
    }
}
