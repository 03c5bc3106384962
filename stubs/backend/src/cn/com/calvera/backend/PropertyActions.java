package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The property platform: repairs and reservations reported by enterprises (opType 3) and completed by
 * property staff (opType 6), the photo uploads they carry (served back at {base}download), and the
 * order of the pay screen.
 * Tables: property_repairs (REPAIR_TYPE 0 open, 1 repaired), reserve_resources (RESERVE_TYPE 0 open,
 * 1 done), attachments (uploaded through upload_attachment, see PersonalActions), property_orders.
 */
final class PropertyActions implements Backend.Feature {

    static final int OP_ENTERPRISE = 3;
    static final int OP_PROPERTY = 6;

    @Override
    public void register(Backend b) {
        b.signedIn("query_property_repair_list", c -> list(c, "property_repairs", "REPAIR_TYPE", "REPAIR_CONTENT"));
        b.signedIn("goto_property_repair_edit", c -> detail(c, "property_repairs"));
        b.signedIn("save_property_repair", this::saveRepair);
        b.signedIn("check_property_repair", c -> complete(c, "property_repairs", "REPAIR_TYPE"));
        b.signedIn("query_reserve_resource_list", c -> list(c, "reserve_resources", "RESERVE_TYPE", "RESERVE_CONTENT"));
        b.signedIn("goto_reserve_resource_edit", c -> detail(c, "reserve_resources"));
        b.signedIn("save_reserve_resource", this::saveReservation);
        b.signedIn("check_reserve_resource", c -> complete(c, "reserve_resources", "RESERVE_TYPE"));
        b.signedIn("get_order_info", this::orderInfo);
        b.page("download", ex -> download(b, ex));
    }

    /**
     * TABINDEX 1 the open rows, 2 the completed ones; KEY (when sent) filters the content; an
     * enterprise sees its own rows. Newest first, paged.
     */
    private Object list(Call c, String table, String stateField, String contentField) throws Refusal {
        String state = c.intParam("TABINDEX", 1) == 2 ? "1" : "0";
        String key = c.param("KEY");
        JsonObject user = c.user();
        boolean enterprise = opType(user) == OP_ENTERPRISE;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.store().where(table, stateField, state)) {
            if (enterprise && !Store.text(user, "opNo").equals(Store.text(row, "CREATE_USER_ID"))) continue;
            if (key != null && (Store.text(row, contentField) == null || !Store.text(row, contentField).contains(key))) continue;
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("CREATE_DATE").getAsLong()).reversed());
        return c.page(rows);
    }

    /** CREATE_ID → {"BEAN": row + ANNEX_FILE_LIST}; an enterprise only reads its own. */
    private Object detail(Call c, String table) throws Refusal {
        JsonObject row = own(c, table);
        JsonObject bean = row.deepCopy();
        JsonArray files = new JsonArray();
        String annex = Store.text(row, "ANNEX_FILE");
        if (annex != null) {
            for (String uid : annex.split(",")) {
                JsonObject file = c.store().first("attachments", "uid", uid);
                if (file != null) files.add(Store.pick(List.of(file), "appId", "flag", "name", "originalFilename", "saveDirect", "save_path", "size", "suffix", "uid").get(0));
            }
        }
        bean.add("ANNEX_FILE_LIST", files);
        JsonObject o = new JsonObject();
        o.add("BEAN", bean);
        return o;
    }

    private static JsonObject own(Call c, String table) throws Refusal {
        JsonObject row = c.store().first(table, "CREATE_ID", c.required("CREATE_ID", "缺少记录编号"));
        JsonObject user = c.user();
        if (row == null || (opType(user) == OP_ENTERPRISE && !Store.text(user, "opNo").equals(Store.text(row, "CREATE_USER_ID")))) {
            throw new Refusal("记录不存在");
        }
        return row;
    }

    /** CONTACT_PHONE, AREA_ID, AREA_NAME, textmess, ANNEX_FILE ("uid,uid"): an enterprise reports. */
    private Object saveRepair(Call c) throws Refusal {
        JsonObject row = newRow(c);
        row.addProperty("CONTACT_PHONE", c.required("CONTACT_PHONE", "请输入联系方式"));
        row.addProperty("AREA_ID", code(c, "code.LYZLQY", c.required("AREA_ID", "请选择报修区域")));
        row.addProperty("AREA_NAME", c.param("AREA_NAME"));
        row.addProperty("REPAIR_CONTENT", c.required("textmess", "请输入报修内容"));
        row.addProperty("ANNEX_FILE", annex(c));
        row.addProperty("REPAIR_TYPE", 0);
        c.store().insert("property_repairs", row);
        return idOf(row);
    }

    /** As a repair, with RESERVE_TYPE_ID/NAME, RESERVE_AREA_ID/NAME and RESERVE_TIME (yyyy-MM-dd). */
    private Object saveReservation(Call c) throws Refusal {
        JsonObject row = newRow(c);
        row.addProperty("RESERVE_TIME", c.required("RESERVE_TIME", "请选择预约日期"));
        if (!row.get("RESERVE_TIME").getAsString().matches("\\d{4}-\\d{2}-\\d{2}")) throw new Refusal("预约日期格式应为yyyy-MM-dd");
        row.addProperty("RESERVE_TYPE_ID", code(c, "code.RESERVE", c.required("RESERVE_TYPE_ID", "请选择预约类型")));
        row.addProperty("RESERVE_TYPE_NAME", c.param("RESERVE_TYPE_NAME"));
        row.addProperty("RESERVE_AREA_ID", code(c, "code.LYZLQY", c.required("RESERVE_AREA_ID", "请选择预约区域")));
        row.addProperty("RESERVE_AREA_NAME", c.param("RESERVE_AREA_NAME"));
        row.addProperty("CONTACT_PHONE", c.required("CONTACT_PHONE", "请输入联系方式"));
        row.addProperty("RESERVE_CONTENT", c.required("textmess", "请输入预约内容"));
        row.addProperty("ANNEX_FILE", annex(c));
        row.addProperty("RESERVE_TYPE", 0);
        c.store().insert("reserve_resources", row);
        return idOf(row);
    }

    private static JsonObject newRow(Call c) throws Refusal {
        JsonObject user = c.user();
        if (opType(user) != OP_ENTERPRISE) throw new Refusal("仅企业用户可以提交");
        JsonObject row = new JsonObject();
        row.addProperty("CREATE_ID", c.store().newId("PR"));
        row.addProperty("CREATE_USER_ID", Store.text(user, "opNo"));
        row.addProperty("CREATE_USER_NAME", Store.text(user, "opName"));
        row.addProperty("CREATE_DATE", System.currentTimeMillis());
        return row;
    }

    private static String code(Call c, String type, String dm) throws Refusal {
        for (JsonObject row : c.store().where("code_types", "CODE_TYPE", type)) {
            if (dm.equals(Store.text(row, "DM"))) return dm;
        }
        throw new Refusal("代码不存在: " + dm);
    }

    /** The uploaded and confirmed files named in ANNEX_FILE, at most three. */
    private static String annex(Call c) throws Refusal {
        String annex = c.param("ANNEX_FILE");
        if (annex == null) return null;
        String[] uids = annex.split(",");
        if (uids.length > 3) throw new Refusal("最多只允许上传三张图片");
        for (String uid : uids) {
            JsonObject file = c.store().first("attachments", "uid", uid);
            if (file == null || !file.get("confirmed").getAsBoolean()) throw new Refusal("附件未上传完成: " + uid);
        }
        return annex;
    }

    private static JsonObject idOf(JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("CREATE_ID", row.get("CREATE_ID"));
        return o;
    }

    /** CREATE_ID, CREATE_USER_ID: property staff mark an open row done. */
    private Object complete(Call c, String table, String stateField) throws Refusal {
        if (opType(c.user()) != OP_PROPERTY) throw new Refusal("仅物业人员可以办结");
        JsonObject row = own(c, table);
        if (!row.get("CREATE_USER_ID").getAsString().equals(c.param("CREATE_USER_ID"))) throw new Refusal("提交人不符");
        if (row.get(stateField).getAsInt() != 0) throw new Refusal("该记录已办结");
        row.addProperty(stateField, 1);
        return idOf(row);
    }

    /** The user's unpaid property fee as a signed order string {"OrderInfo": "k=v&..."}. */
    private Object orderInfo(Call c) throws Refusal {
        JsonObject user = c.user();
        JsonObject order = null;
        for (JsonObject row : c.store().where("property_orders", "opNo", Store.text(user, "opNo"))) {
            if (!row.get("PAID").getAsBoolean()) order = row;
        }
        if (order == null) throw new Refusal("暂无待缴费用");
        String info = "out_trade_no=" + Store.text(order, "ORDER_NO") + "&total_amount=" + Store.text(order, "AMOUNT")
                + "&subject=" + Store.text(order, "SUBJECT") + "&timestamp=" + System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("OrderInfo", info);
        return o;
    }

    /** download?TYPE=02&APP_ID&UID&FILE_SUFFIX&NAME_TO_SHOW&PATH: the confirmed file's bytes. */
    private static void download(Backend b, HttpExchange ex) throws IOException {
        Map<String, String> q = Backend.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject file;
        synchronized (b.store) {
            file = b.store.first("attachments", "uid", q.get("UID"));
        }
        if (file == null || !file.has("confirmed") || !file.get("confirmed").getAsBoolean()
                || !String.valueOf(Store.text(file, "appId")).equals(q.get("APP_ID"))) throw Backend.PASS;
        byte[] bytes = Base64.getDecoder().decode(Store.text(file, "CONTENT"));
        ex.getResponseHeaders().set("Content-Type", "image/" + Store.text(file, "suffix"));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static int opType(JsonObject user) {
        return user == null || !user.has("opType") ? -1 : user.get("opType").getAsInt();
    }
}
