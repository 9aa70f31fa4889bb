/*
 * Compresses a video at low quality with VideoCompress and reports the result through a callback.
 * The output is a timestamped .mp4 placed under the path StorageUtils gives for the movies
 * directory. Two helpers derive file names from a Uri: one reads the name from the file path or
 * content provider, the other builds one from the current time and an extension.
 */
package com.ch999.jiujibase.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import com.ch999.upload.library.UploadFileUtils
import com.scorpio.mylib.Tools.DebugLog
import com.scorpio.mylib.utils.StorageUtils
import com.vincent.videocompressor.VideoCompress
import java.io.File
import java.net.URI

object VideoCompressor {
    


    /**
     *  压缩视频，完成后回调是否成功及输出文件路径
     */
    @JvmStatic
    fun compressVideo(
        context: Context,
        inPath: String,
        callback: (success: Boolean, outPath: String) -> Unit
    ) {
        val outputDir = StorageUtils.getDirPath(
            context,
            Environment.DIRECTORY_MOVIES
        )
        // The file name is "video_compress", then the current milliseconds, then ".mp4", appended
        // directly to the directory string.
        val outPath = outputDir + "video_compress" + System.currentTimeMillis() + ".mp4"
        // Failure calls back with false and an empty path, and success with true and outPath.
        // Start and progress events are only logged.
        VideoCompress.compressVideoLow(inPath, outPath, object : VideoCompress.CompressListener {
            override fun onFail() {
                DebugLog.debug("压缩失败")
                callback.invoke(false, "")
            }

            override fun onProgress(f: Float) {
                DebugLog.debug("压缩进度$f")
            }

            override fun onStart() {
                DebugLog.debug("压缩开始")
            }

            override fun onSuccess() {
                DebugLog.debug("压缩成功")
                callback.invoke(true, outPath)
            }

        }
        )
    }

    /**
     * A file URI takes the file's own name, and a content URI takes DISPLAY_NAME from the first
     * row. Any other scheme, or an empty cursor, leaves "".
     */
    fun getFileNameFromUri(context: Context, uri: Uri): String? {
        var fileName: String? = ""
        try {
            var cursor: Cursor? = null
            if ("file" == uri.scheme) {
                val file = File(URI(uri.toString()))
                fileName = file.name
            } else if ("content" == uri.scheme) {
                val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                // use closes the cursor even if reading the column throws.
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        fileName = it.getString(columnIndex)
                    }
                }
            }
        } catch (e: Exception) {
            // On exception, whatever name was set so far is returned, usually "".
            e.printStackTrace()
            return fileName
        }
        return fileName
    }

    fun getUniqueFileName(context: Context, uri: Uri): String {
        // The current milliseconds are prefixed to whatever extension UploadFileUtils returns for
        // the Uri.
        return (System.currentTimeMillis().toString() + UploadFileUtils.getFileExtension(context, uri))
    }
    

}
