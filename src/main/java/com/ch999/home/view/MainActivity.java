package com.ch999.home.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.ToastUtil;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeFloorAdapter;
import com.ch999.home.model.HomeFloorRepository;
import com.ch999.home.model.bean.HeadNewTabBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.RouterNavigator;

import java.util.List;
import java.util.Map;

import config.ApiConfig;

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
    private TextView tvResult;
    private final HeadNewTabBean newsTab = new HeadNewTabBean();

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
        tvResult = findViewById(R.id.tv_home_result);
        findViewById(R.id.btn_home_more).setOnClickListener(v -> loadMore());
    }

    /** The rest of the home content: recommendations, dialogs, promotions, location, user, theme, device. */
    private void loadMore() {
        tvResult.setText("");
        presenter.loadFloors(2);
        presenter.loadHomeDialog();
        presenter.loadWelcome(true);
        presenter.loadHeadlines(ApiConfig.getBaseUrl() + "news/headlines");
        presenter.loadTradeIn("", "");
        presenter.loadCoupons("");
        if (getIntent().hasExtra("cateIds")) {
            // the next page of the news of the categories "cateIds" (page 1 first)
            newsTab.setCateIds(getIntent().getStringExtra("cateIds"));
            presenter.loadNews(newsTab, true);
        }
        if (getIntent().hasExtra("bargainId")) {
            presenter.checkBargain(getIntent().getIntExtra("bargainId", 0), getIntent().getStringExtra("link"));
        }
        presenter.loadLocation(BaseInfo.getInstance(this).getInfo().getLatStr(),
                BaseInfo.getInstance(this).getInfo().getLngStr());
        presenter.loadUserInfo();
        presenter.loadMemberRelegation();
        presenter.loadAppTheme();
        presenter.loadDeepLink(this);
        presenter.loadStore(this);
    }

    /** Adds one line of what a request gave to the result text. */
    private void showLine(String line) {
        if (tvResult != null) {
            tvResult.append(line + "\n");
        }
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
        } else if (code == HomePresenter.CODE_NEWS) {
            showLine("news: " + ((List) data).size());
        } else if (data instanceof BaseUserInfoData.BirthdayDialog) {
            showLine(code + ": " + ((BaseUserInfoData.BirthdayDialog) data).getTitle());
        } else {
            showLine(code + ": " + data);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtil.show(this, msg);
        showLine(code + " fail: " + msg);
    }

    @Override
    public void onBargainResult(DialogBean dialog, String link) {
        if (dialog != null) {
            showLine(dialog.getTitle());
        }
        RouterNavigator.INSTANCE.routeTo(this, link);
    }

    @Override
    public void onBargainFail(String msg) {
        ToastUtil.show(this, msg);
        showLine("bargain fail: " + msg);
    }

    @Override
    public void onTradeInLoaded(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        showLine("trade-in: " + tradeIn.imagePath);
    }

    @Override
    public void onTradeInFail(String msg) {
        showLine("trade-in fail: " + msg);
    }

    @Override
    public void onLocationLoaded(LocationCity locationCity) {
        if (locationCity.getArea() != null) {
            showLine("city: " + locationCity.getArea().getName());
        }
        if (locationCity.getStoreSimInfo() != null) {
            showLine("store: " + locationCity.getStoreSimInfo().getName());
        }
    }

    @Override
    public void onLocationFail() {
        showLine("location fail");
    }

    @Override
    public void onFloorsLoaded(List floors) {
        // recommendation floors go below the home floors
        adapter.setFloors(floors, true);
    }
}
