/*
 * Keeps a local list of search keys in step with rows on screen. Every loadHistory call reports
 * back through onSucc, which refills the history field and rebuilds one deletable row per key. Hot
 * words and ads load once in onCreate, suggestions load on every non-empty edit of the input, and
 * the second-hand contents load on a tap of their line; each request writes into its own row
 * through its own callback. The clear button empties the local table, reloads, and then asks the
 * server to delete the keys that were shown.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.product.R;
import com.ch999.product.data.AdAndRankEntity;
import com.ch999.product.data.ImmediateSearchEntity;
import com.ch999.product.data.PageContentListEntity;
import com.ch999.product.data.ProductSearchHistoryEntity;
import com.ch999.product.data.SearchHostoryEntity;
import com.ch999.product.model.SearchHistoryModel;
import com.ch999.product.view.baseview.ListRows;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The local search history, newest first (a tap deletes a key); a ?keyword= given is searched (saved) first.
 * Also the hot words (?searchType=), the search page's ads and ranking, suggestions for the typed text, and the
 * second-hand contents (a tap on their line). The button clears the history here and on the server.
 * Route "app/native/product/searchHistory".
 */
public class SearchHistoryActivity extends AppCompatActivity implements DataResponse {

    private TextView status;
    private LinearLayout historyRows;
    private TextView suggestions;
    private TextView secondhand;
    private SearchHistoryModel model;
    /**
     * Mirrors the keys last delivered to onSucc; both the hot-words request and the clear button
     * read it.
     */
    private final List<String> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        ViewGroup list = findViewById(R.id.product_job_container);
        // A separate vertical layout, so onSucc can remove all history rows without removing the
        // fixed rows that follow it.
        historyRows = new LinearLayout(this);
        historyRows.setOrientation(LinearLayout.VERTICAL);
        list.addView(historyRows);
        TextView hot = ListRows.add(list, "", null);
        suggestions = ListRows.add(list, "", null);
        TextView ads = ListRows.add(list, "", null);
        ListRows.add(list, getString(R.string.product_secondhand), v -> loadSecondhand());
        secondhand = ListRows.add(list, "", null);
        model = new SearchHistoryModel();
        // History is loaded once up front, then again after a ?keyword= is saved, so the rows
        // include the new key.
        model.loadHistory(this, this);
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            model.saveHistory(this, keyword);
            model.loadHistory(this, this);
        }
        String searchType = getIntent().getStringExtra("searchType");
        // The known keys are sent comma-joined, taken from whatever onSucc has put into history by
        // this point.
        model.loadHotAndHistory(this, TextUtils.join(",", history), searchType, new JsonResponseCallback<SearchHostoryEntity>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                hot.setText(e.getMessage());
            }

            @Override
            public void onSucc(SearchHostoryEntity data, @Nullable String msg, @Nullable String code, int id) {
                hot.setText(data.getHot() == null ? "" : TextUtils.join("  ", data.getHot()));
                // Server history is copied locally only when no local key is known and the server
                // sent at least one; it is then reloaded so the rows show it. A non-empty local
                // history is never overwritten here.
                if (history.isEmpty() && data.getHistory() != null && !data.getHistory().isEmpty()) {
                    model.saveHistoryAll(SearchHistoryActivity.this, new ArrayList<>(data.getHistory()));
                    model.loadHistory(SearchHistoryActivity.this, SearchHistoryActivity.this);
                }
            }
        });
        model.loadSearchAd(new JsonResponseCallback<AdAndRankEntity>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                ads.setText(e.getMessage());
            }

            @Override
            public void onSucc(AdAndRankEntity data, @Nullable String msg, @Nullable String code, int id) {
                ads.setText(adLines(data));
            }
        });
        EditText input = findViewById(R.id.et_product_job_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field requests nothing, so the previous suggestions stay on screen.
                if (s.length() > 0) {
                    loadSuggestions(s.toString(), searchType);
                }
            }
        });
        Button clear = findViewById(R.id.btn_product_job_action);
        clear.setText(R.string.product_history_clear);
        clear.setOnClickListener(v -> {
            // Copied before the table is cleared, because the reload below goes through onSucc,
            // which clears history, and the server delete still needs the keys that were shown.
            List<String> keys = new ArrayList<>(history);
            model.clearTable(this, ProductSearchHistoryEntity.class);
            model.loadHistory(this, this);
            model.deleteHistoryItems(this, keys, new ActivityJsonCallback<String>(this, new HttpCallback()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    status.setText(e.getMessage());
                }

                @Override
                public void onSucc(Object result, String extra, String msg, int id) {
                    // When the result equals the extra, the message is shown; otherwise the result
                    // itself is shown.
                    status.setText(result.equals(extra) ? msg : String.valueOf(result));
                }
            });
        });
    }

    private void loadSuggestions(String keyword, String searchType) {
        model.loadRecommendSearch(this, keyword, searchType, new JsonResponseCallback<ArrayList<ImmediateSearchEntity>>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                suggestions.setText(e.getMessage());
            }

            @Override
            public void onSucc(ArrayList<ImmediateSearchEntity> data, @Nullable String msg, @Nullable String code, int id) {
                // Shows one suggestion name per line; an empty reply empties the row.
                List<String> names = new ArrayList<>();
                for (ImmediateSearchEntity suggestion : data) {
                    names.add(suggestion.getName());
                }
                suggestions.setText(TextUtils.join("\n", names));
            }
        });
    }

    private void loadSecondhand() {
        model.loadSecondhandHomeContent(this, new JsonResponseCallback<PageContentListEntity>(this) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                secondhand.setText(e.getMessage());
            }

            @Override
            public void onSucc(PageContentListEntity data, @Nullable String msg, @Nullable String code, int id) {
                // Each tap overwrites the row with the home titles. The detail's ads and ranks are
                // appended below them once the second request ends.
                secondhand.setText(titles(data.getList()));
                // Requested only after the home content succeeds, so a failed home load shows just
                // its error.
                model.loadSecondhandDetailContent(new JsonResponseCallback<AdAndRankEntity>(SearchHistoryActivity.this) {
                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        secondhand.append("\n" + e.getMessage());
                    }

                    @Override
                    public void onSucc(AdAndRankEntity detail, @Nullable String msg, @Nullable String code, int id) {
                        secondhand.append("\n" + adLines(detail));
                    }
                });
            }
        });
    }

    private static String adLines(AdAndRankEntity data) {
        // Ad titles come first, then rank titles; the trim drops the separating newline when
        // either part is empty.
        return (titles(data.getAds()) + "\n" + titles(data.getRanks())).trim();
    }

    private static String titles(List<AdBean> items) {
        List<String> titles = new ArrayList<>();
        // A null list gives an empty string.
        if (items != null) {
            for (AdBean item : items) {
                titles.add(item.getTitle());
            }
        }
        return TextUtils.join("\n", titles);
    }

    @Override
    public void onSucc(Object data) {
        // Both the mirror and the rows are rebuilt from scratch, so a reload does not stack new
        // rows on the earlier ones.
        history.clear();
        historyRows.removeAllViews();
        for (Object key : (List<?>) data) {
            history.add(String.valueOf(key));
            // Each row captures its own key. A tap deletes that key locally and reloads, which
            // rebuilds all rows.
            ListRows.add(historyRows, String.valueOf(key), v -> {
                model.deleteHistory(this, String.valueOf(key));
                model.loadHistory(this, this);
            });
        }
    }

    @Override
    public void onFail(String msg) {
        status.setText(msg);
    }
}
