/*
 * Declares both sides of the VIP screens' contract. VipDataView receives loading, error,
 * empty-state and data callbacks, and several of its data callbacks pair a success flag with the
 * payload. VipActions lists the requests that a presenter starts. Neither interface holds state.
 */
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
 * VipDataView renders results and state, while VipActions starts user actions on the VIP
 * screens.
 */
public interface VipCallbacks {

    interface VipDataView {
        void showLoading();
        void hideLoading();
        void showErrorMessage(String message);

        /**
         * A single method can report several kinds of result: the int type tells them apart, and
         * the Object result has to be cast by the receiver.
         */
        void showResult(int type, Object result);
        void showMedal(UserCenterMedalData  data);

        void showVipStatus(boolean success,IphoneVipStatusBean data);
        void showSignSuccess();
        void showVipClub(List<VipShowBean> showBeanList, VipClubBean data);
        /**
         * The wish result, the glory system and the iPhone VIP callbacks each take a success flag
         * next to the data, so the view can branch without a separate error call.
         */
        void showWishResult(boolean success,String data);
        void showGlorySystem(boolean success,UserGlorySystemBean data);
        void showEmptyState();
        void showRetry();
        void showIphoneVip(boolean success,IphoneVipData iphoneVipData);

        void showVipEmpty();

        void showSignTip();

        void onWishSubmitted();
    }

    /**
     * Every action except loadGlorySystem needs a Context. exchangeCode passes exchangeType through as an
     * int type code.
     */
    interface VipActions {
        /**
         * cancelRequests takes a Context, the same kind of value the request classes use to tag
         * requests.
         */
        void cancelRequests(Context context);
        void loadVipStatus(Context context);
        void loadMedalCount(Context context);
        void loadIphoneVip(Context context);
        void signVipClub(Context context);
        void submitWish(Context context, String content);

        void loadVipClub(Context context);
        void exchangeCode(Context context, int exchangeType);
        void loadGlorySystem();
    }
}
