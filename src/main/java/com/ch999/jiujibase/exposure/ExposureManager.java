/*
 * Builds the common exposure map from the app's stored base info.
 */
package com.ch999.jiujibase.exposure;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.BaseData;

import java.util.HashMap;
import java.util.Map;

public class ExposureManager {

    /** The values every exposure report carries: the member and the city. */
    public static Map<String, String> getExposureData() {
        // Read on each call, so a change of member or city shows in the next report; each call
        // returns a new map.
        BaseData info = BaseInfo.getInstance(Utils.getApp()).getInfo();
        Map<String, String> data = new HashMap<>();
        data.put("userId", info.getUserId());
        data.put("cityId", String.valueOf(info.getCityId()));
        return data;
    }
}
