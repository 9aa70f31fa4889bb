/*
 * Comment list holder whose null list StoreDetailActivity swaps for an empty one.
 */
package com.ch999.topic.module.comment.model.data

import com.ch999.topic.model.ShopdetailData

class StoreCommentListData {
    var list: MutableList<ShopdetailData.CommentBean>? = null
}
