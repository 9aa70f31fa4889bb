package com.ch999.jiujibase.data;

/**
 * The referral lottery reply (lottery/share/v3); callers read only its prompt.
 */
public class LotteryInfoEntity {

    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
