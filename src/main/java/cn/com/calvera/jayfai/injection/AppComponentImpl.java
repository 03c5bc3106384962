/*
 * Supplies presenters to the app's activities and fragments through a dependency-injection
 * component that holds one JavaModule. A caller gets a builder from newBuilder(), must give a
 * non-null module to javaModule(), and then calls build(), which throws if the module is missing.
 * Each public inject overload passes its screen to a private helper. The helper asks
 * createPresenter() for a presenter made from the module's model, then writes it into the screen
 * through the members injector for activities or the one for fragments, matching the screen type.
 * The component caches no presenter or model between calls, so every injection goes back to the
 * module, and the module field is the only state injections share.
 */
package cn.com.calvera.jayfai.injection;

import cn.com.calvera.android.kindframe.core.base.BaseActivityMembersInjector;
import cn.com.calvera.android.kindframe.core.base.BaseFragmentMembersInjector;
import cn.com.calvera.android.kindframe.java.di.module.JavaModule;
import cn.com.calvera.android.kindframe.java.di.module.JavaModuleProvideModelFactory;
import cn.com.calvera.android.kindframe.java.di.module.JavaModuleProvidePresenterFactory;
import cn.com.calvera.android.kindframe.java.presenter.JavaPresenter;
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

import dagger.internal.Preconditions;

/**
 * Final, and its constructor is private, so AppComponentBuilder.build() is the only way to get an
 * instance. That route is what guarantees a module was supplied before any inject method can run.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Used by createPresenter() on every injection. Because it is final, the module cannot be
     * swapped on a live component; using a different module needs a new component from a new
     * build().
     */
    private final JavaModule javaModule;

    /**
     * The constructor does no null check of its own. The non-null guarantee comes from the
     * builder's two checks, which run before this constructor can be reached.
     */
    private AppComponentImpl(JavaModule javaModule) {

        this.javaModule = javaModule;

    }

    /**
     * Each call returns a fresh builder with no module set. javaModule must be called on it
     * before build().
     */
    public static AppComponentBuilder newBuilder() {

        // Builders share no state with each other. Two builders given different modules therefore
        // produce components that draw presenters from different modules.
        return new AppComponentBuilder();

    }

    // Builds a new presenter from the module's provided model.
    private JavaPresenter createPresenter() {
        // Java evaluates arguments before the call, so the module's model provider runs before its
        // presenter provider, and the model it returns is passed straight in. Each call invokes
        // both providers once. For example, injecting a HomeActivity and then an IndexFragment
        // makes two model calls and two presenter calls. Whether those calls return new or shared
        // objects is decided by the module, since nothing here holds on to them.
        return JavaModuleProvidePresenterFactory.proxyProvidePresenter(this.javaModule, JavaModuleProvideModelFactory.proxyProvideModel(this.javaModule));
    }

    /**
     * Fills the activity's presenter right away, on the caller's thread. Calling it again replaces
     * the presenter with one from a new createPresenter() call.
     */
    @Override
    public void inject(ErrorActivity activity) {
        // The overload is chosen from the argument's declared type at compile time. A subclass of
        // ErrorActivity passed under its own type still lands here unless a closer overload
        // exists.
        injectErrorActivity(activity);

    }


    /**
     * Returns the same instance it was given. If createPresenter() throws, control leaves before
     * injectPresenter is entered, so nothing is written into the activity by this call.
     */
    private ErrorActivity injectErrorActivity(ErrorActivity instance) {
        // Every activity method follows this pattern. The presenter comes from createPresenter()
        // at the moment of injection, not from the time the component was built.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(HomeActivity activity) {
        // Returns nothing to the caller. The only sign of success is that no exception came out of
        // the module providers or the members injector.
        injectHomeActivity(activity);

    }


    private HomeActivity injectHomeActivity(HomeActivity instance) {
        // Even if instance is null, createPresenter() still runs first, because arguments are
        // evaluated before injectPresenter is entered. What happens to the null after that is up
        // to the injector.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
        injectLoginActivity(activity);

    }


    private LoginActivity injectLoginActivity(LoginActivity instance) {
        // Every helper for a type ending in Activity goes through BaseActivityMembersInjector, and
        // every helper for a type ending in Fragment uses BaseFragmentMembersInjector. The choice
        // follows the screen type, not its package.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(WelcomeActivity activity) {
        injectWelcomeActivity(activity);

    }


    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        // The welcome, login and registration screens each get their own presenter call. Any state
        // they have in common must come from the module or from elsewhere, not from this class.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(IndexFragment fragment) {
        injectIndexFragment(fragment);

    }


    private IndexFragment injectIndexFragment(IndexFragment instance) {
        // The fragment is injected with its own createPresenter() call, separate from the call
        // made for its hosting activity. Any sharing between them depends on the module.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(MessageFragment fragment) {
        injectMessageFragment(fragment);

    }


    private MessageFragment injectMessageFragment(MessageFragment instance) {
        // Shares no presenter with IndexFragment or PersonalFragment, even though all three sit in
        // the same package. Each fragment injection is a separate trip to the module.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PersonalFragment fragment) {
        injectPersonalFragment(fragment);

    }


    private PersonalFragment injectPersonalFragment(PersonalFragment instance) {
        // Injecting the same PersonalFragment twice calls the module twice, and the second
        // presenter is the one the fragment ends up with.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(EditMenuActivity activity) {
        injectEditMenuActivity(activity);

    }


    private EditMenuActivity injectEditMenuActivity(EditMenuActivity instance) {
        // No lifecycle hook is involved here. The presenter is written at whatever moment the
        // caller invokes inject, so it exists only after that call returns.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CommonDetailActivity activity) {
        injectCommonDetailActivity(activity);

    }


    private CommonDetailActivity injectCommonDetailActivity(CommonDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(HandleActivity activity) {
        // HandleActivity, HandleSelectSendObjectActivity and SelectCommonWordActivity are injected
        // one by one. If one of these screens opens another, the second still asks the module
        // afresh instead of reusing the first screen's presenter.
        injectHandleActivity(activity);

    }


    private HandleActivity injectHandleActivity(HandleActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(HandleSelectSendObjectActivity activity) {
        injectHandleSelectSendObjectActivity(activity);

    }


    private HandleSelectSendObjectActivity injectHandleSelectSendObjectActivity(HandleSelectSendObjectActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(SelectCommonWordActivity activity) {
        injectSelectCommonWordActivity(activity);

    }


    private SelectCommonWordActivity injectSelectCommonWordActivity(SelectCommonWordActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(OpinionListActivity activity) {
        injectOpinionListActivity(activity);

    }


    private OpinionListActivity injectOpinionListActivity(OpinionListActivity instance) {
        // Injection happens synchronously on the calling thread and takes no locks. Concurrent
        // inject calls on one component share nothing except the module object.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(EnterpriseTrendsListFragment enterpriseTrendsListFragment) {
        // The parameter name differs from the activity overloads, but it plays no part; only the
        // type selects this overload.
        injectEnterpriseTrendsListFragment(enterpriseTrendsListFragment);

    }


    private EnterpriseTrendsListFragment injectEnterpriseTrendsListFragment(EnterpriseTrendsListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(MessageBoardFormActivity activity) {
        injectMessageBoardFormActivity(activity);

    }


    private MessageBoardFormActivity injectMessageBoardFormActivity(MessageBoardFormActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(InformationListFragment informationListFragment) {
        injectInformationListFragment(informationListFragment);

    }


    private InformationListFragment injectInformationListFragment(InformationListFragment instance) {
        // The information list fragment and the information detail activity each receive a
        // presenter made at their own injection time. Nothing passes from the list's presenter to
        // the detail's presenter through this class.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(FeedbackFormActivity activity) {
        injectFeedbackFormActivity(activity);

    }


    private FeedbackFormActivity injectFeedbackFormActivity(FeedbackFormActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(InformationDetailActivity activity) {
        injectInformationDetailActivity(activity);

    }


    private InformationDetailActivity injectInformationDetailActivity(InformationDetailActivity instance) {
        // Uses the activity injector, whereas the list fragment in the same package above uses the
        // fragment injector.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CirlceContentFragment fragment) {
        injectCirlceContentFragment(fragment);

    }


    private CirlceContentFragment injectCirlceContentFragment(CirlceContentFragment instance) {
        // The type name is used exactly as declared. Renaming the class means changing this
        // signature, the public overload and the matching AppComponent declaration together.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(InfoCollectionFloorFormActivity activity) {
        injectInfoCollectionFloorFormActivity(activity);

    }


    private InfoCollectionFloorFormActivity injectInfoCollectionFloorFormActivity(InfoCollectionFloorFormActivity instance) {
        // The floor form activity and the area, building and floor list fragments from the same
        // package are each injected on their own, so every one of them triggers separate module
        // calls.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PolicyMatchListFragment policyMatchListFragment) {
        injectPolicyMatchListFragment(policyMatchListFragment);

    }


    private PolicyMatchListFragment injectPolicyMatchListFragment(PolicyMatchListFragment instance) {
        // Not to be confused with PoliciesMatchListActivity. The two have separate overloads and
        // go through different members injectors.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(InvestmentListFragment investmentListFragment) {
        injectInvestmentListFragment(investmentListFragment);

    }


    private InvestmentListFragment injectInvestmentListFragment(InvestmentListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(FloorListFragment floorListFragment) {
        injectFloorListFragment(floorListFragment);

    }


    private FloorListFragment injectFloorListFragment(FloorListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(BuildingListFragment buildingListFragment) {
        injectBuildingListFragment(buildingListFragment);

    }


    private BuildingListFragment injectBuildingListFragment(BuildingListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PoliciesMatchActivity activity) {
        injectPoliciesMatchActivity(activity);

    }


    private PoliciesMatchActivity injectPoliciesMatchActivity(PoliciesMatchActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PoliciesMatchListActivity activity) {
        injectPoliciesMatchListActivity(activity);

    }


    private PoliciesMatchListActivity injectPoliciesMatchListActivity(PoliciesMatchListActivity instance) {
        // Goes through the activity injector, even though a fragment with a nearly identical name
        // exists. The overload picked at the call site decides which injector is used.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(EventHandleListFragment eventHandleListFragment) {
        injectEventHandleListFragment(eventHandleListFragment);

    }


    private EventHandleListFragment injectEventHandleListFragment(EventHandleListFragment instance) {
        // The handle, examine and re-examine event list fragments each receive a distinct
        // createPresenter() result. The component offers no way for them to share one presenter.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(EventManageExamineListFragment eventManageExamineListFragment) {
        injectEventManageExamineListFragment(eventManageExamineListFragment);

    }


    private EventManageExamineListFragment injectEventManageExamineListFragment(EventManageExamineListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(EventManageReExamineListFragment eventManageReExamineListFragment) {
        injectEventManageReExamineListFragment(eventManageReExamineListFragment);

    }


    private EventManageReExamineListFragment injectEventManageReExamineListFragment(EventManageReExamineListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PoliciesApplyActivity activity) {
        injectPoliciesApplyActivity(activity);

    }


    private PoliciesApplyActivity injectPoliciesApplyActivity(PoliciesApplyActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(RegistActivity activity) {
        injectRegistActivity(activity);

    }


    private RegistActivity injectRegistActivity(RegistActivity instance) {
        // If registration then leads into the login screen, that screen's own injection asks the
        // module again. This component carries nothing from one screen to the next.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ModifyPwdActivity activity) {
        injectModifyPwdActivity(activity);

    }


    private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PropertyPayActivity activity) {
        injectPropertyPayActivity(activity);

    }


    private PropertyPayActivity injectPropertyPayActivity(PropertyPayActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PropertyRepairDisFinishListFragment propertyRepairDisFinishListFragment) {
        injectPropertyRepairDisFinishListFragment(propertyRepairDisFinishListFragment);

    }


    private PropertyRepairDisFinishListFragment injectPropertyRepairDisFinishListFragment(PropertyRepairDisFinishListFragment instance) {
        // The unfinished and finished repair list fragments are separate overloads. Each one gets
        // its own model and presenter from the module.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PropertyRepairFormActivity activity) {
        injectPropertyRepairFormActivity(activity);

    }


    private PropertyRepairFormActivity injectPropertyRepairFormActivity(PropertyRepairFormActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PropertyRepairFinishListFragment propertyRepairFinishListFragment) {
        injectPropertyRepairFinishListFragment(propertyRepairFinishListFragment);

    }


    private PropertyRepairFinishListFragment injectPropertyRepairFinishListFragment(PropertyRepairFinishListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(PropertyRepairDetailActivity activity) {
        injectPropertyRepairDetailActivity(activity);

    }


    private PropertyRepairDetailActivity injectPropertyRepairDetailActivity(PropertyRepairDetailActivity instance) {
        // The repair detail and repair form activities use the activity injector, while the two
        // repair lists above use the fragment injector.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ScreenControllerActivity activity) {
        injectScreenControllerActivity(activity);

    }


    private ScreenControllerActivity injectScreenControllerActivity(ScreenControllerActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(QiyeAuthenticationActivity activity) {
        injectQiyeAuthenticationActivity(activity);

    }


    private QiyeAuthenticationActivity injectQiyeAuthenticationActivity(QiyeAuthenticationActivity instance) {
        // Authentication and company-info screens follow the same single-presenter path as all
        // other activities. No extra members are injected beyond the presenter.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(QiyeInfoActivity activity) {
        injectQiyeInfoActivity(activity);

    }


    private QiyeInfoActivity injectQiyeInfoActivity(QiyeInfoActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LastWeekStatisticsFragment lastWeekStatisticsFragment) {
        injectLastWeekStatisticsFragment(lastWeekStatisticsFragment);

    }


    private LastWeekStatisticsFragment injectLastWeekStatisticsFragment(LastWeekStatisticsFragment instance) {
        // The last-week, last-month and last-24-hours statistics fragments each ask the module
        // separately. With all three injected, both module providers run three times.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(LastMonthStatisticsFragment lastMonthStatisticsFragment) {
        injectLastMonthStatisticsFragment(lastMonthStatisticsFragment);

    }


    private LastMonthStatisticsFragment injectLastMonthStatisticsFragment(LastMonthStatisticsFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(Last24HoursStatisticsFragment last24HoursStatisticsFragment) {
        injectLast24HoursStatisticsFragment(last24HoursStatisticsFragment);

    }


    private Last24HoursStatisticsFragment injectLast24HoursStatisticsFragment(Last24HoursStatisticsFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(QiyeApplyRecordFragment qiyeApplyRecordFragment) {
        injectQiyeApplyRecordFragment(qiyeApplyRecordFragment);

    }


    private QiyeApplyRecordFragment injectQiyeApplyRecordFragment(QiyeApplyRecordFragment instance) {
        // Goes through the fragment injector, although the other screens in the personal package
        // go through the activity injector. The choice depends only on the type.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(VersionActivity activity) {
        injectVersionActivity(activity);

    }


    private VersionActivity injectVersionActivity(VersionActivity instance) {
        // A version screen gets a presenter like any other. The component has no path that skips
        // createPresenter() for a particular screen.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ResourceOrderHadListFragment resourceOrderHadListFragment) {
        injectResourceOrderHadListFragment(resourceOrderHadListFragment);

    }


    private ResourceOrderHadListFragment injectResourceOrderHadListFragment(ResourceOrderHadListFragment instance) {
        // The already-handled and pending resource order lists are separate fragment overloads,
        // each with its own presenter.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ResourceOrderPendingListFragment resourceOrderPendingListFragment) {
        injectResourceOrderPendingListFragment(resourceOrderPendingListFragment);

    }


    private ResourceOrderPendingListFragment injectResourceOrderPendingListFragment(ResourceOrderPendingListFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ResourceOrderDetailActivity activity) {
        injectResourceOrderDetailActivity(activity);

    }


    private ResourceOrderDetailActivity injectResourceOrderDetailActivity(ResourceOrderDetailActivity instance) {
        // Resource order detail and form use the activity injector, unlike the two resource order
        // list fragments.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(CollectionFragment collectionFragment) {
        injectCollectionFragment(collectionFragment);

    }


    private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
        // The collection and browsing-record fragments are injected independently. Neither one's
        // presenter is visible to the other through this component.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(TbsBrowserActivity activity) {
        injectTbsBrowserActivity(activity);

    }


    private TbsBrowserActivity injectTbsBrowserActivity(TbsBrowserActivity instance) {
        // Same path as every other activity: one createPresenter() call and then one
        // activity-injector write.
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(BrowserRecordFragment browserRecordFragment) {
        injectBrowserRecordFragment(browserRecordFragment);

    }


    private BrowserRecordFragment injectBrowserRecordFragment(BrowserRecordFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(MessageRemindListFragment messageRemindListFragment) {
        injectMessageRemindListFragment(messageRemindListFragment);

    }


    private MessageRemindListFragment injectMessageRemindListFragment(MessageRemindListFragment instance) {
        // If called again after a configuration change, this writes a new presenter into the
        // fragment rather than restoring the earlier one.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ResourceOrderFormActivity activity) {
        injectResourceOrderFormActivity(activity);

    }


    private ResourceOrderFormActivity injectResourceOrderFormActivity(ResourceOrderFormActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(AreaListFragment areaListFragment) {
        injectAreaListFragment(areaListFragment);

    }


    private AreaListFragment injectAreaListFragment(AreaListFragment instance) {
        // The area list fragment here and the investment area fragment below come from different
        // packages. Each is injected with its own presenter.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(InvestmentAreaFragment investmentAreaFragment) {
        injectInvestmentAreaFragment(investmentAreaFragment);

    }


    private InvestmentAreaFragment injectInvestmentAreaFragment(InvestmentAreaFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(BenefitenterpriseListFragment fragment) {
        injectBenefitenterpriseListFragment(fragment);

    }


    private BenefitenterpriseListFragment injectBenefitenterpriseListFragment(BenefitenterpriseListFragment instance) {
        // To add a screen, add one more public overload and a helper of this same two-step shape,
        // plus the matching AppComponent declaration. Nothing else in the component needs to
        // change.
        BaseFragmentMembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Static and nested so that newBuilder() can create it, while its private constructor keeps
     * other classes from doing so. It has no locking, so configuring one builder from several
     * threads is not coordinated here.
     */
    public final static class AppComponentBuilder {
        /**
         * Stays null until javaModule is called, and build() reads it as it stands.
         */
        private JavaModule javaModule;

        /**
         * Private, so newBuilder() is the only way to get a builder, and every builder starts with
         * javaModule unset.
         */
        private AppComponentBuilder() {
        }

        /**
         * Returns this so that calls chain, as in newBuilder().javaModule(module).build(). A
         * second call replaces the stored module, so the last non-null value wins. Passing null
         * makes checkNotNull throw a NullPointerException before the assignment, leaving any
         * module set earlier in place.
         */
        public AppComponentBuilder javaModule(JavaModule javaModule) {

            // The argument is stored after a null check.
            this.javaModule = Preconditions.checkNotNull(javaModule);
            return this;

        }

        /**
         * Can be called more than once. Each call makes a separate component, and components built
         * in a row without changing the module all hold the same module object. For example,
         * newBuilder().build() fails with an IllegalStateException, and no component exists
         * afterwards.
         */
        public AppComponent build() {
            // If javaModule was never called, the field is still null when it is passed here
            // and the requirement check throws.
            Preconditions.checkBuilderRequirement(this.javaModule, JavaModule.class);
            // The module is handed to the constructor as it is. Later javaModule calls on
            // this builder do not change components that were already built.
            return new AppComponentImpl(this.javaModule);
        }
    }
}
