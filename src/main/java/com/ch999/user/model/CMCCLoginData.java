package com.ch999.user.model;

/**
 * The account a one-click login token stands for (user/validToken/v2).
 */
public class CMCCLoginData {
}
