/*
 * Checks the rules the Home menus rest on, mostly without opening screens. It covers MenuRouter's
 * busikey-to-activity table, the menu list MenuManager builds for each user opType, the sign-in
 * and certification gate on the 政策申报 tile, and UserMenuManager's per-user menu store in the app
 * database. menusOf saves a user that carries only an opType, or no user at all, into the
 * application and then reads MenuManager's list. Each call therefore changes the current user for
 * everything that follows in the same test.
 */
package cn.com.calvera.jayfai.module.home;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.calvera.android.kindframe.java.bean.KindUser;
import cn.com.calvera.android.kindframe.java.core.base.BaseJavaApplication;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.database.manager.DbManager;
import cn.com.calvera.jayfai.database.manager.UserMenuManager;
import cn.com.calvera.jayfai.database.table.UserMenu;
import cn.com.calvera.jayfai.global.MenuManager;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.home.model.MenuBean;
import cn.com.calvera.jayfai.module.infocollection.InfoCollectionActivity;
import cn.com.calvera.jayfai.module.information.InformationListActivity;
import cn.com.calvera.jayfai.module.investment.InvestmentActivity;
import cn.com.calvera.jayfai.module.login.WelcomeActivity;
import cn.com.calvera.jayfai.module.menu.route.MenuRouter;
import cn.com.calvera.jayfai.module.personal.QiyeAuthenticationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the Home menus rest on: the router table, the menus of each opType, the user-menu store. */
public class MenuRulesTest extends AppTest {

    /**
     * A null opType saves a null user, which yields the guest's menus.
     */
    private static List<String> menusOf(Integer opType) {
        KindUser user = null;
        if (opType != null) {
            user = new KindUser();
            user.setOpType(opType);
        }
        BaseJavaApplication.getInstance().saveUser(user);
        List<String> names = new ArrayList<>();
        // The list is read from the Kotlin companion object, so the names keep MenuManager's
        // order.
        for (MenuBean menu : MenuManager.Companion.getMenusForUser()) names.add(menu.getName());
        return names;
    }

    @Test
    public void theRouterFindsTheScreenOfEveryOfferedKeyAndNoneForOthers() {
        assertEquals(InvestmentActivity.class, MenuRouter.getActivityClass("investment"));
        assertEquals(InfoCollectionActivity.class, MenuRouter.getActivityClass("info_collection"));
        assertEquals(InformationListActivity.class, MenuRouter.getActivityClass("news_announce"));
        // "More" has no screen of its own, and a null key returns null instead of throwing.
        assertNull(MenuRouter.getActivityClass("More"));
        assertNull(MenuRouter.getActivityClass(null));
        // opType 0 gives the longest list, with 11 entries in eachOpTypeGetsItsMenus. Adding the
        // default menus to it covers every tile the tests can reach.
        menusOf(0);
        List<MenuBean> offered = new ArrayList<>(MenuManager.Companion.getMenusForUser());
        offered.addAll(MenuManager.Companion.getDefaultMenus());
        for (MenuBean menu : offered) {
            // "More" and "financial_service" are exempt from this check. Passing the busikey as
            // the assertion message makes a failure name the key that has no screen.
            if (!List.of("More", "financial_service").contains(menu.getBusikey())) {
                assertNotNull(menu.getBusikey(), MenuRouter.getActivityClass(menu.getBusikey()));
            }
        }
    }

    /**
     * List equality also checks order. Every list ends with 更多, opType 5 gets only 智慧管理 before it,
     * and a guest (null) gets the same list as opType 3.
     */
    @Test
    public void eachOpTypeGetsItsMenus() {
        assertEquals(List.of("物业平台", "资源采集", "更多"), menusOf(6));
        assertEquals(List.of("智慧管理", "更多"), menusOf(5));
        assertEquals(List.of("工作动态", "惠企政策", "楼宇招租", "政策申报", "物业平台", "金融服务", "停车缴费", "更多"), menusOf(3));
        assertEquals(List.of("工作动态", "惠企政策", "资源采集", "楼宇招租", "金融服务", "停车缴费", "更多"), menusOf(4));
        assertEquals(List.of("工作动态", "惠企政策", "资源采集", "楼宇招租", "政策申报", "智慧管理", "物业平台", "金融服务", "停车缴费", "远程控制", "更多"), menusOf(0));
        assertEquals(List.of("工作动态", "惠企政策", "楼宇招租", "政策申报", "物业平台", "金融服务", "停车缴费", "更多"), menusOf(null));
    }

    @Test
    public void policyTilesSendAGuestToSignInAndAnEnterpriseToCertificationUntilCertified() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts Home without signIn, so the tile is tapped as a guest.
        HomeActivity guest = start(new Intent(app, HomeActivity.class));
        View index = Screens.fragment(guest, IndexFragment.class, null).requireView();
        Screens.tap(guest, index, "政策申报");
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The default of 0 would show up if key_out were missing, so the assertion requires the
        // extra to be present with value 3.
        assertEquals(3, welcome.getIntExtra("key_out", 0));

        // An account that has not been certified is sent to the enterprise certification screen
        // rather than the policy form.
        HomeActivity uncertified = start(signIn("91350200MA2Y000033"));
        Screens.tap(uncertified, Screens.fragment(uncertified, IndexFragment.class, null).requireView(), "政策申报");
        assertEquals(QiyeAuthenticationActivity.class.getName(), next().getComponent().getClassName());

        HomeActivity pending = start(signIn("91350200MA2Y000022"));
        Screens.tap(pending, Screens.fragment(pending, IndexFragment.class, null).requireView(), "政策申报");
        // An account whose certification is still pending gets a toast instead.
        assertTrue(toasts().contains("企业等级认证中，请认证通过后再进行申报！"));
        // Checks that no activity was started for the pending account.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Keeps the store's row order, so the result can be compared with List.of.
     */
    private static List<String> keys(List<UserMenu> menus) {
        List<String> out = new ArrayList<>();
        for (UserMenu m : menus) out.add(m.getBusikey());
        return out;
    }

    @Test
    public void theUserMenuStoreSeedsDefaultsKeepsOneRowPerKeyAndDeletesOnlyThatUsers() {
        Context app = RuntimeEnvironment.getApplication();
        // A user with no rows, here U1, gets the single default enterprice_dynamic seeded on first
        // load.
        assertEquals(List.of("enterprice_dynamic"), keys(UserMenuManager.INSTANCE.loadMenusByUser(app, "U1")));
        UserMenu again = new UserMenu();
        again.setUserId("U1");
        again.setBusikey("enterprice_dynamic");
        UserMenu other = new UserMenu();
        other.setUserId("U1");
        other.setBusikey("work_dynamic");
        // One entry repeats an existing key and one is new. Afterwards U1 has two rows, not three.
        UserMenuManager.INSTANCE.ensureMenus(app, List.of(again, other));
        assertEquals(List.of("enterprice_dynamic", "work_dynamic"), keys(UserMenuManager.INSTANCE.loadMenusByUser(app, "U1")));
        UserMenuManager.INSTANCE.loadMenusByUser(app, "U2");
        // Loading U2 first gives U2 its own default row. Deleting U1's rows leaves exactly that
        // one row in the whole table.
        UserMenuManager.INSTANCE.deleteMenusByUser(app, "U1");
        assertEquals(1, UserMenuManager.INSTANCE.loadAllMenus(app).size());
        // a user left with none gets the defaults again
        assertEquals(List.of("enterprice_dynamic"), keys(UserMenuManager.INSTANCE.loadMenusByUser(app, "U1")));
    }

    @Test
    public void theRawDatabaseOpensAgainAfterTheConnectionIsClosed() {
        Context app = RuntimeEnvironment.getApplication();
        // Closes the shared connection, then opens the raw database in both modes to show that
        // each reopens on demand.
        DbManager.Companion.obtainInstance(app).closeConnection();
        assertTrue(DbManager.Companion.getReadableDatabase(app).isOpen());
        assertTrue(DbManager.Companion.getWritableDatabase(app).isOpen());
        // and the menu store goes on working
        assertEquals(List.of("enterprice_dynamic"), keys(UserMenuManager.INSTANCE.loadMenusByUser(app, "U3")));
    }
}
