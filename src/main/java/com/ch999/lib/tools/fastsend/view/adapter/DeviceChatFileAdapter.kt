/*
 * Binds each FileInfo to one row of item_device_chat_file, showing the file's name and size.
 */
package com.ch999.lib.tools.fastsend.view.adapter

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.FileInfo

class DeviceChatFileAdapter : BaseQuickAdapter<FileInfo, BaseViewHolder>(R.layout.item_device_chat_file) {
    override fun convert(holder: BaseViewHolder, item: FileInfo) {
        // The size is shown in the largest unit that fits, with one decimal place, so 1536 bytes
        // reads as 1.5KB.
        holder.setText(R.id.tvFileName, item.name)
            .setText(R.id.tvFileSize, ConvertUtils.byte2FitMemorySize(item.size, 1))
    }
}
