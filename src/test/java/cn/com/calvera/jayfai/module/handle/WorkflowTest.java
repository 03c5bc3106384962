/*
 * Exercises workflow handling end to end: the repair detail, the handle screen, the handler
 * picker, common words and the opinion history, all against the workflow tables of the backend's
 * store. Tests add their own instance rows with newInstance, which copies WI0001 under a fresh id,
 * and their own steps with flow, so no test alters the rows another one reads. The helper handle
 * opens the handle screen from the detail's handle button, but only after the detail has loaded
 * its flow model. After a submit, the tests read the instance row back to check which step and
 * handler it moved to.
 */
package cn.com.calvera.jayfai.module.handle;

import static cn.com.calvera.jayfai.TestBackend.await;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static cn.com.calvera.jayfai.module.common.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.calvera.android.kindframe.core.gson.GsonUtil;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.model.BaseListModel;
import cn.com.calvera.jayfai.module.handle.model.FlowActivityWithLineModel;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.propertyplatform.propertyrepair.PropertyRepairDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Handling a workflow item's step against the stand-in's workflow engine. */
public class WorkflowTest extends AppTest {

    /** A repair's detail as a to-do row opens it (its list model, tab 0, the default action 3). */
    private static PropertyRepairDetailActivity detail(String activityUuid, String workflowUuid, String repairId) {
        // The row carries only the activity and workflow ids and is parsed from JSON as list data
        // would be, then passed with position 0 and the repair's id.
        BaseListModel row = GsonUtil.fromJson("{\"ACTIVITY_UUID\":\"" + activityUuid + "\",\"WORKFLOW_UUID\":\"" + workflowUuid + "\"}", BaseListModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyRepairDetailActivity.class);
        intent.putExtra("model", row);
        intent.putExtra("position", 0);
        intent.putExtra("id", repairId);
        return start(intent);
    }

    /** A new repair instance at its first step for wuye1 (tests share the stand-in); its id. */
    private String newInstance() {
        return newInstance("WF_REPAIR", "A1", "U0041");
    }

    /** A new repair instance of the flow at the step, for the handler; its id. */
    private String newInstance(String flowId, String activityId, String handler) {
        // deepCopy lets the new row change freely while the template WI0001 stays as it is; newId
        // then gives the copy a fresh "WI" id.
        JsonObject i = backend.store().first("workflow_instances", "WF_INSTANCE_UUID", "WI0001").deepCopy();
        String id = backend.store().newId("WI");
        i.addProperty("WF_INSTANCE_UUID", id);
        // The activity uuid is "A-" plus the id, which is the value detail() passes and the to-do
        // row shows.
        i.addProperty("WF_ACTIVITY_UUID", "A-" + id);
        i.addProperty("FLOW_ID", flowId);
        i.addProperty("ACTIVITY_ID", activityId);
        i.addProperty("HANDLER", handler);
        backend.store().insert("workflow_instances", i);
        return id;
    }

    /** The handle screen of the instance's first step, opened from its detail. */
    private HandleActivity handle(String id) {
        PropertyRepairDetailActivity d = detail("A-" + id, "WU0001", "PR0001");
        // The flow model arrives asynchronously, so the test waits for it before tapping the
        // handle button.
        await(() -> d.getMFlowModel() != null);
        click(d.findViewById(R.id.rlayout_handle));
        return Screens.nextScreen();
    }

    @Test
    public void theDetailShowsTheItemAndOpensItsFlowStep() {
        TestBackend.signIn("wuye1");
        PropertyRepairDetailActivity d = detail("A-" + newInstance(), "WU0001", "PR0001");
        // The repair's text shows in the detail list once the detail has loaded.
        await(() -> Screens.texts(d.findViewById(R.id.rclv_detail)).contains("三楼走廊灯不亮"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.llayout_action).getVisibility());
        await(() -> d.getMFlowModel() != null);
        click(d.findViewById(R.id.rlayout_handle));
        HandleActivity a = Screens.nextScreen();
        // The handle screen names the instance's current step.
        assertEquals("物业受理", ((TextView) a.findViewById(R.id.tv_handle_current_link)).getText().toString());
    }

    @Test
    public void handlingAStepSendsTheItemToTheNextHandler() throws IllegalAccessException {
        TestBackend.signIn("wuye1");
        String id = newInstance();
        HandleActivity a = handle(id);
        TextView method = a.findViewById(R.id.tv_handle_select_method);
        // The default method comes from the backend, so it is awaited before submitting.
        await(() -> "派单维修".equals(method.getText().toString()));
        // The screen must first list exactly one next step that already has a handler chosen;
        // until then a submit would have nothing to send to.
        await(() -> a.getMFlowLinkAdapter() != null && a.getMFlowLinkAdapter().getData().size() == 1 && !a.getMFlowLinkAdapter().getData().get(0).getSELECTED_SENDOBJECT().isEmpty());
        ((EditText) a.findViewById(R.id.edt_opinion)).setText("请尽快维修");
        click(a.findViewById(R.id.btn_confirm_submit));
        await(a::isFinishing);
        JsonObject i = backend.store().first("workflow_instances", "WF_INSTANCE_UUID", id);
        // After the submit, the instance stands at step A2 with handler U0041, and the opinion is
        // stored under the instance's id.
        assertEquals("A2", i.get("ACTIVITY_ID").getAsString());
        assertEquals("U0041", i.get("HANDLER").getAsString());
        assertEquals("请尽快维修", backend.store().first("workflow_opinions", "WF_INSTANCE_UUID", id).get("OPINION").getAsString());
        // the closed screen's rows are held by nothing that outlives it
        for (java.lang.reflect.Field f : cn.com.calvera.jayfai.module.handle.adapter.FlowLinkAdapter.class.getDeclaredFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            assertFalse(f.getName(), f.get(null) instanceof View || f.get(null) instanceof androidx.recyclerview.widget.RecyclerView.Adapter);
        }
    }

    @Test
    public void tappingTheMethodBeforeTheStepsMethodsArriveOffersNothingYet() {
        TestBackend.signIn("wuye1");
        PropertyRepairDetailActivity d = detail("A-" + newInstance(), "WU0001", "PR0001");
        await(() -> d.getMFlowModel() != null);
        click(d.findViewById(R.id.rlayout_handle));
        final HandleActivity a;
        synchronized (backend.store()) {
            // the stand-in answers only once the tap is done
            a = Screens.nextScreen();
            // The tap comes while the methods are still being loaded.
            click(a.findViewById(R.id.rlayout_select_handler_method));
            // With no methods loaded yet, the tap opens no dialog.
            assertEquals(null, Screens.dialog());
        }
        // Once the lock is released, the backend answers and the default method is shown.
        await(() -> "派单维修".equals(((TextView) a.findViewById(R.id.tv_handle_select_method)).getText().toString()));
    }

    @Test
    public void signingForAListedItemConfirmsItAndOpensIt() {
        TestBackend.signIn("wuye2");
        String id = newInstance("WF_REPAIR", "A1", "U0042");
        // The "busikey" extra gives the list's key, read in as mBusikey.
        TodoListScreen list = start(new Intent(RuntimeEnvironment.getApplication(), TodoListScreen.class).putExtra("busikey", "todo"));
        // The row's text is the step's activity uuid; tapping a row that is not yet signed for
        // asks for confirmation.
        await(() -> Screens.tap(list.getWindow().getDecorView(), "A-" + id));
        Screens.tapInDialog(list.getString(R.string.kind_frame_string_confirm));
        PropertyRepairDetailActivity d = Screens.nextScreen();
        // Confirming sets CONFIRM_FLAG to 1 on the instance and then opens the detail of that
        // step.
        assertEquals(1, backend.store().first("workflow_instances", "WF_INSTANCE_UUID", id).get("CONFIRM_FLAG").getAsInt());
        await(() -> d.getMFlowModel() != null && ("A-" + id).equals(d.getMFlowModel().getWF_ACTIVITY_UUID()));
    }

    /** The next step's row of the handle screen. */
    private static FlowActivityWithLineModel next(HandleActivity a) {
        // Returns null until the adapter exists and holds data, so it can be called inside await.
        return a.getMFlowLinkAdapter() == null || a.getMFlowLinkAdapter().getData().isEmpty() ? null : a.getMFlowLinkAdapter().getData().get(0);
    }

    /** Opens the handler picker from the row's "+" as Android does (its extras parcelled). */
    private static HandleSelectSendObjectActivity picker(HandleActivity a) {
        // The "+" is searched only within the flow link list, so a "+" elsewhere cannot match.
        assertTrue(Screens.tap(a.findViewById(R.id.rclv_flow_link), "+"));
        Intent intent = TestBackend.next();
        // Writing the intent to a Parcel and reading it back turns its extras into new objects, as
        // happens between real activities, so the picker cannot rely on sharing objects with the
        // caller.
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        // The parcel is rewound to the start before it is read.
        p.setDataPosition(0);
        return start(Intent.CREATOR.createFromParcel(p));
    }

    @Test
    public void aHandlerIsPickedByOrganisationDepartmentAndUserWhenSeveralMayHandle() {
        TestBackend.signIn("wuye1");
        String id = newInstance("WF_DISPATCH", "B1", "U0041");
        HandleActivity a = handle(id);
        // The next step, "维修处理", must be listed before its "+" can be tapped.
        await(() -> next(a) != null && Screens.find(a.findViewById(R.id.rclv_flow_link), "维修处理") != null);
        HandleSelectSendObjectActivity s = picker(a);
        await(() -> Screens.texts(s.findViewById(R.id.rclv_forselect)).contains("黄美玲"));
        // The picker starts on the user's own organisation.
        assertEquals("园区物业服务中心", ((TextView) s.findViewById(R.id.tv_handle_select_org)).getText().toString());
        click(s.findViewById(R.id.rlayout_select_dept));
        Screens.tapInDialog("工程部");
        // Once a department is chosen, the candidate list reloads, so the tap is retried until the
        // user appears.
        await(() -> Screens.tap(s.findViewById(R.id.rclv_forselect), "郑志强"));
        click(s.findViewById(R.id.btn_confirm_select));
        assertTrue(s.isFinishing());
        // The chosen handler comes back to the handle screen as the next step's send object,
        // U0042.
        assertEquals("U0042", next(a).getSELECTED_SENDOBJECT().get(0).getOPNO());
        click(a.findViewById(R.id.btn_confirm_submit));
        await(a::isFinishing);
        JsonObject i = backend.store().first("workflow_instances", "WF_INSTANCE_UUID", id);
        // The submit moves the instance to B2 with the picked handler.
        assertEquals("B2", i.get("ACTIVITY_ID").getAsString());
        assertEquals("U0042", i.get("HANDLER").getAsString());
    }

    /** A two-step flow whose second step's handlers are chosen by the level and scope given; its id. */
    private String flow(String flowId, String userLevel, String userScope) {
        // Step S1 has one operator, which leads to S2. In S2, only the level and scope strings
        // vary between calls; the other handler fields stay fixed.
        backend.store().insert("workflow_steps", com.google.gson.JsonParser.parseString("{\"FLOW_ID\":\"" + flowId + "\",\"FLOW_VERSION\":\"1\",\"ID\":\"S1\",\"NAME\":\"物业受理\",\"REQUIRE_OPINION\":\"0\","
                + "\"WF_OPERATER_LIST\":[{\"ID\":\"OPS1\",\"NAME\":\"派单维修\",\"NEXT\":\"S2\"}]}").getAsJsonObject());
        backend.store().insert("workflow_steps", com.google.gson.JsonParser.parseString("{\"FLOW_ID\":\"" + flowId + "\",\"FLOW_VERSION\":\"1\",\"ID\":\"S2\",\"NAME\":\"维修处理\",\"userEmpty\":\"0\","
                + "\"userLevel\":\"" + userLevel + "\",\"userScope\":\"" + userScope + "\",\"userPower\":\"6\",\"userType\":\"0\",\"REQUIRE_OPINION\":\"0\","
                + "\"WF_OPERATER_LIST\":[{\"ID\":\"OPS2\",\"NAME\":\"维修完成\"}]}").getAsJsonObject());
        return flowId;
    }

    @Test
    public void aStepForDepartmentsListsTheOrganisationsDepartmentsAndLoadingEndsWhateverTheScope() {
        TestBackend.signIn("wuye1");
        // departments of any organisation: the picker lists those of the organisation it picked
        HandleActivity a = handle(newInstance(flow("WF_DEPTS", "0", "1"), "S1", "U0041"));
        await(() -> next(a) != null && Screens.find(a.findViewById(R.id.rclv_flow_link), "维修处理") != null);
        HandleSelectSendObjectActivity s = picker(a);
        await(() -> Screens.texts(s.findViewById(R.id.rclv_forselect)).containsAll(java.util.Arrays.asList("客服部", "工程部")));
        // a step whose candidates come as users of one's department: the loading dialog closes when they arrive
        HandleActivity b = handle(newInstance(flow("WF_OWN_DEPT", "1", "1"), "S1", "U0041"));
        // The test passes once the next step has arrived and no dialog is showing any more.
        await(() -> next(b) != null && Screens.dialog() == null);
    }

    @Test
    public void handlingOffersOnlyAllowedOperatorsAndRefusesAMissingOpinionOrHandler() {
        TestBackend.signIn("wuye1");
        HandleActivity a = handle(newInstance());
        await(() -> next(a) != null && !next(a).getSELECTED_SENDOBJECT().isEmpty());
        // 撤回 hides itself, the step hides 转办
        click(a.findViewById(R.id.rlayout_select_handler_method));
        // These are the texts of the method dialog.
        java.util.List<String> offered = Screens.texts(Screens.dialog().getWindow().getDecorView());
        assertTrue(offered.toString(), offered.contains("派单维修") && !offered.contains("撤回") && !offered.contains("转办"));
        // The dialog is dismissed so that the submit tap reaches the screen.
        Screens.dialog().dismiss();
        click(a.findViewById(R.id.btn_confirm_submit));
        // Submitting with an empty opinion shows a toast and keeps the screen open.
        assertTrue(toasts().contains("请输入办理意见"));
        assertFalse(a.isFinishing());

        HandleActivity b = handle(newInstance("WF_DISPATCH", "B1", "U0041"));
        await(() -> next(b) != null && Screens.find(b.findViewById(R.id.rclv_flow_link), "维修处理") != null);
        click(b.findViewById(R.id.btn_confirm_submit));
        // Without a handler, the toast names the step that still needs one.
        assertTrue(toasts().contains("请选择后续环节中【维修处理】的发送对象"));
        HandleSelectSendObjectActivity s = picker(b);
        await(() -> Screens.texts(s.findViewById(R.id.rclv_forselect)).contains("黄美玲"));
        click(s.findViewById(R.id.btn_confirm_select));
        // Confirming the picker with nobody picked shows a toast and closes neither screen.
        assertTrue(toasts().contains("请选择处理后续环节的人"));
        assertFalse(s.isFinishing() || b.isFinishing());
    }

    private static java.util.List<String> words(SelectCommonWordActivity w) {
        androidx.recyclerview.widget.RecyclerView list = w.findViewById(R.id.rclv_commonword);
        // This gives the texts of the common-word list, laid out as on a phone.
        return Screens.texts(list);
    }

    @Test
    public void aCommonWordGoesIntoTheOpinionWithTheChosenHandlers() {
        TestBackend.signIn("wuye1");
        HandleActivity a = handle(newInstance());
        await(() -> a.getMFlowLinkAdapter().getData().size() == 1 && !a.getMFlowLinkAdapter().getData().get(0).getSELECTED_SENDOBJECT().isEmpty());
        click(a.findViewById(R.id.tv_select_commonword));
        SelectCommonWordActivity w = Screens.nextScreen();
        await(() -> words(w).contains("请*处理"));
        // The tapped word contains a "*" placeholder.
        assertTrue(Screens.tap(w.findViewById(R.id.rclv_commonword), "请*处理"));
        // In the opinion, the "*" is replaced by the chosen handler's name.
        assertEquals("请黄美玲处理", ((EditText) a.findViewById(R.id.edt_opinion)).getText().toString());
    }

    /** Holds a finger on the view as long as a long press takes, then lifts it. */
    private static void longPress(View view) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The press is held past the tap timeout and the long-press timeout, plus a 100 ms margin,
        // so the long press fires before the finger lifts.
        Screens.later(android.view.ViewConfiguration.getTapTimeout() + android.view.ViewConfiguration.getLongPressTimeout() + 100);
        // The up event keeps the same down time, so the view treats it as the end of the same
        // gesture.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The looper is idled to run whatever the lift posted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void addingAndDeletingOwnCommonWords() {
        TestBackend.signIn("wuye1");
        SelectCommonWordActivity w = start(new Intent(RuntimeEnvironment.getApplication(), SelectCommonWordActivity.class));
        await(() -> words(w).contains("已电话联系企业"));
        click(w.findViewById(R.id.imgv_commonword_add));
        // The add button opens a MaterialDialog that has a text input.
        com.afollestad.materialdialogs.MaterialDialog input = (com.afollestad.materialdialogs.MaterialDialog) Screens.dialog();
        input.getInputEditText().setText("已派工程部");
        click(input.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        await(() -> words(w).contains("已派工程部"));
        androidx.recyclerview.widget.RecyclerView list = w.findViewById(R.id.rclv_commonword);
        View row = Screens.find(list, "已电话联系企业");
        while (row.getParent() != list) row = (View) row.getParent();
        longPress(row);
        // The long press must leave the screen open, because it asks to delete the word.
        assertFalse(w.isFinishing());
        Screens.tapInDialog(w.getString(R.string.kind_frame_string_confirm));
        await(() -> !words(w).contains("已电话联系企业"));
        assertTrue(toasts().contains("删除成功"));
        // The deleted word's row, CW0003, is gone from the store, and the new word is stored under
        // the user's OP_NO, U0041.
        assertEquals(null, backend.store().first("common_words", "WORD_ID", "CW0003"));
        assertEquals("U0041", backend.store().first("common_words", "TITLE", "已派工程部").get("OP_NO").getAsString());
    }

    @Test
    public void theOpinionHistoryOpensFromTheDetailsTitleBarAndListsTheOpinions() {
        TestBackend.signIn("wuye2");
        // The detail is opened for an existing step, WA0002, rather than a new instance.
        PropertyRepairDetailActivity d = detail("WA0002", "WU0002", "PR0002");
        await(() -> d.getMFlowModel() != null);
        // "办理意见" is the title bar's text that opens the opinion list.
        assertTrue(Screens.tap(d.getWindow().getDecorView(), "办理意见"));
        cn.com.calvera.jayfai.module.opinion.OpinionListActivity o = Screens.nextScreen();
        // The list shows each opinion together with the name of the person who gave it.
        await(() -> Screens.texts(o.findViewById(R.id.rclv_opinion)).contains("请工程部处理"));
        assertTrue(Screens.texts(o.findViewById(R.id.rclv_opinion)).toString(),
                Screens.texts(o.findViewById(R.id.rclv_opinion)).contains("黄美玲"));
    }
}
