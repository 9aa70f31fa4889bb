/*
 * Shows the first page of a product's comments along with its comment count and ad titles, in one
 * container from the shared job layout. onCreate builds two fixed rows and a nested comment
 * container, then starts three loads. Comments come back through the presenter's view callbacks,
 * while count and ads have their own callbacks that write only to their rows. Because the comments
 * sit in their own container, a refresh clears them without touching the count and ad rows.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.DetailCommentPresenter;
import com.ch999.product.view.baseview.ListRows;
import com.scorpio.baselib.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import product.contract.ProductCommentContract;

/**
 * A product's comments (?ppid=, ?type=), first page, with the comment count and the comment ads. Route "app/native/product/comments".
 */
public class ProductCommentActivity extends AppCompatActivity implements ProductCommentContract.CommentDetailContract.CommentView {

    private TextView status;
    /**
     * Holds only comment rows, kept apart from the count and ad rows so a refresh can clear it
     * alone.
     */
    private LinearLayout comments;
    private ProductCommentContract.CommentDetailContract.CommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        findViewById(R.id.btn_product_job_action).setVisibility(View.GONE);
        findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        // Not stored here; the presenter field is only filled by setPresenter, and the calls below
        // throw NullPointerException if that has not happened yet.
        new DetailCommentPresenter(this, this, new ProductDetailCommentModel(this));
        String type = getIntent().getStringExtra("type");
        ViewGroup list = findViewById(R.id.product_job_container);
        // Added before the comment container, so count and ads stay the first two rows; both start
        // empty until their loads answer.
        TextView count = ListRows.add(list, "", null);
        TextView ads = ListRows.add(list, "", null);
        comments = new LinearLayout(this);
        comments.setOrientation(LinearLayout.VERTICAL);
        list.addView(comments);
        // A missing type extra defaults to "0".
        presenter.loadComments(getIntent().getStringExtra("ppid"), type == null ? "0" : type, 1, true, 0, "");
        presenter.loadCommentCount(getIntent().getStringExtra("ppid"), new ActivityJsonCallback<String>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                count.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                // When the result equals extra the message is shown instead, e.g. result "5" with
                // extra "5" shows msg, while result "5" with extra "0" shows 5.
                count.setText(result.equals(extra) ? msg : String.valueOf(result));
            }
        });
        presenter.loadAds(new ActivityJsonCallback<List<AdBean>>(this, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ads.setText(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String extra, String msg, int id) {
                List<String> titles = new ArrayList<>();
                for (AdBean ad : (List<AdBean>) result) {
                    titles.add(ad.getTitle());
                }
                // An empty ad list leaves the row blank.
                ads.setText(TextUtils.join("\n", titles));
            }
        });
    }

    @Override
    public void setPresenter(ProductCommentContract.CommentDetailContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showComments(ProductDetailCommentDataEntity entity, boolean refresh) {
        status.setText(getString(R.string.product_comments_loaded, entity.getCurrentPage()));
        // Without refresh, new rows are appended after those already shown.
        if (refresh) {
            comments.removeAllViews();
        }
        if (entity.getList() != null) {
            for (ProductDetailCommentDataEntity.CommentBean comment : entity.getList()) {
                ListRows.add(comments, comment.getUserName() + "  " + comment.getScore() + "  " + comment.getDate() + "\n" + comment.getContent(), null);
            }
        }
    }

    @Override
    public void onFail(String message) {
        status.setText(message);
    }
}
