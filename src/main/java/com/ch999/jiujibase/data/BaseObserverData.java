package com.ch999.jiujibase.data;

/**
 * A result posted to a LiveData: the payload on success, the message on failure.
 */
public class BaseObserverData<T> {

    private boolean succ;
    private T data;
    private String msg;

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.data = data;
        return result;
    }

    public static <T> BaseObserverData<T> obtainSuccMsg(String msg) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.msg = msg;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.msg = msg;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(Throwable e) { return obtainFailData(e.getMessage()); }

    public boolean isSucc() {
        return succ;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
