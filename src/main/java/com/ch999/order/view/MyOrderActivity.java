package com.ch999.order.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.order.R;
import com.ch999.order.adapter.MyOrderMenusAdapter;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.presenter.MyOrderPresenter;

import myorder.MyOrderContract;

/** My orders: the first page of the list for the business given as "business". */
public class MyOrderActivity extends AppCompatActivity implements MyOrderContract.MyOrderView {

    private TextView log;
    private MyOrderMenusAdapter menusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        log = findViewById(R.id.order_log);
        String business = getIntent().getStringExtra("business");
        menusAdapter = new MyOrderMenusAdapter(business);
        RecyclerView menus = findViewById(R.id.order_menus);
        menus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        menus.setAdapter(menusAdapter);
        new MyOrderPresenter(this).loadOrderPage(this, business, null, 0, -1, null, 1, 10, 0, null);
    }

    @Override
    public void onResult(Object result, boolean isCache, int page) {
        NewMyOrderData data = (NewMyOrderData) result;
        int count = data.getOrderData() == null ? 0 : data.getOrderData().size();
        log.setText(getString(R.string.order_list_page, data.getCurrentPage(), count));
        if (data.getMenus() != null) {
            menusAdapter.setList(data.getMenus());
        }
    }

    @Override
    public void onFail(String msg) {
        log.setText(msg);
    }
}
