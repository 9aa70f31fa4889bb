/*
 * Groups records under one date given at construction; each RecordBean fixes its shop and product
 * when built, and only its duration can change afterwards.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * One day's demo-machine records: how long each product (ppid) was shown in each shop.
 */
public class ModelMachineRecordEntity {

    private String date;
    /**
     * Null until setRecordBeans is called; the constructor sets only the date.
     */
    private List<RecordBean> recordBeans;

    public ModelMachineRecordEntity(String date) {
        this.date = date;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    public void setRecordBeans(List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    public static class RecordBean {
        private String shopid;
        private String ppid;
        private long duration;

        public RecordBean(String shopid, String ppid, long duration) {
            this.shopid = shopid;
            this.ppid = ppid;
            this.duration = duration;
        }

        public String getShopid() {
            return shopid;
        }

        public String getPpid() {
            return ppid;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * The only setter on a record, so a record's total is updated in place, e.g. 30 followed
         * by setDuration(30 + 45) gives 75, while shop and product stay as built.
         */
        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
