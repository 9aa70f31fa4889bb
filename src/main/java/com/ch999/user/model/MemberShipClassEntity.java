/*
 * Holds the welfare partitions as a list of VipItemEntity. list may be null, so callers must check
 * before use.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The welfare partitions (pointsMall/userWelfare/partition/v1).
 */
public class MemberShipClassEntity {
    private List<VipItemEntity> partition;

    public List<VipItemEntity> getPartition() {
        return partition;
    }

    public void setPartition(List<VipItemEntity> partition) {
        this.partition = partition;
    }
}
