package com.ch999.lib.tools.fastsend.helper

import android.content.Context
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList

/**
 * Stand-in for the device-to-device transfer service, of which the tree holds only the events that
 * its screens receive: start() resets it, with no devices found and nothing sent.
 */
class ServiceHelper(
    private val context: Context,
    private val listener: ServiceHelperListener
) {
    fun start() {
        listener.onServiceReset()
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
        fun onFilesReceived(device: Device?, file: FileInfoList)
        fun onTransferProgress(device: Device, fileInfoList: FileInfoList, accept: Int)
    }
}
