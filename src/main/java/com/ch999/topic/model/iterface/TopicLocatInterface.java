/*
 * Location result callback with an untyped success payload; StoreFinderActivity accepts
 * LocationCity or TopicAreaIdData, StoreServiceActivity only LocationCity.
 */
package com.ch999.topic.model.iterface;

public interface TopicLocatInterface {
    void succs(Object obj);

    void fail(String msg);
}
