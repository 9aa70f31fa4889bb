package com.ch999.product.data;

/**
 * One floor of the detail page: its ProDetailFloorType value and its data.
 */
public class ProDetailFloorBean {
    public final int type;
    public final Object data;
    /** The product the floor belongs to. */
    public String ppid;

    public ProDetailFloorBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

}
