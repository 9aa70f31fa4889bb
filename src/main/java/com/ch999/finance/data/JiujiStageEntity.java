package com.ch999.finance.data;

import java.io.Serializable;

/**
 * An instalment plan: the number of periods and the amount of each.
 */
public class JiujiStageEntity implements Serializable {
    public int periods;
    public String amount;
}
