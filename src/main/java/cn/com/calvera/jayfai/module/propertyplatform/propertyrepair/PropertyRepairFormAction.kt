package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 用闭包保存的参数回调 PropertyRepairFormActivity
 */
open class PropertyRepairFormAction(arg: Array<Any?>) : AroundClosure(arg) {
   override fun run(arg: Array<Any?>): Any? {
      // Slots are read in a fixed order (host activity, clicked view, then the join point), and a
      // wrong type throws ClassCastException.
      val host: PropertyRepairFormActivity = state[0] as PropertyRepairFormActivity
      val view: View = state[1] as View
      val joinPoint = state[2] as JoinPoint
      PropertyRepairFormActivity.onClickAroundBody(host, view, joinPoint)
      return null
   }
}
