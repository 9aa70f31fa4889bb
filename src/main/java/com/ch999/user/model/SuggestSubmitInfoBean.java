package com.ch999.user.model;

/**
 * A feedback entry sent to clientComments/giveOpinion.
 */
public class SuggestSubmitInfoBean {
}
