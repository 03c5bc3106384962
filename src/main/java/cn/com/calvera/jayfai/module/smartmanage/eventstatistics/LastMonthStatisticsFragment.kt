/*
 * Last-month statistics tab. It injects its dependencies and puts FLAG 3 into the request that the
 * base fragment submits; the sibling tabs use 1 and 2.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventstatistics

import cn.com.calvera.android.kindframe.java.di.module.JavaModule
import cn.com.calvera.jayfai.injection.AppComponentImpl

class LastMonthStatisticsFragment : StatisticsListFragment(){
    override fun initInject() {
        AppComponentImpl.newBuilder().javaModule(JavaModule(this)).build().inject(this) //注入依赖
    }

    override fun contructSubmitParams(params: java.util.HashMap<String, Any>) {
        params["FLAG"] = 3
    }

}
