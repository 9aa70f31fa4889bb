/*
 * Success or failure callback whose success payload is untyped, so the receiver casts it itself.
 */
package com.ch999.topic.model.iterface;

public interface SubmitInterFace {
    void isSucc(Object obj);

    void isFail(String msg);
}
