package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Smart management: the city's reported events and their review. handlestatus "0" new (事件审核),
 * "4" confirmed and awaiting recheck (事件复核), "1" misreport, "2" ignored, "3" filed (事件处置).
 * Each event's first picture is served at {base}FILE_PATH/1.jpg.
 * Table: smart_events (alarmid, name, alarmtime in ms, location, handlestatus, FILE_PATH).
 */
final class SmartActions implements Backend.Feature {

    /** A one-pixel PNG standing in for a camera picture. */
    static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Override
    public void register(Backend b) {
        b.signedIn("query_event_manage_list", this::list);
        b.signedIn("change_event_manage", this::change);
        b.signedIn("query_event_data_by_time", this::byTime);
        synchronized (b.store) {
            for (JsonObject event : b.store.table("smart_events")) {
                b.page(Store.text(event, "FILE_PATH") + "/1.jpg", SmartActions::picture);
            }
        }
    }

    /** TABINDEX 1 new events, 2 confirmed ones, 3 the handled ones; KEY filters the name; newest first. */
    private Object list(Call c) throws Refusal {
        int tab = c.intParam("TABINDEX", 1);
        String key = c.param("KEY");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.store().table("smart_events")) {
            String status = Store.text(row, "handlestatus");
            boolean inTab = tab == 1 ? status.equals("0") : tab == 2 ? status.equals("4") : "123".contains(status);
            if (!inTab) continue;
            if (key != null && !key.isEmpty() && !Store.text(row, "name").contains(key)) continue;
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("alarmtime").getAsLong()).reversed());
        return c.page(rows);
    }

    /** ALARMID, FLAG: a new event is misreported (1) or confirmed (4); a confirmed one ignored (2) or filed (3). */
    private Object change(Call c) throws Refusal {
        JsonObject row = c.store().first("smart_events", "alarmid", c.required("ALARMID", "缺少事件编号"));
        if (row == null) throw new Refusal("事件不存在");
        String flag = c.required("FLAG", "缺少状态");
        String from = Store.text(row, "handlestatus");
        boolean allowed = from.equals("0") ? flag.equals("1") || flag.equals("4") : from.equals("4") && (flag.equals("2") || flag.equals("3"));
        if (!allowed) throw new Refusal("事件状态不允许该操作");
        row.addProperty("handlestatus", flag);
        JsonObject o = new JsonObject();
        o.add("ALARMID", row.get("alarmid"));
        return o;
    }

    /** FLAG 1/2/3: the events of the last 24 hours, week or month: {"BEAN": {donum, todonum, event_count}}. */
    private Object byTime(Call c) throws Refusal {
        int flag = c.intParam("FLAG", 1);
        long hours = flag == 1 ? 24 : flag == 2 ? 24 * 7 : 24 * 30;
        long since = System.currentTimeMillis() - hours * 3600_000L;
        int done = 0;
        int todo = 0;
        Map<String, Integer> byName = new LinkedHashMap<>();
        for (JsonObject row : c.store().table("smart_events")) {
            if (row.get("alarmtime").getAsLong() < since) continue;
            if ("123".contains(Store.text(row, "handlestatus"))) done++; else todo++;
            byName.merge(Store.text(row, "name"), 1, Integer::sum);
        }
        JsonArray counts = new JsonArray();
        byName.forEach((name, n) -> {
            JsonObject e = new JsonObject();
            e.addProperty("name", name);
            e.addProperty("count", n);
            counts.add(e);
        });
        JsonObject bean = new JsonObject();
        bean.addProperty("donum", done);
        bean.addProperty("todonum", todo);
        bean.add("event_count", counts);
        JsonObject o = new JsonObject();
        o.add("BEAN", bean);
        return o;
    }

    private static void picture(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, PICTURE.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(PICTURE);
        }
    }
}
