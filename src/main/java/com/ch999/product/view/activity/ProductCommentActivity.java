package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.model.ProductDetailCommentModel;
import com.ch999.product.presenter.DetailCommentPresenter;
import com.ch999.product.view.baseview.JobRows;

import product.contract.ProductCommentContract;

/**
 * A product's comments (?ppid=, ?type=), first page. Route "app/native/product/comments".
 */
public class ProductCommentActivity extends AppCompatActivity implements ProductCommentContract.CommentDetailContract.CommentView {

    private TextView status;
    private ProductCommentContract.CommentDetailContract.CommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_activity_job);
        status = findViewById(R.id.tv_product_job_status);
        findViewById(R.id.btn_product_job_action).setVisibility(View.GONE);
        findViewById(R.id.et_product_job_input).setVisibility(View.GONE);
        new DetailCommentPresenter(this, this, new ProductDetailCommentModel(this));
        String type = getIntent().getStringExtra("type");
        presenter.loadComments(getIntent().getStringExtra("ppid"), type == null ? "0" : type, 1, true, 0, "");
    }

    @Override
    public void setPresenter(ProductCommentContract.CommentDetailContract.CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showComments(ProductDetailCommentDataEntity entity, boolean refresh) {
        status.setText(getString(R.string.product_comments_loaded, entity.getCurrentPage()));
        ViewGroup list = findViewById(R.id.product_job_container);
        if (refresh) {
            list.removeAllViews();
        }
        if (entity.getList() != null) {
            for (ProductDetailCommentDataEntity.CommentBean comment : entity.getList()) {
                JobRows.add(list, comment.getUserName() + "  " + comment.getScore() + "  " + comment.getDate() + "\n" + comment.getContent(), null);
            }
        }
    }

    @Override
    public void onFail(String message) {
        status.setText(message);
    }
}
