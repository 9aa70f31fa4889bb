/*
 * Handles the result of uploading one evaluation image for a single picture entry. A non-empty
 * file path from the server is written, with its file id, into that entry and reported as success.
 * An empty path or a request error is reported as failure, and only the error case passes along an
 * exception message.
 */
package com.ch999.order.viewmodel

import android.content.Context
import com.ch999.jiujibase.data.FileResultBean
import com.ch999.jiujibase.util.ActivityJsonCallback
import com.ch999.order.model.bean.PicSelectEvaluateBean
import com.scorpio.baselib.http.callback.HttpCallback
import com.scorpio.mylib.Tools.StringUtils
import okhttp3.Call

/**
 * 上传评价图片回调
 */
class PicUploadCallback(
    context: Context,
    private val model: MyOrderEvaluateViewModel,
    private val picSelect: PicSelectEvaluateBean,
    callback: HttpCallback<*>
) : ActivityJsonCallback<FileResultBean>(context, callback) {
    override fun onError(call: Call, e: Exception, id: Int) {
        model.handlePicUpload(
            success = false,
            picSelect = picSelect,
            msg = e.message
        )
    }

    override fun onSucc(
        response: Any,
        extra: String?,
        extraMsg: String?,
        id: Int
    ) {
        // The response arrives untyped and is cast to the bean type this callback is declared for.
        val data = response as FileResultBean
        if (!StringUtils.isEmpty(data.filePath)) {
            // The entry is updated in place before handlePicUpload, so the view model receives it
            // already carrying the new path and id.
            picSelect.image = data.filePath
            picSelect.fid = data.fid
            model.handlePicUpload(
                success = true,
                picSelect = picSelect
            )
        } else {
            model.handlePicUpload(success = false, picSelect = picSelect)
        }
    }
}
