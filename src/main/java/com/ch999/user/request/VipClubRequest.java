/*
 * Issues the VIP club, iPhone VIP, center task and points-mall welfare requests, with one new
 * HttpHelper per call. Results go to the caller's callback. getVipClubIndex and getVipAdInfoList
 * choose a newer or older endpoint version from AppSessionHelper.useNewApi() each time they are
 * called. Methods without a Context parameter tag their request with the top activity.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.MemberShipProductListEntity;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.scorpio.baselib.http.HttpHelper;

import config.ApiConfig;

public class VipClubRequest {

    public void getVipClubIndex(Context context, ActivityJsonCallback<VipClubBean> callback){
        // The version is picked when the call is made. When useNewApi() returns true the request
        // goes to vipClub/index/v5, otherwise to v4, so a switch in that flag takes effect on the
        // next call.
        String url = AppSessionHelper.useNewApi() ?
                "vipClub/index/v5":
                "vipClub/index/v4";
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + url)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * There is no Context parameter; the tag is the top activity, as in getGlorySystem,
     * getExchangeGoods and getMemberShipClasses.
     */
    public void getVipAdInfoList(JsonResponseCallback<VipAdInfoEntity> responseCallback){
        // The same per-call switch applies here: v3 when useNewApi() is true, v2 when it is false.
        String url = AppSessionHelper.useNewApi() ?
                "vipClub/getAdInfoList/v3":
                "vipClub/getAdInfoList/v2";
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + url)
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(responseCallback);
    }

    public void getIphoneVipStatus(Context context, ActivityJsonCallback<IphoneVipStatusBean> callback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "iphoneVip/buyVipStatus/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    //签到
    public void signVipClub(Context context, ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // Signing in is a POST with no parameters; the callback receives the response as a String.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "vipClub/sign/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addWish(Context context, String info, ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The wish text is sent unchanged as the "content" form field.
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "vipClub/addWish/v1")
                .addParam("content", info)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getGlorySystem(JsonResponseCallback<UserGlorySystemBean> callback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "userUpgrade/getUserGlorySystem/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    /**
     * exchangeType is sent as the "type" form field.
     */
    public void exchangeVipCode(Context context,int exchangeType,ActivityJsonCallback<String> callback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.post()
                .url(ApiConfig.getBaseUrl() + "vipClub/exchangeCode/v1")
                .addIntParam("type",exchangeType)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The callback is typed to the nested TaskInfoBean of VipClubBean, not to the full club bean.
     */
    public void getCenterTasks(Context context, ActivityJsonCallback<VipClubBean.TaskInfoBean> callback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "centerTask/getCenterTasks/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getExchangeGoods(JsonResponseCallback<ExchangeGoodsListEntity> callback){
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "vipClub/getExchangeGoods/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    public void getMemberShipClasses(JsonResponseCallback<MemberShipClassEntity> callback){
        HttpHelper httpHelper = new HttpHelper();
        // The welfare partitions are fetched without parameters. Their ids are what
        // getWelfareProducts expects as classId.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "pointsMall/userWelfare/partition/v1")
                .tag(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                .build()
                .execute(callback);
    }

    public void getWelfareProducts(Context context, int classId, int sortValue, int page, JsonResponseCallback<MemberShipProductListEntity> callback){
        // -2 表示不限类型，传空字符串
        String sort = "";
        // Any other value is sent as its decimal text. For example, sortValue 3 sends type=3,
        // while -2 leaves type as an empty string.
        if(sortValue != -2){
            sort = String.valueOf(sortValue);
        }

        HttpHelper httpHelper = new HttpHelper();
        // classId goes out as partitionId, and pageSize is fixed at 20, so callers choose only the
        // page number.
        httpHelper.get()
                .url(ApiConfig.getBaseUrl() + "pointsMall/userWelfare/product/v1")
                .addIntParam("partitionId", classId)
                .addParam("type", sort)
                .addIntParam("page",page)
                .addIntParam("pageSize",20)
                .tag(context)
                .build()
                .execute(callback);
    }
}
