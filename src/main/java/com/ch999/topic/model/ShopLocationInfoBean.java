package com.ch999.topic.model;

public class ShopLocationInfoBean {
}
