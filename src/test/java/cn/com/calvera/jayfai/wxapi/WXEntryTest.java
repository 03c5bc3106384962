package cn.com.calvera.jayfai.wxapi;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import cn.com.calvera.jayfai.TestBackend;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

    @Test
    public void theMiniProgramsReplyIsHandledAndTheCallbackCloses() {
        TestBackend.get();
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
        args.token = "com.tencent.mm.openapi.token";
        assertTrue(MMessageActV2.send(app, args));
        android.content.Intent reply = next();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());

        WXEntryActivity entry = start(reply);
        assertTrue(entry.isFinishing());
    }
}
