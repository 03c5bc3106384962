/*
 * Declares one inject overload per screen class that takes part in dependency injection. A screen
 * builds a component through AppComponentImpl.newBuilder().javaModule(new
 * JavaModule(this)).build() and passes itself to inject, as ErrorActivity.initInject does, and the
 * implementation fills that screen's injected members. Which overload runs is decided when the
 * call is compiled, by the static type of the argument, so this list must name each screen class
 * that calls inject with itself.
 */
package cn.com.calvera.jayfai.injection;

import cn.com.calvera.jayfai.module.benefitenterprise.BenefitenterpriseListFragment;
import cn.com.calvera.jayfai.module.browserrecord.BrowserRecordFragment;
import cn.com.calvera.jayfai.module.collection.CollectionFragment;
import cn.com.calvera.jayfai.module.common.CommonDetailActivity;
import cn.com.calvera.jayfai.module.common.ErrorActivity;
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity;
import cn.com.calvera.jayfai.module.enterprisetrends.EnterpriseTrendsListFragment;
import cn.com.calvera.jayfai.module.feedback.FeedbackFormActivity;
import cn.com.calvera.jayfai.module.handle.HandleActivity;
import cn.com.calvera.jayfai.module.handle.HandleSelectSendObjectActivity;
import cn.com.calvera.jayfai.module.handle.SelectCommonWordActivity;
import cn.com.calvera.jayfai.module.home.CirlceContentFragment;
import cn.com.calvera.jayfai.module.home.EditMenuActivity;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.IndexFragment;
import cn.com.calvera.jayfai.module.home.MessageFragment;
import cn.com.calvera.jayfai.module.home.PersonalFragment;
import cn.com.calvera.jayfai.module.infocollection.AreaListFragment;
import cn.com.calvera.jayfai.module.infocollection.BuildingListFragment;
import cn.com.calvera.jayfai.module.infocollection.FloorListFragment;
import cn.com.calvera.jayfai.module.infocollection.InfoCollectionFloorFormActivity;
import cn.com.calvera.jayfai.module.information.InformationDetailActivity;
import cn.com.calvera.jayfai.module.information.InformationListFragment;
import cn.com.calvera.jayfai.module.investment.InvestmentAreaFragment;
import cn.com.calvera.jayfai.module.investment.InvestmentListFragment;
import cn.com.calvera.jayfai.module.login.LoginActivity;
import cn.com.calvera.jayfai.module.login.RegistActivity;
import cn.com.calvera.jayfai.module.login.WelcomeActivity;
import cn.com.calvera.jayfai.module.messageboard.MessageBoardFormActivity;
import cn.com.calvera.jayfai.module.messageremind.MessageRemindListFragment;
import cn.com.calvera.jayfai.module.opinion.OpinionListActivity;
import cn.com.calvera.jayfai.module.personal.ModifyPwdActivity;
import cn.com.calvera.jayfai.module.personal.QiyeApplyRecordFragment;
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity;
import cn.com.calvera.jayfai.module.personal.QiyeInfoActivity;
import cn.com.calvera.jayfai.module.personal.VersionActivity;
import cn.com.calvera.jayfai.module.policies.PoliciesApplyActivity;
import cn.com.calvera.jayfai.module.policies.PoliciesMatchActivity;
import cn.com.calvera.jayfai.module.policies.PoliciesMatchListActivity;
import cn.com.calvera.jayfai.module.policies.PolicyMatchListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.propertypay.PropertyPayActivity;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDetailActivity;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDisFinishListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairFinishListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairFormActivity;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderDetailActivity;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderFormActivity;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderHadListFragment;
import cn.com.calvera.jayfai.module.propertyplatform.resourceorder.ResourceOrderPendingListFragment;
import cn.com.calvera.jayfai.module.screencontroller.ScreenControllerActivity;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventHandleListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventManageExamineListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventmanage.EventManageReExamineListFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.Last24HoursStatisticsFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.LastMonthStatisticsFragment;
import cn.com.calvera.jayfai.module.smartmanage.eventstatistics.LastWeekStatisticsFragment;

/**
 * 描述: 给各界面注入presenter的组件，由AppComponentImpl实现
 */
public interface AppComponent {
    /**
     * ErrorActivity is the caller shown: its initInject passes this, typed as ErrorActivity, so
     * Java picks this overload.
     */
    void inject(ErrorActivity target);

    /**
     * The order of these methods does not matter; only parameter types tell them apart, and each
     * type appears once.
     */
    void inject(HomeActivity target);

    void inject(LoginActivity target);

    void inject(WelcomeActivity target);

    void inject(IndexFragment target);

    void inject(MessageFragment target);

    void inject(PersonalFragment target);

    void inject(EditMenuActivity target);

    void inject(CommonDetailActivity target);

    void inject(HandleActivity target);

    void inject(HandleSelectSendObjectActivity target);

    void inject(SelectCommonWordActivity target);

    void inject(OpinionListActivity target);

    void inject(EnterpriseTrendsListFragment target);

    void inject(MessageBoardFormActivity target);

    void inject(InformationListFragment target);

    void inject(FeedbackFormActivity target);

    void inject(InformationDetailActivity target);

    /**
     * A new screen needs its own overload here and a matching implementation in AppComponentImpl;
     * without an overload its inject(this) call does not compile unless a parent class has one.
     */
    void inject(CirlceContentFragment target);

    void inject(InfoCollectionFloorFormActivity target);

    void inject(PolicyMatchListFragment target);

    void inject(InvestmentListFragment target);

    void inject(FloorListFragment target);

    void inject(BuildingListFragment target);

    void inject(PoliciesMatchActivity target);

    void inject(PoliciesMatchListActivity target);

    void inject(EventHandleListFragment target);

    void inject(EventManageExamineListFragment target);

    void inject(EventManageReExamineListFragment target);

    /**
     * When a screen has no overload of its own but a parent class does, inject(this) binds to the
     * parent's overload and only the parent's injected members are filled.
     */
    void inject(PoliciesApplyActivity target);

    void inject(RegistActivity target);

    void inject(ModifyPwdActivity target);

    void inject(PropertyPayActivity target);

    void inject(PropertyRepairDisFinishListFragment target);

    void inject(PropertyRepairFormActivity target);

    void inject(PropertyRepairFinishListFragment target);

    void inject(PropertyRepairDetailActivity target);

    /**
     * Removing or renaming an overload breaks compilation of the screen that calls it, so change
     * both sides together.
     */
    void inject(ScreenControllerActivity target);

    void inject(QiyeAuthenticationActivity target);

    void inject(QiyeInfoActivity target);

    void inject(LastWeekStatisticsFragment target);

    void inject(LastMonthStatisticsFragment target);

    void inject(Last24HoursStatisticsFragment target);

    void inject(QiyeApplyRecordFragment target);

    void inject(VersionActivity target);

    void inject(ResourceOrderHadListFragment target);

    void inject(ResourceOrderPendingListFragment target);

    void inject(ResourceOrderDetailActivity target);

    /**
     * Fragments are listed the same way as activities; the overload is chosen by the argument's
     * type, whatever kind of screen it is.
     */
    void inject(CollectionFragment target);

    void inject(TbsBrowserActivity target);

    void inject(BrowserRecordFragment target);

    void inject(MessageRemindListFragment target);

    void inject(ResourceOrderFormActivity target);

    void inject(AreaListFragment target);

    void inject(InvestmentAreaFragment target);

    /**
     * A call inject(null) would not compile, because null fits every overload and none is more
     * specific than the others.
     */
    void inject(BenefitenterpriseListFragment target);
}
