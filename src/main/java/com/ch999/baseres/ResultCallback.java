package com.ch999.baseres;

public interface ResultCallback {
    void onSucc(Object obj);

    void onFail(String msg);
}
