/*
 * Holds a company name and its list of log entries, each entry a time string and a content string.
 */
package com.ch999.order.model;

import java.util.List;

public class WuliuLogs {
    public String company;
    public List<Log> logs;

    public static class Log {
        public String time;
        public String content;
    }
}
