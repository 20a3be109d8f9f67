// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which takes a payment for a bill: a plain stand-in that takes none and answers every bill as unpaid (resultStatus 6001, the payment was left).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** How a payment ends, given the bill. */
    public interface Answer {
        Map<String, String> pay(String orderInfo);
    }

    /** Every payment ends unpaid. Only tests put another answer here. */
    public static final Answer UNPAID = orderInfo -> result("6001");

    public static Answer answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** Blocks until the payment ends; the map's "resultStatus" is "9000" when it was paid. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer.pay(orderInfo);
    }

    public static Map<String, String> result(String resultStatus) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
