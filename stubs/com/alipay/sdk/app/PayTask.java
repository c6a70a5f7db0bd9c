// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not on Maven Central). There is no Alipay here
// to take the payment, so every payment ends as not paid: resultStatus "6001" (cancelled), never "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers at once with the result map Alipay would give for a payment the user did not make. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available: payment not made");
        return result;
    }
}
