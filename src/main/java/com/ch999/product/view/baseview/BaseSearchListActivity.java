package com.ch999.product.view.baseview;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A search list screen; its keys name the keyword and the search type in the screen's url.
 */
public abstract class BaseSearchListActivity extends AppCompatActivity {
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_SEARCH_TYPE = "searchType";
}
