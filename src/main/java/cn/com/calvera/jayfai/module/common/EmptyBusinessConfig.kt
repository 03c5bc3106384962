/*
 * Carries the BusinessKey annotation with the single key "Empty"; the class has no members.
 */
package cn.com.calvera.jayfai.module.common

import cn.com.calvera.android.library.generate.annotations.BusinessKey

@BusinessKey(busikey = ["Empty"])
class EmptyBusinessConfig{
}
