/*
 * Shows the replies to one comment and lets the member send, like and reopen replies through a
 * presenter. onCreate reads the reviewId and productId extras, asks for page 1 of replies and
 * wires the send button. The presenter answers through the view methods, which either overwrite
 * the single status line or rebuild the reply list.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.model.ProductCommentModel;
import com.ch999.product.presenter.CommentReplyPresenter;
import com.ch999.product.view.baseview.ListRows;

import product.contract.ProductCommentReplyContract;

/**
 * The replies to a comment (?reviewId=, ?productId=) and a reply box; a tap on a reply likes it, a long press
 * shows it afresh. Route "app/native/product/commentReply".
 */
public class CommentReplyActivity extends AppCompatActivity implements ProductCommentReplyContract.ReplyView {

    /**
     * Every callback overwrites this one line, so only the latest message or reply stays visible.
     */
    private TextView status;
    private ProductCommentReplyContract.ReplyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        String reviewId = getIntent().getStringExtra("reviewId");
        // The presenter is not kept here; the field used on the next line is only filled by
        // setPresenter, so that call must have run by now or the next line throws
        // NullPointerException.
        new CommentReplyPresenter(this, this, new ProductCommentModel());
        presenter.loadReplies(this, reviewId, getIntent().getStringExtra("productId"), 1);
        EditText input = findViewById(R.id.et_product_job_input);
        Button send = findViewById(R.id.btn_product_job_action);
        send.setText(R.string.product_reply_send);
        // The input text is read at tap time, so an empty box sends an empty string.
        send.setOnClickListener(v -> presenter.sendReply(this, input.getText().toString(), reviewId));
    }

    @Override
    public void setPresenter(ProductCommentReplyContract.ReplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSendSuccess(String message) {
        status.setText(message);
    }

    @Override
    public void showError(String message) {
        status.setText(message);
    }

    @Override
    public void updateReplyLike(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean, String message) {
        // The message is not shown; the status line repeats the reply instead, with its like count
        // as the entity holds it.
        status.setText(replyLine(listBean));
    }

    @Override
    public void showReplyDetail(ProductCommentReplyEntity.ReviewReplyBean.ListBean listBean) {
        if (listBean != null) {
            status.setText(replyLine(listBean));
        }
    }

    @Override
    public void updateLikeState(String replyId, boolean isLike) {
        status.setText(getString(isLike ? R.string.product_reply_liked : R.string.product_reply_unliked, replyId));
    }

    @Override
    public void showReplies(ProductCommentReplyEntity entity) {
        ViewGroup list = findViewById(R.id.product_job_container);
        // Cleared before the null checks, so a null answer or missing list leaves an empty list
        // rather than stale rows.
        list.removeAllViews();
        if (entity == null || entity.getReviewReply() == null || entity.getReviewReply().getList() == null) {
            return;
        }
        // Read again from the intent, so long presses ask for detail under the comment the screen
        // was opened with.
        String reviewId = getIntent().getStringExtra("reviewId");
        for (ProductCommentReplyEntity.ReviewReplyBean.ListBean reply : entity.getReviewReply().getList()) {
            // A tap always passes true, so a tap only asks to like, never to unlike.
            TextView row = ListRows.add(list, replyLine(reply), v -> presenter.likeReply(this, reply.getId(), true));
            row.setOnLongClickListener(v -> {
                presenter.loadReplyDetail(this, reviewId, reply.getId());
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            });
        }
    }

    private String replyLine(ProductCommentReplyEntity.ReviewReplyBean.ListBean reply) {
        return reply.getUserName() + "  " + reply.getTime() + "  " + getString(R.string.product_reply_like_count, reply.getLikeCount()) + "\n" + reply.getContent();
    }
}
