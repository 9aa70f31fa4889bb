/*
 * Posts topic comments and toggles praise on a comment, reporting each outcome to the one
 * ResultCallback given at construction. Each method sends a single request. On failure it passes
 * the exception message; on success it passes the response data through unchanged.
 */
package com.ch999.topic.persenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.ResultCallback;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.util.ActivityJsonCallback;
import com.ch999.topic.model.TopicCommData;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Call;
import shop.request.ShopApi;

public class CommentPresenter {


    ResultCallback callback;
    ShopApi apiClient = new ShopApi();

    public CommentPresenter(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 提交评论
     *
     * @param comment       评论内容
     * @param topic_id      专题ID
     */
    public void submitComment(Context context, String comment, String topic_id) {
        apiClient.addTopicComment(context, topic_id, comment, new ActivityJsonCallback<TopicCommData.CommentEntity>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                TopicCommData.CommentEntity commentEntity = (TopicCommData.CommentEntity) data;
                // The toast shows the comment text returned by the server, not the comment
                // argument, before the raw data goes to the callback.
                ToastUtil.show(context, "评论内容:" + commentEntity.getComment());
                callback.onSucc(data);

            }
        });


    }


    /**
     * 点赞或取消点赞
     */
    public void togglePraise(final Activity context, String topicId, String commentId) {
        apiClient.addOrDelPraise(context, topicId, commentId, new ActivityJsonCallback<String>(context, new HttpCallback()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String time, int id) {
                callback.onSucc(data);
            }
        });
    }

}
