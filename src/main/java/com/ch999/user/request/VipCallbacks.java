package com.ch999.user.request;

import android.content.Context;

import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;

import java.util.List;

/**
 * VipDataView renders results and state, while VipActionView starts user actions on the VIP
 * screens.
 */
public interface VipCallbacks {

    interface VipDataView {
        void showLoading();
        void hideLoading();
        void showErrorMessage(String message);

        void showResult(int type, Object result);
        void showMedal(UserCenterMedalData  data);

        void showVipStatus(boolean isGetCache,IphoneVipStatusBean data);
        void showSignSuccess();
        void showVipClub(List<VipShowBean> showBeanList, VipClubBean data);
        void showWishResult(boolean isGetCache,String data);
        void showGlorySystem(boolean isGetCache,UserGlorySystemBean data);
        void showEmptyState();
        void showRetry();
        void showIphoneVip(boolean isGetCache,IphoneVipData iphoneVipData);

        void showVipEmpty();

        void showSignTip();

        void onWishSubmitted();
    }

    /**
     * Every action except refreshPage needs a Context. exchangeCode passes signType through as an
     * int type code.
     */
    interface VipActionView {
        void signIn(Context context);
        void buyVip(Context context);
        void openTasks(Context context);
        void openGoods(Context context);
        void openAdList(Context context);
        void submitWish(Context context, String content);

        void openVipPage(Context context);
        void exchangeCode(Context context, int signType);
        void refreshPage();
    }
}
