/*
 * Checks HomePresenter's network jobs with a HomeTestServer that answers requests with bodies
 * registered per endpoint, records the requests, and collects the presenter's results as labels in
 * calls with payloads in data. Each test registers replies, calls a presenter load method, waits
 * with awaitCalls or await until enough results have arrived, then checks the label, the parsed
 * payload and the query parameters that reached the server. Some checks also read global state the
 * presenter writes: StoreManager, AppPrefs and the deep-link flag.
 */
package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ch999.home.model.HomeFloorRepository;
import com.ch999.home.model.bean.HeadNewTabBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.util.AppStateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import appconfig.StoreManager;
import config.AppPrefs;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The home presenter's jobs against MockWebServer replies.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {
    private HomeTestServer home;
    private Activity activity;
    private HomePresenter presenter;

    @Before
    public void setUp() throws Exception {
        home = new HomeTestServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test server is also the presenter's second argument, so the labels and payloads it
        // collects come from the presenter.
        presenter = new HomePresenter(activity, home);
    }

    @After
    public void tearDown() throws Exception {
        // Stopped after every test so the next test starts with a new server.
        home.stop();
    }

    /**
     * Builds a floor reply holding one type-20 floor with the given title and page counters;
     * floors("A", 1, 2) reports page 1 of 2.
     */
    private static String floors(String title, int current, int total) {
        return "{\"code\":0,\"data\":{\"comments\":\"\",\"huishouFloorVO\":{},\"container\":{\"currentPage\":" + current
                + ",\"totalPage\":" + total + ",\"floor\":[{\"id\":\"1\",\"type\":20,\"title\":\"" + title + "\"}]}}}";
    }

    /**
     * The payload is a map whose style list sits under HOME_STYLE_LIST_KEY; the unchecked casts
     * assume that shape.
     */
    private static String firstTitle(Object map) {
        return ((List<HomeStyleBean>) ((Map) map).get(HomeFloorRepository.HOME_STYLE_LIST_KEY)).get(0).title;
    }

    @Test
    public void floorFeedShowsPageOneFromCacheThenNetworkAndPages() throws Exception {
        // Three bodies registered for the same endpoint; the assertions below expect them served
        // in order A, B, C.
        home.reply("floors/v2", floors("A", 1, 2)).reply("floors/v2", floors("B", 1, 2))
                .reply("floors/v2", floors("C", 2, 2));
        presenter.loadFloorList(530, "home", false, 1);
        home.awaitCalls(1);
        Map first = (Map) home.data.get(0);
        assertEquals(1, first.get(HomeFloorRepository.CURRENT_PAGE_KEY));
        assertEquals(2, first.get(HomeFloorRepository.TOTAL_PAGE_KEY));

        // The second page-one load is expected to report twice: first with flag true carrying A,
        // the title the first load fetched, then with flag false carrying the newly fetched B.
        presenter.loadFloorList(530, "home", false, 1);
        home.awaitCalls(3);
        assertEquals(Arrays.asList("onSuccess 0 false", "onSuccess 0 true", "onSuccess 0 false"), home.calls);
        assertEquals("A", firstTitle(home.data.get(1)));
        assertEquals("B", firstTitle(home.data.get(2)));

        presenter.loadFloorList(530, "home", false, 2);
        home.awaitCalls(4);
        assertEquals("C", firstTitle(home.data.get(3)));
        // Index 2 is the third request: one from each page-one load and then page 2, so the result
        // with flag true made no request of its own.
        RecordedRequest page2 = home.requests.get(2);
        assertEquals("2", page2.getRequestUrl().queryParameter("page"));
        assertEquals("530", page2.getRequestUrl().queryParameter("cityId"));
    }

    @Test
    public void aRecycleFloorWithoutItsTradeInRankStillShowsTheFloors() throws Exception {
        home.reply("floors/v2", floors("A", 1, 1).replace("\"huishouFloorVO\":{}",
                "\"huishouFloorVO\":{\"recycleVO\":{\"title\":\"旧机回收\",\"link\":\"r1\"}}"));
        presenter.loadFloorList(530, "home", false, 1);
        home.awaitCalls(1);
        assertEquals("onSuccess 0 false", home.calls.get(0));
        assertEquals("A", firstTitle(home.data.get(0)));
        Object recycle = ((Map) home.data.get(0)).get(HomeFloorRepository.RECYCLE_VO_KEY);
        assertEquals("旧机回收", ((RecycleFloorBean.RecycleVOBean) recycle).title);
    }

    @Test
    public void recommendationFloorsAndHomeDialog() throws Exception {
        home.reply("nocache/recommend/v2", "{\"code\":0,\"data\":{\"floors\":[{\"type\":20,\"title\":\"R\"}]}}");
        presenter.loadRecommendFloors(3);
        home.awaitCalls(1);
        assertEquals("onFloorsLoaded", home.calls.get(0));
        assertEquals("R", ((List<HomeStyleBean>) home.data.get(0)).get(0).title);
        // The page argument 3 is forwarded as the page query parameter.
        assertEquals("3", home.requests.get(0).getRequestUrl().queryParameter("page"));

        presenter.loadHomeDialog();
        home.awaitCalls(2);
        // The dialog request uses page 1 and reports label 7.
        assertEquals("onSuccess 7 false", home.calls.get(1));
        assertEquals("1", home.requests.get(1).getRequestUrl().queryParameter("page"));
    }

    @Test
    public void specialEnjoyHeadlinesAndPromotions() throws Exception {
        // firstLaunch is static, so this value stays set for any later test in the same run.
        HomePresenter.firstLaunch = true;
        home.reply("floors/specialEnjoy/v3", "{\"code\":0,\"data\":{\"guess\":[{\"title\":\"g\"}],\"canShowFirstOrder\":true}}")
                .reply("news/headlines", "{\"code\":0,\"data\":[{\"title\":\"头条\"}],\"userMsg\":\"ok\"}")
                .reply("floors/huishou/banner", "{\"code\":0,\"data\":{\"imagePath\":\"p.png\",\"link\":\"l\"}}")
                .reply("bargainMagage/checkBargain/v2", "{\"code\":0,\"data\":{\"status\":false,\"link\":\"https://m.shop.example/bargain\"}}");
        presenter.loadWelcome(false);
        home.awaitCalls(1);
        assertEquals("onSuccess 1 false", home.calls.get(0));
        assertEquals(true, ((Map) home.data.get(0)).get(HomeFloorRepository.CAN_SHOW_FIRST_ORDER_KEY));
        presenter.loadWelcome(false);
        // Checked with no wait, so the second loadWelcome must report with flag true within the
        // call itself.
        assertEquals("onSuccess 1 true", home.calls.get(1));

        // Headlines take a full URL from the caller rather than an endpoint suffix.
        presenter.loadHeadlines(home.server.url("/web/api/news/headlines").toString());
        home.awaitCalls(3);
        assertEquals("onSuccess 2 false", home.calls.get(2));
        assertTrue(((String) home.data.get(2)).contains("头条"));

        HeadNewTabBean tab = new HeadNewTabBean();
        tab.setCateIds("5");
        tab.setCurrent(1);
        // replyAt takes a full path, because this endpoint lies outside /web/api.
        home.replyAt("/web/news/clientNewsList/v1", "{\"code\":0,\"data\":{\"records\":[{\"title\":\"n\"}],\"current\":2,\"total\":45}}");
        presenter.loadNews(tab, true);
        // The news entries are removed from calls, data and requests after checking, so the
        // trade-in result below lands at index 3 and its request at index 2.
        home.await(() -> home.calls.size() >= 4);
        assertEquals("onSuccess 11 true", home.calls.remove(3));
        // Each news record is expected to become a style-994 entry, and the tab's page moves to 2.
        assertEquals(994, ((List<HomeStyleBean>) home.data.remove(3)).get(0).style);
        assertEquals(2, tab.getCurrent());
        // The tab started at 1 and the request asked for current=2.
        assertEquals("2", home.requests.remove(2).getRequestUrl().queryParameter("current"));

        presenter.loadTradeIn("100", "1999");
        home.awaitCalls(4);
        // The trade-in payload is the banner bean, requested with ppid 100 and price 1999 as query
        // parameters.
        assertEquals("p.png", ((RecycleFloorBean.RankVOBean.TradeInBean) home.data.get(3)).imagePath);
        assertEquals("100", home.requests.get(2).getRequestUrl().queryParameter("ppid"));
        assertEquals("1999", home.requests.get(2).getRequestUrl().queryParameter("price"));

        presenter.checkBargain(5, "https://m.shop.example/mine");
        home.awaitCalls(5);
        assertEquals("onBargainResult", home.calls.get(4));
        // onBargainResult carries the link from the reply, not the one passed to checkBargain.
        assertEquals("https://m.shop.example/bargain", home.data.get(4));
    }

    @Test
    public void locationGivesCityAndStore() throws Exception {
        home.reply("cityService/locationCity/v1",
                "{\"code\":0,\"data\":{\"area\":{\"name\":\"昆明\"},\"storeSimInfo\":{\"id\":12,\"name\":\"S\",\"cityId\":530}}}");
        presenter.loadLocation("25.04", "102.71");
        home.awaitCalls(1);
        LocationCity city = (LocationCity) home.data.get(0);
        assertEquals("昆明", city.getArea().getName());
        // The reply has no latitude, so the 25.04 passed in must be copied into the area; the
        // store id 12 is saved as the string "12".
        assertEquals("25.04", city.getArea().getLat());
        assertEquals("12", StoreManager.getLocalStoreId());
        assertEquals("25.04", home.requests.get(0).getRequestUrl().queryParameter("lat"));
    }

    @Test
    public void userProfileIsSynced() throws Exception {
        home.reply("user/userInfo/v1", "{\"code\":0,\"data\":{\"userName\":\"张三\",\"level\":3,\"unreadCount\":4,\"staffCode\":\"S01\"}}");
        presenter.loadUserInfo();
        home.awaitCalls(1);
        assertEquals("onSuccess 4 false", home.calls.get(0));
        // The profile is stored as a JSON string under userInfo, with the staff code saved under
        // its own key.
        assertTrue(AppPrefs.getString("userInfo", "").contains("张三"));
        assertEquals("S01", AppPrefs.getString("KEY_STAFF_CODE", ""));
    }

    @Test
    public void memberPopupsThemeDeepLinkAndDevice() throws Exception {
        home.reply("member/birthdayDialog/v1", "{\"code\":0,\"data\":{\"title\":\"生日快乐\"}}")
                .reply("nc/theme/detail/json/v1", "{\"code\":0,\"data\":{\"color\":\"#ff0000\"}}")
                .reply("app/deepLink/v1", "{\"code\":0,\"data\":{\"appLink\":\"https://m.shop.example/p/1\"}}")
                .reply("phoneDevices/add/v1", "{\"code\":0,\"data\":\"ok\"}");
        // no level-change pop-up (404): the birthday pop-up instead
        presenter.loadMemberRelegation();
        home.awaitCalls(1);
        assertEquals("onSuccess 10 false", home.calls.get(0));

        presenter.loadAppTheme();
        home.awaitCalls(2);
        // The theme result reports label 8.
        assertEquals("onSuccess 8 false", home.calls.get(1));

        // Set beforehand; the test expects loadDeepLink to deliver the reply's link and then clear
        // the flag.
        AppStateUtil.deepLinkFlag.setPending(true);
        presenter.loadDeepLink(activity);
        home.awaitCalls(3);
        assertEquals("https://m.shop.example/p/1", home.data.get(2));
        assertFalse(AppStateUtil.deepLinkFlag.isPending());

        presenter.addPhoneDevice(activity);
        home.awaitCalls(4);
        // Registering the device reports label 5.
        assertEquals("onSuccess 5 false", home.calls.get(3));
    }
}
