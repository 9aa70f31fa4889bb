/*
 * Plain holder of one customer service staff member's card data, filled through its setters and
 * read through its getters, with no logic linking the fields.
 */
package com.ch999.jiujibase.data;

/**
 * A staff member offered as WeChat customer service.
 */
public class CustomerServiceBean {
    private String userId;
    private String username;
    private String avatar;
    /**
     * The average score is kept as text, so a caller that needs a number, such as for a rating,
     * has to parse it and handle text that is not numeric.
     */
    private String avgScore;
    /**
     * Boxed, so it stays null when never set, and unboxing it to int then throws.
     */
    private Integer serviceNum;
    private String tagInfo;
    private String miniPath;
    private String link;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getAvgScore() { return avgScore; }
    public void setAvgScore(String avgScore) { this.avgScore = avgScore; }
    public Integer getServiceNum() { return serviceNum; }
    public void setServiceNum(Integer serviceNum) { this.serviceNum = serviceNum; }
    public String getTagInfo() { return tagInfo; }
    public void setTagInfo(String tagInfo) { this.tagInfo = tagInfo; }
    public String getMiniPath() { return miniPath; }
    public void setMiniPath(String miniPath) { this.miniPath = miniPath; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
