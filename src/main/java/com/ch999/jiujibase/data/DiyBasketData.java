package com.ch999.jiujibase.data;

/**
 * Stand-in: the reply bean; no caller in the tree reads its fields.
 */
public class DiyBasketData {
}
