/*
 * Contract between a frequent stores view and its presenter: StoreFinderActivity implements the
 * view, calls requestAlwaysStore once in onCreate and detachView in onDestroy.
 */
package com.ch999.topic.model.iterface;

import com.ch999.topic.model.AlwaysStoreData;

import java.util.List;

public interface AlwaysStoreInterface {

    interface IAlwaysStoreView {
        void getAlwaysStoreSuccess(List<AlwaysStoreData> list);

        void showContentView();

        void showEmptyView();

        void showErrorView();

        void hideLoading();
    }

    interface IAlwaysStorePresenter {
        void detachView();

        void requestAlwaysStore();
    }
}
