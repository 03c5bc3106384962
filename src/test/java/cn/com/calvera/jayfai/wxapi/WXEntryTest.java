package cn.com.calvera.jayfai.wxapi;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.calvera.jayfai.AppTest;
import android.content.Context;
import android.os.Bundle;


import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class WXEntryTest extends AppTest {

    @Test
    public void theMiniProgramsReplyIsHandledAndTheCallbackCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // WeChat answers a mini-program launch through the SDK's own channel, to <package>.wxapi.WXEntryActivity
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"paid\":true}";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=test";
        assertTrue(MMessageActV2.send(app, args));
        android.content.Intent reply = next();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        // and WeChat marks the reply as its own
        reply.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WXEntryActivity entry = start(reply);
        // the SDK took it as WeChat's reply to a mini-program launch and handed it to onResp
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.equals("handleIntent, cmd = 19")));
        // and onResp took it without a fault (the SDK logs what the handler throws)
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().noneMatch(l -> l.msg.startsWith("handleIntent fail")));
        assertTrue(entry.isFinishing());
    }
}
