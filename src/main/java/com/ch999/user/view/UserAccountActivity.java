/*
 * Gathers account tools behind one screen. Each button reads the two input fields at click time
 * and fires one request through UserBindApi, UserCenterRequest, ApiRequest or VipClubRequest. It
 * reports through onSuccess or onError, both of which overwrite tvInfo. Plain text replies go
 * through stringCallback, which prefers the server's message, and list replies are joined into one
 * line per item. The welfare button checks that its partition is a whole number before sending
 * anything, and no state lasts between requests beyond the field text.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.ContextJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.R;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.MemberShipProductListEntity;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.model.SuggestSubmitInfoBean;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.request.UserBindApi;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.request.UserCenterRequest;
import com.ch999.user.request.VipClubRequest;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.Tools.StringUtils;

import okhttp3.Call;

/**
 * Account binding, profile (info, mobile, email code), phone top-up, feedback and welfare products. The first field
 * holds what a job sends (info JSON, number, email, feedback text), the second a code or password.
 */
public class UserAccountActivity extends AppCompatActivity implements UserCallbacks.ObjectCallback {

    /**
     * One instance serves the profile, top-up and feedback buttons.
     */
    private final UserCenterRequest request = new UserCenterRequest();
    private TextView tvInfo;
    /**
     * etInput carries each job's payload and etCode the code or amount, read fresh on every click.
     */
    private EditText etInput;
    private EditText etCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_account);
        tvInfo = findViewById(R.id.tv_account_info);
        etInput = findViewById(R.id.et_account_input);
        etCode = findViewById(R.id.et_account_code);
        // Created per onCreate with this activity; serves the bind info and unbind buttons.
        UserBindApi bindApi = new UserBindApi(this);
        findViewById(R.id.btn_account_bind_info).setOnClickListener(v ->
                bindApi.fetchUserBindInfo(new ActivityJsonCallback<BindUserInfo>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The qualified call reaches the activity's onError(String); inside the
                        // callback a bare onError would resolve only to the callback's own
                        // three-argument method.
                        UserAccountActivity.this.onError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        BindUserInfo info = (BindUserInfo) data;
                        // bindState turns the two flags into the shown text.
                        onSuccess("绑定信息：" + bindState(info.isWeixin(), info.isQq()));
                    }
                }));
        // Requests the WeChat unbind code; data is the reply text, and its data string is shown.
        findViewById(R.id.btn_account_unbind_code).setOnClickListener(v ->
                new ApiRequest().sendWechatUnbindCode(this, new ContextJsonCallback<String>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UserAccountActivity.this.onError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        onSuccess(JSON.parseObject(data.toString()).getString("data"));
                    }
                }));
        // Unbinds WeChat (operate "unbind", kinds 2); the second field gives the verify code.
        findViewById(R.id.btn_account_unbind).setOnClickListener(v ->
                bindApi.manageUserBind("", 2, "unbind", "", "", "", false, text(etCode), "",
                        new ActivityJsonCallback<UserBindManageData>(this, new HttpCallback()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                UserAccountActivity.this.onError(e.getMessage());
                            }

                            @Override
                            public void onSucc(Object data, String extra, String msg, int id) {
                                UserBindManageData result = (UserBindManageData) data;
                                // The reply's flags show what is still bound after the call.
                                onSuccess("已解除绑定：" + bindState(result.isWeixin(), result.isQq()));
                            }
                        }));
        findViewById(R.id.btn_account_my_info).setOnClickListener(v ->
                request.getUserMyInfo(this, new ActivityJsonCallback<UserMyInfoData>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UserAccountActivity.this.onError(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        UserMyInfoData info = (UserMyInfoData) data;
                        // Shows only nickname and mobile.
                        onSuccess("我的资料：" + info.getNickName() + " " + info.getMobile());
                    }
                }));
        // The first field is sent as-is as the info; nothing is checked here.
        findViewById(R.id.btn_account_update_info).setOnClickListener(v ->
                request.updateMyInfo(this, text(etInput), stringCallback("资料已修改")));
        findViewById(R.id.btn_account_mobile_code).setOnClickListener(v ->
                request.sendUpdateMobileCode(this, text(etInput), stringCallback("验证码已发送")));
        // The first field gives the new number and the second the code; the empty argument is
        // fixed.
        findViewById(R.id.btn_account_update_mobile).setOnClickListener(v ->
                request.updateMobile(this, text(etInput), "", text(etCode), stringCallback("手机号已修改")));
        // Sends both fields, the email first.
        findViewById(R.id.btn_account_email_code).setOnClickListener(v ->
                request.sendUpdateEmailCode(this, text(etInput), text(etCode), stringCallback("邮箱验证码已发送")));
        // The first field is passed unchanged to the list request.
        findViewById(R.id.btn_account_recharge_list).setOnClickListener(v ->
                request.getRechargeList(this, text(etInput), new JsonResponseCallback<RechargeListEntity>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UserAccountActivity.this.onError(e.getMessage());
                    }

                    @Override
                    public void onSucc(RechargeListEntity result, String extra, String msg, int id) {
                        StringBuilder amounts = new StringBuilder("充值面额：");
                        for (RechargeListEntity.ListBean amount : result.getList()) {
                            // Each item adds a line with its face value and actual price, so two
                            // items give three lines counting the heading.
                            amounts.append("\n").append(amount.getRechargePrice()).append(" 实付 ").append(amount.getActualPayPrice());
                        }
                        // The StringBuilder goes through onSuccess, whose String.valueOf renders
                        // its text.
                        onSuccess(amounts);
                    }
                }));
        // The second field gives the amount to pay.
        findViewById(R.id.btn_account_recharge).setOnClickListener(v ->
                request.submitRechargeOrder(this, text(etInput), text(etCode), new JsonResponseCallback<CommitOrderRequestEntity>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UserAccountActivity.this.onError(e.getMessage());
                    }

                    @Override
                    public void onSucc(CommitOrderRequestEntity result, String extra, String msg, int id) {
                        // Shows the id of the created order.
                        onSuccess("充值订单：" + result.getOrder().getId());
                    }
                }));
        findViewById(R.id.btn_account_feedback).setOnClickListener(v -> {
            // Only the content is filled in; the bean's other fields keep their defaults.
            SuggestSubmitInfoBean info = new SuggestSubmitInfoBean();
            info.setContent(text(etInput));
            request.giveOpinion(this, info, stringCallback("感谢您的反馈"));
        });
        // The first field gives the partition of the welfare products.
        findViewById(R.id.btn_account_welfare).setOnClickListener(v -> {
            // Trimming first lets " 3 " pass; the pattern accepts an optional minus and digits, so
            // "-1" passes, while "", "3a" or "1.5" get a hint and no request.
            String partition = text(etInput).trim();
            if (!partition.matches("-?\\d+")) {
                onError("请输入福利分区");
                return;
            }
            // The pattern sets no length, so Integer.parseInt still throws for digit strings
            // beyond the int range, such as 99999999999; -2 and 1 are fixed arguments.
            new VipClubRequest().getWelfareProducts(this, Integer.parseInt(partition), -2, 1,
                        new JsonResponseCallback<MemberShipProductListEntity>(this) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                UserAccountActivity.this.onError(e.getMessage());
                            }

                            @Override
                            public void onSucc(MemberShipProductListEntity result, String extra, String msg, int id) {
                                StringBuilder products = new StringBuilder("福利商品：");
                                for (MemberShipProductListEntity.ListBean product : result.getList()) {
                                    // Each product adds a line with its name and price after a
                                    // currency sign.
                                    products.append("\n").append(product.getProductName()).append(" ¥").append(product.getPrice());
                                }
                                onSuccess(products);
                            }
                        });
        });
    }

    private ActivityJsonCallback<String> stringCallback(String done) {
        // Builds a fresh callback per click, each keeping its own done text.
        return new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UserAccountActivity.this.onError(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // The server's msg wins when present; when StringUtils.isEmpty reports it empty,
                // the done text passed in is shown instead.
                onSuccess(StringUtils.isEmpty(msg) ? done : msg);
            }
        };
    }

    private static String bindState(boolean weixin, boolean qq) {
        // For (true, false) the text says WeChat is bound and QQ is not.
        return "微信" + (weixin ? "已绑定" : "未绑定") + " QQ" + (qq ? "已绑定" : "未绑定");
    }

    private static String text(EditText editText) {
        // Reads the current text; an empty field gives "".
        return editText.getText().toString();
    }

    @Override
    public void onSuccess(Object result) {
        // String.valueOf renders builders and other objects as text, and null as "null".
        tvInfo.setText(String.valueOf(result));
    }

    @Override
    public void onError(String msg) {
        tvInfo.setText(msg);
    }
}
