package com.scorpio.mylib.ottoBusProvider;

/**
 * An event on the app's bus: an action code and an optional payload.
 */
public class BusEvent {
    private int action;
    private Object object;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
