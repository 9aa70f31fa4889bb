package com.ch999.imjiuji.model;

public class IMOrderListNewBean {
}
