package com.ch999.jiujibase.aacBase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

/**
 * A view model that hands its results to one screen: attach the screen, and the subclass
 * observes its LiveData on the screen's lifecycle.
 */
public abstract class BaseViewModel<T extends LifecycleOwner> extends ViewModel {

    protected T activity;

    public void attach(T activity) {
        this.activity = activity;
        observeLiveData();
    }

    protected abstract void observeLiveData();
}
