package com.ch999.product.data;

import java.util.List;

/**
 * The search page's hot words and the member's search history kept by the server.
 */
public class SearchHostoryEntity {
    private List<String> hot;
    private List<String> history;

    public List<String> getHot() {
        return hot;
    }

    public void setHot(List<String> hot) {
        this.hot = hot;
    }

    public List<String> getHistory() {
        return history;
    }

    public void setHistory(List<String> history) {
        this.history = history;
    }
}
