/*
 * Shows the member's name in a bare TextView. The locally cached profile, if any, is shown first;
 * then the server's answer is saved to the cache and shown. A failed request leaves the cached
 * name in place and shows the error as a toast.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.UserInfoCache;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;

/**
 * The member's name: the cached profile first, then the one the server sends, which is cached.
 * Route "app/native/profile".
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        setContentView(name);
        BaseUserInfoData cached = UserInfoCache.getBaseUserInfo(this);
        // With no cache, the view stays empty until the server answers.
        if (cached != null) {
            name.setText(cached.getUserName());
        }
        new ApiRequest().getUserInfo(this, new ActivityJsonCallback<BaseUserInfoData>(this, new HttpCallback()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                ToastUtil.show(ProfileActivity.this, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object data, @Nullable String msg, @Nullable String code, int id) {
                // The callback hands the data over as an Object, so it is cast to the requested
                // type.
                BaseUserInfoData info = (BaseUserInfoData) data;
                // Saved first, so the next visit shows this name at once.
                UserInfoCache.saveBaseUserInfo(ProfileActivity.this, info);
                name.setText(info.getUserName());
            }
        });
    }
}
