package com.ch999.home.model.bean;

/**
 * The member level-change pop-up.
 */
public class MemberRelegationData {
    public String title;
    public String content;
    public String link;
}
