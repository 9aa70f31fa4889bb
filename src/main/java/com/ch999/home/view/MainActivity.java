package com.ch999.home.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.ToastUtil;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeFloorAdapter;
import com.ch999.home.model.HomeFloorRepository;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.RouterNavigator;

import java.util.List;
import java.util.Map;

import view.HomeView;

/**
 * The app's main screen (RouterPaths.MAIN): the home floors, page by page as the list reaches its end.
 */
public class MainActivity extends AppCompatActivity implements HomeView {
    private HomePresenter presenter;
    private HomeFloorAdapter adapter;
    private int cityId;
    private int currentPage;
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView rvFloors = findViewById(R.id.rv_floors);
        rvFloors.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeFloorAdapter();
        rvFloors.setAdapter(adapter);
        rvFloors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        presenter = new HomePresenter(this, this);
        presenter.loadFloorList(cityId, "", false, 1);
    }

    /** Asks for the page after the last one shown, while the server reports more. */
    public void loadNextPage() {
        if (currentPage > 0 && currentPage < totalPage) {
            presenter.loadFloorList(cityId, "", false, currentPage + 1);
        }
    }

    @Override
    public void onSuccess(int code, boolean fromCache, Object data) {
        if (code == HomePresenter.CODE_FLOOR) {
            Map map = (Map) data;
            int page = (Integer) map.get(HomeFloorRepository.CURRENT_PAGE_KEY);
            adapter.setFloors((List<HomeStyleBean>) map.get(HomeFloorRepository.HOME_STYLE_LIST_KEY), page > 1);
            currentPage = page;
            totalPage = (Integer) map.get(HomeFloorRepository.TOTAL_PAGE_KEY);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onBargainResult(DialogBean dialog, String link) {
        RouterNavigator.INSTANCE.routeTo(this, link);
    }

    @Override
    public void onBargainFail(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onTradeInLoaded(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
    }

    @Override
    public void onTradeInFail(String msg) {
    }

    @Override
    public void onLocationLoaded(LocationCity locationCity) {
    }

    @Override
    public void onLocationFail() {
    }

    @Override
    public void onFloorsLoaded(List floors) {
        // recommendation floors go below the home floors
        adapter.setFloors(floors, true);
    }
}
