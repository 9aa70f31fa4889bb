/*
 * Shows the paged home floor list and a text log of the other home requests. onCreate wires the
 * RecyclerView to HomeFloorAdapter and asks HomePresenter for page 1. Reaching the bottom asks for
 * the next page, and the CODE_FLOOR branch of onSuccess records currentPage and totalPage, which
 * gate that paging. The more button fires the remaining presenter and HomeFloorRepository calls,
 * several chosen by intent extras, and results or failures are appended as lines to tvResult by
 * showLine. A location result with a store reveals a button that routes to that store.
 */
package com.ch999.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ch999.commonUI.ToastUtil;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeFloorAdapter;
import com.ch999.home.model.HomeFloorRepository;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HeadNewTabBean;
import com.ch999.home.model.bean.HomeOptimizeBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.MemberRelegationData;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.model.bean.ToutiaoBean;
import com.ch999.home.model.bean.VideoInfoEntity;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.request.ApiRequest;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.RouterNavigator;
import com.scorpio.mylib.utils.FileDownloader;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import config.ApiConfig;
import okhttp3.Call;
import org.json.JSONException;
import router.RouterPaths;

import view.HomeView;

/**
 * The app's main screen (RouterPaths.MAIN): the home floors, page by page as the list reaches its end; the
 * located store opens its detail.
 */
public class MainActivity extends AppCompatActivity implements HomeView {
    private HomePresenter presenter;
    /**
     * Used directly for feedback and video info, whose results go to the inline callbacks in
     * loadMore rather than to onSuccess.
     */
    private HomeFloorRepository homeModel;
    private HomeFloorAdapter adapter;
    /**
     * Sent with each floor request. No code here assigns it, so it stays 0.
     */
    private int cityId;
    /**
     * Page of the last floor result shown. It stays 0 until the first one arrives, which keeps
     * loadNextPage idle until then.
     */
    private int currentPage;
    /**
     * Page count from the last floor result; paging stops once currentPage reaches it.
     */
    private int totalPage;
    /**
     * Assigned only after the first floor request starts, which is why showLine checks it for
     * null.
     */
    private TextView tvResult;
    /**
     * A single instance, so its cateIds persist between presses of the more button.
     */
    private final HeadNewTabBean newsTab = new HeadNewTabBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView rvFloors = findViewById(R.id.rv_floors);
        rvFloors.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeFloorAdapter();
        rvFloors.setAdapter(adapter);
        // RecyclerView also calls onScrolled after a layout with zero offsets. So a first page too
        // short to fill the screen still triggers the next page.
        rvFloors.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its end.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        presenter = new HomePresenter(this, this);
        homeModel = new HomeFloorRepository(this);
        // Requests the first floor page; only the CODE_FLOOR branch of onSuccess sets the paging
        // fields.
        presenter.loadFloorList(cityId, "", false, 1);
        tvResult = findViewById(R.id.tv_home_result);
        findViewById(R.id.btn_home_more).setOnClickListener(v -> loadMore());
    }

    /** The rest of the home content: recommendations, dialogs, promotions, location, user, theme, device. */
    private void loadMore() {
        // Cleared on each press so the log shows only this round's results.
        tvResult.setText("");
        presenter.loadRecommendFloors(2);
        presenter.loadHomeDialog();
        presenter.loadWelcome(true);
        presenter.loadHeadlines(ApiConfig.getBaseUrl() + "news/headlines");
        // Trade-in needs a ppid extra; price is passed as given and is null when that extra is
        // absent.
        if (getIntent().hasExtra("ppid")) {
            presenter.loadTradeIn(getIntent().getStringExtra("ppid"), getIntent().getStringExtra("price"));
        }
        if (getIntent().hasExtra("remindId")) {
            presenter.cancelRemind(getIntent().getStringExtra("remindId"));
        }
        if (getIntent().hasExtra("cateIds")) {
            // the next page of the news of the categories "cateIds" (page 1 first)
            newsTab.setCateIds(getIntent().getStringExtra("cateIds"));
            presenter.loadNews(newsTab, true);
        }
        if (getIntent().hasExtra("bargainId")) {
            // bargainId is read as a number, so a missing or non-numeric value is sent as 0.
            presenter.checkBargain(intExtra("bargainId"), getIntent().getStringExtra("link"));
        }
        // Coordinates are passed as strings from the stored base info.
        presenter.loadLocation(BaseInfo.getInstance(this).getInfo().getLatStr(),
                BaseInfo.getInstance(this).getInfo().getLngStr());
        presenter.loadUserInfo();
        presenter.loadMemberRelegation();
        presenter.loadAppTheme();
        presenter.loadDeepLink(this);
        presenter.addPhoneDevice(this);
        // Feedback needs both extras; a non-numeric feedbackType is sent as 0.
        if (getIntent().hasExtra("ppid") && getIntent().hasExtra("feedbackType")) {
            homeModel.addFeedback(getIntent().getStringExtra("ppid"), intExtra("feedbackType"),
                    new JsonResponseCallback<String>(this) {
                        @Override
                        public void onSucc(String result, String res, String msg, int id) {
                            showLine("feedback: " + result + " " + msg);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showLine("feedback fail: " + e.getMessage());
                        }
                    });
        }
        if (getIntent().hasExtra("fid")) {
            homeModel.getVideoInfo(getIntent().getStringExtra("fid"), new JsonResponseCallback<VideoInfoEntity>(this) {
                @Override
                public void onSucc(VideoInfoEntity video, String res, String msg, int id) {
                    showLine("video: " + video.fid + " " + video.url);
                    // The download starts only for a non-empty url; otherwise the info line alone
                    // is logged.
                    if (!TextUtils.isEmpty(video.url)) {
                        downloadVideo(video);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showLine("video fail: " + e.getMessage());
                }
            });
        }
    }

    /** Saves the video to the cache folder and shows the saved file. */
    private void downloadVideo(VideoInfoEntity video) {
        // The file is named after fid in the cache folder. So fid v7 saves as v7.mp4, and a later
        // download with the same fid targets the same file.
        new ApiRequest().downloadFile(video.url, new FileDownloader.DownloadListener() {
            @Override
            public void onSucc(File file) {
                showLine("downloaded: " + file.getName() + " " + file.length() + " bytes");
            }

            @Override
            public void onFail(String msg) {
                showLine("download fail: " + msg);
            }
        }, new File(getCacheDir(), video.fid + ".mp4"));
    }

    /** A number extra (extras arrive as strings); 0 when absent or not a number. */
    private int intExtra(String key) {
        String value = getIntent().getStringExtra(key);
        // Accepts an optional minus sign and digits only: "42" gives 42, "-3" gives -3, and "4a"
        // or null gives 0. Digits beyond the int range still pass the pattern and make parseInt
        // throw NumberFormatException.
        return value != null && value.matches("-?\\d+") ? Integer.parseInt(value) : 0;
    }

    /** Adds one line of what a request gave to the result text. */
    private void showLine(String line) {
        if (tvResult != null) {
            tvResult.append(line + "\n");
        }
    }

    /** Asks for the page after the last one shown, while the server reports more. */
    public void loadNextPage() {
        // Example: at page 2 of 3 it asks for page 3. At 3 of 3, or before any page has arrived
        // (currentPage 0), it does nothing.
        if (currentPage > 0 && currentPage < totalPage) {
            presenter.loadFloorList(cityId, "", false, currentPage + 1);
        }
    }

    @Override
    public void onSuccess(int code, boolean fromCache, Object data) {
        // The floor map must hold the page number and page count as Integers. Page 1 replaces the
        // list and any later page appends; example: page 1 of 3 replaces, then page 2 appends.
        if (code == HomePresenter.CODE_FLOOR) {
            Map map = (Map) data;
            int page = (Integer) map.get(HomeFloorRepository.CURRENT_PAGE_KEY);
            adapter.setFloors((List<HomeStyleBean>) map.get(HomeFloorRepository.HOME_STYLE_LIST_KEY), page > 1);
            // Recorded after the adapter update, from the same map, so the next loadNextPage asks
            // for this page plus one.
            currentPage = page;
            totalPage = (Integer) map.get(HomeFloorRepository.TOTAL_PAGE_KEY);
        } else if (code == HomePresenter.CODE_NEWS || code == HomePresenter.CODE_HOME_DIALOG) {
            // News and home-dialog results are lists of floors, each logged on one line through
            // describe.
            for (HomeStyleBean floor : (List<HomeStyleBean>) data) {
                showLine(code + ": " + describe(floor));
            }
        } else if (code == HomePresenter.CODE_WELCOME) {
            Map map = (Map) data;
            // Both keys must map to product lists, since a missing one gives null and the loop
            // throws. The optimize entry is optional.
            for (String key : new String[]{HomeFloorRepository.GUESS_KEY, HomeFloorRepository.RECOMMEND_KEY}) {
                for (CommonProductBean product : (List<CommonProductBean>) map.get(key)) {
                    showLine(code + " " + key + ": " + product.title + " " + product.link);
                }
            }
            HomeOptimizeBean optimize = (HomeOptimizeBean) map.get(HomeFloorRepository.OPTIMIZE_KEY);
            if (optimize != null) {
                showLine(code + " optimize: " + optimize.title + " " + optimize.link);
            }
        } else if (code == HomePresenter.CODE_HEADLINE && String.valueOf(data).startsWith("[")) {
            for (ToutiaoBean news : JSON.parseArray(String.valueOf(data), ToutiaoBean.class)) {
                showLine(code + ": " + news.title + " " + news.link);
            }
        } else if (data instanceof BaseUserInfoData) {
            BaseUserInfoData user = (BaseUserInfoData) data;
            showLine(code + ": " + user.getUserName() + " level " + user.getLevel() + " " + user.getMobile()
                    + " unread " + user.getUnreadCount());
        } else if (data instanceof AppThemeBean) {
            AppThemeBean theme = (AppThemeBean) data;
            showLine(code + ": " + theme.getName() + " " + theme.getMainColor());
        } else if (data instanceof MemberRelegationData) {
            MemberRelegationData member = (MemberRelegationData) data;
            // A member pop-up without a title logs nothing.
            if (member.title != null) showLine(code + ": " + member.title + " " + member.content + " " + member.link);
        } else if (data instanceof BaseUserInfoData.BirthdayDialog) {
            showLine(code + ": " + ((BaseUserInfoData.BirthdayDialog) data).getTitle());
        } else {
            // Any other result is logged as its string form.
            showLine(code + ": " + data);
        }
    }

    /** A news record's title and link, or a floor's title and its products' titles. */
    private static String describe(HomeStyleBean floor) {
        // A news floor carries one ToutiaoBean. Otherwise the floor title is followed by the
        // titles of its CommonProductBean items, and other item types are skipped.
        if (floor.object instanceof ToutiaoBean) {
            return ((ToutiaoBean) floor.object).title + " " + ((ToutiaoBean) floor.object).link;
        }
        // StringBuilder(String) throws on null, so floor.title must be set.
        StringBuilder text = new StringBuilder(floor.title);
        if (floor.object instanceof List) {
            for (Object item : (List) floor.object) {
                if (item instanceof CommonProductBean) {
                    text.append(" ").append(((CommonProductBean) item).title);
                }
            }
        }
        return text.toString();
    }

    @Override
    public void onFail(int code, String msg) {
        // Each failure is both toasted and logged with its code.
        ToastUtil.show(this, msg);
        showLine(code + " fail: " + msg);
    }

    @Override
    public void onBargainResult(DialogBean dialog, String link) {
        // The dialog is optional; routing to the link happens either way.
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
        // tradeIn must not be null here.
        showLine("trade-in: " + tradeIn.imagePath);
    }

    @Override
    public void onTradeInFail(String msg) {
        showLine("trade-in fail: " + msg);
    }

    @Override
    public void onLocationLoaded(LocationCity locationCity) {
        // City and store are each optional, and only a store makes the store button visible.
        if (locationCity.getArea() != null) {
            showLine("city: " + locationCity.getArea().getName());
        }
        LocationCity.StoreInfo store = locationCity.getStoreSimInfo();
        if (store != null) {
            showLine("store: " + store.getName());
            Button storeButton = findViewById(R.id.btn_home_store);
            storeButton.setText(store.getName());
            storeButton.setVisibility(View.VISIBLE);
            // Each location result with a store replaces the click listener, so the button opens
            // the latest store.
            storeButton.setOnClickListener(v -> {
                try {
                    // The store id goes as a string under key id. A JSONException from routing is
                    // logged instead of thrown.
                    RouterNavigator.INSTANCE.routeWithParams(this, RouterPaths.STORE_DETAIL,
                            Collections.singletonMap("id", String.valueOf(store.getId())));
                } catch (JSONException e) {
                    showLine("store fail: " + e.getMessage());
                }
            });
        }
    }

    @Override
    public void onLocationFail() {
        showLine("location fail");
    }

    /**
     * Appended after the current floors, so later CODE_FLOOR pages land after them. A page-1
     * result replaces them along with everything else.
     */
    @Override
    public void onFloorsLoaded(List floors) {
        // recommendation floors go below the home floors
        adapter.setFloors(floors, true);
    }
}
