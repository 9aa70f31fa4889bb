package com.ch999.jiujibase.data;

/**
 * A result posted to a LiveData: the payload on success, the message on failure.
 */
public class BaseObserverData<T> {

    private boolean succ;
    private T data;
    private String msg;
    private boolean cache;
    private String extra;
    private int id;

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        BaseObserverData<T> result = new BaseObserverData<>();
        result.succ = true;
        result.data = data;
        return result;
    }

    /** Success; cache tells cached data from the network's. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, boolean cache) {
        BaseObserverData<T> result = obtainSuccData(data);
        result.cache = cache;
        return result;
    }

    /** Success carrying the request's arguments: extra is the text one, id the number. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, String msg, String extra, int id) {
        BaseObserverData<T> result = obtainSuccData(data);
        result.msg = msg;
        result.extra = extra;
        result.id = id;
        return result;
    }

    /** Success with a message and no data. */
    public static BaseObserverData<String> obtainSuccMsg(String msg) {
        BaseObserverData<String> result = new BaseObserverData<>();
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

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isCache() {
        return cache;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
