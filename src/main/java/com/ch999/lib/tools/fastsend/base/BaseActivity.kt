/*
 * An abstract base activity that owns a ServiceHelper: it starts the helper once the activity is
 * created and stops it before destruction. Each helper callback goes to an anonymous listener,
 * which re-posts it to the UI thread and then to a no-op method of the same name on the activity.
 * Subclasses override only the callbacks they need. It also sets the status bar's font from the
 * night-mode bit.
 */
package com.ch999.lib.tools.fastsend.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.lib.tools.fastsend.R
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.helper.ServiceHelper
import com.gyf.immersionbar.ImmersionBar

/**
 * The helper is given the anonymous listener rather than this activity, so subclass overrides are
 * reached only after the hop to the UI thread.
 */
abstract class BaseActivity: AppCompatActivity(), ServiceHelper.ServiceHelperListener {

    // Forwards every service callback to this activity on the UI thread
    /**
     * Built on first read. onCreate is the first read here, so the helper never exists before
     * super.onCreate. Each activity instance, including one recreated after a configuration
     * change, gets its own helper, which onDestroy stops.
     */
    protected val serviceHelper: ServiceHelper by lazy {
        // Inside the object, the label this@BaseActivity selects the activity's method. An
        // unqualified onServiceReset() would call the object's own override and recurse without
        // end.
        ServiceHelper(this, object: ServiceHelper.ServiceHelperListener{

            override fun onServiceReset() {
                // runOnUiThread runs the block at once when already on the UI thread; otherwise it
                // posts it to the main looper.
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onServiceReset()
                }
            }

            override fun onReceiveRequest(
                device: Device,
                fileInfoList: FileInfoList,
                accept: Boolean
            ) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onReceiveRequest(device, fileInfoList, accept)
                }
            }

            override fun onFilesSent(device: Device, fileInfoList: FileInfoList) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onFilesSent(device, fileInfoList)
                }
            }

            override fun onDeviceRequested(item: Device) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onDeviceRequested(item)
                }
            }

            override fun onDeviceAdded(item: Device) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onDeviceAdded(item)
                }
            }

            override fun onFileReceived(device: Device?, file: FileInfo) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onFileReceived(device, file)
                }
            }

            override fun onConnectionChanged(connected: Boolean) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onConnectionChanged(connected)
                }
            }

            override fun onDeviceRemoved(item: Device) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onDeviceRemoved(item)
                }
            }

            override fun onFilesReceived(device: Device?, fileInfoList: FileInfoList) {
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onFilesReceived(device, fileInfoList)
                }
            }

            override fun onTransferProgress(
                device: Device,
                fileInfoList: FileInfoList,
                progress: Int
            ) {
                // progress is passed through unchanged; no range is checked here.
                this@BaseActivity.runOnUiThread {
                    this@BaseActivity.onTransferProgress(device, fileInfoList, progress)
                }
            }
        })
    }

    /**
     * The mask isolates the night bits of uiMode. Only UI_MODE_NIGHT_YES gives true; NIGHT_NO,
     * NIGHT_UNDEFINED and a null resources give false.
     */
    fun isDarkMode(): Boolean{
        if (resources == null) return false
        return  (resources.configuration
            .uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * color is a color resource id, not an ARGB value. Dark status-bar font is chosen when not in
     * night mode, for example on a white bar in day mode.
     */
    fun setStatusBar(viewId: Int = R.id.fakeStatusBar, color: Int = R.color.white){
        ImmersionBar.with(this)
             .titleBar(viewId)
             .statusBarColor(color)
             .statusBarDarkFont(!isDarkMode())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so the lazy helper is built and started on an already created
        // activity.
        super.onCreate(savedInstanceState)
        serviceHelper.start()
    }

    override fun onDestroy() {
        // The helper is stopped before super.onDestroy, the reverse of the order in onCreate.
        serviceHelper.stop()
        super.onDestroy()
    }

    /**
     * This and the callbacks below are no-ops by default. They are called on the UI thread.
     */
    override fun onServiceReset() {

    }

    override fun onReceiveRequest(device: Device, fileInfoList: FileInfoList, accept: Boolean) {

    }

    override fun onFilesSent(device: Device, fileInfoList: FileInfoList) {

    }

    override fun onDeviceRequested(item: Device) {

    }

    override fun onDeviceAdded(item: Device) {

    }

    /**
     * device may be null for received files, so overrides must handle a missing sender.
     */
    override fun onFileReceived(device: Device?, file: FileInfo) {

    }

    override fun onConnectionChanged(connected: Boolean) {

    }

    override fun onDeviceRemoved(item: Device) {

    }

    /**
     * As in onFileReceived, device may be null here.
     */
    override fun onFilesReceived(device: Device?, fileInfoList: FileInfoList) {

    }

    override fun onTransferProgress(
        device: Device,
        fileInfoList: FileInfoList,
        progress: Int
    ) {

    }

}
