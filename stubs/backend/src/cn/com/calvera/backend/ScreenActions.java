package cn.com.calvera.backend;

import com.google.gson.JsonObject;

/**
 * Remote control of the park's big screen: the server passes the chosen page on to the screen over a
 * web socket. Here there is no screen, so each message is kept in screen_messages (position, OP_NO,
 * TIME in ms), in the order sent.
 */
final class ScreenActions implements Backend.Feature {

    @Override
    public void register(Backend b) {
        b.signedIn("send_websocket_message_screen", this::send);
    }

    /** position: the screen page to show (0..3). */
    private Object send(Call c) throws Refusal {
        JsonObject row = new JsonObject();
        row.addProperty("position", c.required("position", "缺少页面"));
        row.addProperty("OP_NO", Store.text(c.user(), "opNo"));
        row.addProperty("TIME", System.currentTimeMillis());
        c.store().insert("screen_messages", row);
        return new JsonObject();
    }
}
