/*
 * Shows a topic page as text lines: comments, the topic list and activity categories are fetched
 * in onCreate, and a fragment shows the category's activities. Presenter and topic list results
 * all pass through onSucc, which tells payloads apart by type and recurses for each comment. The
 * submit and praise buttons use the topicId captured at creation.
 */
package com.ch999.topic.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.model.TopicListData;
import com.ch999.topic.persenter.CommentPresenter;
import com.ch999.topic.persenter.TopicCommPresenter;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.List;

import okhttp3.Call;
import shop.request.ShopApi;

/**
 * A topic (query topicId, commentId, categoryId): its comments, a comment box, praise, the topic list,
 * activity categories and the topic activities of the category.
 */
public class TopicActivity extends AppCompatActivity implements ResultCallback {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity);
        tvResult = findViewById(R.id.tv_store_result);
        EditText etComment = findViewById(R.id.et_store_input);
        // Captured once and used by loading, submitting and praising; null when the extra is
        // absent.
        String topicId = getIntent().getStringExtra("topicId");

        new TopicCommPresenter(this).loadTopicComm(this, topicId);
        CommentPresenter commentPresenter = new CommentPresenter(this);
        // Sends the comment box text as it is at click time.
        findViewById(R.id.btn_store_submit).setOnClickListener(v ->
                commentPresenter.submitComment(this, etComment.getText().toString(), topicId));
        findViewById(R.id.btn_topic_praise).setOnClickListener(v ->
                commentPresenter.togglePraise(this, topicId, getIntent().getStringExtra("commentId")));
        ShopApi shopApi = new ShopApi();
        shopApi.getTopicList(this, 1, new ActivityJsonCallback<TopicListData>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // The qualified call is required: inside this anonymous class the name onSucc
                // resolves to its own four-argument method and hides the activity's one-argument
                // version.
                TopicActivity.this.onSucc(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });
        shopApi.getActCategory(this, new ActivityJsonCallback<List<ActData>>(this, new HttpCallback()) {
            @Override
            public void onSucc(Object data, String extra, String msg, int id) {
                // Category lines are appended directly as id and name instead of going through
                // onSucc.
                for (ActData act : (List<ActData>) data) {
                    tvResult.append(act.getId() + " " + act.getName() + "\n");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onFail(e.getMessage());
            }
        });

        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            TopicActFragment fragment = new TopicActFragment();
            Bundle args = new Bundle();
            args.putString("categoryId", getIntent().getStringExtra("categoryId"));
            fragment.setArguments(args);
            // commitNow attaches the fragment synchronously, before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_store_fragment, fragment).commitNow();
        }
    }

    @Override
    public void onSucc(Object obj) {
        // A TopicCommData prints its title, then passes each comment back into onSucc, where the
        // last branch prints the comment text.
        if (obj instanceof TopicCommData) {
            tvResult.append(((TopicCommData) obj).getTitle() + "\n");
            if (((TopicCommData) obj).getComments() != null) {
                for (TopicCommData.CommentEntity comment : ((TopicCommData) obj).getComments()) {
                    onSucc(comment);
                }
            }
        } else if (obj instanceof TopicListData) {
            if (((TopicListData) obj).getList() != null) {
                for (TopicListData.TopicBean topic : ((TopicListData) obj).getList()) {
                    tvResult.append(topic.getId() + " " + topic.getTitle() + "\n");
                }
            }
        } else {
            // Comments print their text; any other payload prints String.valueOf, so null prints
            // "null".
            tvResult.append((obj instanceof TopicCommData.CommentEntity ? ((TopicCommData.CommentEntity) obj).getComment() : String.valueOf(obj)) + "\n");
        }
    }

    @Override
    public void onFail(String msg) {
        // A null message prints as "null".
        tvResult.append(msg + "\n");
    }
}
