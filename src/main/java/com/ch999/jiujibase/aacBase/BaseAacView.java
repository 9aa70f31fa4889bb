package com.ch999.jiujibase.aacBase;

/**
 * The common parent of the views fed by a view model.
 */
public interface BaseAacView {
}
