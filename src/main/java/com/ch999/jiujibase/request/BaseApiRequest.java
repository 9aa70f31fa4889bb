package com.ch999.jiujibase.request;

import config.ApiConfig;

/**
 * Base of the Kotlin API classes; they append "/web/api/..." to getBaseUrl().
 */
public class BaseApiRequest {

    protected String getBaseUrl() {
        return ApiConfig.getHost();
    }
}
