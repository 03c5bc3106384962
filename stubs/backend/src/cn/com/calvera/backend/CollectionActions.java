package cn.com.calvera.backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Resource collection: the park's areas (build_areas), their buildings (builds) and the rooms of a
 * building with their tenants (building_tenants), which government users add and edit.
 */
final class CollectionActions implements Backend.Feature {

    @Override
    public void register(Backend b) {
        b.open("lyzlqy_query", this::areas);
        b.signedIn("query_buildinginformation_list", this::buildings);
        b.signedIn("query_buildingenterpriseinformation_list", this::tenants);
        b.signedIn("buildingenterpriseinformation_save", this::save);
    }

    /** page, rows → {"rows":[{CNO,CVALUE}],"total":N}. */
    private Object areas(Call c) throws Refusal {
        return c.page(c.store().table("build_areas"));
    }

    /** CNO (the area), page, rows → {"rows":[{CREATE_ID,LYXH,BGLYZWMC}],"total":N}. */
    private Object buildings(Call c) throws Refusal {
        String area = c.required("CNO", "请选择片区");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject build : c.store().where("builds", "BUILDAREAID", area)) {
            JsonObject o = new JsonObject();
            o.addProperty("CREATE_ID", Store.text(build, "LYXH"));
            o.addProperty("LYXH", Store.text(build, "LYXH"));
            o.addProperty("BGLYZWMC", Store.text(build, "BGLYZWMC"));
            rows.add(o);
        }
        return c.page(rows);
    }

    /** LYXH (the building), NAME (part of the tenant's name), page, rows → the rooms, by floor and room. */
    private Object tenants(Call c) throws Refusal {
        String build = c.required("LYXH", "请选择楼宇");
        String name = c.param("NAME");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.store().where("building_tenants", "LYXH", build)) {
            String qymc = Store.text(row, "QYMC");
            if (name == null || (qymc != null && qymc.contains(name))) rows.add(row);
        }
        rows.sort((a, b) -> {
            int floor = Integer.compare(number(a, "RZLC"), number(b, "RZLC"));
            return floor != 0 ? floor : String.valueOf(Store.text(a, "RZFJ")).compareTo(String.valueOf(Store.text(b, "RZFJ")));
        });
        return c.page(rows);
    }

    /**
     * CREATE_ID (edit) or LYXH (new), SFKZ ("1" vacant), RZLC, RZFJ, JZMJ, BZ; for a let room also
     * QYMC, LXR, LXFS, RZKSRQ, RZJZRQ (yyyy-MM-dd). A vacant room keeps no tenant.
     */
    private Object save(Call c) throws Refusal {
        Store s = c.store();
        String id = c.param("CREATE_ID");
        JsonObject row;
        if (id != null) {
            row = s.first("building_tenants", "CREATE_ID", id);
            if (row == null) throw new Refusal("入驻信息不存在");
        } else {
            String build = c.required("LYXH", "请选择楼宇");
            if (s.first("builds", "LYXH", build) == null) throw new Refusal("楼宇不存在");
            row = new JsonObject();
            row.addProperty("CREATE_ID", s.newId("T"));
            row.addProperty("LYXH", build);
        }
        String floor = c.required("RZLC", "请输入入驻楼层");
        String room = c.required("RZFJ", "请输入入驻房间");
        boolean vacant = "1".equals(c.param("SFKZ"));
        String qymc = vacant ? null : c.required("QYMC", "请输入企业名称");
        long start = vacant ? 0 : date(c, "RZKSRQ");
        long end = vacant ? 0 : date(c, "RZJZRQ");
        if (start != 0 && end != 0 && end < start) throw new Refusal("入驻结束时间不能早于开始时间");
        row.addProperty("RZLC", floor);
        row.addProperty("RZFJ", room);
        row.addProperty("JZMJ", c.param("JZMJ"));
        row.addProperty("BZ", c.param("BZ"));
        row.addProperty("SFKZ", vacant ? "1" : "0");
        row.addProperty("QYMC", qymc);
        row.addProperty("LXR", vacant ? null : c.param("LXR"));
        row.addProperty("LXFS", vacant ? null : c.param("LXFS"));
        row.addProperty("RZKSRQ", start);
        row.addProperty("RZJZRQ", end);
        if (id == null) s.insert("building_tenants", row);
        JsonObject o = new JsonObject();
        o.addProperty("CREATE_ID", Store.text(row, "CREATE_ID"));
        return o;
    }

    /** A yyyy-MM-dd param as epoch milliseconds, 0 when absent. */
    private static long date(Call c, String name) throws Refusal {
        String v = c.param(name);
        if (v == null) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(v).getTime();
        } catch (ParseException e) {
            throw new Refusal("日期格式错误: " + v);
        }
    }

    static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(String.valueOf(Store.text(row, field)).trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
