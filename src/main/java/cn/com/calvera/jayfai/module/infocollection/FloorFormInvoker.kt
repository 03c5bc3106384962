/*
 * Carries the target activity, the clicked View and the JoinPoint in a three-slot state array, and
 * forwards them to InfoCollectionFloorFormActivity.onClickBody. The args passed to run are
 * ignored, and run always returns null.
 */
package cn.com.calvera.jayfai.module.infocollection

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** Around-advice closure that runs the original click body of [InfoCollectionFloorFormActivity]. */
class FloorFormInvoker(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // The slot order must match how the state array was built; a wrong type in any slot throws
        // a ClassCastException here.
        InfoCollectionFloorFormActivity.onClickBody(
                state[0] as InfoCollectionFloorFormActivity,
                state[1] as View,
                state[2] as JoinPoint
        )
        return null
    }
}
