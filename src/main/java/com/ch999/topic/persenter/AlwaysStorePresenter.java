/*
 * Loads a list of store records and moves a view through its loading, content, empty and error
 * states. requestAlwaysStore sends the request, and both the network and cache callbacks pass a
 * non-null list to bindList. bindList builds each store's service text on an io thread and then
 * reports back on the Android main thread. The single subscription field links bindList to
 * detachView: a new bind cancels any pending one, and detachView cancels HTTP work tagged with the
 * context and then the pending bind.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;
import shop.request.ShopApi;

public class AlwaysStorePresenter implements AlwaysStoreInterface.IAlwaysStorePresenter {


    /**
     * Used both to issue requests and as the tag that detachView cancels.
     */
    private Context context;
    private AlwaysStoreInterface.IAlwaysStoreView view;

    private ShopApi apiClient;

    /**
     * Latest list-binding subscription, kept so that a rebind or detachView can cancel it; it
     * stays null until bindList first runs.
     */
    private rx.Subscription subscription;

    public AlwaysStorePresenter(Context context, AlwaysStoreInterface.IAlwaysStoreView view) {
        this.context = context;
        this.view = view;
        this.apiClient = new ShopApi();
    }

    /**
     * Mutates the given store objects in place by setting their service string, then shows content
     * for a non-empty list or the empty view for an empty one, hiding loading in both cases.
     */
    private void bindList(final List<AlwaysStoreData> storeList) {
        // Cancelling an earlier bind that is still running means only the most recent list reaches
        // the view, for example when a cached result is quickly followed by the network result.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // Joins each store's service list into one space-separated string off the main thread
        subscription = rx.Observable.create(new rx.Observable.OnSubscribe<List<AlwaysStoreData>>() {
            @Override
            public void call(rx.Subscriber<? super List<AlwaysStoreData>> subscriber) {
                for(AlwaysStoreData data : storeList){
                    // Example: services ["A", "B"] give "A B " with a trailing space, and a null
                    // service list gives an empty string.
                    StringBuilder str = new StringBuilder("");
                    if (data.getService() != null) {
                        for (String pl : data.getService()) {
                            str.append(pl);
                            str.append(" ");
                        }
                    }
                    data.setServiceStr(str.toString());
                }
                subscriber.onNext(storeList);
                subscriber.onCompleted();
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<AlwaysStoreData>>() {
                    @Override
                    public void call(List<AlwaysStoreData> stringListMap) {
                        if(stringListMap.size() > 0){
                            view.getAlwaysStoreSuccess(stringListMap);
                            view.showContentView();
                        }else{
                            view.showEmptyView();
                        }
                        view.hideLoading();
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception raised while building the service strings switches the
                        // view to its error state.
                        view.showErrorView();
                    }
                });
    }

    /**
     * cancelTag runs first, and the finally block unsubscribes any live bind whether or not
     * cancelTag throws, so a pending bind will not call back into the view after detaching.
     */
    @Override
    public void detachView() {
        try {
            HttpHelper helper = new HttpHelper();
            helper.cancelTag(context);

        } catch (Exception  e){
            if(subscription != null && !subscription.isUnsubscribed()){
                subscription.unsubscribe();
            }
        } finally {
            if(subscription != null && !subscription.isUnsubscribed()){
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Fresh and cached responses go through the same null check; a null payload shows the empty
     * view and hides loading directly instead of going through bindList.
     */
    @Override
    public void requestAlwaysStore() {
        apiClient.getAlwaysStores(context, new ActivityJsonCallback<List<AlwaysStoreData>>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showErrorView();
                view.hideLoading();
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                if (data == null) {
                    view.showEmptyView();
                    view.hideLoading();
                    return;
                }
                bindList((List<AlwaysStoreData>) data);
            }

            @Override
            public void onCache(Object result, String msg, int id) {
                // The base cache handling runs before the payload is inspected.
                super.onCache(result, msg, id);
                if(result == null){
                    view.showEmptyView();
                    view.hideLoading();
                    return;
                }
                bindList((List<AlwaysStoreData>) result);
            }
        });

    }


}
