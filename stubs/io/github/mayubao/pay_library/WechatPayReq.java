// Stand-in for the Alipay/WeChat pay wrapper (io.github.mayubao pay_library), which no registry
// serves: a WeChat pay request.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class WechatPayReq {
    Activity activity;
    String appId;
    String partnerId;
    String prepayId;
    String nonceStr;
    String timeStamp;
    String sign;

    public static class Builder {
        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) {
            req.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            req.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            req.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            req.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            req.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            req.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            req.sign = sign;
            return this;
        }

        public WechatPayReq create() {
            return req;
        }
    }
}
