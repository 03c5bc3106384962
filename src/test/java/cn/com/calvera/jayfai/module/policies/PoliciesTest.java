/*
 * Drives the policy screens end to end, mostly as a signed-in enterprise. A test starts a screen,
 * taps through it with the Screens helpers, and picks up a screen opened by a tap by passing
 * next() to start. It then checks the texts shown, the toasts raised and the rows the backend
 * store holds. Quick match sits between the application form and its results: a result chosen
 * there closes both match screens and fills the form's policy. Lists that a form loads in a
 * separate reply are awaited by reading the form's own fields before the test taps the picker that
 * needs them.
 */
package cn.com.calvera.jayfai.module.policies;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity;
import cn.com.calvera.jayfai.module.information.model.InformationModel;
import cn.com.calvera.jayfai.module.investment.InvestmentActivity;
import cn.com.calvera.jayfai.module.personal.PersonalJobsTest;
import cn.com.calvera.jayfai.module.personal.QiyeApplyActivity;
import cn.com.calvera.jayfai.module.policiesdecipher.PoliciesDecipherListActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Policy application, quick match, the policy lists and building rental. */
public class PoliciesTest extends AppTest {

    /** An enterprise whose certification allows applying; its last answers are the form's defaults. */
    private static final String ENTERPRISE = "91350200MA2Y000011";
    /**
     * Titles of two policies in the backend's data; rows are found by these exact texts, so they
     * must match what the backend serves.
     */
    private static final String SOFTWARE = "软件和信息技术服务业发展专项扶持";
    private static final String HIGH_TECH = "高新技术企业认定奖励";


    /**
     * Explicit intent for a screen class in the Robolectric application, used where a test opens a
     * screen directly rather than by a tap.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Returns the newest count toasts in the order they were shown, or all of them when there are
     * fewer; five toasts with count 3 give subList(2, 5), two toasts give subList(0, 2).
     */
    private static List<String> lastToasts(int count) {
        List<String> shown = toasts();
        return shown.subList(Math.max(0, shown.size() - count), shown.size());
    }

    @Test
    public void anEnterpriseAppliesForAPolicyChosenByQuickMatchAndFindsItInItsApplications() {
        // Signing in lands on the home screen, whose policy-application row opens the form.
        Activity home = start(signIn(ENTERPRISE));
        Screens.row(Screens.awaitText(home, "政策申报"), "政策申报");
        Activity apply = start(next());
        // These prefilled answers come from the enterprise's earlier application, so they prove
        // the defaults loaded before anything is tapped.
        assertTrue(texts(Screens.awaitText(apply, "小型")).containsAll(List.of("厦门云帆信息技术有限公司", "民营企业", "科技型中小企业", "信息技术", "电子信息 软件", "2015-01-01")));
        // Tapping the policy row opens quick match rather than a plain list.
        Screens.click(apply.findViewById(R.id.llayout_hqzc));
        Activity match = start(next());
        Screens.click(Screens.awaitText(match, "100万至500万元").findViewById(R.id.btn_match));
        Activity results = start(next());
        // The current size object is kept so the wait below can tell by identity when the chosen
        // policy's reload has replaced it.
        Object defaults = PersonalJobsTest.field(apply, "selectedQygm");
        Screens.inRow(Screens.awaitText(results, SOFTWARE), SOFTWARE, R.id.tv_apply);
        // Applying from a result closes both the results and the match screen, returning to the
        // form underneath.
        assertTrue(results.isFinishing() && match.isFinishing());
        // the chosen policy reloads the form's defaults, which replace what is picked before they come;
        // the sizes to pick from come in a reply of their own
        await(() -> PersonalJobsTest.field(apply, "selectedQygm") != defaults && !((List<?>) PersonalJobsTest.field(apply, "qygmList")).isEmpty());
        // The size is picked only after the reload, since the reload would overwrite an earlier
        // pick.
        Screens.click(Screens.awaitText(apply, SOFTWARE).findViewById(R.id.llayout_qygm));
        Screens.pick("中型");
        Screens.click(apply.findViewById(R.id.btn_match));
        await(apply::isFinishing);
        // The picked size is saved on the application as code "03" under QYGMDM; the row is looked
        // up by DETAIL_ID P001.
        assertEquals("03", Store.text(backend.store().first("policy_applications", "DETAIL_ID", "P001"), "QYGMDM"));
        assertEquals(List.of("申报信息提交成功"), lastToasts(1));
        Activity applications = start(intent(QiyeApplyActivity.class));
        // The applications list shows the new application awaiting review next to a rejected one
        // for the other policy.
        assertTrue(texts(Screens.awaitText(applications, "惠企政策：" + SOFTWARE)).containsAll(List.of("待审核", "惠企政策：" + HIGH_TECH, "驳回")));
    }

    @Test
    public void quickMatchListsThePoliciesTheAnswersMeetAndAResultOpensItsPageOrItsApplication() throws Exception {
        start(signIn(ENTERPRISE));
        // The match screen is opened directly, with the busikey extra set to policies_match.
        Activity match = start(intent(PoliciesMatchActivity.class).putExtra("busikey", "policies_match"));
        Screens.awaitText(match, "科技型中小企业");
        // the qualifications to pick from come in a reply of their own
        await(() -> !((List<?>) PersonalJobsTest.field(match, "mQyzzList")).isEmpty());
        Screens.click(match.findViewById(R.id.llayout_qyzz));
        Screens.pick("高新技术企业");
        // With the high-tech qualification picked, both policies still match, so the results hold
        // both titles.
        Screens.click(match.findViewById(R.id.btn_match));
        Activity results = start(next());
        assertTrue(texts(Screens.awaitText(results, HIGH_TECH)).contains(SOFTWARE));
        // Tapping the row itself, not its apply button, opens the policy's page in the in-app
        // browser.
        Screens.row(results, HIGH_TECH);
        Intent page = next();
        assertEquals(TbsBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The page address ends with the detail action and the policy's CREATE_ID, here P002.
        assertTrue(page.getStringExtra(TbsBrowserActivity.KEY_URL).endsWith("do?action=query_information_detail&CREATE_ID=P002"));
        // The page is fetched from that address, so the check covers what the backend really
        // serves for it.
        try (java.io.InputStream html = new java.net.URL(page.getStringExtra(TbsBrowserActivity.KEY_URL)).openStream()) {
            assertTrue(new String(html.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains(HIGH_TECH));
        }
        // Searching narrows the results in place; the wait ends once the software policy's row is
        // gone.
        Screens.search(results, "高企");
        await(() -> !texts(results).contains(SOFTWARE));
        Screens.inRow(results, HIGH_TECH, R.id.tv_apply);
        // The apply button opens the application form with the high-tech policy already shown.
        Screens.awaitText(start(next()), HIGH_TECH);
    }

    @Test
    public void aPolicyChosenByQuickMatchCanBeChangedFromTheApplicationByTappingItAgain() {
        start(signIn(ENTERPRISE));
        // The form is awaited until its prefilled size shows, so the defaults are in before the
        // policy row is tapped.
        Activity apply = Screens.awaitText(start(intent(PoliciesApplyActivity.class)), "小型");
        Screens.click(apply.findViewById(R.id.llayout_hqzc));
        Activity match = start(next());
        Screens.click(Screens.awaitText(match, "100万至500万元").findViewById(R.id.btn_match));
        Activity results = start(next());
        Screens.inRow(Screens.awaitText(results, SOFTWARE), SOFTWARE, R.id.tv_apply);
        Screens.awaitText(apply, SOFTWARE);
        Screens.click(apply.findViewById(R.id.llayout_hqzc));
        // With a policy already chosen, tapping the row again keeps the form open and opens quick
        // match once more.
        assertFalse(apply.isFinishing());
        assertEquals(PoliciesMatchActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Chooses a first-level field in the high-tech field picker shown last, and confirms it. */
    private static void pickHighTechField(String field) {
        android.widget.TextView item = Screens.find(Screens.dialog().getWindow().getDecorView(), field);
        // The item's direct parent is taken as the first-level list, so this works only for an
        // entry of that list, not a nested one.
        android.widget.ListView level = (android.widget.ListView) item.getParent();
        // The click is performed on the list itself at the item's adapter position, so the list's
        // item listener runs as for a real tap; the row id passed is 0.
        level.performItemClick(item, level.getPositionForView(item), 0);
        Screens.tapInDialog("确定");
    }

    @Test
    public void aHighTechFieldWithoutSubFieldsCanBeChosenOnTheApplicationAndTheMatchForm() {
        // An extra first-level field with no sub-fields is added under parent code SYGXLYQK, to be
        // served to both forms.
        com.google.gson.JsonObject field = new com.google.gson.JsonObject();
        field.addProperty("CNO", "SY09");
        field.addProperty("CVALUE", "新能源与节能");
        field.addProperty("PARENTNO", "SYGXLYQK");
        backend.store().insert("high_tech_fields", field);
        try {
            start(signIn(ENTERPRISE));
            Activity apply = Screens.awaitText(start(intent(PoliciesApplyActivity.class)), "电子信息 软件");
            // The picker needs the field list, so the test waits until it holds six entries, the
            // count expected with the inserted field included.
            await(() -> ((List<?>) PersonalJobsTest.field(apply, "ssgxlyqkList")).size() == 6);
            Screens.click(apply.findViewById(R.id.llayout_ssgxlyqk));
            pickHighTechField("新能源与节能");
            // With no sub-field to choose, the row shows just the first-level name.
            assertEquals("新能源与节能", ((android.widget.TextView) apply.findViewById(R.id.tv_ssgxlyqk)).getText().toString().trim());

            // The match form keeps its own copy of the list in a differently named field, so the
            // same wait and pick are repeated there.
            Activity match = Screens.awaitText(start(intent(PoliciesMatchActivity.class).putExtra("busikey", "policies_match")), "电子信息 软件");
            await(() -> ((List<?>) PersonalJobsTest.field(match, "mSsgxlyqkList")).size() == 6);
            Screens.click(match.findViewById(R.id.llayout_ssgxlyqk));
            pickHighTechField("新能源与节能");
            assertEquals("新能源与节能", ((android.widget.TextView) match.findViewById(R.id.tv_ssgxlyqk)).getText().toString().trim());
        } finally {
            // The inserted row is removed under the store's lock, and in finally, so later tests
            // get the list without it even when this one fails.
            synchronized (backend.store()) {
                backend.store().table("high_tech_fields").remove(field);
            }
        }
    }

    @Test
    public void aHighTechFieldConfirmedBeforeTheFieldsArriveStaysUnchosen() {
        start(signIn(ENTERPRISE));
        // the stand-in answers nothing while the test holds its store: the field list is not in yet
        synchronized (backend.store()) {
            // Both forms are checked inside the one locked block, so neither can receive its field
            // list in between.
            for (Activity form : new Activity[] {start(intent(PoliciesApplyActivity.class)),
                    start(intent(PoliciesMatchActivity.class).putExtra("busikey", "policies_match"))}) {
                android.widget.TextView shown = form.findViewById(R.id.tv_ssgxlyqk);
                String before = shown.getText().toString();
                Screens.click(form.findViewById(R.id.llayout_ssgxlyqk));
                Screens.tapInDialog("确定");
                // Confirming an empty picker must leave the row's text as it was and keep the form
                // open.
                assertEquals(before, shown.getText().toString());
                assertFalse(form.isFinishing());
            }
        }
    }

    @Test
    public void theApplicationIsRefusedWithoutAPolicyOrAFieldAndTheMatchFormWithoutAnAnswer() {
        // The count is taken first, so the last check proves that no refused attempt saved a row.
        int applications = backend.store().table("policy_applications").size();
        start(signIn(ENTERPRISE));
        Activity apply = Screens.awaitText(start(intent(PoliciesApplyActivity.class)), "小型");
        // Submitting with no policy chosen gives the first expected toast.
        Screens.click(apply.findViewById(R.id.btn_match));
        // A policy passed as the parcelable data extra opens the form with that policy chosen, so
        // the next submits reach the later fields.
        InformationModel policy = new InformationModel();
        policy.CREATE_ID = "P001";
        policy.TITLE = SOFTWARE;
        Bundle extras = new Bundle();
        extras.putParcelable("data", policy);
        Activity chosen = Screens.awaitText(start(intent(PoliciesApplyActivity.class).putExtras(extras)), "小型");
        ((EditText) chosen.findViewById(R.id.edt_cdmj)).setText("");
        Screens.click(chosen.findViewById(R.id.btn_match));
        ((EditText) chosen.findViewById(R.id.edt_zgrs)).setText("");
        Screens.click(chosen.findViewById(R.id.btn_match));
        assertEquals(List.of("请选择惠企政策", "请输入场地面积", "请输入职工人数"), lastToasts(3));
        assertFalse(apply.isFinishing() || chosen.isFinishing());
        assertEquals(applications, backend.store().table("policy_applications").size());
    }

    @Test
    public void theRowsOfBothPolicyListsOpenThePolicyDetail() {
        // The general list takes its title as the string data extra, and the detail opened from a
        // row shows that title.
        Activity list = start(intent(PoliciesListActivity.class).putExtra("data", "政策法规"));
        Screens.row(list, "政策法规标题");
        assertTrue(texts(start(next())).contains("政策法规"));
        // The decipher list needs no extra; its detail shows the policy-detail heading instead.
        Activity decipher = start(intent(PoliciesDecipherListActivity.class));
        Screens.row(decipher, "福建最佳法律服务环境的实施办法");
        assertTrue(texts(start(next())).contains("政策详情"));
    }

    @Test
    public void buildingRentalShowsAnAreasContactsAndItsVacantRoomsSearchable() {
        start(signIn(ENTERPRISE));
        Activity areas = start(intent(InvestmentActivity.class).putExtra("busikey", "investment"));
        // An investment area's row opens the rental screen for that area.
        Screens.row(Screens.awaitText(areas, "软件园一期"), "软件园一期");
        Activity rental = start(next());
        // Waiting for one room's text makes sure the list has loaded before the other texts are
        // checked.
        assertTrue(texts(Screens.awaitText(rental, "所在楼层：5层501室")).containsAll(List.of("软件园一期", "1号楼", "2号楼", "所在楼层：2层205室", "建筑面积：150平方米")));
        // One room of the area must be left out of the list.
        assertFalse(texts(rental).contains("所在楼层：3层301室"));
        // The toolbar image opens a dialog with the area's property contacts, checked as three
        // consecutive lines.
        Screens.toolbarImage(rental);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).toString().contains("当前区域物业人员电话：0592-5551201\n当前区域物业人员姓名：黄志强\n当前区域物业人员电话：13906001234"));
        // Searching by room number filters in place: room 501 drops out while the 2号楼 heading
        // stays.
        Screens.search(rental, "205");
        await(() -> !texts(rental).contains("所在楼层：5层501室"));
        assertTrue(texts(rental).contains("2号楼"));
    }
}
