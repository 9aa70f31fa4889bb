/*
 * A Serializable holder for a member's profile fields, with plain getters and setters. One derived
 * getter returns the staff name URL-decoded. Being Serializable, it can be put into an Intent or
 * Bundle. The nested BirthdayDialog is Serializable too and is not a field of this class, so it is
 * serialized on its own. Boolean fields read false and int fields read 0 when never set.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.net.URLDecoder;

/**
 * The member's profile (user/userInfo/v1), with the switches the app keeps from it.
 */
public class BaseUserInfoData implements Serializable {

    private String staffCode;
    /**
     * Kept as received, possibly URL-encoded; getDecodeStaffName returns the readable form.
     */
    private String staffName;
    /**
     * This switch and the three booleans below read false when the payload leaves them out.
     */
    private boolean forceJumpWebSwitch;
    private boolean exposureSwitch;
    private int level;
    private String freePhone;
    private boolean addCode;
    private String mobile;
    private String userName;
    private String avatar;
    /**
     * Reads 0 when never set.
     */
    private int unreadCount;
    private boolean consultingCustomerService;

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public boolean isForceJumpWebSwitch() {
        return forceJumpWebSwitch;
    }

    public void setForceJumpWebSwitch(boolean forceJumpWebSwitch) {
        this.forceJumpWebSwitch = forceJumpWebSwitch;
    }

    public boolean isExposureSwitch() {
        return exposureSwitch;
    }

    public void setExposureSwitch(boolean exposureSwitch) {
        this.exposureSwitch = exposureSwitch;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFreePhone() {
        return freePhone;
    }

    public void setFreePhone(String freePhone) {
        this.freePhone = freePhone;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isConsultingCustomerService() {
        return consultingCustomerService;
    }

    public void setConsultingCustomerService(boolean consultingCustomerService) {
        this.consultingCustomerService = consultingCustomerService;
    }


    /** staffName URL-decoded; the raw name when it does not decode, "" when absent. */
    public String getDecodeStaffName() {
        // A null name returns "", so callers can show the result without a null check.
        if (staffName == null) {
            return "";
        }
        try {
            // Decodes percent escapes and turns + into a space; for example, "a%20b+c" becomes "a
            // b c".
            return URLDecoder.decode(staffName, "UTF-8");
        } catch (Exception e) {
            // A malformed escape, such as a lone "%", makes the decoder throw; the raw text is
            // returned instead.
            return staffName;
        }
    }

    /**
     * A standalone Serializable holder for a dialog's title, content, image path and link.
     */
    public static class BirthdayDialog implements Serializable {

        private String title;
        private String content;
        private String imagePath;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
