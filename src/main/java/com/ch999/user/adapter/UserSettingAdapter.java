/*
 * Builds the grouped settings screen. Each group row shows a title and a nested list of child
 * entries bound by UserSettingChildAdapter. Children whose platform value leaves out "Android APP"
 * are dropped. For the group titled 系统设置, this class also adds entries given through
 * setExtraSettings, a dark-mode entry and, when a SHOWPLAYPPID preference is stored, two
 * demo-device entries. Child taps go to the SettingClickListener except for action 1 entries,
 * which the child adapter shows as switches.
 */
package com.ch999.user.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.DarkModeUtil;
import com.ch999.user.R;
import com.ch999.user.model.UserSettingData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import config.AppPrefs;

import java.util.Iterator;
import java.util.List;

public class UserSettingAdapter extends BaseQuickAdapter<CopyWriteListData.ItemsBeanX.ItemsBean, BaseViewHolder> {
    /**
     * Read during each bind of the system-settings group. Setting it does not refresh rows already
     * bound.
     */
    private List<UserSettingData> extraSettings;

    /**
     * Called without a null check, so the constructor must be given a non-null listener.
     */
    private SettingClickListener clickListener;

    public UserSettingAdapter(@Nullable List<CopyWriteListData.ItemsBeanX.ItemsBean> data, SettingClickListener clickListener) {
        super(R.layout.item_user_setting_parent, data);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyWriteListData.ItemsBeanX.ItemsBean item) {
        // 设置背景色
        helper.getView(R.id.root).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_ffffff_day_night_new));
        //标题
        helper.setText(R.id.tv_user_setting_parent_title, item.getTitle());

        // 子菜单列表
        RecyclerView rlvRecycler = helper.getView(R.id.rlv_user_setting_parent_recycler);

        // Works on a copy, so filtering and the added entries never change the group's own
        // children. Because the copy is new on each bind, rebinding does not pile up duplicate
        // added entries.
        List<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> children = new java.util.ArrayList<>(item.getChildren());

        for (Iterator<CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean> it = children.iterator(); it.hasNext(); ) {
            CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean child = it.next();
            // 如果有 platform 字段并且不包含 "Android APP"
            if (child.getPlatform() != null && !child.getPlatform().contains("Android APP")) {
                it.remove();
            }
        }
        String showPlayID = AppPrefs.getString("SHOWPLAYPPID", "");
        // An empty group other than system settings drops any child adapter left from a recycled
        // view. Its title still shows.
        if (children.isEmpty() && !"系统设置".equals(item.getTitle())) {
            rlvRecycler.setAdapter(null);
            return;
        }


        //系统设置
        if (item.getTitle().equals("系统设置")) {
            if (extraSettings != null && !extraSettings.isEmpty()) {
                for (UserSettingData setting : extraSettings) {
                    CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean copyWriteListBean = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                    copyWriteListBean.setTitle(setting.getTitle());
                    copyWriteListBean.setLink(setting.getLink());
                    copyWriteListBean.setAction(setting.getAction());
                    children.add(copyWriteListBean);
                }
            }

            // 深色模式
            if (AppSessionHelper.isLoggedIn() && DarkModeUtil.isSupported()) {
                // A dark-mode entry already sent by the server is updated in place, so the screen
                // never holds two of them.
                boolean hasDarkModeSetting = false;
                for (CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean setting : children) {
                    if ("深色模式".equals(setting.getTitle())) {
                        setting.setDescription(DarkModeUtil.getDarkModeDescription());
                        hasDarkModeSetting = true;
                    }
                }
                if (!hasDarkModeSetting) {
                    CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean darkMode = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                    darkMode.setTitle("深色模式");
                    darkMode.setDescription(DarkModeUtil.getDarkModeDescription());

                    children.add(darkMode);
                }
            }

            // 演示机模式切换
            if (!TextUtils.isEmpty(showPlayID)) {
                CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean playModeChild = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                playModeChild.setTitle("演示机盘点");
                children.add(playModeChild);
                CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean exitPlayChild = new CopyWriteListData.ItemsBeanX.ItemsBean.ChildrenBean();
                exitPlayChild.setTitle("退出演示机模式");
                children.add(exitPlayChild);
            }
        }
        UserSettingChildAdapter rlvRecyclerAdapter = new UserSettingChildAdapter(children);
        rlvRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvRecycler.setAdapter(rlvRecyclerAdapter);

        rlvRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Action 1 entries are switches that save their own state, so taps on them are not
            // reported.
            if (children.get(position).getAction() != 1) {
                clickListener.onSettingClick(adapter, position, children.get(position).getTitle(), children.get(position).getLink());
            }
        });
    }

    /**
     * Call this before the list binds, or refresh afterwards, since it does not trigger a rebind.
     */
    public void setExtraSettings(List<UserSettingData> extraSettings) {
        this.extraSettings = extraSettings;
    }


    public interface SettingClickListener {
        void onSettingClick(BaseQuickAdapter adapter, int position, String title, String url);
    }

}
