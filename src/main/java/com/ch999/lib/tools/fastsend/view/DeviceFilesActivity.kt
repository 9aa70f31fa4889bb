package com.ch999.lib.tools.fastsend.view

import com.ch999.lib.tools.fastsend.base.BaseActivity
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.view.fragment.DeviceFileListFragment

/**
 * The files that a device sends: the list is shown when they arrive, and a single file is added to it.
 */
class DeviceFilesActivity : BaseActivity() {

    private var fileList: DeviceFileListFragment? = null

    override fun onFilesReceived(device: Device?, fileInfoList: FileInfoList) {
        val fragment = DeviceFileListFragment.newInstance(device ?: Device(), fileInfoList)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        fileList = fragment
    }

    override fun onFileReceived(device: Device?, file: FileInfo) {
        fileList?.addFile(file) ?: onFilesReceived(device, FileInfoList(listOf(file)))
    }
}
