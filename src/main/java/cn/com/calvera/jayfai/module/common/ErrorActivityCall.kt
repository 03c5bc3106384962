package cn.com.calvera.jayfai.module.common

import android.view.View
import n.a.b.c_2
import n.a.c.b.a_2

class ErrorActivityCall(os: Array<Any?>?) : a_2(os) {


    /**
     * Forwards the captured arguments in order: the activity, the clicked view, then the c_2
     * value.
     */
    override fun a(os: Array<Any?>?): Any? {
        val state = this.a
        ErrorActivity.onClickAroundBody(state[0] as ErrorActivity, state[1] as View, state[2] as c_2)
        return null
    }
}
