package cn.com.calvera.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The start path: captcha, sign-in and sign-out, and enterprise registration with its pick lists
 * (industry codes, office areas, buildings, floor units).
 */
final class StartActions implements Backend.Feature {

    static final int CODE_CAPTCHA = 3;
    static final int CODE_LOGIN = 4;

    @Override
    public void register(Backend b) {
        b.open("getVerifyCode", this::verifyCode);
        b.open(Backend.LOGIN_ACTION, this::login);
        b.signedIn(Backend.LOGOUT_ACTION, this::logout);
        b.open("query_code_type", this::codeType);
        b.open("get_buildarea_list", this::buildAreas);
        b.open("get_build_list", this::builds);
        b.open("get_floorroom_list2", this::floorRooms);
        b.open("regist_enterprise_user", this::registEnterprise);
    }

    /** {"img_base64": PNG}; its text is kept for the session. */
    private Object verifyCode(Call c) {
        Captcha captcha = Captcha.create();
        c.session.captcha = captcha.text;
        JsonObject o = new JsonObject();
        o.addProperty("img_base64", captcha.pngBase64);
        return o;
    }

    /**
     * username, password (CipherUtil-encrypted), verifycode. The captcha is checked when sent, and
     * always after a failed attempt of the account (the silent re-login sends none). Any checked
     * captcha is used up. Success: a new session id and {"USERPO": user} with its qyInfo.
     */
    private Object login(Call c) throws Refusal {
        String account = c.required("username", "请输入用户名");
        String sent = c.required("password", "请输入密码");
        if (c.params.containsKey("verifycode") || c.store().failures(account) > 0) {
            checkCaptcha(c);
        }
        JsonObject user = c.store().userByAccount(account);
        String password = Passwords.decrypt(sent);
        String opNo = Store.text(user, "opNo");
        if (user == null || password == null || !c.store().checkPassword(opNo, password)) {
            c.store().failed(account);
            throw new Refusal(CODE_LOGIN, "用户名或密码错误");
        }
        c.store().succeeded(account);
        c.signIn(opNo);
        JsonObject po = user.deepCopy();
        // every signed-in user carries qyInfo: a user of no enterprise, that of its organisation
        if (!po.has("qyInfo")) {
            JsonObject org = new JsonObject();
            org.addProperty("CREATE_ID", Store.text(user, "orgId"));
            org.addProperty("QYMC", Store.text(user, "orgName"));
            po.add("qyInfo", org);
        }
        JsonObject o = new JsonObject();
        o.add("USERPO", po);
        return o;
    }

    private Object logout(Call c) {
        c.signOut();
        return new JsonObject();
    }

    /** CODE_TYPE, e.g. "code.HYLB" → {"CODE_LIST":[{DM,DMNR}]}. */
    private Object codeType(Call c) throws Refusal {
        String type = c.required("CODE_TYPE", "缺少代码类型");
        JsonObject o = new JsonObject();
        o.add("CODE_LIST", Store.pick(c.store().where("code_types", "CODE_TYPE", type), "DM", "DMNR"));
        return o;
    }

    /** {"BUILDAREALIST":[{CNO,CVALUE}]}. */
    private Object buildAreas(Call c) {
        JsonObject o = new JsonObject();
        o.add("BUILDAREALIST", Store.pick(c.store().table("build_areas"), "CNO", "CVALUE"));
        return o;
    }

    /** BUILDAREAID → {"BUILDLIST":[{LYXH,BGLYZWMC,BUILDAREAID}]}. */
    private Object builds(Call c) throws Refusal {
        String area = c.required("BUILDAREAID", "请选择办公区域");
        JsonObject o = new JsonObject();
        o.add("BUILDLIST", Store.pick(c.store().where("builds", "BUILDAREAID", area), "LYXH", "BGLYZWMC", "BUILDAREAID"));
        return o;
    }

    /** BUILDID → {"FLOORROOMLIST":[{FLOORROOMID,BUILDID,RZLC,RZFJ}]}, the units no enterprise holds. */
    private Object floorRooms(Call c) throws Refusal {
        String build = c.required("BUILDID", "请选择楼宇");
        List<JsonObject> free = new ArrayList<>();
        for (JsonObject room : c.store().where("floor_rooms", "BUILDID", build)) {
            if (Store.text(room, "QY_ID") == null) free.add(room);
        }
        JsonObject o = new JsonObject();
        o.add("FLOORROOMLIST", Store.pick(free, "FLOORROOMID", "BUILDID", "RZLC", "RZFJ"));
        return o;
    }

    /**
     * QYMC, TYSHXYDM (the account to sign in with), XYLX, PWD (plain as the app sends it, or
     * encrypted), BUILDAREA_ID, BUILDAREA, BUILD_ID, BUILD, then ROOMLIST (JSON [{RZLC,RZFJ}]) or
     * FLOOR + ROOM, then ckbsame=true or BGDD, then verifycode. Creates the enterprise and its user
     * (opType 3, qyLevel 1) and marks the chosen units as taken.
     */
    private Object registEnterprise(Call c) throws Refusal {
        Store s = c.store();
        String qymc = c.required("QYMC", "请输入企业名称");
        String code = c.required("TYSHXYDM", "请输入统一社会信用代码").toUpperCase();
        if (!code.matches("[0-9A-Z]{18}")) throw new Refusal("统一社会信用代码应为18位数字或大写字母");
        if (s.userByAccount(code) != null || s.first("enterprises", "TYSHXYDM", code) != null) {
            throw new Refusal("该统一社会信用代码已注册");
        }
        String xylx = c.required("XYLX", "请选择行业类别");
        JsonObject industry = null;
        for (JsonObject row : s.where("code_types", "CODE_TYPE", "code.HYLB")) {
            if (xylx.equals(Store.text(row, "DM"))) industry = row;
        }
        if (industry == null) throw new Refusal("行业类别不存在");
        String sentPwd = c.required("PWD", "请输入密码");
        String pwd = sentPwd.length() >= 24 && Passwords.decrypt(sentPwd) != null ? Passwords.decrypt(sentPwd) : sentPwd;
        if (pwd.length() < 6 || pwd.length() > 18) throw new Refusal("密码长度应为6至18个字符");
        String areaId = c.required("BUILDAREA_ID", "请选择办公区域");
        JsonObject area = s.first("build_areas", "CNO", areaId);
        if (area == null) throw new Refusal("办公区域不存在");
        String buildId = c.required("BUILD_ID", "请选择楼宇");
        JsonObject build = s.first("builds", "LYXH", buildId);
        if (build == null || !areaId.equals(Store.text(build, "BUILDAREAID"))) throw new Refusal("所选楼宇不在该办公区域");

        List<JsonObject> units = new ArrayList<>();
        String floor = null;
        String room = null;
        String roomList = c.param("ROOMLIST");
        if (roomList != null) {
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(roomList);
            } catch (RuntimeException e) {
                throw new Refusal("入驻楼层单元格式错误");
            }
            if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) throw new Refusal("请选择入驻楼层单元");
            for (JsonElement e : parsed.getAsJsonArray()) {
                JsonObject picked = e.getAsJsonObject();
                String rzlc = Store.text(picked, "RZLC");
                String rzfj = Store.text(picked, "RZFJ");
                JsonObject unit = null;
                for (JsonObject r : s.where("floor_rooms", "BUILDID", buildId)) {
                    if (rzlc != null && rzlc.equals(Store.text(r, "RZLC")) && rzfj != null && rzfj.equals(Store.text(r, "RZFJ"))) unit = r;
                }
                if (unit == null) throw new Refusal(rzlc + "层" + rzfj + "单元不存在");
                if (Store.text(unit, "QY_ID") != null) throw new Refusal(rzlc + "层" + rzfj + "单元已有企业入驻");
                units.add(unit);
            }
        } else {
            floor = c.required("FLOOR", "请选择入驻楼层");
            if (c.intParam("FLOOR", 0) == 0) throw new Refusal("请选择入驻楼层");
            room = c.required("ROOM", "请输入入驻房间号");
        }
        String bgdd = "true".equals(c.param("ckbsame"))
                ? Store.text(area, "CVALUE") + Store.text(build, "BGLYZWMC")
                : c.param("BGDD");
        checkCaptcha(c);

        long now = System.currentTimeMillis();
        String qyId = s.newId("QY");
        String opNo = s.newId("U");
        JsonArray roomRows = Store.pick(units, "FLOORROOMID", "RZLC", "RZFJ");
        for (JsonObject unit : units) unit.addProperty("QY_ID", qyId);

        JsonObject enterprise = new JsonObject();
        enterprise.addProperty("CREATE_ID", qyId);
        enterprise.addProperty("CREATE_DATE", now);
        enterprise.addProperty("OP_NO", opNo);
        enterprise.addProperty("QYMC", qymc);
        enterprise.addProperty("TYSHXYDM", code);
        enterprise.addProperty("XYLX", xylx);
        enterprise.addProperty("XYLXMC", Store.text(industry, "DMNR"));
        enterprise.addProperty("YYZT", "1");
        enterprise.addProperty("BUILDAREA_ID", areaId);
        enterprise.addProperty("BUILDAREA", Store.text(area, "CVALUE"));
        enterprise.addProperty("BUILD_ID", buildId);
        enterprise.addProperty("BUILD", Store.text(build, "BGLYZWMC"));
        enterprise.add("ROOMLIST", roomRows);
        enterprise.addProperty("FLOOR", floor);
        enterprise.addProperty("ROOM", room);
        enterprise.addProperty("BGDD", bgdd);
        s.insert("enterprises", enterprise);

        JsonObject qyInfo = new JsonObject();
        qyInfo.addProperty("CREATE_DATE", now);
        qyInfo.addProperty("CREATE_ID", qyId);
        qyInfo.addProperty("QYMC", qymc);
        qyInfo.addProperty("TYSHXYDM", code);
        qyInfo.addProperty("XYLX", xylx);
        qyInfo.addProperty("YYZT", "1");
        JsonObject user = new JsonObject();
        user.addProperty("opNo", opNo);
        user.addProperty("opAccount", code);
        user.addProperty("opName", qymc);
        user.addProperty("opType", PropertyActions.OP_ENTERPRISE);
        user.addProperty("orgId", qyId);
        user.addProperty("orgName", qymc);
        user.addProperty("changePwd", 0);
        user.addProperty("ischange", 0);
        user.addProperty("isphoto", "0");
        user.addProperty("nlevel", "1");
        user.addProperty("qyLevel", 1);
        user.addProperty("qyStatus", 0);
        user.add("qyInfo", qyInfo);
        s.addUser(user, pwd);

        JsonObject o = new JsonObject();
        o.addProperty("opNo", opNo);
        o.addProperty("opAccount", code);
        o.addProperty("CREATE_ID", qyId);
        return o;
    }

    /** The verifycode sent against the session's captcha; a checked captcha is used up. */
    static void checkCaptcha(Call c) throws Refusal {
        String typed = c.param("verifycode");
        if (typed == null) throw new Refusal(CODE_CAPTCHA, "请输入验证码");
        String expected = c.session.captcha;
        c.session.captcha = null;
        if (expected == null) throw new Refusal(CODE_CAPTCHA, "验证码已失效，请刷新验证码");
        if (!Captcha.matches(expected, typed)) throw new Refusal(CODE_CAPTCHA, "验证码错误");
    }
}
