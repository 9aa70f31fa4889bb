/*
 * Runs one live room as a text log plus a row of buttons. onCreate reads liveId and staffId from
 * the intent, hands this activity to LivePlayerViewModel through attach, and starts one query for
 * each part of the room. The public on...Result methods take the BaseObserverData results. Each
 * handler first goes through succeeded, which logs any failure message. It then logs a line,
 * toggles the follow button, or adds buttons whose taps call the view model again. Chat text goes
 * through a server check before it is echoed into the chat view.
 */
package com.ch999.live.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.beetle.bauhinia.db.IMessage;
import com.beetle.bauhinia.db.message.Studio;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.live.bean.CurrentAnchorInfo;
import com.ch999.live.bean.LiveAdvPictureBean;
import com.ch999.live.bean.LiveAnchorInfo;
import com.ch999.live.bean.LiveCouponBean;
import com.ch999.live.bean.LiveCouponDataBean;
import com.ch999.live.bean.LiveLimitCouponBean;
import com.ch999.live.bean.LiveLimitCouponResultBean;
import com.ch999.live.bean.LiveLotteryChanceBean;
import com.ch999.live.bean.LiveLotteryResultBean;
import com.ch999.live.bean.LiveNoticeBean;
import com.ch999.live.bean.LiveOnlineCount;
import com.ch999.live.bean.LiveProductListBean;
import com.ch999.live.bean.LiveQuestionBean;
import com.ch999.live.viewMode.LivePlayerViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import live.chat.LiveMessageHelper;
import live.chat.SoftKeyboardWatcher;

/**
 * The live room: what LivePlayerViewModel loads for ?liveId= and ?staffId= (the anchor), with the
 * room's coupons, notices and quick questions as buttons, and the chat input. Optional: ?couponId= (a
 * limited-time coupon), ?ppid= (opened from a product page), ?shareUser=, ?appKey=.
 * Route "app/native/live".
 */
public class LivePlayerActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any listener is added or query sent, because every click path and
     * result path uses it.
     */
    private LivePlayerViewModel viewModel;
    /**
     * Comes from the liveId extra through number, so a missing or non-numeric value becomes 0, and
     * every query still runs with 0.
     */
    private int liveId;
    /**
     * The anchor id from the staffId extra, used for following and tracking. onCurrentAnchorResult
     * does not change it.
     */
    private int staffId;
    private TextView log;
    private TextView chat;
    /**
     * Holds the buttons added by result handlers, and is hidden while the soft keyboard is shown.
     */
    private LinearLayout actions;
    private Button follow;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        log = findViewById(R.id.live_log);
        chat = findViewById(R.id.live_chat);
        actions = findViewById(R.id.live_actions);
        follow = findViewById(R.id.live_follow);
        input = findViewById(R.id.live_input);
        // Extras are read as strings, so an id put into the intent as an int reads as null and
        // becomes 0.
        liveId = number(getIntent().getStringExtra("liveId"));
        staffId = number(getIntent().getStringExtra("staffId"));

        // The provider returns the same view model after a configuration change, but this onCreate
        // still runs attach and every query again.
        viewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        viewModel.attach(this);

        // Tracks the tap before asking to follow. onFollowResult hides the button only when the
        // answer is true.
        follow.setOnClickListener(v -> {
            viewModel.trackAttentionAlertClick(this, staffId);
            viewModel.followAnchor(this, String.valueOf(liveId), staffId);
        });
        findViewById(R.id.live_send).setOnClickListener(v -> send());
        input.setOnClickListener(v -> SoftKeyboardWatcher.showKeyboard(this, input));
        // When the keyboard comes up the actions row is hidden, and when the keyboard goes down
        // the row is shown again.
        new SoftKeyboardWatcher(findViewById(R.id.live_root)).addListener(new SoftKeyboardWatcher.KeyboardStateListener() {
            @Override
            public void onShown(int keyboardHeight) {
                actions.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                actions.setVisibility(View.VISIBLE);
            }
        });

        String ppid = getIntent().getStringExtra("ppid");
        // TextUtils.isEmpty treats null and "" alike, so either one skips the product-page
        // tracking.
        if (!TextUtils.isEmpty(ppid)) {
            viewModel.trackProductEnterPop(this, staffId, Collections.singletonMap("ppid", ppid));
        }
        // The queries are sent back to back. Apart from onCurrentAnchorResult starting
        // queryAnchorDetail, no handler waits on another's result.
        viewModel.queryLiveState(this, liveId);
        viewModel.queryCurrentAnchor(this, liveId);
        viewModel.queryAnchorInfo(this, liveId);
        viewModel.queryAnchorStatus(this, liveId);
        // onOnlineStatResult forwards to onOnlineCountResult, so both online results print the
        // same kind of line.
        viewModel.queryOnlineCount(this, liveId, staffId);
        viewModel.queryOnlineCountByRoom(this, String.valueOf(liveId), String.valueOf(staffId));
        viewModel.checkFollowState(this, staffId);
        viewModel.queryCoupons(this, liveId);
        viewModel.queryNoticeList(this, liveId);
        viewModel.queryQuestionList(this, liveId);
        viewModel.queryAdvPictures(this, liveId);
        viewModel.queryLotteryChance(this, liveId);
        viewModel.queryProductList(this, liveId);
        String couponId = getIntent().getStringExtra("couponId");
        // With no couponId, no limited-time coupon is queried and no 限时券 button appears.
        if (!TextUtils.isEmpty(couponId)) {
            viewModel.queryLimitCoupon(this, liveId, couponId);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on null as well, so one catch turns missing,
     * empty or malformed text into 0. For example, "12" gives 12 and " 12" gives 0.
     */
    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void show(String line) {
        log.append(line + "\n");
    }

    /** Shows the failure's message; true when data is a success. */
    private boolean succeeded(BaseObserverData data) {
        // Logs the failure message. A null message is concatenated as the text null.
        if (!data.isSucc()) {
            show(data.getMsg());
        }
        return data.isSucc();
    }

    private void addAction(String label, View.OnClickListener onClick) {
        // Nothing clears the actions row, so a handler that runs twice adds its buttons twice.
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(onClick);
        actions.addView(button);
    }

    /** Sends the input as a chat message once the server has checked it. */
    private void send() {
        String text = input.getText().toString().trim();
        // Input that is only whitespace trims to empty and returns before anything is sent.
        if (text.isEmpty()) {
            return;
        }
        Studio studio = LiveMessageHelper.createChatStudio(this, getIntent().getStringExtra("appKey"), String.valueOf(liveId));
        studio.content = text;
        studio.type = LiveMessageHelper.TYPE_TEXT;
        IMessage message = new IMessage();
        message.content = studio;
        // The chat line is appended only from the callback, and only for displayed types. The
        // input is cleared and the keyboard hidden right away, without waiting for the check.
        viewModel.checkStudioMessage(this, LiveMessageHelper.isTextType(studio.type), message, () -> {
            if (LiveMessageHelper.isDisplayedType(studio.type)) {
                chat.append(LiveMessageHelper.getDisplayName(message) + ": " + studio.content + "\n");
            }
        });
        input.setText("");
        SoftKeyboardWatcher.hideKeyboard(this, input);
    }

    public void onLiveStateResult(BaseObserverData data) {
        if (succeeded(data)) {
            // Only Boolean.TRUE counts as live: false, null or any other value logs 未开播.
            show(Boolean.TRUE.equals(data.getData()) ? "直播中" : "未开播");
        }
    }

    public void onCurrentAnchorResult(BaseObserverData data) {
        if (succeeded(data)) {
            CurrentAnchorInfo info = (CurrentAnchorInfo) data.getData();
            show("当前主播: " + info.getNickName());
            // The id in this result starts the detail query, while the staffId field keeps the
            // intent's value.
            viewModel.queryAnchorDetail(this, info.getStaffId());
        }
    }

    public void onAnchorInfoResult(BaseObserverData data) {
        if (succeeded(data) && data.getData() != null) {
            show("主播: " + ((LiveAnchorInfo) data.getData()).getNickName());
        }
    }

    public void onAnchorStatusResult(BaseObserverData data) {
        if (succeeded(data)) {
            show(Boolean.TRUE.equals(data.getData()) ? "主播在线" : "主播暂时离开");
        }
    }

    public void onOnlineStatResult(BaseObserverData data) {
        onOnlineCountResult(data);
    }

    public void onOnlineCountResult(BaseObserverData data) {
        if (succeeded(data)) {
            show("在线 " + ((LiveOnlineCount) data.getData()).getCount() + " 人");
        }
    }

    public void onFollowStateResult(BaseObserverData data) {
        if (succeeded(data)) {
            // Null data counts as not following: the button shows, and an exposure is tracked each
            // time this result arrives.
            boolean following = Boolean.TRUE.equals(data.getData());
            follow.setVisibility(following ? View.GONE : View.VISIBLE);
            if (!following) {
                viewModel.trackAttentionAlertExposure(this, staffId);
            }
        }
    }

    public void onFollowResult(BaseObserverData data) {
        // A successful false answer leaves the button visible and logs nothing.
        if (succeeded(data) && Boolean.TRUE.equals(data.getData())) {
            follow.setVisibility(View.GONE);
            show("已关注");
        }
    }

    public void onCouponResult(BaseObserverData data) {
        if (succeeded(data)) {
            LiveCouponDataBean bean = (LiveCouponDataBean) data.getData();
            if (bean.getDialog() != null) {
                show(bean.getDialog().getTitle());
            }
            for (LiveCouponBean coupon : bean.getData()) {
                // Each button captures its own coupon and queries with that coupon's code, not its
                // title.
                addAction("领券: " + coupon.getTitle(), v -> viewModel.queryPageContent(this, coupon.getCode()));
            }
        }
    }

    public void onCouponCodeResult(BaseObserverData data) {
        if (succeeded(data)) {
            // The data arrives as a JSON string and only its msg field is logged. For example,
            // {"msg":"ok"} logs ok.
            show(JSON.parseObject((String) data.getData()).getString("msg"));
        }
    }

    public void onNoticeListResult(BaseObserverData data) {
        if (succeeded(data)) {
            // The cast is unchecked, so a wrong element type throws ClassCastException only when
            // the loop reads that element.
            for (LiveNoticeBean notice : (List<LiveNoticeBean>) data.getData()) {
                // shareUser is read from the intent at tap time and is passed as null when absent.
                addAction("抽奖: " + notice.getTitle(), v -> viewModel.queryLotteryResult(this, liveId,
                        notice.getId(), getIntent().getStringExtra("shareUser")));
            }
        }
    }

    public void onLotteryChanceResult(BaseObserverData data) {
        if (succeeded(data)) {
            show("抽奖机会 " + ((LiveLotteryChanceBean) data.getData()).getChance() + " 次");
        }
    }

    public void onLotteryResult(BaseObserverData data) {
        if (succeeded(data)) {
            String prize = ((LiveLotteryResultBean) data.getData()).getPrizeName();
            // A null or empty prize means no win: "" logs 未中奖, and "耳机" logs 中奖: 耳机.
            show(TextUtils.isEmpty(prize) ? "未中奖" : "中奖: " + prize);
        }
    }

    public void onQuestionListResult(BaseObserverData data) {
        if (succeeded(data)) {
            for (LiveQuestionBean question : (List<LiveQuestionBean>) data.getData()) {
                addAction(question.getQuestion(), v -> {
                    // Tracks the quick question first, then submits its uqid and type.
                    viewModel.trackCommentQuickQuestion(this, staffId, question.getType(), question.getUqid(), question.getQuestion());
                    viewModel.submitQuestion(this, liveId, question.getUqid(), question.getType());
                });
            }
        }
    }

    public void onQuestionSubmitResult(BaseObserverData data) {
        if (succeeded(data)) {
            show("提问: " + ((Map<String, String>) data.getData()).get("question"));
        }
    }

    public void onAdvPicturesResult(BaseObserverData data) {
        if (succeeded(data)) {
            for (LiveAdvPictureBean picture : (List<LiveAdvPictureBean>) data.getData()) {
                show("广告: " + picture.getImagePath());
            }
        }
    }

    public void onProductListResult(BaseObserverData data) {
        if (succeeded(data)) {
            for (LiveProductListBean.Product product : ((LiveProductListBean) data.getData()).getList()) {
                show("商品: " + product.getProductName());
                // This button only tracks interest and sends no other request.
                addAction("想了解: " + product.getProductName(), v ->
                        viewModel.trackProductWantToKnow(this, staffId, product.getType(), product.getUqid(), product.getProductName()));
            }
        }
    }

    public void onLimitCouponResult(BaseObserverData data) {
        if (succeeded(data)) {
            LiveLimitCouponBean coupon = (LiveLimitCouponBean) data.getData();
            // Claiming uses the coupon's id, and the title only labels the button.
            addAction("限时券: " + coupon.getTitle(), v -> viewModel.queryLimitCouponResult(this, coupon.getCouponId()));
        }
    }

    public void onLimitCouponReceiveResult(BaseObserverData data) {
        if (succeeded(data)) {
            show(((LiveLimitCouponResultBean) data.getData()).getMessage());
        }
    }
}
