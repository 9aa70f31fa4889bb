package com.ch999.lib.tools.fastsend.helper

import android.content.Context
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import java.io.File
import java.net.InetAddress

/**
 * Stand-in for the device-to-device transfer service, of which the tree holds only the events that
 * its screens receive: start() resets it; when the system property [FOLDER_PROPERTY] names a folder,
 * a device named after the folder is found and sends its files (by name), all but the last as one
 * list, then the last one alone. stop() ends it: a stopped helper sends no more events.
 */
class ServiceHelper(
    private val context: Context,
    private val listener: ServiceHelperListener
) {
    @Volatile
    private var stopped = false

    fun start() {
        stopped = false
        listener.onServiceReset()
        val folder = System.getProperty(FOLDER_PROPERTY)?.let { File(it) } ?: return
        Thread {
            val files = folder.listFiles { file -> file.isFile }?.sortedBy { it.name }
                ?.map { FileInfo(it.name, it.length()) } ?: return@Thread
            if (stopped) return@Thread
            val device = Device(folder.name, InetAddress.getLoopbackAddress().hostAddress ?: "")
            listener.onDeviceAdded(device)
            listener.onConnectionChanged(true)
            if (files.isNotEmpty()) {
                listener.onFilesReceived(device, FileInfoList(files.dropLast(1)))
                listener.onFileReceived(device, files.last())
            }
        }.start()
    }

    fun stop() {
        stopped = true
    }

    companion object {
        /** The folder whose files the other device sends. */
        const val FOLDER_PROPERTY = "fastsend.folder"
    }

    interface ServiceHelperListener {
        fun onServiceReset()
        fun onReceiveRequest(device: Device, fileInfoList: FileInfoList, accept: Boolean)
        fun onFilesSent(device: Device, fileInfoList: FileInfoList)
        fun onDeviceRequested(item: Device)
        fun onDeviceAdded(item: Device)
        fun onFileReceived(device: Device?, file: FileInfo)
        fun onConnectionChanged(connected: Boolean)
        fun onDeviceRemoved(item: Device)
        fun onFilesReceived(device: Device?, fileInfoList: FileInfoList)
        fun onTransferProgress(device: Device, fileInfoList: FileInfoList, progress: Int)
    }
}
