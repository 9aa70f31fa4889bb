package config;

/**
 * WeChat and QQ application ids. The values are placeholders, like the app secret in UserCenterPresenter.
 */
public class WxConfig {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String appId = APP_ID;

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
}
