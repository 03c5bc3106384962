package cn.com.calvera.jayfai.module.propertyplatform.propertyrepair

import android.view.View
import n.a.b.c_2
import n.a.c.b.a_2

/**
 * 用闭包保存的参数回调 PropertyRepairDetailActivity
 */
open class PropertyRepairDetailAction(arg: Array<Any?>) : a_2(arg) {
   override fun a(arg: Array<Any?>): Any? {
      // Slots are read in a fixed order (host activity, clicked view, then the c_2 value), and a
      // wrong type throws ClassCastException.
      val host: PropertyRepairDetailActivity = a[0] as PropertyRepairDetailActivity
      val view: View = a[1] as View
      val joinPoint = a[2] as c_2
      PropertyRepairDetailActivity.onClickAroundBody(host, view, joinPoint)
      return null
   }
}
