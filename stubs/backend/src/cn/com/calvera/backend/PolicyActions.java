package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Policies: the high-tech fields, an enterprise's application defaults (policy_profiles), quick
 * match over the policies' conditions, applications (policy_applications, listed by the personal centre); building
 * rental: an area's contacts (area_contacts) and its vacant rooms (building_tenants with SFKZ "1").
 */
final class PolicyActions implements Backend.Feature {

    /** The match fields a policy may limit, each as a comma list of accepted codes. */
    static final List<String> CODE_CONDITIONS = List.of("QYGMDM", "QYLXDM", "QYZZDM", "HYLBDLDM", "SYGXLYQKDLDM", "TAXESCODE");

    @Override
    public void register(Backend b) {
        b.open("get_HighTech_list", this::highTech);
        b.signedIn("policy_apply", this::defaults);
        b.signedIn("query_policy_list", this::match);
        b.signedIn("save_policy_apply", this::save);
        b.open("GetPersonTelByAreaID", this::contacts);
        b.open("query_merchants_info_list_no", this::vacantRooms);
    }

    /** {"DATALIST":[{CNO,CVALUE,PARENTNO}]}: first levels have PARENTNO "SYGXLYQK". */
    private Object highTech(Call c) {
        JsonObject o = new JsonObject();
        o.add("DATALIST", Store.pick(c.store().table("high_tech_fields"), "CNO", "CVALUE", "PARENTNO"));
        return o;
    }

    /** The enterprise's last answers as {"BEAN":{...},"CMD":"U"}, or {"CMD":"A"} before its first application. */
    private Object defaults(Call c) throws Refusal {
        JsonObject profile = c.store().first("policy_profiles", "QY_ID", enterpriseOf(c));
        JsonObject o = new JsonObject();
        if (profile != null) {
            JsonObject bean = profile.deepCopy();
            bean.remove("QY_ID");
            o.add("BEAN", bean);
        }
        o.addProperty("CMD", profile == null ? "A" : "U");
        return o;
    }

    /**
     * The match fields (QYGMDM, QYLXDM, QYZZDM, HYLBDLDM, SYGXLYQKDLDM, TAXESCODE, ZGRS), KEY (part of
     * the title or a label), page, rows → the policies whose every condition the answers meet.
     */
    private Object match(Call c) throws Refusal {
        String key = c.param("KEY");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject policy : c.store().table("policies")) {
            if (meets(c, policy) && (key == null || contains(policy, "TITLE", key) || contains(policy, "LABEL", key))) rows.add(policy);
        }
        JsonObject page = c.page(rows);
        page.add("rows", Store.pick(asList(page.getAsJsonArray("rows")), "CREATE_ID", "TITLE", "LABEL", "ISSUE_DATE"));
        return page;
    }

    static boolean meets(Call c, JsonObject policy) throws Refusal {
        for (String field : CODE_CONDITIONS) {
            String accepted = Store.text(policy, field);
            if (accepted != null && !Arrays.asList(accepted.split(",")).contains(c.param(field))) return false;
        }
        String least = Store.text(policy, "ZGRS_MIN");
        return least == null || c.intParam("ZGRS", 0) >= Integer.parseInt(least);
    }

    /**
     * DETAIL_ID, DETAIL_TITLE, QYGMDM, QYLXDM, QYZZDM, ZGRS, ZCSJ (yyyy-MM-dd), HYLBDLDM, SYGXLYQK
     * (JSON [first level, second level]), CDMJ, YFFYZXSTRZB, CMD, QYMC → stores the application
     * (STATUS 1, awaiting review) and keeps the answers as the enterprise's next defaults.
     */
    private Object save(Call c) throws Refusal {
        Store s = c.store();
        String qyId = enterpriseOf(c);
        JsonObject policy = s.first("policies", "CREATE_ID", c.required("DETAIL_ID", "请选择惠企政策"));
        if (policy == null) throw new Refusal("惠企政策不存在");
        String qygm = code(c, "code.QYGMDM", "QYGMDM", "请选择企业规模");
        String qylx = code(c, "code.QYLXDM", "QYLXDM", "请选择企业类型");
        String qyzz = code(c, "code.QYZZDM", "QYZZDM", "请选择企业资质");
        String hylb = code(c, "code.HYLB", "HYLBDLDM", "请选择行业类别");
        int zgrs = c.intParam("ZGRS", -1);
        if (zgrs < 0) throw new Refusal("请输入职工人数");
        long zcsj;
        try {
            zcsj = new SimpleDateFormat("yyyy-MM-dd").parse(c.required("ZCSJ", "请选择注册时间")).getTime();
        } catch (ParseException e) {
            throw new Refusal("注册时间格式错误");
        }
        String[] fields = highTechOf(c);
        double cdmj = decimal(c, "CDMJ", "请输入场地面积");
        double yffy = decimal(c, "YFFYZXSTRZB", "请输入研发费用占比");

        JsonObject profile = s.first("policy_profiles", "QY_ID", qyId);
        if (profile == null) profile = s.insert("policy_profiles", new JsonObject());
        profile.addProperty("QY_ID", qyId);
        profile.addProperty("QYGMDM", qygm);
        profile.addProperty("QYGM", codeName(s, "code.QYGMDM", qygm));
        profile.addProperty("QYLXDM", qylx);
        profile.addProperty("QYLX", codeName(s, "code.QYLXDM", qylx));
        profile.addProperty("QYZZDM", qyzz);
        profile.addProperty("QYZZ", codeName(s, "code.QYZZDM", qyzz));
        profile.addProperty("HYLBDLDM", hylb);
        profile.addProperty("HYLBDL", codeName(s, "code.HYLB", hylb));
        profile.addProperty("SYGXLYQKDLDM", fields[0]);
        profile.addProperty("SYGXLYQKDL", Store.text(s.first("high_tech_fields", "CNO", fields[0]), "CVALUE"));
        profile.addProperty("SYGXLYQKXLDM", fields[1]);
        profile.addProperty("SYGXLYQKXL", Store.text(s.first("high_tech_fields", "CNO", fields[1]), "CVALUE"));
        profile.addProperty("ZGRS", String.valueOf(zgrs));
        profile.addProperty("ZCSJ", zcsj);
        profile.addProperty("CDMJ", cdmj);
        profile.addProperty("YFFYZXSTRZB", yffy);

        JsonObject apply = profile.deepCopy();
        apply.addProperty("CREATE_ID", s.newId("PA"));
        apply.addProperty("CREATE_DATE", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
        apply.addProperty("OP_NO", Store.text(c.user(), "opNo"));
        apply.addProperty("QYMC", c.param("QYMC"));
        apply.addProperty("DETAIL_ID", Store.text(policy, "CREATE_ID"));
        apply.addProperty("DETAIL_TITLE", Store.text(policy, "TITLE"));
        apply.addProperty("CMD", c.param("CMD"));
        apply.addProperty("STATUS", 1);
        s.insert("policy_applications", apply);
        JsonObject o = new JsonObject();
        o.addProperty("CREATE_ID", Store.text(apply, "CREATE_ID"));
        return o;
    }

    /** AREAID → {"PERSONLIST":[{PERSON,TEL}]}, the area's property contacts. */
    private Object contacts(Call c) throws Refusal {
        JsonObject o = new JsonObject();
        o.add("PERSONLIST", Store.pick(c.store().where("area_contacts", "AREAID", c.required("AREAID", "请选择片区")), "PERSON", "TEL"));
        return o;
    }

    /**
     * LYQYID (the area), KEY (part of the building name, floor, room or floor area), page, rows →
     * the vacant rooms of the area's buildings: {"rows":[{BGLYZWMC,RZLC,RZFJ,JZMJ}],"total":N}.
     */
    private Object vacantRooms(Call c) throws Refusal {
        String key = c.param("KEY");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject build : c.store().where("builds", "BUILDAREAID", c.required("LYQYID", "请选择片区"))) {
            for (JsonObject room : c.store().where("building_tenants", "LYXH", Store.text(build, "LYXH"))) {
                if (!"1".equals(Store.text(room, "SFKZ"))) continue;
                JsonObject o = Store.pick(List.of(room), "CREATE_ID", "RZLC", "RZFJ", "JZMJ").get(0).getAsJsonObject();
                o.addProperty("BGLYZWMC", Store.text(build, "BGLYZWMC"));
                if (key == null || contains(o, "BGLYZWMC", key) || contains(o, "RZLC", key) || contains(o, "RZFJ", key) || contains(o, "JZMJ", key)) rows.add(o);
            }
        }
        return c.page(rows);
    }

    /** The signed-in enterprise's id; other users cannot apply. */
    private static String enterpriseOf(Call c) throws Refusal {
        JsonObject user = c.user();
        if (!"3".equals(Store.text(user, "opType"))) throw new Refusal("仅企业用户可进行政策申报");
        return Store.text(user, "orgId");
    }

    private static String code(Call c, String type, String param, String missing) throws Refusal {
        String dm = c.required(param, missing);
        if (codeName(c.store(), type, dm) == null) throw new Refusal(missing);
        return dm;
    }

    private static String codeName(Store s, String type, String dm) {
        for (JsonObject row : s.where("code_types", "CODE_TYPE", type)) {
            if (dm.equals(Store.text(row, "DM"))) return Store.text(row, "DMNR");
        }
        return null;
    }

    /** SYGXLYQK as sent: a JSON array [first level, second level or null]; the first is required. */
    private static String[] highTechOf(Call c) throws Refusal {
        String sent = c.required("SYGXLYQK", "请选择所属高新领域情况");
        JsonArray levels;
        try {
            levels = JsonParser.parseString(sent).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Refusal("所属高新领域情况格式错误");
        }
        String[] out = new String[2];
        for (int i = 0; i < 2 && i < levels.size(); i++) out[i] = levels.get(i).isJsonNull() ? null : levels.get(i).getAsString();
        JsonObject first = c.store().first("high_tech_fields", "CNO", out[0]);
        if (first == null || !"SYGXLYQK".equals(Store.text(first, "PARENTNO"))) throw new Refusal("请选择所属高新领域情况");
        return out;
    }

    private static double decimal(Call c, String name, String missing) throws Refusal {
        try {
            return Double.parseDouble(c.required(name, missing));
        } catch (NumberFormatException e) {
            throw new Refusal(missing);
        }
    }

    private static boolean contains(JsonObject row, String field, String part) {
        String v = Store.text(row, field);
        return v != null && v.contains(part);
    }

    private static List<JsonObject> asList(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }
}
