/*
 * Holds the VIP club index as nested beans and lists, with every field null until set.
 * VipClubPresenter.buildVipShowList reads it in a fixed order to make the page rows: userInfo with
 * an avatar gives row 1, pointInfo gives row 18, a non-empty ad list gives row 6, and a non-empty
 * sales list gives rows 19 and 8. The presenter fills taskInfo itself with a merged task list
 * before the rows are built.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * The VIP club index (vipClub/index), with the tasks of centerTask/getCenterTasks set afterwards.
 */
public class VipClubBean {
    /**
     * Row 1 carries the whole bean, not this object, and is added only when both this object and
     * its avatar are non-null.
     */
    private UserInfoBean userInfo;
    private PointInfoBean pointInfo;
    private List<VipItemEntity> ad;
    /**
     * Only whether sales is empty is checked when rows are built; row 19 takes moreWelfareButton
     * and row 8 takes saleLink, never the sale items themselves.
     */
    private List<VipItemEntity> sales;
    /**
     * Typed as Object, so whatever shape is parsed is kept and passed on as the data of row 19
     * without a cast.
     */
    private Object moreWelfareButton;
    private String saleLink;
    private TaskInfoBean taskInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public PointInfoBean getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfoBean pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<VipItemEntity> getAd() {
        return ad;
    }

    public void setAd(List<VipItemEntity> ad) {
        this.ad = ad;
    }

    public List<VipItemEntity> getSales() {
        return sales;
    }

    public void setSales(List<VipItemEntity> sales) {
        this.sales = sales;
    }

    public Object getMoreWelfareButton() {
        return moreWelfareButton;
    }

    public void setMoreWelfareButton(Object moreWelfareButton) {
        this.moreWelfareButton = moreWelfareButton;
    }

    public String getSaleLink() {
        return saleLink;
    }

    public void setSaleLink(String saleLink) {
        this.saleLink = saleLink;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(TaskInfoBean taskInfo) {
        this.taskInfo = taskInfo;
    }

    public static class UserInfoBean {
        private String avatar;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * points is an int, so a missing value reads as 0; row 18 depends on whether this object
     * exists, not on its value.
     */
    public static class PointInfoBean {
        private int points;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    /**
     * After loadVipTasks, basicsTasks holds the merged daily, advanced and basics tasks in that
     * order, for example 1 daily, 0 advanced and 2 basics give 3, while the daily and advanced
     * lists keep their own entries.
     */
    public static class TaskInfoBean {
        private List<BasicsTasksBean> dailyTasks;
        private List<BasicsTasksBean> advancedTasks;
        private List<BasicsTasksBean> basicsTasks;

        public List<BasicsTasksBean> getDailyTasks() {
            return dailyTasks;
        }

        public void setDailyTasks(List<BasicsTasksBean> dailyTasks) {
            this.dailyTasks = dailyTasks;
        }

        public List<BasicsTasksBean> getAdvancedTasks() {
            return advancedTasks;
        }

        public void setAdvancedTasks(List<BasicsTasksBean> advancedTasks) {
            this.advancedTasks = advancedTasks;
        }

        public List<BasicsTasksBean> getBasicsTasks() {
            return basicsTasks;
        }

        public void setBasicsTasks(List<BasicsTasksBean> basicsTasks) {
            this.basicsTasks = basicsTasks;
        }

        /**
         * One element type serves all three task groups, which is what lets them be merged into a
         * single list.
         */
        public static class BasicsTasksBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
