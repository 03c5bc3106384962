package cn.com.calvera.backend;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sessions by the value of the cookie kind-sso-id_user. */
final class Sessions {

    /** A session left alone this long has expired. */
    static final long IDLE_MILLIS = 30 * 60 * 1000L;

    static final class Session {
        final String id;
        volatile String captcha;
        /** opNo of the signed-in user, or null. */
        volatile String opNo;
        /** Set when the same user signed in from another session. */
        volatile boolean kicked;
        volatile long lastSeen = System.currentTimeMillis();

        Session(String id) {
            this.id = id;
        }
    }

    private final Map<String, Session> byId = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** The live session with this id, or null (unknown, or expired and dropped). */
    Session find(String id) {
        if (id == null) return null;
        Session s = byId.get(id);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastSeen > IDLE_MILLIS) {
            byId.remove(id);
            return null;
        }
        s.lastSeen = now;
        return s;
    }

    Session create() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) id.append(String.format("%02x", b));
        Session s = new Session(id.toString());
        byId.put(s.id, s);
        return s;
    }

    /** Code 13 if kicked, 12 if not signed in. */
    void checkSignedIn(Session s) throws Refusal {
        if (s.kicked) throw new Refusal(Backend.CODE_SESSION_KICKED, "您的账号已在其他设备登录，请重新登录");
        if (s.opNo == null) throw new Refusal(Backend.CODE_SESSION_EXPIRED, "登录已失效，请重新登录");
    }

    /** A new session for the user in place of the old one; the user's other sessions are kicked. */
    Session signIn(Session old, String opNo) {
        byId.remove(old.id);
        for (Session other : byId.values()) {
            if (opNo.equals(other.opNo)) {
                other.opNo = null;
                other.kicked = true;
            }
        }
        Session s = create();
        s.opNo = opNo;
        return s;
    }

    void signOut(Session s) {
        s.opNo = null;
        s.kicked = false;
    }
}
