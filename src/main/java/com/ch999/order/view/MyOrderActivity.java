/*
 * Shows the order list for the "business" extra as text, with menu entries in a horizontal
 * RecyclerView. On start the presenter loads page 1 with size 10 and reports through onResult,
 * which stores the page in last. The next-page button reuses last's page number and Extend, so it
 * does nothing until a first page has arrived. Other buttons fetch member orders, entrance menus
 * and evaluation-centre orders, and each replaces the log text rather than appending.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.order.R;
import com.ch999.order.adapter.MyOrderMenusAdapter;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.MyOrderListEntity;
import com.ch999.order.model.bean.OrderMoreMenuBean;
import com.ch999.order.model.request.OrderListRequest;
import com.ch999.order.presenter.MyOrderPresenter;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import myorder.MyOrderContract;
import okhttp3.Call;

/** My orders: the list for the business given as "business", page by page; evaluation centre orders of "tabs". */
public class MyOrderActivity extends AppCompatActivity implements MyOrderContract.MyOrderView {

    private TextView log;
    private MyOrderMenusAdapter menusAdapter;
    private MyOrderPresenter presenter;
    private String business;
    /**
     * The latest page received; null until onResult first runs, and replaced by each result.
     */
    private NewMyOrderData last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        business = getIntent().getStringExtra("business");
        menusAdapter = new MyOrderMenusAdapter(business);
        RecyclerView menus = findViewById(R.id.order_menus);
        menus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        menus.setAdapter(menusAdapter);
        presenter = new MyOrderPresenter(this);
        // First page: page 1, size 10 and no Extend yet; the other arguments are the same fixed
        // values the next-page call uses.
        presenter.loadOrderPage(this, business, null, 0, -1, null, 1, 10, 0, null);

        OrderListRequest request = new OrderListRequest();
        addButton(R.string.order_member_list, () -> request.getMemberOrderList(this,
                new ActivityJsonCallback<MyOrderListEntity>(this, new HttpCallback()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        log.setText(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, @Nullable String extra, @Nullable String msg, int id) {
                        StringBuilder lines = new StringBuilder();
                        List<MyOrderListEntity.OrderBean> orders = ((MyOrderListEntity) data).list;
                        // The null check runs on every pass, so a null list leaves the log empty.
                        for (int i = 0; orders != null && i < orders.size(); i++) {
                            // A newline goes before every entry but the first, so three orders
                            // make three lines with no trailing break.
                            lines.append(i == 0 ? "" : "\n").append(orders.get(i).orderId).append(' ')
                                    .append(orders.get(i).productName).append(' ').append(orders.get(i).statusName);
                        }
                        log.setText(lines);
                    }
                }));
        addButton(R.string.order_entrance, () -> request.getOrderEntranceInfo(this,
                new JsonResponseCallback<List<OrderMoreMenuBean>>(this) {
                    @Override
                    public void onSucc(List<OrderMoreMenuBean> menus, @Nullable String extra, @Nullable String msg, int id) {
                        StringBuilder lines = new StringBuilder();
                        for (int i = 0; i < menus.size(); i++) {
                            // Joins menu entries the same way, one title and link per line.
                            lines.append(i == 0 ? "" : "\n").append(menus.get(i).title).append(' ').append(menus.get(i).link);
                        }
                        log.setText(lines);
                    }

                    @Override
                    public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                        log.setText(e.getMessage());
                    }
                }));
        addButton(R.string.order_evaluate_center_list, () -> presenter.loadOrders(this,
                TextUtils.isEmpty(getIntent().getStringExtra("tabs")) ? 0 : Integer.parseInt(getIntent().getStringExtra("tabs")),
                1, 10));
        addButton(R.string.order_next_page, () -> {
            // Ignored until a first page has arrived.
            if (last != null) {
                // Asks for the page after the last one and passes its Extend back unchanged, so
                // after page 2 it requests page 3.
                presenter.loadOrderPage(this, business, null, 0, -1, null, last.getCurrentPage() + 1, 10, 0,
                        last.getExtend());
            }
        });
    }

    /** A plain button above the list that runs the request when clicked. */
    private void addButton(int text, Runnable action) {
        // Each button is inserted at index 0 of the log's parent, so later buttons appear above
        // earlier ones and the next-page button ends up on top.
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        ((LinearLayout) log.getParent()).addView(button, 0);
    }

    @Override
    public void onResult(Object result, boolean isCache, int page) {
        // isCache and page are ignored; the page number shown comes from the data itself.
        NewMyOrderData data = (NewMyOrderData) result;
        // Kept so the next-page button can continue from this page.
        last = data;
        // A null order list counts as 0 and prints just the header.
        int count = data.getOrderData() == null ? 0 : data.getOrderData().size();
        StringBuilder lines = new StringBuilder(getString(R.string.order_list_page, data.getCurrentPage(), count));
        for (int i = 0; i < count; i++) {
            NewMyOrderData.OrderDataBean order = data.getOrderData().get(i);
            lines.append('\n').append(order.getOrderId()).append(' ').append(order.getStatusName())
                    .append(' ').append(order.getTotalPrice());
        }
        log.setText(lines);
        // A page without menus leaves the adapter's current entries in place.
        if (data.getMenus() != null) {
            menusAdapter.setList(data.getMenus());
        }
    }

    @Override
    public void onFail(String msg) {
        // Replaces the whole log with the failure message.
        log.setText(msg);
    }
}
