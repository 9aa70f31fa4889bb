package com.ch999.commonModel;

/**
 * Stand-in: the reply bean; no caller in the tree reads its fields.
 */
public class CaptchaImgData {
}
