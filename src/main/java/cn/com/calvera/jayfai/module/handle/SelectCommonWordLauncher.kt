package cn.com.calvera.jayfai.module.handle

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * Forwards the activity and argument held in the closure state to [SelectCommonWordActivity.showAddDialog].
 */
class SelectCommonWordLauncher(consumer: Array<Any?>?) : AroundClosure(consumer) {
    /**
     * The array passed in is ignored; only the stored slots 0 and 1 are read.
     */
    override fun run(array: Array<Any?>?): Any? {
        SelectCommonWordActivity.showAddDialog(this.state[0] as SelectCommonWordActivity?, this.state[1] as JoinPoint?)
        return null
    }
}
