/*
 * Holds two lists of VipItemEntity; VipClubPresenter shows addInfo as section 5 and welfareInfo as
 * section 22, and only when the list is non-null and non-empty, otherwise that section gets null.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The ads and welfare rows of the VIP club page (vipClub/getAdInfoList).
 */
public class VipAdInfoEntity {
    private List<VipItemEntity> addInfo;
    private List<VipItemEntity> welfareInfo;

    public List<VipItemEntity> getAddInfo() {
        return addInfo;
    }

    public void setAddInfo(List<VipItemEntity> addInfo) {
        this.addInfo = addInfo;
    }

    public List<VipItemEntity> getWelfareInfo() {
        return welfareInfo;
    }

    public void setWelfareInfo(List<VipItemEntity> welfareInfo) {
        this.welfareInfo = welfareInfo;
    }
}
