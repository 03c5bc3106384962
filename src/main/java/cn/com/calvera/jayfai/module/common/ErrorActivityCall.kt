package cn.com.calvera.jayfai.module.common

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ErrorActivityCall(os: Array<Any?>?) : AroundClosure(os) {


    /**
     * Forwards the captured arguments in order: the activity, the clicked view, then the join
     * point.
     */
    override fun run(os: Array<Any?>?): Any? {
        val state = this.state
        ErrorActivity.onClickAroundBody(state[0] as ErrorActivity, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
