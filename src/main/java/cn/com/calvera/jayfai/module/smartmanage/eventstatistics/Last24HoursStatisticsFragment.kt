/*
 * Last-24-hours statistics tab. It injects its dependencies and puts FLAG 1 into the request that
 * the base fragment submits.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics

import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl

class Last24HoursStatisticsFragment: StatisticsListFragment() {

    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this) //注入依赖

    }

    override fun contructSubmitParams(params: HashMap<String, Any>) {
        params["FLAG"] = 1
    }

}
