// Stand-in for the Alipay SDK (com.alipay.sdk, not served; a billing service): no payment can be
// made here, so every pay answers unpaid, as a user who left the cashier would:
// resultStatus 6001 (cancelled by the user), in the result string form the app's PayResult reads.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread with the signed order; returns the result string.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // orderInfo and isShowPayLoading are never read here, and no cashier opens; the real
        // PayTask hands the order to the Alipay cashier and returns the outcome the user reached
        // there.
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
