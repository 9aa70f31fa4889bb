/*
 * Shows the member centre as a running text log: onCreate starts every load through one presenter,
 * and each view callback appends one or more lines to the same TextView. Up to three intent extras
 * add one-off actions after the loads have been started. The sign-setting result arrives through
 * the separate signListener instead of the view interface.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserTokenCode;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserCallbacks;

import java.util.List;

/**
 * The user centre. Opened with qrCode it adds the scanned order, with canSign it updates the
 * biometrics sign setting, with ppid it adds that product to the basket.
 */
public class UserCenterActivity extends AppCompatActivity implements UserCallbacks.UserCenterView {

    /**
     * Holds the log for all callbacks. Results are only appended and never cleared, so lines pile
     * up in the order they arrive.
     */
    private TextView tvInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_center);
        tvInfo = findViewById(R.id.tv_user_center_info);
        UserCenterPresenter presenter = new UserCenterPresenter(this, signListener);
        presenter.loadUserCenterData(this);
        presenter.loadIndexOrders(this);
        presenter.loadMedalData(this);
        presenter.loadRecommendation(this, 1);
        presenter.loadBlackList(this);
        presenter.loadUserToken(this);
        presenter.checkHavePayPwd(this);
        presenter.loadCreditAuditDetail(this);
        presenter.sendMemberUpgradeNotify(this);
        // Each extra is acted on only when it is present. A missing extra comes back as null and
        // skips its action, so one launch can combine any mix of the three.
        String qrCode = getIntent().getStringExtra("qrCode");
        if (qrCode != null) {
            // The login state is read at this moment and passed along with the scanned code.
            presenter.scanOrderQrCode(this, AppSessionHelper.isLoggedIn(), qrCode);
        }
        String canSign = getIntent().getStringExtra("canSign");
        if (canSign != null) {
            presenter.updateBiometrics(this, canSign);
        }
        String ppid = getIntent().getStringExtra("ppid");
        if (ppid != null) {
            // ppid must hold a decimal int. For example, "1234" adds one unit of product 1234,
            // while a non-numeric string makes Integer.parseInt throw NumberFormatException here
            // in onCreate.
            presenter.addToTmpBasket(this, Integer.parseInt(ppid), 1);
        }
    }

    /**
     * Appends the line plus a newline, so every message ends up on its own row.
     */
    private void show(String line) {
        tvInfo.append(line + "\n");
    }

    @Override
    public void showUserCenter(NewUserCenterData userCenterData, boolean isCache) {
        // isCache marks data served from cache, which gets its own label so it can be told apart
        // from a fresh reply.
        show((isCache ? "会员中心（缓存）：" : "会员中心：") + userCenterData.getNickName() + " " + userCenterData.getLevelName());
    }

    @Override
    public void showOrderInfo(List<NewUserCenterData.IndexOrderInfoBean> data) {
        // A null list writes nothing, and so does an empty one.
        if (data != null) {
            for (NewUserCenterData.IndexOrderInfoBean order : data) {
                show("订单：" + order.getName() + " " + order.getCount());
            }
        }
    }

    @Override
    public void showBlackList(@Nullable UserBlackListBean blackList) {
        // A null bean is reported as a failed lookup instead of being dereferenced.
        show(blackList == null ? "黑名单查询失败" : "黑名单：" + (blackList.isLimit() ? "受限 " : "未受限 ") + blackList.getMessage());
    }

    @Override
    public void showTokenCode(UserTokenCode data) {
        show("会员码：" + data.getTokenCode());
    }

    @Override
    public void showError(Throwable error) {
        show(error.getMessage());
    }

    @Override
    public void showRecommend(@Nullable UserCenterRecommendBean data) {
        if (data == null) {
            show("推荐加载失败");
            return;
        }
        show("推荐商品：" + data.getTitle());
        if (data.getList() != null) {
            for (RecommendProductBean.Product product : data.getList()) {
                show(product.getName() + " ¥" + product.getPrice());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        show(message);
    }

    @Override
    public void showMedal(UserCenterMedalData userCenterMedalData) {
        show("勋章：" + userCenterMedalData.getMedalName() + " " + userCenterMedalData.getMedalCount());
    }

    @Override
    public void showSwitchState(Boolean state) {
        // state is unboxed for the ternary, so it must not be null; true means a payment password
        // is set.
        show(state ? "支付密码：已设置" : "支付密码：未设置");
    }

    @Override
    public void onFail(String msg) {
        show(msg);
    }

    @Override
    public void onSucc(Object data) {
        // data is written through its toString(), whatever its type.
        show("信用详情：" + data);
    }

    /** Activity has its own onStart, so the sign setting result comes to this listener. */
    private final UserCallbacks.TextCallback signListener = new UserCallbacks.TextCallback() {
        @Override
        public void onStart() {
            show("签名设置已更新");
        }

        @Override
        public void onError(String msg) {
            show(msg);
        }
    };
}
