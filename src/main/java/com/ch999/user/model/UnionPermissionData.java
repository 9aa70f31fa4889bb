/*
 * Pairs a permission flag with a message; CouponCentreActivity prints the message after a can-take
 * or cannot-take word that it picks from the flag.
 */
package com.ch999.user.model;

/**
 * Whether the user may take union coupons.
 */
public class UnionPermissionData {
    private boolean permission;
    private String message;

    public boolean isPermission() {
        return permission;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
