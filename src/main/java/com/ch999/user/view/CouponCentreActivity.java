/*
 * Acts as the CouponResultView of a CouponCentrePresenter and turns each callback into lines
 * appended to one text view, so results pile up instead of replacing each other. A successful list
 * prints one line per coupon with its name and price, and other results print a success word or
 * the failure message. The only state kept is the last successful my-coupons result, which the
 * cancel button searches for an integral coupon.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.user.R;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.CouponItem;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MemberExchangeCouponBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.model.UnionCouponListBean;
import com.ch999.user.model.UnionPermissionData;

import java.util.List;
import java.util.function.Function;

import user.coupon.CouponCentrePresenter;
import user.coupon.CouponResultView;

/**
 * Coupon centre: loads every coupon list on opening, adds a prize code, and cancels the first
 * exchanged coupon of my coupons, and gives the number card ?cardId= away; each result is written as a line.
 */
public class CouponCentreActivity extends AppCompatActivity implements CouponResultView {

    private TextView tvInfo;
    /**
     * Set only when a my-coupons load succeeds, and its data may be null; until then the cancel
     * button reports that there is nothing to cancel.
     */
    private MyCouponListBean myCoupons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_coupon);
        tvInfo = findViewById(R.id.tv_user_coupon_info);
        EditText etCode = findViewById(R.id.et_user_coupon_code);
        // Gets this activity as both arguments; results come back through the CouponResultView
        // methods below.
        CouponCentrePresenter presenter = new CouponCentrePresenter(this, this);
        // The code text is sent exactly as typed, with no trimming and no empty check.
        findViewById(R.id.btn_user_coupon_add).setOnClickListener(v -> presenter.addPrizeCode(etCode.getText().toString()));
        findViewById(R.id.btn_user_coupon_cancel).setOnClickListener(v -> {
            if (myCoupons != null && myCoupons.getList() != null) {
                // The first entry with a non-null integral coupon is cancelled and the handler
                // returns, so at most one cancel is sent per tap; with entries [none, A, B] only A
                // is cancelled.
                for (MyCouponListBean.ListBean bean : myCoupons.getList()) {
                    if (bean.getIntegralCoupon() != null) {
                        presenter.cancelExchange(bean.getIntegralCoupon());
                        return;
                    }
                }
            }
            // Reached when there is no list or no entry has an integral coupon; the failure built
            // here goes through the same line format as server results.
            show("取消兑换", BaseObserverData.obtainFailData("没有可取消的兑换"));
        });
        // The card id is read from the intent at tap time and is null when the extra is missing.
        findViewById(R.id.btn_user_coupon_give).setOnClickListener(v -> presenter.giveNumberCard(getIntent().getStringExtra("cardId")));
        presenter.loadAll();
    }

    private void show(String name, BaseObserverData<?> data) {
        // A failure line adds the message after a space, for example 分享：失败 timeout, while a
        // success line ignores the data.
        tvInfo.append(name + "：" + (data.isSucc() ? "成功" : "失败 " + data.getMsg()) + "\n");
    }

    /** The list's coupons, one line each, or the failure. */
    private <T> void showList(String name, BaseObserverData<T> data, Function<T, List<? extends CouponItem>> list) {
        // The extractor runs twice, once for the null test and once for the loop; a failure, null
        // data or a null list all fall back to show.
        if (!data.isSucc() || data.getData() == null || list.apply(data.getData()) == null) {
            show(name, data);
            return;
        }
        for (CouponItem coupon : list.apply(data.getData())) {
            // An empty list prints nothing at all, not even a failure line.
            tvInfo.append(name + "：" + coupon.getName() + " ¥" + coupon.getPrice() + "\n");
        }
    }

    @Override
    public void onCouponCodeChecked(BaseObserverData<String> data) {
        show("兑换码校验", data);
    }

    @Override
    public void onMemberExchangeCoupons(BaseObserverData<MemberExchangeCouponBean> data) {
        showList("会员券", data, bean -> bean.getList());
    }

    @Override
    public void onCouponAdded(BaseObserverData<AddCouponResultBean> data) {
        if (data.isSucc() && data.getData() != null) {
            tvInfo.append("添加兑换码：" + data.getData().getName() + " ¥" + data.getData().getPrice() + "\n");
        } else {
            show("添加兑换码", data);
        }
    }

    @Override
    public void onServiceCoupons(BaseObserverData<ServiceCouponBean> data) {
        showList("服务券", data, bean -> bean.getList());
    }

    @Override
    public void onMyCoupons(BaseObserverData<MyCouponListBean> data) {
        // Updated only on success, so a failed reload keeps the previous list for the cancel
        // button.
        if (data.isSucc()) {
            myCoupons = data.getData();
        }
        showList("我的优惠券", data, bean -> bean.getList());
    }

    @Override
    public void onRecommendedCoupons(BaseObserverData<RecommendCouponBean> data) {
        showList("推荐优惠券", data, bean -> bean.getList());
    }

    @Override
    public void onCouponMessage(BaseObserverData<String> data) {
        // On success the returned string is printed as it is, instead of the 成功 word that show
        // uses.
        if (data.isSucc()) {
            tvInfo.append("取消兑换：" + data.getData() + "\n");
        } else {
            show("取消兑换", data);
        }
    }

    @Override
    public void onUnionCoupons(BaseObserverData<UnionCouponListBean> data) {
        showList("联合券", data, bean -> bean.getList());
    }

    @Override
    public void onUnionPermission(BaseObserverData<UnionPermissionData> data) {
        // A null message prints as the text null, as Java string concatenation does.
        if (data.isSucc() && data.getData() != null) {
            tvInfo.append("联合券权限：" + (data.getData().isPermission() ? "可领取 " : "不可领取 ") + data.getData().getMessage() + "\n");
        } else {
            show("联合券权限", data);
        }
    }

    @Override
    public void onExchangeCoupons(BaseObserverData<ExchangeCouponListBean> data) {
        showList("兑换码列表", data, bean -> bean.getList());
    }

    @Override
    public void onShareInfo(BaseObserverData<ShareInfo> data) {
        if (data.isSucc() && data.getData() != null) {
            // Prints title, description and url on one line, separated by spaces.
            tvInfo.append("分享：" + data.getData().title + " " + data.getData().description + " " + data.getData().url + "\n");
        } else {
            show("分享", data);
        }
    }
}
