/*
 * A callback for one request: success with any data, or failure with a message.
 */
package com.scorpio.mylib.http.iface;

public interface DataResponse {
    void onSucc(Object data);

    void onFail(String msg);
}
