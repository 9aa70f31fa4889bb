package com.ch999.order.model;

public class WuliuLogs {
}
