package com.ch999.topic.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.baseres.ResultCallback;
import com.ch999.jiujibase.R;
import com.ch999.topic.model.TopicCommData;
import com.ch999.topic.persenter.CommentPresenter;
import com.ch999.topic.persenter.TopicCommPresenter;
import com.ch999.topic.view.fragment.TopicActFragment;

/**
 * A topic (query topicId, categoryId): its comments, a comment box, and the topic activities of the
 * category.
 */
public class TopicActivity extends AppCompatActivity implements ResultCallback {

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_activity_form);
        tvResult = findViewById(R.id.tv_store_result);
        EditText etComment = findViewById(R.id.et_store_input);
        String topicId = getIntent().getStringExtra("topicId");

        new TopicCommPresenter(this).loadTopicComm(this, topicId);
        CommentPresenter commentPresenter = new CommentPresenter(this);
        findViewById(R.id.btn_store_submit).setOnClickListener(v ->
                commentPresenter.submitComment(this, etComment.getText().toString(), topicId));

        if (savedInstanceState == null) {
            TopicActFragment fragment = new TopicActFragment();
            Bundle args = new Bundle();
            args.putString("categoryId", getIntent().getStringExtra("categoryId"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_store_fragment, fragment).commitNow();
        }
    }

    @Override
    public void onSucc(Object obj) {
        tvResult.append((obj instanceof TopicCommData.CommentEntity ? ((TopicCommData.CommentEntity) obj).getComment() : "topic") + "\n");
    }

    @Override
    public void onFail(String msg) {
        tvResult.append(msg + "\n");
    }
}
