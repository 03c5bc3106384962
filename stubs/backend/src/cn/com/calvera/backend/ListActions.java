package cn.com.calvera.backend;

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
 * Lists and details: news and notices (table "information", TYPE gzdt/xwtz/xtgg/zcfg/hqzc, policies
 * with AREATYPE), enterprise news ("enterprise_circle"), the user's browsing history
 * ("browser_records") and favourites ("collections"); the web detail page
 * do?action=query_information_detail&CREATE_ID= and the files at download?UID= ("files").
 */
final class ListActions implements Backend.Feature {

    @Override
    public void register(Backend b) {
        b.open("query_information_list_no", this::informationList);
        b.open("information_detail_no", this::informationDetail);
        b.open("query_enterprise_circle_list_no", this::circleList);
        b.signedIn("query_enterprise_circle_list", this::circleList);
        b.signedIn("add_broswer_record", this::addBrowserRecord);
        b.signedIn("query_browser_record_list", this::browserRecords);
        b.signedIn("add_collection", this::addCollection);
        b.signedIn("query_is_collected", this::isCollected);
        b.signedIn("delete_collection", this::deleteCollection);
        b.signedIn("query_collection_list", this::collections);
        b.page("do", ex -> detailPage(b, ex));
        b.page("download", ex -> download(b, ex));
    }

    /** type, KEY (in the title), AREATYPE (policies) → the items newest first, paged. */
    private Object informationList(Call c) throws Refusal {
        String type = c.param("type");
        String key = c.param("KEY");
        String area = c.param("AREATYPE");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.store().table("information")) {
            if (type != null && !type.equals(Store.text(row, "TYPE"))) continue;
            if (area != null && !area.equals(Store.text(row, "AREATYPE"))) continue;
            if (!contains(row, "TITLE", key)) continue;
            out.add(row);
        }
        out.sort(newestFirst("ISSUE_DATE"));
        return c.page(out);
    }

    /** CREATE_ID → {"BEAN": the item}. */
    private Object informationDetail(Call c) throws Refusal {
        JsonObject row = information(c, c.required("CREATE_ID", "缺少信息编号"));
        JsonObject o = new JsonObject();
        o.add("BEAN", row.deepCopy());
        return o;
    }

    /**
     * TITLE (in the title), TYPE_KEY → posts newest first, paged; the signed-in action lists the
     * user's own posts.
     */
    private Object circleList(Call c) throws Refusal {
        String title = c.param("TITLE");
        String type = c.param("TYPE_KEY");
        String own = c.action.equals("query_enterprise_circle_list") ? Store.text(c.user(), "opNo") : null;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.store().table("enterprise_circle")) {
            if (type != null && !type.equals(Store.text(row, "TYPE_KEY"))) continue;
            if (own != null && !own.equals(Store.text(row, "CREATE_USER_ID"))) continue;
            if (!contains(row, "TITLE", title)) continue;
            out.add(row);
        }
        out.sort(newestFirst("CREATE_DATE"));
        return c.page(out);
    }

    /** BR_INFO_ID, TITLE: the user's record of that item, made or moved to now. */
    private Object addBrowserRecord(Call c) throws Refusal {
        String info = c.required("BR_INFO_ID", "缺少信息编号");
        String opNo = Store.text(c.user(), "opNo");
        JsonObject record = null;
        for (JsonObject row : c.store().where("browser_records", "OP_NO", opNo)) {
            if (info.equals(Store.text(row, "BR_INFO_ID"))) record = row;
        }
        if (record == null) {
            record = c.store().insert("browser_records", new JsonObject());
            record.addProperty("CREATE_ID", c.store().newId("BR"));
            record.addProperty("OP_NO", opNo);
            record.addProperty("BR_INFO_ID", info);
        }
        record.addProperty("TITLE", c.param("TITLE") != null ? c.param("TITLE") : Store.text(information(c, info), "TITLE"));
        record.addProperty("CREATE_DATE", System.currentTimeMillis());
        return record.deepCopy();
    }

    /** TITLE (in the title) → the user's records, last opened first, paged. */
    private Object browserRecords(Call c) throws Refusal {
        return c.page(own(c, "browser_records", "TITLE"));
    }

    /** CL_INFO_ID, CL_INFO_TITLE (else the item's title): the user's favourite of that item. */
    private Object addCollection(Call c) throws Refusal {
        String info = c.required("CL_INFO_ID", "缺少信息编号");
        JsonObject row = collection(c, info);
        if (row != null) throw new Refusal("已收藏");
        String title = c.param("CL_INFO_TITLE");
        row = c.store().insert("collections", new JsonObject());
        row.addProperty("CREATE_ID", c.store().newId("CL"));
        row.addProperty("OP_NO", Store.text(c.user(), "opNo"));
        row.addProperty("CL_INFO_ID", info);
        row.addProperty("CL_INFO_TITLE", title != null ? title : Store.text(information(c, info), "TITLE"));
        row.addProperty("CREATE_DATE", System.currentTimeMillis());
        return row.deepCopy();
    }

    /** CL_INFO_ID → {"ISCOLLECTED": whether the user holds it}. */
    private Object isCollected(Call c) throws Refusal {
        JsonObject o = new JsonObject();
        o.addProperty("ISCOLLECTED", collection(c, c.required("CL_INFO_ID", "缺少信息编号")) != null);
        return o;
    }

    /** CREATE_ID: the favourite's id, or the item's id as the web page sends it. */
    private Object deleteCollection(Call c) throws Refusal {
        String id = c.required("CREATE_ID", "缺少收藏编号");
        JsonObject row = collection(c, id);
        if (row == null) throw new Refusal("收藏不存在");
        c.store().table("collections").remove(row);
        return new JsonObject();
    }

    /** TITLE (in the title) → the user's favourites, newest first, paged. */
    private Object collections(Call c) throws Refusal {
        return c.page(own(c, "collections", "CL_INFO_TITLE"));
    }

    private static JsonObject information(Call c, String id) throws Refusal {
        JsonObject row = c.store().first("information", "CREATE_ID", id);
        if (row == null) throw new Refusal("信息不存在");
        return row;
    }

    private static JsonObject collection(Call c, String id) {
        for (JsonObject row : c.store().where("collections", "OP_NO", Store.text(c.user(), "opNo"))) {
            if (id.equals(Store.text(row, "CREATE_ID")) || id.equals(Store.text(row, "CL_INFO_ID"))) return row;
        }
        return null;
    }

    private static List<JsonObject> own(Call c, String table, String titleField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : c.store().where(table, "OP_NO", Store.text(c.user(), "opNo"))) {
            if (contains(row, titleField, c.param("TITLE"))) out.add(row);
        }
        out.sort(newestFirst("CREATE_DATE"));
        return out;
    }

    private static boolean contains(JsonObject row, String field, String word) {
        String text = Store.text(row, field);
        return word == null || (text != null && text.contains(word));
    }

    private static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparingLong((JsonObject row) -> {
            String v = Store.text(row, field);
            return v == null ? 0 : Long.parseLong(v);
        }).reversed();
    }

    /** do?action=query_information_detail&CREATE_ID=: the item as an HTML page. */
    private static void detailPage(Backend b, HttpExchange ex) throws IOException {
        Map<String, String> q = Backend.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject row = null;
        synchronized (b.store) {
            if ("query_information_detail".equals(q.get("action"))) {
                row = b.store.first("information", "CREATE_ID", q.get("CREATE_ID"));
                // quick match opens its policies here too
                if (row == null) row = b.store.first("policies", "CREATE_ID", q.get("CREATE_ID"));
            }
        }
        if (row == null) {
            Backend.send(ex, 404, "text/html;charset=UTF-8", "<html><body>信息不存在</body></html>");
            return;
        }
        String title = Store.text(row, "TITLE");
        Backend.send(ex, 200, "text/html;charset=UTF-8", "<html><head><meta charset=\"UTF-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + java.util.Objects.toString(Store.text(row, "CONTENT"), "") + "</body></html>");
    }

    /** download?UID=...: the stored file of that uid. */
    private static void download(Backend b, HttpExchange ex) throws IOException {
        Map<String, String> q = Backend.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject file;
        synchronized (b.store) {
            file = b.store.first("files", "UID", q.get("UID"));
        }
        if (file == null || !file.has("DATA")) throw Backend.PASS;
        byte[] bytes = Base64.getDecoder().decode(Store.text(file, "DATA"));
        ex.getResponseHeaders().set("Content-Type", "image/" + Store.text(file, "SUFFIX"));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
