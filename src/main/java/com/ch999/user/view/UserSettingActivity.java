/*
 * Loads the settings detail and the settings rows through one presenter, and handles avatar
 * changes through a second presenter bound to a different callback interface of this activity.
 * Detail replies and failures append lines to tvInfo, while the row list becomes the
 * RecyclerView's adapter. Avatar results and errors append lines of their own. The picture upload
 * runs in two steps: the image is compressed first, and the compressed file is uploaded from the
 * compression callback.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.RouterNavigator;
import com.ch999.user.R;
import com.ch999.user.adapter.UserSettingAdapter;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.UserCallbacks;
import com.ch999.util.ImageData;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.File;
import java.util.List;

/**
 * The settings page. Opened with a WeChat sign-in code (wxCode) it takes the WeChat avatar as the
 * user's avatar; with unionId and headUrl it sets the WeChat head image; with imagePath it
 * compresses that picture and uploads it as the avatar. A row's link opens through the router, asking first
 * when it leads outside the shop.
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
        // A second presenter, built with this activity as ObjectCallback, runs the three avatar
        // actions below.
        UserCenterPresenter avatarPresenter = new UserCenterPresenter((UserCallbacks.ObjectCallback) this);
        String wxCode = getIntent().getStringExtra("wxCode");
        if (wxCode != null) {
            avatarPresenter.loginWithWeChat(this, wxCode);
        }
        String unionId = getIntent().getStringExtra("unionId");
        String headUrl = getIntent().getStringExtra("headUrl");
        // Both extras must be present; either one alone skips the WeChat head change.
        if (unionId != null && headUrl != null) {
            avatarPresenter.changeHeadByWx(this, unionId, headUrl);
        }
        String imagePath = getIntent().getStringExtra("imagePath");
        if (imagePath != null) {
            avatarPresenter.compressImage(this, new ImageData(imagePath), new DataResponse() {
                @Override
                public void onSucc(Object data) {
                    // The compression result is read as a comma-separated string and only its
                    // first entry is uploaded. For "a.jpg,b.jpg" the file a.jpg is sent. The
                    // upload starts only after compression succeeds.
                    avatarPresenter.uploadAvatar(UserSettingActivity.this, new File(data.toString().split(",")[0]));
                }

                @Override
                public void onFail(String msg) {
                    // A compression failure goes to the same onError that the avatar calls use, so
                    // it shows as a single log line.
                    onError(msg);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showData(Object data) {
        // data must be a List of setting rows. The cast checks only that it is a List, not the
        // type of its elements.
        rlvSetting.setAdapter(new UserSettingAdapter((List<CopyWriteListData.ItemsBeanX.ItemsBean>) data,
                (adapter, position, title, url) -> {
                    // Rows without a link do nothing when clicked.
                    if (url != null) {
                        RouterNavigator.INSTANCE.openExternalLink(this, url);
                    }
                }));
    }

    @Override
    public void onFail(String msg) {
        tvInfo.append(msg + "\n");
    }

    @Override
    public void onSucc(Object data) {
        // onSucc expects SettingUserCenterData, and the cast throws ClassCastException for any
        // other type.
        SettingUserCenterData result = (SettingUserCenterData) data;
        tvInfo.append("设置：" + result.getNickName() + " " + result.getMobile() + "\n");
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
