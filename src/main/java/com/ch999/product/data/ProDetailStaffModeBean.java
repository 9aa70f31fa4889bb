package com.ch999.product.data;

/**
 * Staff mode: the staff member's store (area id and name).
 */
public class ProDetailStaffModeBean {
    public String areaId;
    public String area;
}
