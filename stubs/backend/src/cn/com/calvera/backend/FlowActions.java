package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A small workflow engine: flows of a few steps (workflow_steps: FLOW_ID, FLOW_VERSION, ID, NAME, the
 * candidates' userLevel/userScope/userPower/userEmpty, REQUIRE_OPINION, WF_OPERATER_LIST whose
 * operators carry NEXT, the step they send to, none for the end), running instances
 * (workflow_instances: the current ACTIVITY_ID, its WF_ACTIVITY_UUID and HANDLER, CONFIRM_FLAG 1 once
 * the handler has signed for the step, STATE 0 running, 1 ended) and the opinions written on them
 * (workflow_opinions).
 */
final class FlowActions implements Backend.Feature {

    @Override
    public void register(Backend b) {
        b.signedIn("get_mobile_wf_optioninfo", this::optionInfo);
        b.signedIn("workflow_get_config_info", this::configInfo);
        b.signedIn("workflow_get_select_new_user", c -> candidates(c, "0"));
        b.signedIn("workflow_get_select_new_dept", c -> candidates(c, "1"));
        b.signedIn("workflow_get_select_new_org", c -> candidates(c, "2"));
        b.signedIn("get_select_user", c -> candidates(c, "0"));
        b.signedIn("workflow_exec_instance", this::exec);
        b.signedIn("workflow_instance_do_list", this::doList);
        b.signedIn("workflow_instance_confirm", this::confirm);
        b.signedIn("get_WFlowMyWordList", this::words);
        b.signedIn("workflow_instance_goto_edit", c -> bean(c, true));
        b.signedIn("workflow_instance_goto_show", c -> bean(c, false));
        Backend.Action repair = b.action("goto_property_repair_edit");
        b.signedIn("goto_property_repair_edit", c -> withFlow(c, repair));
        b.signedIn("saveGeneralWord", this::saveWord);
    }

    private static JsonObject step(Call c, String flowId, String activityId) throws Refusal {
        for (JsonObject s : c.store().where("workflow_steps", "FLOW_ID", flowId)) {
            if (activityId != null && activityId.equals(Store.text(s, "ID"))) return s;
        }
        throw new Refusal("流程环节不存在: " + activityId);
    }

    private static JsonObject instance(Call c) throws Refusal {
        JsonObject i = c.store().first("workflow_instances", "WF_INSTANCE_UUID", c.required("WF_INSTANCE_UUID", "缺少流程实例"));
        if (i == null) throw new Refusal("流程实例不存在");
        return i;
    }

    /** The current step's operators hidden on mobile (workflow part: WF_HIDE_OPERATER, comma list). */
    private Object optionInfo(Call c) throws Refusal {
        JsonObject s = step(c, c.required("WF_FLOW_ID", "缺少流程"), c.required("WF_ACTIVITY_ID", "缺少环节"));
        c.workflow = new JsonObject();
        c.workflow.addProperty("WF_HIDE_OPERATER", Store.text(s, "HIDE_OPERATER") == null ? "" : Store.text(s, "HIDE_OPERATER"));
        return new JsonObject();
    }

    /** The next steps of the chosen operator, with the opinion rules of the current step. */
    private Object configInfo(Call c) throws Refusal {
        String flowId = c.required("WF_FLOW_ID", "缺少流程");
        JsonObject s = step(c, flowId, c.required("WF_ACTIVITY_ID", "缺少环节"));
        JsonObject op = operater(s, c.required("WF_OPERATER_ID", "请选择办理方式"));
        JsonArray datas = new JsonArray();
        if (Store.text(op, "NEXT") != null) {
            JsonObject next = step(c, flowId, Store.text(op, "NEXT"));
            JsonObject activity = new JsonObject();
            activity.addProperty("id", Store.text(next, "ID"));
            activity.addProperty("name", Store.text(next, "NAME"));
            for (String f : new String[]{"userEmpty", "userLevel", "userScope", "userPower", "userType"}) activity.add(f, next.get(f));
            JsonObject line = new JsonObject();
            line.addProperty("defaultUser", "99");
            JsonObject d = new JsonObject();
            d.add("ACTIVITY", activity);
            d.add("NEXT_ACTIVITY_LINE", line);
            datas.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.addProperty("wf_show_opinion", "1");
        o.addProperty("wf_require_opinion", Store.text(s, "REQUIRE_OPINION"));
        return o;
    }

    private static JsonObject operater(JsonObject step, String id) throws Refusal {
        for (JsonElement e : step.getAsJsonArray("WF_OPERATER_LIST")) {
            if (id.equals(Store.text(e.getAsJsonObject(), "ID"))) return e.getAsJsonObject();
        }
        throw new Refusal("办理方式不存在: " + id);
    }

    /**
     * USER_TYPE 0 users of DEPT_ID (or of ORGANID), 1 the departments of ORGANID, 2 the
     * organisations; RESOURCE_ID (when sent) keeps the users of that opType. Rows as SendObjectModel.
     */
    private Object candidates(Call c, String type) throws Refusal {
        String dept = c.param("DEPT_ID");
        String org = c.param("ORGANID");
        String power = c.param("RESOURCE_ID");
        List<JsonObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject u : c.store().table("users")) {
            if (Store.text(u, "orgId") == null) continue;
            if (power != null && !power.equals(Store.text(u, "opType"))) continue;
            if (!"2".equals(type) && org != null && !org.equals(Store.text(u, "orgId"))) continue;
            if ("0".equals(type) && dept != null && !dept.equals(Store.text(u, "deptId"))) continue;
            String key = "0".equals(type) ? Store.text(u, "opNo") : "1".equals(type) ? Store.text(u, "deptId") : Store.text(u, "orgId");
            if (seen.contains(key)) continue;
            seen.add(key);
            JsonObject r = new JsonObject();
            r.add("ORGANID", u.get("orgId"));
            r.add("ORGANNAME", u.get("orgName"));
            if (!"2".equals(type)) {
                r.add("DEPTID", u.get("deptId"));
                r.add("DEPTNAME", u.get("deptName"));
            }
            if ("0".equals(type)) {
                r.add("OPNO", u.get("opNo"));
                r.add("OPNAME", u.get("opName"));
            }
            rows.add(r);
        }
        return c.page(rows);
    }

    /**
     * The handler of the instance's current step runs an operator: the instance moves to the
     * operator's next step with the chosen handlers (WF_NEXT_ACTIVITY_OPERATER_USERIDS, one ";" list per
     * next step), or ends when the operator has none; the opinion is kept.
     */
    private Object exec(Call c) throws Refusal {
        JsonObject user = c.user();
        JsonObject i = instance(c);
        if (!"0".equals(Store.text(i, "STATE"))) throw new Refusal("流程已结束");
        if (!Store.text(i, "ACTIVITY_ID").equals(c.param("WF_ACTIVITY_ID"))) throw new Refusal("流程已流转，请刷新");
        if (!(";" + Store.text(i, "HANDLER") + ";").contains(";" + Store.text(user, "opNo") + ";")) throw new Refusal("您不是当前环节的办理人");
        JsonObject s = step(c, Store.text(i, "FLOW_ID"), Store.text(i, "ACTIVITY_ID"));
        JsonObject op = operater(s, c.required("WF_OPERATER_ID", "请选择办理方式"));
        String opinion = c.param("WF_FLOW_OPINION");
        if ("1".equals(Store.text(s, "REQUIRE_OPINION")) && opinion == null) throw new Refusal("请输入办理意见");
        JsonObject o = new JsonObject();
        o.add("WF_INSTANCE_UUID", i.get("WF_INSTANCE_UUID"));
        o.addProperty("ACTIVITY_NAME", Store.text(s, "NAME"));
        o.addProperty("OPERATER_NAME", Store.text(op, "NAME"));
        o.addProperty("OPINION", opinion);
        o.add("OPNAME", user.get("opName"));
        o.addProperty("OPERATE_TIME", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        String next = Store.text(op, "NEXT");
        if (next == null) {
            i.addProperty("STATE", "1");
            i.addProperty("HANDLER", "");
        } else {
            JsonArray ids = list(c, "WF_NEXT_ACTIVITY_ID");
            JsonArray users = list(c, "WF_NEXT_ACTIVITY_OPERATER_USERIDS");
            int at = -1;
            for (int k = 0; k < ids.size(); k++) if (next.equals(ids.get(k).getAsString())) at = k;
            if (at < 0 || at >= users.size() || users.get(at).getAsString().isEmpty()) throw new Refusal("请选择后续环节的发送对象");
            i.addProperty("ACTIVITY_ID", next);
            i.addProperty("WF_ACTIVITY_UUID", c.store().newId("WA"));
            i.addProperty("HANDLER", users.get(at).getAsString());
            i.remove("CONFIRM_FLAG");
        }
        c.store().insert("workflow_opinions", o);
        JsonObject r = new JsonObject();
        r.add("WF_INSTANCE_UUID", i.get("WF_INSTANCE_UUID"));
        return r;
    }

    /** The current step's handler signs for it (ACTIVITY_UUID): CONFIRM_FLAG 1 until the step moves on. */
    private Object confirm(Call c) throws Refusal {
        JsonObject i = c.store().first("workflow_instances", "WF_ACTIVITY_UUID", c.required("ACTIVITY_UUID", "缺少环节"));
        if (i == null || !"0".equals(Store.text(i, "STATE"))) throw new Refusal("该环节已办理");
        if (!(";" + Store.text(i, "HANDLER") + ";").contains(";" + Store.text(c.user(), "opNo") + ";")) throw new Refusal("您不是当前环节的办理人");
        i.addProperty("CONFIRM_FLAG", 1);
        return new JsonObject();
    }

    private static JsonArray list(Call c, String name) {
        String v = c.param(name);
        if (v == null) return new JsonArray();
        JsonElement e = JsonParser.parseString(v);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /**
     * With WF_INSTANCE_UUID: the instance's opinions (workflow part WF_OPERATE_OPINION_LIST). Without:
     * the running instances the user handles now (as the lists read them), paged.
     */
    private Object doList(Call c) throws Refusal {
        if (c.param("WF_INSTANCE_UUID") != null) {
            c.workflow = new JsonObject();
            c.workflow.add("WF_OPERATE_OPINION_LIST", Store.pick(c.store().where("workflow_opinions", "WF_INSTANCE_UUID", instance(c).get("WF_INSTANCE_UUID").getAsString()), "ACTIVITY_NAME", "OPNAME", "OPINION", "OPERATE_TIME"));
            return new JsonObject();
        }
        String me = Store.text(c.user(), "opNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : c.store().where("workflow_instances", "STATE", "0")) {
            if (!(";" + Store.text(i, "HANDLER") + ";").contains(";" + me + ";")) continue;
            JsonObject r = i.deepCopy();
            r.add("UUID", i.get("WF_INSTANCE_UUID"));
            r.add("ACTIVITY_UUID", i.get("WF_ACTIVITY_UUID"));
            rows.add(r);
        }
        return c.page(rows);
    }

    /** The shared words (SYS_TYPE_NAME 公共, no OP_NO) and the user's own (个人), paged. */
    private Object words(Call c) throws Refusal {
        String me = Store.text(c.user(), "opNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : c.store().table("common_words")) {
            if (Store.text(w, "OP_NO") == null || me.equals(Store.text(w, "OP_NO"))) rows.add(w);
        }
        return c.page(rows);
    }

    /** CMD A adds the user's own word (TITLE, SYS_TYPE_NAME...); CMD D deletes one of the user's own (WORD_ID). */
    private Object saveWord(Call c) throws Refusal {
        String me = Store.text(c.user(), "opNo");
        String cmd = c.required("CMD", "缺少操作类型");
        if ("A".equals(cmd)) {
            JsonObject w = new JsonObject();
            w.addProperty("WORD_ID", c.store().newId("CW"));
            w.addProperty("TITLE", c.required("TITLE", "常用词不能为空"));
            w.addProperty("SYS_TYPE_NAME", c.param("SYS_TYPE_NAME"));
            w.addProperty("WORD_TYPE_NAME", c.param("WORD_TYPE_NAME"));
            w.addProperty("OP_NO", me);
            c.store().insert("common_words", w);
            return w;
        }
        if (!"D".equals(cmd)) throw new Refusal("不支持的操作: " + cmd);
        JsonObject w = c.store().first("common_words", "WORD_ID", c.required("WORD_ID", "缺少常用词"));
        if (w == null || !me.equals(Store.text(w, "OP_NO"))) throw new Refusal("只能删除自己的常用词");
        c.store().table("common_words").remove(w);
        return new JsonObject();
    }

    /**
     * A repair's detail: asked by WF_ACTIVITY_UUID (the handler's edit tab) or WF_INSTANCE_UUID (the
     * show tabs), it is the repair of that instance with the instance's flow; by CREATE_ID as before.
     */
    private Object withFlow(Call c, Backend.Action repair) throws Refusal {
        if (c.param("WF_ACTIVITY_UUID") == null && c.param("WF_INSTANCE_UUID") == null) return repair.handle(c);
        JsonObject i = flow(c, c.param("WF_ACTIVITY_UUID") != null);
        c.params.put("CREATE_ID", Store.text(i, "BUSINESS_ID"));
        return repair.handle(c);
    }

    /** An item by its instance: {"BEAN": the instance row} with its flow. */
    private Object bean(Call c, boolean edit) throws Refusal {
        JsonObject o = new JsonObject();
        o.add("BEAN", flow(c, edit).deepCopy());
        return o;
    }

    /**
     * The instance asked for, its flow sent as the workflow part (BaseFlowModel); the edit form
     * (by WF_ACTIVITY_UUID) only for the current step's handler.
     */
    private static JsonObject flow(Call c, boolean edit) throws Refusal {
        JsonObject i = edit ? c.store().first("workflow_instances", "WF_ACTIVITY_UUID", c.required("WF_ACTIVITY_UUID", "缺少环节"))
                : c.store().first("workflow_instances", "WF_INSTANCE_UUID", c.required("WF_INSTANCE_UUID", "缺少流程实例"));
        if (i == null) throw new Refusal(edit ? "该环节已办理" : "流程实例不存在");
        if (edit && !(";" + Store.text(i, "HANDLER") + ";").contains(";" + Store.text(c.user(), "opNo") + ";")) throw new Refusal("您不是当前环节的办理人");
        JsonObject s = step(c, Store.text(i, "FLOW_ID"), Store.text(i, "ACTIVITY_ID"));
        JsonObject w = new JsonObject();
        JsonObject activity = new JsonObject();
        activity.add("id", s.get("ID"));
        activity.add("name", s.get("NAME"));
        w.add("WF_ACTIVITY", activity);
        if (edit) w.add("WF_OPERATER_LIST", s.get("WF_OPERATER_LIST").deepCopy());
        w.add("WF_INSTANCE_UUID", i.get("WF_INSTANCE_UUID"));
        w.add("INSTANCE_NAME", i.get("INSTANCE_NAME"));
        w.add("WF_FLOW_ID", i.get("FLOW_ID"));
        w.add("WF_FLOW_VERSION", i.get("FLOW_VERSION"));
        w.add("WF_ACTIVITY_UUID", i.get("WF_ACTIVITY_UUID"));
        w.add("WORKFLOW_UUID", i.get("WORKFLOW_UUID"));
        c.workflow = w;
        return i;
    }
}
