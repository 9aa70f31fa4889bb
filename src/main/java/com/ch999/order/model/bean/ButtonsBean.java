/*
 * Wraps a nested holder of a text string and a link string, with no logic.
 */
package com.ch999.order.model.bean;

public class ButtonsBean {

    public static class ActionParamsBean {
        public String text;
        public String link;
    }
}
