// Stand-in for the Alipay/WeChat pay wrapper (io.github.mayubao pay_library), which no registry
// serves. It takes no payment: an Alipay request is answered unpaid (failure) unless a test has
// called answerPaid(true) or answerWith(code); a WeChat pay request goes nowhere, so nothing is paid.
package io.github.mayubao.pay_library;

public class PayAPI {
    private static final PayAPI INSTANCE = new PayAPI();
    private static String answer = "4000";

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /** For tests only: make the next Alipay requests answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean paid) {
        answer = paid ? "9000" : "4000";
    }

    /** For tests only: answer the next Alipay requests with Alipay's code: 8000 confirming, 6001 cancelled. */
    public static void answerWith(String code) {
        answer = code;
    }

    public void sendPayRequest(AliPayReq req) {
        if (req.listener == null) {
            return;
        }
        if ("9000".equals(answer)) {
            req.listener.onPaySuccess(answer);
        } else if ("8000".equals(answer)) {
            req.listener.onPayConfirming(answer);
        } else if ("6001".equals(answer)) {
            req.listener.onPayCancel(answer);
        } else {
            req.listener.onPayFailure(answer);
        }
    }

    public void sendPayRequest(WechatPayReq req) {
    }
}
