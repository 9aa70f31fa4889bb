/*
 * Binds one settings child entry as a row with a title and either an on/off switch or a right
 * arrow with an optional remark, chosen by its action value. Switch rows read and write the web
 * no-cache settings through WebNoCacheUtil, picked by matching the entry's link. The dark-mode
 * entry shows its description and the about-us entry shows the app version. Entries for the "m"
 * device or the "ios" type are collapsed to zero height instead of being removed, so positions
 * still match the data list.
 */
package com.ch999.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.WebNoCacheUtil;
import com.ch999.user.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.Tools.StringUtils;

import java.util.List;

public class UserSettingChildAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean, BaseViewHolder> {

    public UserSettingChildAdapter(@Nullable List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> data) {
        super(R.layout.item_user_setting_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean item) {
        // Colours are looked up from resources on each bind so rows follow the current day or
        // night theme.
        int lineColor = ContextCompat.getColor(getContext(), R.color.c_eeeef0_day_night);
        //分割线颜色
        helper.getView(R.id.v_user_setting_child_bottom_line).setBackgroundColor(lineColor);
        //标题颜色
        int titleColor = ContextCompat.getColor(getContext(), R.color.c_333333_day_night);
        helper.setTextColor(R.id.tv_user_setting_child_name, titleColor);
        //标题
        helper.setText(R.id.tv_user_setting_child_name, item.getTitle());

        TextView tvRemark = helper.getView(R.id.tv_user_setting_child_remark);
        //右侧图标
        ImageView ivRightIcon = helper.getView(R.id.iv_user_setting_child_right_icon);
        //开关
        SwitchButton switchButton = helper.getView(R.id.switchButton);

        if (item.getAction() == 1) {
            // Action 值等于 1，只显示 switchbutton 开关
            tvRemark.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.GONE);
            switchButton.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked so that restoring the state of a recycled
            // row does not write it back through the previous entry's setting.
            switchButton.setOnCheckedChangeListener(null);  // 移除之前监听器
            // The link decides which flag the switch controls. A link that matches neither pattern
            // leaves the switch with no listener.
            if (item.getLink().contains("member/web-nocache")) {
                switchButton.setChecked(WebNoCacheUtil.isWebNoCache());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> WebNoCacheUtil.setWebNoCache(isChecked));
            } else if (item.getLink().contains("member/nginx-nocache")) {
                switchButton.setChecked(WebNoCacheUtil.isFrontEndProcessorNoCache());
                switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> WebNoCacheUtil.setFrontEndProcessorNoCache(isChecked));
            }
        } else {
            // Action 值不为 1 的情况，显示其他内容
            switchButton.setVisibility(View.GONE);
            ivRightIcon.setVisibility(View.VISIBLE);
            if ("深色模式".equals(item.getTitle())) {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(item.getDescription());
                // The remark drawables are cleared because a recycled view may still carry them
                // from another row.
                tvRemark.setCompoundDrawables(null, null, null, null);
                tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.c_9c9c9c_day_night));
            } else if (item.isAboutUs()) {
                tvRemark.setVisibility(View.VISIBLE);
                // Shows the installed version name prefixed with "Android V".
                String vName = StringUtils.getVersionName(tvRemark.getContext());
                tvRemark.setText("Android V" + vName);
                tvRemark.setCompoundDrawables(null, null, null, null);
                tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.c_9c9c9c_day_night));
            } else {
                tvRemark.setVisibility(View.GONE);
            }
        }

        // 小红点
        helper.setGone(R.id.viewRedDot, !item.showNewVersionDot());

        // m 端或 iOS 条目高度置 0
        if (("m".equals(item.getDevice())) || "ios".equals(item.getType())) {
            // Hidden rows are set to zero height rather than removed. The else branch restores
            // WRAP_CONTENT, which a recycled view may have lost.
            helper.itemView.getLayoutParams().height = DensityUtils.dp2px(getContext(), 0.0f);
        } else {
            helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
