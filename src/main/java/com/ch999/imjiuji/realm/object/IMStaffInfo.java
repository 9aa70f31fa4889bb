package com.ch999.imjiuji.realm.object;

public class IMStaffInfo {
}
