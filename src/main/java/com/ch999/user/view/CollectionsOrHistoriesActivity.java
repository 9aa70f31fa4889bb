/*
 * Shows favourites or browsing history through one view model and one adapter, switched by the
 * collection flag that every view model call receives. Record loads come back on one observed
 * stream, and page decides whether they replace the adapter's records or extend them. Deletes of
 * either kind, cart adds and selection changes each write their outcome to the single info line,
 * overwriting whatever it showed before.
 */
package com.ch999.user.view;

import android.graphics.Point;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.R;
import com.ch999.user.adapter.CollectionOrHistoryAdapter;
import com.ch999.user.viewmodel.CollectionsOrHistoriesViewModel;

/**
 * My favourites, or my browsing history with ?type=history: the records page by page, choosing all or
 * none, deleting one, the chosen ones or all, and adding a record to the cart (rent records, product type 3, to the rent cart).
 */
public class CollectionsOrHistoriesActivity extends AppCompatActivity implements CollectionOrHistoryAdapter.CollectionListener {

    private TextView tvInfo;
    private CollectionsOrHistoriesViewModel viewModel;
    private CollectionOrHistoryAdapter adapter;
    /**
     * True unless the intent's type extra is exactly history, so a missing or different type opens
     * favourites.
     */
    private boolean collection;
    private boolean editMode;
    /**
     * The page last requested: the more button raises it before its request, and a successful
     * delete sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_collection);
        collection = !"history".equals(getIntent().getStringExtra("type"));
        setTitle(collection ? "我的收藏" : "我的足迹");
        tvInfo = findViewById(R.id.tv_user_collection_info);
        RecyclerView list = findViewById(R.id.rv_user_collection);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionOrHistoryAdapter(this, collection, this);
        list.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(CollectionsOrHistoriesViewModel.class);
        // The count shown is the adapter total after the change; for example, 20 records loaded
        // and then 10 more appended give 共30条.
        viewModel.getCollectionsData().observe(this, data -> {
            // A failure or a null records list leaves the adapter as it was and shows the message
            // instead.
            if (data.isSucc() && data.getData().getRecords() != null) {
                if (page > 1) {
                    adapter.appendRecords(data.getData().getRecords());
                } else {
                    adapter.setRecords(data.getData().getRecords());
                }
                tvInfo.setText("共" + adapter.getItemCount() + "条");
            } else {
                tvInfo.setText(data.getMsg());
            }
        });
        // Both delete streams share one handler, because a successful delete of either kind
        // reloads the list from page 1.
        viewModel.getCollectionDeleteData().observe(this, this::onDeleted);
        viewModel.getHistoryDeleteData().observe(this, this::onDeleted);
        viewModel.getCartAddData().observe(this, data -> tvInfo.setText(data.isSucc() ? "已加入购物车" : data.getMsg()));
        findViewById(R.id.btn_user_collection_edit).setOnClickListener(v -> {
            // Edit mode starts off, is kept here and is pushed to the adapter on each toggle.
            editMode = !editMode;
            adapter.setEditMode(editMode);
        });
        findViewById(R.id.btn_user_collection_delete).setOnClickListener(v ->
                viewModel.deleteRecords(this, collection, adapter.getChosenIds()));
        findViewById(R.id.btn_user_collection_clean).setOnClickListener(v -> viewModel.cleanRecords(this, collection));
        // ++page raises the stored page before the call, so the first tap after opening asks for
        // page 2, and the page stays raised whether or not that load succeeds.
        findViewById(R.id.btn_user_collection_more).setOnClickListener(v -> viewModel.loadRecords(this, collection, ++page));
        findViewById(R.id.btn_user_collection_select_all).setOnClickListener(v -> {
            adapter.selectAll();
            // The chosen count is read back from the adapter after selecting rather than assumed.
            onSelectionChanged(true, adapter.getChosenCount());
        });
        findViewById(R.id.btn_user_collection_deselect_all).setOnClickListener(v -> {
            adapter.deselectAll();
            onSelectionChanged(false, adapter.getChosenCount());
        });
        // The first load asks for page 1, which matches the starting value of page, so its result
        // replaces the records.
        viewModel.loadRecords(this, collection, 1);
    }

    private void onDeleted(BaseObserverData<Boolean> data) {
        if (data.isSucc()) {
            tvInfo.setText("已删除");
            // Setting page to 1 before the reload makes the observer replace the records rather
            // than append to them.
            page = 1;
            viewModel.loadRecords(this, collection, page);
        } else {
            tvInfo.setText(data.getMsg());
        }
    }

    @Override
    public void onAddToCart(int productType, int ppid, String imagePath, Point startPoint, Point endPoint) {
        // Only product type 3 goes to the rent cart; the image path and the two points are not
        // used here.
        if (productType == 3) {
            viewModel.addToRentCart(this, ppid);
        } else {
            viewModel.addToCart(this, ppid);
        }
    }

    @Override
    public void onDeleteRecord(String id) {
        viewModel.deleteRecord(this, collection, id);
    }

    @Override
    public void onSelectionChanged(boolean isSelected, int chosenCount) {
        // isSelected is ignored and only the count is shown, whether the change came from the
        // adapter or from the buttons.
        tvInfo.setText("已选" + chosenCount + "条");
    }
}
