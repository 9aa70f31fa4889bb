// stand-in for the IM keyboard library's bean
package com.ch999.im.imui.kulakeyboard.data;

/**
 * A common reply the member can pick in the chat keyboard.
 */
public class IMCommonWordsBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
