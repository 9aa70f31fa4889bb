/*
 * Drives a VIP club screen from chained network calls and reports every result to one VipDataView.
 * loadVipClub fetches the club index, then loadVipTasks fetches tasks; only after that succeeds do
 * the ad info, membership class and exchange-goods requests fire, while the merged task data is
 * turned into a row list off the main thread by subscribeVipList. Section results arrive
 * separately through view.showResult with an integer key, in no fixed order relative to
 * showVipClub. The other public actions are independent single requests. The only shared state is
 * the list subscription, which cancelRequests releases.
 */
package com.ch999.user.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.request.UserCenterRequest;
import com.ch999.user.request.VipCallbacks;
import com.ch999.user.request.VipClubRequest;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipClubPresenter implements VipCallbacks.VipActions {
    private VipCallbacks.VipDataView view;
    /**
     * Holds the latest list-building subscription; subscribeVipList disposes the previous one
     * before replacing it, and cancelRequests unsubscribes it.
     */
    private Subscription subscription;
    private VipClubRequest vipClubApi;
    private UserCenterRequest medalApi;

    public VipClubPresenter(VipCallbacks.VipDataView view) {
        this.view = view;
        vipClubApi = new VipClubRequest();
        medalApi = new UserCenterRequest();
    }

    /**
     * Reports key 8: the entity when its partition list has items, otherwise null. A null entity
     * on success makes no showResult call at all, while a network error always reports null.
     */
    private void loadMemberShipClass() {
        vipClubApi.getMemberShipClasses(new JsonResponseCallback<MemberShipClassEntity>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(MemberShipClassEntity entity, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                if (entity != null) {
                    if (entity.getPartition() == null || entity.getPartition().isEmpty()) {
                        view.showResult(8, null);
                    } else {
                        view.showResult(8, entity);
                    }
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                view.showResult(8, null);
            }
        });
    }

    /**
     * On success it first requests exchange goods, then pushes ad info under key 5 and welfare
     * info under key 22. On error it shows the error, clears key 5 and still requests exchange
     * goods, so key 17 is reported on both paths; key 22 gets no call on the error path.
     */
    private void loadVipAdInfo() {
        vipClubApi.getVipAdInfoList(new JsonResponseCallback<VipAdInfoEntity>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(VipAdInfoEntity entity, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                loadExchangeGoods();
                showAddInfo(entity);
                showWelfareInfo(entity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                showError(e);
                view.showResult(5, null);
                loadExchangeGoods();
            }
        });
    }

    /**
     * Shared failure handling: sign tip, hide loading, then a message. A message containing
     * "Exception" is blanked, so "java.net.SocketTimeoutException: timeout" shows as "", while
     * plain server text passes through; a null message also becomes "".
     */
    private void showError(Exception e) {
        view.showSignTip();
        view.hideLoading();
        view.showErrorMessage(e.getMessage() != null && !e.getMessage().contains("Exception") ? e.getMessage() : "");
    }

    /**
     * Null entity, null add info and empty add info all map to showResult(5, null); only a
     * non-empty list is passed on.
     */
    private void showAddInfo(VipAdInfoEntity entity) {
        if (entity == null || entity.getAddInfo() == null) {
            view.showResult(5, null);
            return;
        }
        if (entity.getAddInfo().isEmpty()) {
            view.showResult(5, null);
        } else {
            view.showResult(5, entity.getAddInfo());
        }
    }


    // 提取出 VipClubBean 中的活动 list
    private static List buildVipShowList(VipClubBean vipClubBean, VipClubBean vipClubBean2) {
        // Rows are appended in a fixed order 1, 18, 22, 5, 17, 6, 19, 8; rows 22, 5 and 17 are
        // always present with no data, the rest depend on the bean. Example: a bean with an
        // avatar, point info, no ads and a non-empty sales list yields 1, 18, 22, 5, 17, 19, 8.
        List list = new ArrayList();
        if (vipClubBean.getUserInfo() != null && vipClubBean.getUserInfo().getAvatar() != null) {
            list.add(new VipShowBean(1, vipClubBean));
        }
        if (vipClubBean.getPointInfo() != null) {
            list.add(new VipShowBean(18, vipClubBean.getPointInfo()));
        }
        list.add(new VipShowBean(22, null));
        list.add(new VipShowBean(5, null));
        list.add(new VipShowBean(17, null));
        if (vipClubBean.getAd() != null && !vipClubBean.getAd().isEmpty()) {
            list.add(new VipShowBean(6, vipClubBean.getAd()));
        }
        if (vipClubBean.getSales() != null && !vipClubBean.getSales().isEmpty()) {
            // Row 19 carries the more-welfare button rather than the sales list, and row 8 carries
            // no data but gets the sale link as its extra; both appear only when sales has items.
            list.add(new VipShowBean(19, vipClubBean.getMoreWelfareButton()));
            VipShowBean vipShowBean = new VipShowBean(8, null);
            vipShowBean.setExtra(vipClubBean.getSaleLink());
            list.add(vipShowBean);
        }
        return list;
    }

    /**
     * Runs on the main thread; the view gets the list and bean first, then loading is hidden and
     * sign success is reported, in that order.
     */
    private void showVipList(VipClubBean vipClubBean, List list) {
        view.showVipClub(list, vipClubBean);
        view.hideLoading();
        view.showSignSuccess();
    }

    private static void logError(Throwable throwable) {
        throwable.getMessage();
    }

    private void subscribeVipList(VipClubBean vipClubBean) {
        // Disposing the earlier subscription stops an older, slower build from delivering its list
        // after a newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The list is built on the io scheduler and delivered on the Android main thread; a build
        // error goes to logError, so the view then gets neither showVipClub nor hideLoading from
        // this path.
        subscription = Observable.just(vipClubBean).map(item -> buildVipShowList(vipClubBean, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> showVipList(vipClubBean, list),
                        throwable -> logError(throwable));
    }

    private void loadExchangeGoods() {
        // Reports key 17: the entity when it has exchange goods, else null. A failure also runs
        // showError, so the sign tip and error message appear in addition to clearing key 17.
        vipClubApi.getExchangeGoods(new JsonResponseCallback<ExchangeGoodsListEntity>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(ExchangeGoodsListEntity entity, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                if (entity != null && entity.getExchangeGoods() != null &&
                        !entity.getExchangeGoods().isEmpty()) {
                    view.showResult(17, entity);
                } else {
                    view.showResult(17, null);
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                showError(e);
                view.showResult(17, null);
            }
        });
    }

    private void loadVipTasks(Context context, VipClubBean vipClubBean) {
        // Runs only after the club index has loaded. On success it first launches the ad-info and
        // membership-class requests, then merges the task groups and stores them on the bean
        // before building rows; on failure only showError runs and no further sections are
        // requested.
        vipClubApi.getCenterTasks(context, new ActivityJsonCallback<VipClubBean.TaskInfoBean>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, String msg, String interfacename, int interfaceid) {
                loadVipAdInfo();
                loadMemberShipClass();
                // Merges daily, then advanced, then basics, and writes the result back as
                // basicsTasks; the daily and advanced lists stay on the object unchanged. Example:
                // 2 daily, null advanced and 3 basics give basicsTasks of 5 items with the 2 daily
                // first.
                List<VipClubBean.TaskInfoBean.BasicsTasksBean> taskList = new ArrayList<>();
                VipClubBean.TaskInfoBean task = (VipClubBean.TaskInfoBean) object;
                if (task.getDailyTasks() != null) {
                    if (task.getDailyTasks().size() > 0) {
                        taskList.addAll(task.getDailyTasks());
                    }
                }
                if (task.getAdvancedTasks() != null) {
                    if (task.getAdvancedTasks().size() > 0) {
                        taskList.addAll(task.getAdvancedTasks());
                    }
                }
                if (task.getBasicsTasks() != null) {
                    if (task.getBasicsTasks().size() > 0) {
                        taskList.addAll(task.getBasicsTasks());
                    }
                }
                task.setBasicsTasks(taskList);
                vipClubBean.setTaskInfo(task);
                subscribeVipList(vipClubBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                showError(e);
            }
        });
    }

    /**
     * Same rule as showAddInfo, for key 22: only a non-empty welfare list is passed, anything else
     * becomes null.
     */
    private void showWelfareInfo(VipAdInfoEntity entity) {
        if (entity == null || entity.getWelfareInfo() == null) {
            view.showResult(22, null);
        } else if (entity.getWelfareInfo().isEmpty()) {
            view.showResult(22, null);
        } else {
            view.showResult(22, entity.getWelfareInfo());
        }
    }

    @Override
    public void loadVipClub(Context context) {
        // Entry point for the screen data: the index result is cast to VipClubBean and handed to
        // loadVipTasks, so nothing is shown until the task request also succeeds; an index failure
        // goes through showError.
        vipClubApi.getVipClubIndex(context, new ActivityJsonCallback<VipClubBean>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, String msg, String interfacename, int interfaceid) {
                loadVipTasks(context, (VipClubBean) object);
            }

            @Override
            public void onError(Call call, Exception e, int interfaceid) {
                showError(e);
            }
        });
    }

    @Override
    public void loadGlorySystem() {
        // Reports success with the entity or failure with null through one flag-based view call,
        // the same pattern loadVipStatus and loadIphoneVip use.
        vipClubApi.getGlorySystem(new JsonResponseCallback<UserGlorySystemBean>(ActivityUtils.getTopActivity()) {
            @Override
            public void onSucc(UserGlorySystemBean entity, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                view.showGlorySystem(true, entity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                view.showGlorySystem(false, null);
            }
        });
    }

    @Override
    public void exchangeCode(Context context, int id) {
        // Loading is shown before the request and hidden on both paths. On success the returned
        // string, or msg when it is null, is shown and then showRetry is called; errors use the
        // same "Exception" filter as showError but skip the sign tip.
        view.showLoading();
        vipClubApi.exchangeVipCode(context, id, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, String msg, String interfacename, int interfaceid) {
                view.hideLoading();
                if (object != null) {
                    view.showErrorMessage((String) object);
                } else {
                    view.showErrorMessage(msg);
                }
                view.showRetry();
            }

            @Override
            public void onError(Call call, Exception e, int interfaceid) {
                view.hideLoading();
                view.showErrorMessage(e.getMessage() != null && !e.getMessage().contains("Exception") ? e.getMessage() : "");
            }
        });
    }

    @Override
    public void cancelRequests(Context context) {
        // The subscription is unsubscribed on every exit: after a normal cancel, after an
        // Exception from cancelTag that is swallowed, and before any other Throwable is rethrown.
        // cancelTag drops HttpHelper calls tagged with this context.
        try {
            HttpHelper httpHelper = new HttpHelper();
            httpHelper.cancelTag(context);
        } catch (Exception e) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            return;
        } catch (Throwable e) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            throw e;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void loadVipStatus(Context context) {
        vipClubApi.getIphoneVipStatus(context, new ActivityJsonCallback<IphoneVipStatusBean>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                view.showVipStatus(true, (IphoneVipStatusBean) object);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
                view.showVipStatus(false, null);
            }
        });
    }

    @Override
    public void loadMedalCount(Context context) {
        // Failures are ignored here: the error callback makes no view call.
        medalApi.getOnMedalCount(new JsonResponseCallback<UserCenterMedalData>(context) {
            @Override
            public void onSucc(UserCenterMedalData bean, @Nullable String msg, @Nullable String interfacename, int interfaceid) {
                view.showMedal(bean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int interfaceid) {
            }
        });
    }

    @Override
    public void loadIphoneVip(Context context) {
        // Uses the plain DataResponse interface; the success object is cast to IphoneVipData, and
        // the text given to onFail is not passed on.
        medalApi.getIphoneVipIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object obj) {
                view.showIphoneVip(true, (IphoneVipData) obj);
            }

            @Override
            public void onFail(String result) {
                view.showIphoneVip(false, null);
            }
        });
    }

    @Override
    public void signVipClub(Context context) {
        vipClubApi.signVipClub(context, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, String msg, String interfacename, int interfaceid) {
                // Success always reports a fixed confirmation text regardless of msg; failure
                // passes the raw exception message without the "Exception" filter used elsewhere.
                view.showWishResult(true, "签到成功！");
            }

            @Override
            public void onError(Call call, Exception e, int interfaceid) {
                view.showWishResult(false, e.getMessage());
            }
        });
    }

    @Override
    public void submitWish(Context context, String str) {
        // Same shape as exchangeCode: loading is shown before and hidden in both callbacks;
        // success shows the returned string or msg, then calls onWishSubmitted.
        view.showLoading();
        vipClubApi.addWish(context, str, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onSucc(Object object, String msg, String interfacename, int interfaceid) {
                view.hideLoading();
                if (object != null) {
                    view.showErrorMessage((String) object);
                } else {
                    view.showErrorMessage(msg);
                }
                view.onWishSubmitted();
            }

            @Override
            public void onError(Call call, Exception e, int interfaceid) {
                view.hideLoading();
                view.showErrorMessage(e.getMessage() != null && !e.getMessage().contains("Exception") ? e.getMessage() : "");
            }
        });
    }

}
