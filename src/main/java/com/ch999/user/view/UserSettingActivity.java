package com.ch999.user.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.user.R;
import com.ch999.user.adapter.UserSettingAdapter;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserCallbacks;
import com.scorpio.mylib.Routers.Router;

import java.util.List;

/**
 * The settings page. Opened with a WeChat sign-in code (wxCode) it takes the WeChat avatar as the
 * user's avatar.
 */
public class UserSettingActivity extends AppCompatActivity implements UserCallbacks.UserInfoView, UserCallbacks.ObjectCallback {

    private TextView tvInfo;
    private RecyclerView rlvSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_setting);
        tvInfo = findViewById(R.id.tv_user_setting_info);
        rlvSetting = findViewById(R.id.rlv_user_setting);
        rlvSetting.setLayoutManager(new LinearLayoutManager(this));
        UserCenterPresenter presenter = new UserCenterPresenter((UserCallbacks.UserInfoView) this);
        presenter.loadSettingDetail(this);
        presenter.loadSettingsPage(this);
        String wxCode = getIntent().getStringExtra("wxCode");
        if (wxCode != null) {
            new UserCenterPresenter((UserCallbacks.ObjectCallback) this).loginWithWeChat(this, wxCode);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showData(Object data) {
        rlvSetting.setAdapter(new UserSettingAdapter((List<CopyWriteListData.ItemsBeanX.ItemsBean>) data,
                (adapter, position, title, url) -> new Router.Builder().url(url).context(this).navigate()));
    }

    @Override
    public void onFail(String msg) {
        tvInfo.append(msg + "\n");
    }

    @Override
    public void onSucc(Object data) {
        tvInfo.append("设置\n");
    }

    @Override
    public void onSuccess(Object result) {
        tvInfo.append("头像：" + result + "\n");
    }

    @Override
    public void onError(String msg) {
        tvInfo.append(msg + "\n");
    }
}
