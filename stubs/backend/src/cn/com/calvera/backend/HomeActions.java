package cn.com.calvera.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The Home tabs: notices (information list), key enterprises of the banner with their images,
 * and the circle's project docking list and detail.
 */
final class HomeActions implements Backend.Feature {

    @Override
    public void register(Backend b) {
        b.open("query_keyenterprice_list_no", this::keyEnterprises);
        b.open("query_xmdjsh_main_no", this::projectDockings);
        b.open("query_projectdocking_detail_no", this::projectDockingDetail);
        b.page("download", ex -> download(b.store(), ex));
    }

    /** rows → the key enterprises in their order, each with KE_NAME and IMGList (attachments). */
    private Object keyEnterprises(Call c) throws Refusal {
        return c.page(c.store().table("key_enterprises"));
    }

    /**
     * LIST_TYPE (VIEW: the projects that passed review, SHZT 1), TYPE (ST001 funds, ST002 resources,
     * ST003 projects, ST004 services), page, rows.
     */
    private Object projectDockings(Call c) throws Refusal {
        String listType = c.param("LIST_TYPE");
        String type = c.param("TYPE");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.store().table("project_dockings")) {
            if ("VIEW".equals(listType) && !"1".equals(Store.text(row, "SHZT"))) continue;
            if (type != null && !type.equals(Store.text(row, "TYPE"))) continue;
            found.add(row);
        }
        return c.page(found);
    }

    /** CREATE_ID → {"DETAIL": the project, its title also as TITILE, the name the app reads}. */
    private Object projectDockingDetail(Call c) throws Refusal {
        String id = c.required("CREATE_ID", "缺少项目编号");
        JsonObject row = c.store().first("project_dockings", "CREATE_ID", id);
        if (row == null) throw new Refusal("项目不存在");
        JsonObject detail = row.deepCopy();
        detail.add("TITILE", row.get("TITLE"));
        JsonObject o = new JsonObject();
        o.add("DETAIL", detail);
        return o;
    }

    /** GET download?...&UID=x: the stored file's picture (a PNG of its colour); other UIDs pass on. */
    private static void download(Store store, HttpExchange ex) throws IOException {
        Map<String, String> query = Backend.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject file;
        synchronized (store) {
            file = store.first("files", "UID", query.get("UID"));
        }
        if (file == null || !file.has("COLOR")) throw Backend.PASS;
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(Store.text(file, "COLOR")));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
