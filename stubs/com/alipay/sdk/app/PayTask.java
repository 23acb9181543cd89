package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which is not served on
 * Maven Central. Billing is a plain stand-in: no payment is ever made, so every order answers
 * unpaid (resultStatus 6001, as when the payer leaves the cashier) and nobody becomes a member.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers resultStatus, result and memo, as the SDK does; here always unpaid. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Payment not made: billing is a stand-in here");
        return result;
    }
}
