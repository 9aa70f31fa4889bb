package com.ch999.user.model;

import java.util.List;

/**
 * The ads and welfare rows of the VIP club page (vipClub/getAdInfoList).
 */
public class VipAdInfoEntity {
    private List<Object> addInfo;
    private List<Object> welfareInfo;

    public List<Object> getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(List<Object> addInfo) {
        this.addInfo = addInfo;
    }

    public List<Object> getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(List<Object> welfareInfo) {
        this.welfareInfo = welfareInfo;
    }
}
