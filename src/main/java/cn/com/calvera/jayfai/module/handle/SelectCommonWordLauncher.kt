package cn.com.calvera.jayfai.module.handle

import n.a.b.c_2
import n.a.c.b.a_2

/**
 * Forwards the activity and argument held in the closure state to [SelectCommonWordActivity.showAddDialog].
 */
class SelectCommonWordLauncher(consumer: Array<Any?>?) : a_2(consumer) {
    /**
     * The array passed in is ignored; only the stored slots 0 and 1 are read.
     */
    override fun a(array: Array<Any?>?): Any? {
        SelectCommonWordActivity.showAddDialog(this.a[0] as SelectCommonWordActivity?, this.a[1] as c_2?)
        return null
    }
}
