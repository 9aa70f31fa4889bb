package com.ch999.user.model;

/**
 * Whether the user may take union coupons.
 */
public class UnionPermissionData {
}
