/*
 * Opens the parking fee menu as admin, then taps each car park row. For every row it reads the
 * address that the browser screen's web view was asked to load, and compares it with the fixed
 * payment address for that row.
 */
package cn.com.calvera.jayfai.module.parkingfee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.TbsBrowserActivity;
import cn.com.calvera.jayfai.module.common.Screens;

import org.junit.Test;

public class ParkingFeeTest extends AppTest {

    /** Taps a row and returns the address the web view it opens was asked to load (the host fetches nothing). */
    private static String opened(Activity parking, String row) {
        // The tap is retried until the row exists and is tapped.
        TestBackend.await(() -> Screens.tap(parking.getWindow().getDecorView(), row));
        TbsBrowserActivity browser = Screens.nextScreen();
        // The SDK WebView wraps a platform WebView whose shadow records the last URL passed to
        // loadUrl.
        return shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.kind_frame_id_browser)).getView()).getLastLoadedUrl();
    }

    @Test
    public void eachCarParkRowOpensItsPaymentPage() {
        // Signs in as admin and opens the 停车缴费 menu; the screen must be ParkingFeeActivity.
        Activity parking = Screens.openMenu("admin", "停车缴费", "");
        assertEquals(ParkingFeeActivity.class, parking.getClass());
        assertEquals("https://cloud.keytop.cn/stcfront/Payment/Query?lotId=8407", opened(parking, "地面停车场"));
        assertEquals("https://cloud.keytop.cn/page/parking/parking_group_query.html?source=&groupId=78bc1399637a4c788256816471afdcd2", opened(parking, "地下停车场"));
    }
}
