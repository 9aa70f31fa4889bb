/*
 * Reads recycle floor JSON with Gson into two nested types; null or empty JSON gives null.
 * RankVOBean wraps a tradeIn image and link, and the main screen's trade-in callback logs that
 * tradeIn. RecycleVOBean holds a title and link.
 */
package com.ch999.home.model.bean;

import org.json.JSONObject;

public class RecycleFloorBean {
    public static RankVOBean getFloorRecycleTradeIn(JSONObject json) {
        return BeanParser.bean(json, RankVOBean.class);
    }

    public static RecycleVOBean getFloorRecycleList(JSONObject json) {
        return BeanParser.bean(json, RecycleVOBean.class);
    }

    public static class RankVOBean {
        public TradeInBean tradeIn;

        public static class TradeInBean {
            public String imagePath;
            public String link;
        }
    }

    public static class RecycleVOBean {
        public String title;
        public String link;
    }
}
