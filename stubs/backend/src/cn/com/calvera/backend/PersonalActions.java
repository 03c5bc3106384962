package cn.com.calvera.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The personal centre: password change (RSA public key, then the passwords encrypted with it),
 * attachments (upload, confirm, download), enterprise certification and profile, the enterprise's
 * policy applications, the newest app version, feedback, the government message board and the
 * user's message reminders. Files are served at {base}download?UID=... and
 * {base}do?action=query_file_stream&FileId=....
 */
final class PersonalActions implements Backend.Feature {

    /** The key pair whose public half "modify_password" hands out. */
    private final KeyPair keys;

    PersonalActions() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Backend b) {
        // the enterprise code lists the profile picks from, beside the seed's (query_code_type)
        List<JsonObject> codes = b.store().table("code_types");
        for (JsonObject row : b.store().table("enterprise_code_types")) {
            boolean known = false;
            for (JsonObject c : codes) {
                known |= Store.text(c, "CODE_TYPE").equals(Store.text(row, "CODE_TYPE")) && Store.text(c, "DM").equals(Store.text(row, "DM"));
            }
            if (!known) codes.add(row);
        }
        b.signedIn("modify_password", this::publicKey);
        b.signedIn("save_password", this::savePassword);
        b.signedIn("upload_attachment", this::upload);
        b.signedIn("confirm_upload", this::confirmUpload);
        b.signedIn("save_userEdit", this::certify);
        b.signedIn("goto_enterprise", this::enterprise);
        b.signedIn("update_enterprise_user", this::updateEnterprise);
        b.signedIn("hqzcsb_query", this::applications);
        b.open("app_version_edit", this::newestVersion);
        b.signedIn("save_feedback", c -> saveText(c, "feedbacks", "FB_CONTENT", "请输入反馈内容"));
        b.signedIn("save_messageboard", c -> saveText(c, "message_boards", "MB_CONTENT", "请输入留言内容"));
        b.signedIn("query_message_remind_list", this::reminds);
        b.signedIn("update_message_remind", this::readRemind);
        b.signedIn("delete_message_remind", this::deleteRemind);
        b.signedIn("goto_message_remind_edit", this::openRemind);
        b.page("download", ex -> file(b, ex, "UID"));
        b.page("do", ex -> {
            if ("query_file_stream".equals(Backend.parseForm(ex.getRequestURI().getRawQuery()).get("action"))) {
                file(b, ex, "FileId");
            } else {
                throw Backend.PASS;
            }
        });
    }

    /** {"PUBLIC_KEY": Base64 X.509}. */
    private Object publicKey(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("PUBLIC_KEY", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        return o;
    }

    /** OLD_PWDMI, PWDMI: RSA (PKCS#1) with the public key, Base64. The old one must be right. */
    private Object savePassword(Call c) throws Refusal {
        String old = decrypt(c.required("OLD_PWDMI", "请输入原密码"));
        String pwd = decrypt(c.required("PWDMI", "请输入新密码"));
        String opNo = Store.text(c.user(), "opNo");
        if (!c.store().checkPassword(opNo, old)) throw new Refusal("原密码错误");
        if (pwd.length() < 6 || pwd.length() > 30) throw new Refusal("密码长度应为6至30个字符");
        c.store().setPassword(opNo, pwd);
        return new JsonObject();
    }

    private String decrypt(String sent) throws Refusal {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refusal("密码解密失败，请重新打开修改密码");
        }
    }

    /** APP_ID, START, CONTENT (Base64 of the file) → {uid, size}; unconfirmed until confirm_upload. */
    private Object upload(Call c) throws Refusal {
        byte[] content;
        try {
            content = Base64.getMimeDecoder().decode(c.required("CONTENT", "缺少附件内容"));
        } catch (IllegalArgumentException e) {
            throw new Refusal("附件内容不是Base64");
        }
        JsonObject row = new JsonObject();
        row.addProperty("UID", c.store().newId("F"));
        row.addProperty("APP_ID", c.param("APP_ID"));
        row.addProperty("OP_NO", Store.text(c.user(), "opNo"));
        row.addProperty("SIZE", content.length);
        row.addProperty("CONTENT", Base64.getEncoder().encodeToString(content));
        row.addProperty("CONFIRMED", false);
        // the same file under the names of the app's enclosure model, as details hand it back
        row.addProperty("uid", Store.text(row, "UID"));
        row.addProperty("appId", c.param("APP_ID"));
        row.addProperty("flag", "N");
        row.addProperty("size", content.length);
        row.addProperty("confirmed", false);
        c.store().insert("attachments", row);
        JsonObject o = new JsonObject();
        o.addProperty("uid", Store.text(row, "UID"));
        o.addProperty("size", content.length);
        return o;
    }

    /** UID, ATTACHMENT_NAME, ATTACHMENT_SUFFIX: names an uploaded file and keeps it. */
    private Object confirmUpload(Call c) throws Refusal {
        JsonObject row = c.store().first("attachments", "UID", c.required("UID", "缺少附件标识"));
        if (row == null) throw new Refusal("附件不存在");
        row.addProperty("NAME", c.param("ATTACHMENT_NAME"));
        row.addProperty("SUFFIX", c.param("ATTACHMENT_SUFFIX"));
        row.addProperty("CONFIRMED", true);
        row.addProperty("name", c.param("ATTACHMENT_NAME"));
        row.addProperty("suffix", c.param("ATTACHMENT_SUFFIX"));
        row.addProperty("originalFilename", c.param("ATTACHMENT_NAME") + "." + c.param("ATTACHMENT_SUFFIX"));
        row.addProperty("confirmed", true);
        return new JsonObject();
    }

    /**
     * QNYYSR, YYSR, TAXORG, LXR, LXRJDHHM, YYZZ (confirmed attachment uids, comma-separated): the
     * certification is kept for review, the licence and tax office go on the profile, and the
     * user's qyStatus becomes 1 (under review).
     */
    private Object certify(Call c) throws Refusal {
        JsonObject user = c.user();
        if (intOf(user, "opType") != PropertyActions.OP_ENTERPRISE) throw new Refusal("只有企业用户可以认证");
        if (intOf(user, "qyStatus") == 1) throw new Refusal("认证信息审核中，请耐心等待！");
        JsonObject row = new JsonObject();
        row.addProperty("CREATE_ID", c.store().newId("RZ"));
        row.addProperty("OP_NO", Store.text(user, "opNo"));
        row.addProperty("QY_ID", Store.text(user, "orgId"));
        row.addProperty("QNYYSR", number(c, "QNYYSR", "请输入去年营业总额"));
        row.addProperty("YYSR", number(c, "YYSR", "请输入本年至今营业总额"));
        row.addProperty("TAXORG", c.required("TAXORG", "请输入税务登记机关"));
        row.addProperty("LXR", c.required("LXR", "请输入联系人"));
        row.addProperty("LXRJDHHM", c.required("LXRJDHHM", "请输入联系方式"));
        String yyzz = c.required("YYZZ", "请选择营业执照附件");
        for (String uid : yyzz.split(",")) {
            JsonObject file = c.store().first("attachments", "UID", uid);
            if (file == null || !file.get("CONFIRMED").getAsBoolean()) throw new Refusal("营业执照附件未上传完成");
        }
        row.addProperty("YYZZ", yyzz);
        row.addProperty("CREATE_DATE", System.currentTimeMillis());
        c.store().insert("enterprise_certifications", row);
        JsonObject enterprise = enterpriseOf(c);
        enterprise.addProperty("SSSZD", Store.text(row, "TAXORG"));
        enterprise.addProperty("YYZZ", yyzz.split(",")[0]);
        enterprise.addProperty("YYSR", Store.text(row, "YYSR"));
        user.addProperty("qyStatus", 1);
        return new JsonObject();
    }

    private static String number(Call c, String name, String missing) throws Refusal {
        String v = c.required(name, missing);
        try {
            Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Refusal(missing.replace("请输入", "") + "应为数字");
        }
        return v;
    }

    /** The signed-in enterprise user's row of "enterprises". */
    private static JsonObject enterpriseOf(Call c) throws Refusal {
        JsonObject e = c.store().first("enterprises", "CREATE_ID", Store.text(c.user(), "orgId"));
        if (e == null) throw new Refusal("未找到企业信息");
        return e;
    }

    /** Profile fields: the app's (lower-case) name, the enterprises column, its code list or null. */
    private static final String[][] PROFILE = {
            {"qymc", "QYMC", null}, {"tyshxydm", "TYSHXYDM", null}, {"ssszd", "SSSZD", null},
            {"yyzz", "YYZZ", null}, {"zzjgdm", "ZZJGDM", null}, {"zyyw", "ZYYW", null},
            {"dwgm", "DWGM", "code.QYGMDM"}, {"xylx", "XYLX", "code.HYLB"}, {"qylx", "QYLX", "code.QYLXDM"},
            {"jglx", "JGLX", "code.JGLX"}, {"djzclx", "DJZCLX", "code.DJZCLX"}, {"yyzt", "YYZT", "code.YYZT"},
            {"openyear", "OPENYEAR", null}, {"openmonth", "OPENMONTH", null}, {"dz", "DZ", null},
            {"frdbxm", "FRDBXM", null}, {"cyryqmrs", "CYRYQMRS", null}, {"yysr", "YYSR", null}, {"zczj1", "ZCZJ1", null}};

    /** {"BEAN": profile}; each coded field with its name beside it (xylx → xylxmc). */
    private Object enterprise(Call c) throws Refusal {
        JsonObject e = enterpriseOf(c);
        JsonObject bean = new JsonObject();
        for (String[] f : PROFILE) {
            String v = Store.text(e, f[1]);
            bean.addProperty(f[0], v);
            if (f[2] != null) bean.addProperty(f[0] + "mc", codeName(c, f[2], v));
        }
        JsonObject user = c.user();
        bean.addProperty("qystatus", intOf(user, "qyLevel") == 2 ? 2 : intOf(user, "qyStatus"));
        JsonObject o = new JsonObject();
        o.add("BEAN", bean);
        return o;
    }

    private static String codeName(Call c, String type, String dm) {
        for (JsonObject row : c.store().where("code_types", "CODE_TYPE", type)) {
            if (dm != null && dm.equals(Store.text(row, "DM"))) return Store.text(row, "DMNR");
        }
        return null;
    }

    /** The editable profile fields, as the app sends them; codes must be in their lists. */
    private Object updateEnterprise(Call c) throws Refusal {
        JsonObject e = enterpriseOf(c);
        for (String[] f : PROFILE) {
            if (Arrays.asList("QYMC", "TYSHXYDM", "SSSZD", "YYZZ", "DWGM").contains(f[1]) || !c.params.containsKey(f[1])) continue;
            String v = c.param(f[1]);
            if (f[2] != null && v != null && codeName(c, f[2], v) == null) throw new Refusal("代码" + v + "不在" + f[2] + "中");
            if (v != null && Arrays.asList("CYRYQMRS", "YYSR", "ZCZJ1").contains(f[1])) number(c, f[1], f[1]);
            e.addProperty(f[1], v);
        }
        String industry = codeName(c, "code.HYLB", Store.text(e, "XYLX"));
        if (industry != null) e.addProperty("XYLXMC", industry);
        return new JsonObject();
    }

    /** The signed-in enterprise's policy applications, newest first, paged. */
    private Object applications(Call c) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : c.store().where("policy_applications", "QY_ID", Store.text(c.user(), "orgId"))) {
            JsonObject o = row.deepCopy();
            // the app's Gson reads dates in ISO 8601
            String date = Store.text(row, "CREATE_DATE");
            if (date != null && date.matches("\\d+")) o.addProperty("CREATE_DATE", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(Long.parseLong(date))));
            rows.add(0, o);
        }
        return c.page(rows);
    }

    /** SYS_TYPE → {"APP_VERSION_BEAN": the published version of that system with the highest VERSION_NUM}. */
    private Object newestVersion(Call c) throws Refusal {
        String type = c.required("SYS_TYPE", "缺少系统类型");
        JsonObject newest = null;
        for (JsonObject row : c.store().where("app_versions", "SYS_TYPE", type)) {
            if (newest == null || compare(Store.text(row, "VERSION_NUM"), Store.text(newest, "VERSION_NUM")) > 0) newest = row;
        }
        if (newest == null) throw new Refusal("暂无版本信息");
        JsonObject o = new JsonObject();
        o.add("APP_VERSION_BEAN", newest.deepCopy());
        return o;
    }

    private static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** One text from the user into the table. */
    private Object saveText(Call c, String table, String field, String missing) throws Refusal {
        JsonObject row = new JsonObject();
        row.addProperty("CREATE_ID", c.store().newId("T"));
        row.addProperty("OP_NO", Store.text(c.user(), "opNo"));
        row.addProperty(field, c.required(field, missing));
        row.addProperty("CREATE_DATE", System.currentTimeMillis());
        c.store().insert(table, row);
        return new JsonObject();
    }

    /** The user's reminders whose MES_KEY is in KEYLIST and whose title holds MES_TITLE, newest first. */
    private Object reminds(Call c) throws Refusal {
        List<String> keys = c.param("KEYLIST") == null ? null : Arrays.asList(c.param("KEYLIST").split(","));
        String title = c.param("MES_TITLE");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(c)) {
            if (keys != null && !keys.contains(Store.text(row, "MES_KEY"))) continue;
            if (title != null && !String.valueOf(Store.text(row, "MES_TITLE")).contains(title)) continue;
            rows.add(0, row);
        }
        return c.page(rows);
    }

    private static List<JsonObject> mine(Call c) {
        return c.store().where("message_reminds", "OP_NO", Store.text(c.user(), "opNo"));
    }

    private static JsonObject remind(Call c) throws Refusal {
        String id = c.required("CREATE_ID", "缺少消息标识");
        for (JsonObject row : mine(c)) {
            if (id.equals(Store.text(row, "CREATE_ID"))) return row;
        }
        throw new Refusal("消息不存在");
    }

    /** TYPE 1: all the user's reminders read; TYPE 2: the one CREATE_ID read. */
    private Object readRemind(Call c) throws Refusal {
        int type = c.intParam("TYPE", 0);
        if (type == 1) {
            for (JsonObject row : mine(c)) row.addProperty("MES_STATE", 1);
        } else if (type == 2) {
            remind(c).addProperty("MES_STATE", 1);
        } else {
            throw new Refusal("未知的操作类型");
        }
        return new JsonObject();
    }

    /** TYPE 2: deletes the user's read reminders; TYPE 3: the one CREATE_ID. */
    private Object deleteRemind(Call c) throws Refusal {
        int type = c.intParam("TYPE", 0);
        List<JsonObject> table = c.store().table("message_reminds");
        if (type == 2) {
            for (JsonObject row : mine(c)) {
                if (intOf(row, "MES_STATE") == 1) table.remove(row);
            }
        } else if (type == 3) {
            table.remove(remind(c));
        } else {
            throw new Refusal("未知的操作类型");
        }
        return new JsonObject();
    }

    /** CREATE_ID → {"BEAN": the reminder}, now read. */
    private Object openRemind(Call c) throws Refusal {
        JsonObject row = remind(c);
        row.addProperty("MES_STATE", 1);
        JsonObject o = new JsonObject();
        o.add("BEAN", row.deepCopy());
        return o;
    }

    /** A number field (0 when absent). */
    private static int intOf(JsonObject row, String field) {
        String v = Store.text(row, field);
        return v == null ? 0 : Integer.parseInt(v);
    }

    /** The bytes of the attachment named by the query parameter. */
    private static void file(Backend b, HttpExchange ex, String param) throws IOException {
        Map<String, String> query = Backend.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject row;
        synchronized (b.store) {
            row = b.store.first("attachments", "UID", query.get(param));
        }
        if (row == null) throw Backend.PASS;
        byte[] bytes = Base64.getDecoder().decode(Store.text(row, "CONTENT"));
        String suffix = Store.text(row, "SUFFIX");
        ex.getResponseHeaders().set("Content-Type", "apk".equals(suffix) ? "application/vnd.android.package-archive" : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
