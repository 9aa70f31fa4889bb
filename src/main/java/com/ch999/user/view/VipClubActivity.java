/*
 * Runs the VIP club screen as a text log. onCreate wires one button per VIP action to a single
 * presenter, writes a loading line and requests the club page. Every VipDataView callback appends
 * lines to tvInfo, and onDestroy cancels the presenter's requests. showResult unwraps section
 * entities to their item lists before the shared showItems prints them.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.user.R;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipItemEntity;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipClubPresenter;
import com.ch999.user.request.VipCallbacks;

import java.util.List;

/**
 * VIP club: the page rows and sections, glory system, VIP status, iPhone VIP, medals, daily
 * sign-in, wishes and exchange codes; each result is written as a line.
 */
public class VipClubActivity extends AppCompatActivity implements VipCallbacks.VipDataView {

    private TextView tvInfo;
    /**
     * Kept as a field so that onDestroy cancels through the same presenter that issued the
     * requests.
     */
    private VipClubPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_vip_club);
        tvInfo = findViewById(R.id.tv_user_vip_info);
        EditText etInput = findViewById(R.id.et_user_vip_input);
        presenter = new VipClubPresenter(this);
        // Each button starts one request. Repeated taps start it again, and each reply adds its
        // own lines.
        findViewById(R.id.btn_user_vip_glory).setOnClickListener(v -> presenter.loadGlorySystem());
        findViewById(R.id.btn_user_vip_buy).setOnClickListener(v -> presenter.loadVipStatus(this));
        findViewById(R.id.btn_user_vip_iphone).setOnClickListener(v -> presenter.loadIphoneVip(this));
        findViewById(R.id.btn_user_vip_medal).setOnClickListener(v -> presenter.loadMedalCount(this));
        findViewById(R.id.btn_user_vip_sign).setOnClickListener(v -> presenter.signVipClub(this));
        findViewById(R.id.btn_user_vip_wish).setOnClickListener(v -> presenter.submitWish(this, etInput.getText().toString()));
        findViewById(R.id.btn_user_vip_exchange).setOnClickListener(v -> {
            // The input is trimmed and parsed only when it is an optional minus sign followed by
            // digits. For example, "12" gives 12 and "-3" gives -3, while "", "abc" and "1.5" all
            // give 0.
            String type = etInput.getText().toString().trim();
            presenter.exchangeCode(this, type.matches("-?\\d+") ? Integer.parseInt(type) : 0);
        });
        // The loading line is written before the request, so it comes before the club results in
        // the log.
        showLoading();
        presenter.loadVipClub(this);
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before super.onDestroy(), while the activity is still the object
        // they were started with.
        presenter.cancelRequests(this);
        super.onDestroy();
    }

    private void show(String line) {
        tvInfo.append(line + "\n");
    }

    @Override
    public void showLoading() {
        show("加载中");
    }

    @Override
    public void hideLoading() {
        show("加载完成");
    }

    @Override
    public void showErrorMessage(String message) {
        show(message);
    }

    /** Section 8 brings its partitions, 17 its exchange goods, 5 and 22 their lists; one line per item. */
    @SuppressWarnings("unchecked")
    @Override
    public void showResult(int type, Object result) {
        // Unwrapping comes before the null check, so an entity whose inner list is null is logged
        // as an empty section instead of being passed on.
        if (result instanceof ExchangeGoodsListEntity) {
            result = ((ExchangeGoodsListEntity) result).getExchangeGoods();
        } else if (result instanceof MemberShipClassEntity) {
            result = ((MemberShipClassEntity) result).getPartition();
        }
        if (result == null) {
            show("栏目" + type + "：无");
            return;
        }
        // Any other non-null result is taken as a List of VipItemEntity. Its element type is not
        // checked here, so a list of another type fails only when showItems reads an item.
        showItems("栏目" + type, (List<VipItemEntity>) result);
    }

    /**
     * Prints one line per item, prefixed by name; a null list prints nothing.
     */
    private void showItems(String name, List<VipItemEntity> items) {
        if (items != null) {
            for (VipItemEntity item : items) {
                show(name + "：" + item.getTitle());
            }
        }
    }

    @Override
    public void showMedal(UserCenterMedalData data) {
        // Null data is logged as no medal.
        show(data == null ? "勋章：无" : "勋章：" + data.getMedalName() + " " + data.getMedalCount());
    }

    @Override
    public void showVipStatus(boolean success, IphoneVipStatusBean data) {
        // data is read only when success is true, so a failed load may pass null.
        show(success ? "会员状态：" + (data.isCanBuy() ? "可购买 " : "不可购买 ") + data.getMessage() : "会员状态加载失败");
    }

    @Override
    public void showSignSuccess() {
        show("会员俱乐部已加载");
    }

    @Override
    public void showVipClub(List<VipShowBean> showBeanList, VipClubBean data) {
        StringBuilder rows = new StringBuilder("行：");
        // The row types are joined by spaces, and the trim below removes the trailing space after
        // the last one. showBeanList must not be null.
        for (VipShowBean bean : showBeanList) {
            rows.append(bean.getType()).append(' ');
        }
        show(rows.toString().trim());
        // Each block is optional and skipped when it is null. The task list needs both the task
        // info and its basic tasks to be present.
        if (data.getUserInfo() != null) {
            show("会员：" + data.getUserInfo().getNickName());
        }
        if (data.getPointInfo() != null) {
            show("积分：" + data.getPointInfo().getPoints());
        }
        showItems("活动", data.getAd());
        showItems("特惠", data.getSales());
        if (data.getTaskInfo() != null && data.getTaskInfo().getBasicsTasks() != null) {
            for (VipClubBean.TaskInfoBean.BasicsTasksBean task : data.getTaskInfo().getBasicsTasks()) {
                show("任务：" + task.getTitle());
            }
        }
    }

    @Override
    public void showWishResult(boolean success, String data) {
        show(data);
    }

    @Override
    public void showGlorySystem(boolean success, UserGlorySystemBean data) {
        // data is read only on success, so a failed load may pass null.
        show(success ? "荣耀体系：" + data.getLevelName() + " " + data.getGrowthValue() : "荣耀体系加载失败");
    }

    @Override
    public void showEmptyState() {
        show("暂无内容");
    }

    @Override
    public void showRetry() {
        show("兑换完成");
    }

    @Override
    public void showIphoneVip(boolean success, IphoneVipData iphoneVipData) {
        show(success ? "iPhone 会员：" + iphoneVipData.getTitle() + " " + iphoneVipData.getEndTime() : "iPhone 会员加载失败");
    }

    @Override
    public void showVipEmpty() {
        show("暂无会员内容");
    }

    @Override
    public void showSignTip() {
        show("签到提示");
    }

    @Override
    public void onWishSubmitted() {
        show("心愿已提交");
    }
}
