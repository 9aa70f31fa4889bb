package com.ch999.user.model;

import java.util.List;

/**
 * The VIP club index (vipClub/index), with the tasks of centerTask/getCenterTasks set afterwards.
 */
public class VipClubBean {
    private UserInfoBean userInfo;
    private Object pointInfo;
    private List<Object> ad;
    private List<Object> sales;
    private Object moreWelfareButton;
    private String saleLink;
    private TaskInfoBean taskInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public Object getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(Object pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<Object> getAd() {
        return ad;
    }

    public void setAd(List<Object> ad) {
        this.ad = ad;
    }

    public List<Object> getSales() {
        return sales;
    }

    public void setSales(List<Object> sales) {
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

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

        public static class BasicsTasksBean {
        }
    }
}
