/*
 * Holds one numeric area id, 0 until it is set.
 */
package com.ch999.home.model.bean;

public class AreaIdData {
    public int areaId;
}
