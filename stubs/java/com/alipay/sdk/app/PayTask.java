// Stand-in for the Alipay SDK's pay task (a billing service): no payment can be made here, so every
// order comes back unpaid (resultStatus 6001) in the result map the SDK returns.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Takes the signed order string; answers {resultStatus, result, memo}. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "未支付");
        return result;
    }
}
