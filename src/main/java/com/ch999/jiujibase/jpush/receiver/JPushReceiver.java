/*
 * Turns push broadcasts into page navigation or event-bus events. onReceive stores the context and
 * sends custom-message extras to postPushEvent, which posts a BusEvent whose action depends on the
 * first matching key. Any other intent that has extras goes to dispatchExtras, which either
 * processes the bundle at once or, when ready is false, defers it 300 ms through the handler.
 * processBundle pulls the extra string and hands it to handleExtras. handleExtras routes by "type"
 * and "value", or, when there is no "type", opens a page from the "ios_push_tips" content.
 */
package com.ch999.jiujibase.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.util.AppSessionHelper;
import com.ch999.jiujibase.util.PackageRouter;
import com.ch999.jiujibase.util.PageJumper;
import com.scorpio.mylib.Routers.RouterManager;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import router.RouterPaths;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushBundleHelper;

/**
 * Receiver for JPush broadcasts. onReceive keeps the context and dispatches the extras; routing happens in
 * handleExtras, which is static so it can also be called directly with a payload string.
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";
    /**
     * Marks the delayed message that carries a Bundle; handleMessage acts only on this value.
     */
    private static final int MSG_PROCESS_EXTRAS = 1008612;
    /**
     * When true, dispatchExtras processes at once; otherwise it waits 300 ms. The field is static,
     * so it is shared by every receiver instance.
     */
    public static boolean ready;

    /**
     * Overwritten by each onReceive and read by processBundle, including when the handler runs
     * later, so it holds the latest broadcast's context.
     */
    private Context context;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the receiver, and
     * deferred bundles run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROCESS_EXTRAS:
                    // msg.obj is the Bundle that dispatchExtras stored.
                    processBundle((Bundle) msg.obj);
                    ready = false; //set false, recover status
                    break;
            }
        }
    };

    /**
     * A JSONException from malformed JSON, a non-int "type" or a missing "value" when "type" is
     * present is caught below, so nothing navigates. For example, {"type":1,"value":"123"} opens
     * product detail with ppid "123".
     */
    public static void handleExtras(Context context, String bundleString) {
        try {
            JSONObject jsonObject = new JSONObject(bundleString);
            if (jsonObject.has("type")) {
                int type = jsonObject.getInt("type");
                String value = jsonObject.getString("value");
                // 推送通知
                Bundle bundle = new Bundle();
                switch (type) {
                    // Type 0 navigates nowhere.
                    case 0:
                        break;
                    case 1://商品详情
                        bundle.putString("ppid", value);
                        new RouterManager.Builder()
                                .withBundle(bundle)
                                .withUrl(RouterPaths.PRODUCT_DETAIL)
                                .withContext(context)
                                .navigate();
                        break;
                    case 2://打开链接
                        new RouterManager.Builder()
                                .withUrl(value)
                                .withContext(context)
                                .navigate();
                        break;
                    case 3://打开链接，否则打开消息页
                        if (!(StringUtils.isEmpty(value)) && value.startsWith("http")) {
                            new RouterManager.Builder()
                                    .withUrl(value)
                                    .withContext(context)
                                    .navigate();
                        } else {
                            new RouterManager.Builder()
                                    .withUrl(AppSessionHelper.isLogin() ? "https://m.shop.example/message" : "https://m.shop.example?index=2")
                                    .withContext(context)
                                    .navigate();
                        }
                        break;
                    // Any other type, such as 7 or -1, opens the main route.
                    default:
                        new RouterManager.Builder()
                                .withBundle(bundle)
                                .withUrl(RouterPaths.MAIN)
                                .withContext(context)
                                .navigate();
                        break;
                }
            } else {
                //ios 推送提示
                if (jsonObject.has("ios_push_tips")) {
                    String content = jsonObject.getString("ios_push_tips");
                    // Content is split on "|": "abc|group_chat" gives s[0]="abc" and
                    // s[1]="group_chat", "abc|" gives s[1]="". Content without "|" is ignored.
                    if (!(StringUtils.isEmpty(content)) && content.contains("|")) {
                        String[] s = content.split("\\|", -1);
                        // When activityCount is below 1, PackageRouter.start runs first and
                        // firstLaunch is cleared, and only then is the page opened.
                        int num = JiujiBaseApplication.activityCount;
                        if (num < 1) {
                            PackageRouter.start(context, 0, 1);
                            JiujiBaseApplication.firstLaunch = false;
                        }
                        // Only an exact "group_chat" opens with an empty target and a bundle
                        // tagged with the IM push source; anything else opens s[0] with no bundle.
                        if ("group_chat".equals(s[1])) {
                            Bundle bundle = new Bundle();
                            PushBundleHelper.Companion.putSource(bundle, "com.ch999.imjiuji.push");
                            PageJumper.open(context,"",bundle,0);
                        } else {
                            PageJumper.open(context, s[0], null, 0);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored before dispatching because a deferred processBundle reads it after onReceive
        // returns.
        this.context = context;
        // a custom message's extra posts its bus event; an opened notification's payload is routed
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Exceptions inside postPushEvent are caught there.
            postPushEvent(intent.getStringExtra("cn.jpush.android.EXTRA"));
        } else if (intent.getExtras() != null) dispatchExtras(intent.getExtras());
    }

    /**
     * Returns the int "type", or 0 when the string isn't valid JSON or lacks an int "type".
     */
    public int getPushType(String bundleString) {
        int type = 0;
        try {
            JSONObject jsonObject = new JSONObject(bundleString);
            type = jsonObject.getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return type;
    }

    private void dispatchExtras(Bundle bundle) {
        if (!ready) {
            Message message = Message.obtain();
            message.what = MSG_PROCESS_EXTRAS;
            message.obj = bundle;
            // Deferral is always 300 ms; the bundle is processed later on the handler's thread.
            handler.sendMessageDelayed(message, 300);
            return;
        }
        // The immediate path leaves ready as it is; only the deferred path resets it.
        processBundle(bundle);
    }

    private void processBundle(Bundle bundle) {
        // "error" is the default for a missing extra, so an extra that literally equals "error" is
        // skipped as well.
        String string = bundle.getString("cn.jpush.android.EXTRA", "error");
        if (string.equals("error"))
            return;
        handleExtras(context, string);
    }

    /**
     * Keys are checked in a fixed order and the first match wins. For example,
     * {"show":1,"close":1} posts only 10035. Any exception, such as bad JSON or a non-boolean
     * "input", is caught and printed.
     */
    public static void postPushEvent(String extra) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(extra);
            BusEvent event = new BusEvent();
            if (jsonObject.containsKey("MsgRead")) {
                String topicId = jsonObject.getString("MsgRead");
                // An empty MsgRead value posts nothing.
                if (!TextUtils.isEmpty(topicId)) {
                    event.setAction(10034);
                    event.setObject(topicId);
                    BusProvider.getInstance().post(event);
                }
            } else if (jsonObject.containsKey("show")) {
                event.setAction(10035);
                // 10035 carries the raw extra string, while 10038 carries the object re-serialized
                // by fastjson.
                event.setObject(extra);
                BusProvider.getInstance().post(event);
            } else if (jsonObject.containsKey("close")) {
                event.setAction(10036);
                BusProvider.getInstance().post(event);
            } else if (jsonObject.containsKey("input")) {
                event.setAction(10037);
                event.setObject(jsonObject.getBoolean("input"));
                BusProvider.getInstance().post(event);
            } else if (jsonObject.containsKey("topicInfo")) {
                event.setAction(10038);
                event.setObject(jsonObject.toString());
                BusProvider.getInstance().post(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
