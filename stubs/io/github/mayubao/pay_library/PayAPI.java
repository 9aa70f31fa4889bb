// Stand-in for the Alipay/WeChat pay wrapper (io.github.mayubao pay_library), which no registry
// serves. It takes no payment: an Alipay request is answered unpaid (failure) unless a test has
// called answerPaid(true); a WeChat pay request goes nowhere, so nothing is paid.
package io.github.mayubao.pay_library;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();
    private static boolean answerPaid;

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /** For tests only: make the next Alipay requests answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void sendPayRequest(AliPayReq req) {
        if (req.listener == null) {
            return;
        }
        if (answerPaid) {
            req.listener.onPaySuccess("9000");
        } else {
            req.listener.onPayFailure("4000");
        }
    }

    public void sendPayRequest(WechatPayReq req) {
    }
}
