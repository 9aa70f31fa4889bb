/*
 * Sets up the process once when it starts. It initialises the utility library and marks a
 * deep-link flag as pending. It maps route strings to activity classes in Router. It registers
 * lifecycle callbacks that keep activityCount current. The two public static fields are
 * process-wide state that other code reads directly. activityCount rises when an activity is
 * created and falls when one is destroyed, so it holds the number of activities created but not
 * yet destroyed. firstLaunch starts true, and nothing in this class changes it.
 */
package com.ch999.jiujibase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.ch999.home.view.MainActivity;
import com.ch999.lib.tools.function.network.view.NetworkDiagnosisActivity;
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity;
import com.ch999.lib.tools.view.Ch999ToolsActivity;
import com.scorpio.mylib.Routers.Router;

import router.RouterPaths;

/**
 * The app. Counts the activities that are alive, so that a push payload knows whether the app has to be
 * started first (see JPushReceiver), and whether this is still the first launch.
 */
public class JiujiBaseApplication extends Application {

    /**
     * Counts activities created minus activities destroyed, not the ones that are visible; a
     * stopped activity still counts. For example, open two screens and finish one, and the count
     * is 1. Only the lifecycle callbacks below change it, and Android runs those on the main
     * thread.
     */
    public static int activityCount;
    /**
     * Starts true in every new process; this class never sets it to false.
     */
    public static boolean firstLaunch = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Gives the utility library the application context before anything else is set up.
        Utils.init(this);
        // Marked pending on every process start. Application.onCreate runs before any activity is
        // created, so the flag is set before the first screen appears.
        com.ch999.jiujibase.util.AppStateUtil.deepLinkFlag.setPending(true);
        // Keys are plain strings, and one class may be registered under more than one key, as the
        // password screen is below.
        Router.register(RouterPaths.MAIN, MainActivity.class);
        // Tool screens: overview, network diagnosis, microphone check and device files.
        Router.register("app/native/tools/overviews", Ch999ToolsActivity.class);
        Router.register("app/native/tools/function/networkDiagnosis", NetworkDiagnosisActivity.class);
        Router.register("app/native/tools/function/microphone", RecorderDetectActivity.class);
        Router.register("app/native/tools/fastsend/files", com.ch999.lib.tools.fastsend.view.DeviceFilesActivity.class);
        // Order list, detail, invoice and logistics screens.
        Router.register("app/native/order/list", com.ch999.order.view.MyOrderActivity.class);
        Router.register("app/native/order/detail", com.ch999.order.view.OrderDetailActivity.class);
        Router.register("app/native/order/invoice", com.ch999.order.view.InvoiceActivity.class);
        Router.register("app/native/order/logistics", com.ch999.order.view.OrderLogisticsActivity.class);
        // Member screens are keyed by full web addresses rather than by app/native paths.
        Router.register("https://m.shop.example/member", com.ch999.user.view.UserCenterActivity.class);
        Router.register("https://m.shop.example/member/setting", com.ch999.user.view.UserSettingActivity.class);
        Router.register("https://m.shop.example/member/password", com.ch999.user.view.UserPasswordActivity.class);
        // A second key for the same password screen as the line above.
        Router.register("safeVerify", com.ch999.user.view.UserPasswordActivity.class);
        // Store and topic screens; the store detail key comes from a shared constant.
        Router.register(RouterPaths.STORE_DETAIL, com.ch999.topic.view.StoreDetailActivity.class);
        Router.register("app/native/store/finder", com.ch999.topic.view.StoreFinderActivity.class);
        Router.register("app/native/topic", com.ch999.topic.view.TopicActivity.class);
        Router.register("app/native/store/service", com.ch999.topic.view.StoreServiceActivity.class);
        // The product detail key also comes from the shared constants class.
        Router.register(RouterPaths.PRODUCT_DETAIL, com.ch999.product.view.ProductDetailActivity.class);
        // Screens from this base module: captcha, location, upload, service, packages, gifts,
        // notice and profile.
        Router.register("app/native/captcha", com.ch999.jiujibase.view.CaptchaActivity.class);
        Router.register("app/native/location", com.ch999.jiujibase.view.LocationActivity.class);
        Router.register("app/native/upload", com.ch999.jiujibase.view.UploadActivity.class);
        Router.register("app/native/wechatService", com.ch999.jiujibase.view.WechatServiceActivity.class);
        Router.register("app/native/packages", com.ch999.jiujibase.view.PackagesActivity.class);
        Router.register("app/native/giftsInStore", com.ch999.jiujibase.view.GiftsInStoreActivity.class);
        Router.register("app/native/notice", com.ch999.jiujibase.view.NoticeActivity.class);
        Router.register("app/native/profile", com.ch999.jiujibase.view.ProfileActivity.class);
        // Order evaluation screens, registered apart from the order group above.
        Router.register("app/native/order/evaluate", com.ch999.order.view.MyOrderEvaluateActivity.class);
        Router.register("app/native/order/evaluateBeyond5Star", com.ch999.order.view.EvaluateBeyond5StarActivity.class);
        Router.register("app/native/order/evaluateCenter", com.ch999.order.view.EvaluateCenterActivity.class);
        Router.register("app/native/order/staffHome", com.ch999.order.view.StaffHomeActivity.class);
        // The live player screen.
        Router.register("app/native/live", com.ch999.live.view.LivePlayerActivity.class);
        // Finance screens: refund account, bills, bank cards, recharge, capital, consumption,
        // credit, payments, repayments and withdrawal.
        Router.register("app/native/finance/refundAccount", com.ch999.finance.view.RefundAccountActivity.class);
        Router.register("app/native/finance/bill/all", com.ch999.finance.view.AllBillActivity.class);
        Router.register("app/native/finance/bill/current", com.ch999.finance.view.CurrentBillActivity.class);
        Router.register("app/native/finance/bankCard", com.ch999.finance.view.BankCardActivity.class);
        Router.register("app/native/finance/recharge", com.ch999.finance.view.RechargeActivity.class);
        Router.register("app/native/finance/bankCard/list", com.ch999.finance.view.MyBankCardActivity.class);
        Router.register("app/native/finance/capital", com.ch999.finance.view.CapitalActivity.class);
        Router.register("app/native/finance/consume/pay", com.ch999.finance.view.ConsumePaymentActivity.class);
        Router.register("app/native/finance/consume/records", com.ch999.finance.view.ConsumeRecordActivity.class);
        Router.register("app/native/finance/credit", com.ch999.finance.view.CreditActivity.class);
        Router.register("app/native/finance/credit/privileges", com.ch999.finance.view.CreditPrivilegesActivity.class);
        Router.register("app/native/finance/phoneUpdate", com.ch999.finance.view.PhoneUpdateActivity.class);
        Router.register("app/native/finance/paySuccess", com.ch999.finance.view.PaySuccessActivity.class);
        Router.register("app/native/finance/payment/detail", com.ch999.finance.view.PaymentDetailActivity.class);
        Router.register("app/native/finance/repayments", com.ch999.finance.view.RepaymentsActivity.class);
        Router.register("app/native/finance/withdraw/code", com.ch999.finance.view.WithdrawCodeActivity.class);
        // More member screens keyed by web addresses, like the group above.
        Router.register("https://m.shop.example/member/vip", com.ch999.user.view.VipClubActivity.class);
        Router.register("https://m.shop.example/member/collection", com.ch999.user.view.CollectionsOrHistoriesActivity.class);
        Router.register("https://m.shop.example/member/coupon", com.ch999.user.view.CouponCentreActivity.class);
        Router.register("https://m.shop.example/member/payPassword", com.ch999.user.view.PayPasswordActivity.class);
        // The product comparison screen.
        Router.register("app/native/product/compare", com.ch999.product.compare.view.activity.ProductCompareActivity.class);
        // Instant-messaging screens; the conversation list is IMConversationListActivity.
        Router.register("app/native/im/conversations", com.ch999.imjiuji.view.IMConversationListActivity.class);
        Router.register("app/native/im/chat", com.ch999.imjiuji.view.IMChatActivity.class);
        // The received-messages list of the message centre.
        Router.register("app/native/msgcenter/received", com.ch999.msgcenter.view.ReceivedMessageListActivity.class);
        // Login takes its key from the shared constants, and register from a ROUTE constant on its
        // own class.
        Router.register(RouterPaths.LOGIN, com.ch999.user.view.LoginActivity.class);
        Router.register(com.ch999.user.view.RegisterActivity.ROUTE, com.ch999.user.view.RegisterActivity.class);
        // The member account screen, also keyed by a web address.
        Router.register("https://m.shop.example/member/account", com.ch999.user.view.UserAccountActivity.class);
        // Cart, address, order confirmation, payment result and order info screens.
        Router.register("app/native/cart", com.ch999.cart.view.CartActivity.class);
        Router.register("app/native/cart/address", com.ch999.cart.view.AddressActivity.class);
        Router.register("app/native/cart/confirmOrder", com.ch999.cart.view.ConfirmOrderActivity.class);
        Router.register("app/native/cart/payResult", com.ch999.cart.view.PayResultActivity.class);
        Router.register("app/native/cart/orderInfo", com.ch999.cart.view.OrderInfoActivity.class);
        // The payment screen.
        Router.register("app/native/payment", com.ch999.payment.view.PaymentActivity.class);
        // Product screens: gift search, category, comments, replies, price trend, bookings,
        // brands, search history, show play and search.
        Router.register("app/native/product/searchGift", com.ch999.product.view.activity.SearchGiftActivity.class);
        Router.register("app/native/product/category", com.ch999.product.view.activity.ProductCategoryActivity.class);
        Router.register("app/native/product/comments", com.ch999.product.view.activity.ProductCommentActivity.class);
        Router.register("app/native/product/commentReply", com.ch999.product.view.activity.CommentReplyActivity.class);
        Router.register("app/native/product/priceTrend", com.ch999.product.view.activity.PriceTrendActivity.class);
        Router.register("app/native/product/bookings", com.ch999.product.view.activity.MyAppointmentActivity.class);
        Router.register("app/native/product/brands", com.ch999.product.view.activity.ProductBrandActivity.class);
        Router.register("app/native/product/searchHistory", com.ch999.product.view.activity.SearchHistoryActivity.class);
        Router.register("app/native/product/showPlay", com.ch999.product.view.activity.ShowPlayActivity.class);
        Router.register("app/native/product/search", com.ch999.product.view.activity.ProductSearchActivity.class);
        // Registered after the routes. Application.onCreate runs before any activity exists, so
        // the first activity is still counted.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity recreated after a configuration change is counted down in
                // onActivityDestroyed and up again here, so the total ends where it began.
                activityCount++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with the increment above. The count can reach 0 while the process lives
                // on, for example after the last screen is finished.
                activityCount--;
            }

            // The interface requires the remaining callbacks; they do nothing.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
