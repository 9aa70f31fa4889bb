package com.ch999.finance.data;

import java.io.Serializable;

/**
 * Stand-in bean: no caller reads a field of it; the reply's payload is parsed into it.
 */
public class ConsumeRecordEntity implements Serializable {
}
