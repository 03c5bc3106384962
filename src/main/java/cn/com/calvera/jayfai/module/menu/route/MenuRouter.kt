/*
 * Maps menu busikeys to screen classes by reading the BusinessKey annotation on each Activity
 * listed in screens. The lookup table is built once, on the first getActivityClass call, and is
 * then reused. A screen becomes reachable only by being added to screens and carrying the
 * annotation.
 */
package cn.com.calvera.jayfai.module.menu.route

import android.app.Activity
import cn.com.calvera.android.library.generate.annotations.BusinessKey
import cn.com.calvera.jayfai.module.benefitenterprise.BenefitEnterpriseNewActivity
import cn.com.calvera.jayfai.module.enterprisetrends.EnterpriseTrendsListActivity
import cn.com.calvera.jayfai.module.infocollection.InfoCollectionActivity
import cn.com.calvera.jayfai.module.information.InformationListActivity
import cn.com.calvera.jayfai.module.investment.InvestmentActivity
import cn.com.calvera.jayfai.module.messageremind.MessageRemindActivity
import cn.com.calvera.jayfai.module.parkingfee.ParkingFeeActivity
import cn.com.calvera.jayfai.module.policies.PoliciesApplyActivity
import cn.com.calvera.jayfai.module.policies.PoliciesMatchActivity
import cn.com.calvera.jayfai.module.propertyplatform.PropertyPlatformActivity
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairListActivity
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderListActivity
import cn.com.calvera.jayfai.module.screencontroller.ScreenControllerActivity
import cn.com.calvera.jayfai.module.smartmanage.SmartManageSelectActivity

/**
 * 菜单路由：按菜单的busikey找到对应界面，busikey取自各界面的@BusinessKey注解
 */
object MenuRouter {

    /** 带@BusinessKey注解的界面 */
    private val screens: List<Class<out Activity>> = listOf(
        SmartManageSelectActivity::class.java,
        ScreenControllerActivity::class.java,
        ParkingFeeActivity::class.java,
        PoliciesApplyActivity::class.java,
        PoliciesMatchActivity::class.java,
        BenefitEnterpriseNewActivity::class.java,
        ResourceOrderListActivity::class.java,
        PropertyPlatformActivity::class.java,
        PropertyRepairListActivity::class.java,
        InformationListActivity::class.java,
        EnterpriseTrendsListActivity::class.java,
        InvestmentActivity::class.java,
        InfoCollectionActivity::class.java,
        MessageRemindActivity::class.java
    )

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build the table
     * just once.
     */
    private val table: Map<String, Class<out Activity>> by lazy {
        val map = HashMap<String, Class<out Activity>>()
        for (screen in screens) {
            // A screen without the annotation adds nothing. A screen with several keys, such as
            // MessageRemindActivity's message_remind and message_remind_property, is stored under
            // each key, and if two screens share a key, the later one in screens wins.
            screen.getAnnotation(BusinessKey::class.java)?.busikey?.forEach { map[it] = screen }
        }
        map
    }

    /**
     * busikey对应的界面，没有时返回null
     */
    @JvmStatic
    fun getActivityClass(busikey: String?): Class<*>? {
        // A null or unknown busikey finds no entry and yields null.
        return table[busikey]
    }
}
