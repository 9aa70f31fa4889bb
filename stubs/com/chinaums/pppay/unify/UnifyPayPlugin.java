// Stand-in for the ChinaUMS (UnionPay) unified pay SDK, which no registry serves. It takes no
// payment: every request is answered unpaid, unless a test has called answerPaid(true).
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static boolean answerPaid;
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** For tests only: make the next requests answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            if (answerPaid) {
                listener.onResult("0000", "paid");
            } else {
                listener.onResult("1000", "unpaid");
            }
        }
    }
}
