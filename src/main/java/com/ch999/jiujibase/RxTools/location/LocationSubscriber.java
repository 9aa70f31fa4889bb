/*
 * Adapts an RxJava Subscriber to two callbacks: each value goes to onLocated and an error goes to
 * onFailed. Completion is ignored.
 */
package com.ch999.jiujibase.RxTools.location;

import com.scorpio.mylib.utils.LocationData;

import rx.Subscriber;

/** Turns a location stream into onLocated / onFailed. */
public abstract class LocationSubscriber extends Subscriber<LocationData> {

    public abstract void onLocated(LocationData location);

    public abstract void onFailed(Throwable throwable);

    @Override
    public void onNext(LocationData location) {
        onLocated(location);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onCompleted() {
    }
}
