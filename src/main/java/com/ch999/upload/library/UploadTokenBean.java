package com.ch999.upload.library;

/**
 * An upload token and the upload host it is for (empty host: the default upload host).
 */
public class UploadTokenBean {

    private String token;
    private String host;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
