// Stand-in for the Alipay/WeChat pay wrapper (io.github.mayubao pay_library), which no registry
// serves: an Alipay request with its listener.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class AliPayReq {
    Activity activity;
    String orderInfo;
    OnAliPayListener listener;

    public AliPayReq setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnAliPayListener {
        void onPayFailure(String payCode);

        void onPayCancel(String payCode);

        void onPayConfirming(String payCode);

        void onPaySuccess(String payCode);
    }

    public static class Builder {
        private final AliPayReq req = new AliPayReq();

        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String orderInfo) {
            req.orderInfo = orderInfo;
            return this;
        }

        public AliPayReq create() {
            return req;
        }
    }
}
