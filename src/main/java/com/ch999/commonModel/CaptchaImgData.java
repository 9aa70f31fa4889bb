package com.ch999.commonModel;

/**
 * The image captcha (validation/api/image/getCode): the picture to turn, Base64-encoded.
 */
public class CaptchaImgData {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
