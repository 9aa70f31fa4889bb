/*
 * Runs the microphone check screen by handing the view binding to RecorderDetectHelper and wiring
 * it to a RECORD_AUDIO permission request. The helper asks for permission through the callback it
 * is given. A grant is forwarded to helper.onPermissionGranted, and a denial shows a toast
 * pointing to system settings. Back presses go to the helper first.
 */
package com.ch999.lib.tools.function.recorder.view

import android.Manifest
import android.view.LayoutInflater
import com.ch999.lib.helper.permission.PermissionRequester
import com.ch999.lib.statistics.core.StatisticsPage
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import com.ch999.lib.tools.function.recorder.helper.RecorderDetectHelper
import router.Route

/**
 * 麦克风检测
 */
@Route("app/native/tools/function/microphone")
class RecorderDetectActivity :
    BaseViewBindingActivity<ActivityRecorderDetectBinding>(),
    StatisticsPage {

    override val screenUrl: String = "app/native/tools/function/microphone"

    /**
     * Lazy, so binding is read only when the helper is first accessed, not while the activity is
     * being constructed.
     */
    private val recorderDetectHelper by lazy {
        RecorderDetectHelper(
            this,
            binding,
            onRequestPermission = ::requestRecordPermission
        )
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecorderDetectBinding {
        return ActivityRecorderDetectBinding.inflate(inflater)
    }

    private fun requestRecordPermission() {
        permissionRequester.request()
    }

    /**
     * Built during construction; the lazily created helper reaches it only through
     * requestRecordPermission, so it is ready before any request.
     */
    private val permissionRequester = PermissionRequester(
        activity = this,
        permission = Manifest.permission.RECORD_AUDIO,
        onPermissionDenied = { showPermissionSettingsTip() },
        onPermissionGranted = ::onRecordPermissionGranted,
    )

    override fun setupTitleBar() {
        super.setupTitleBar()
        // Helper setup is started here, after the base title bar work, which is its first access.
        recorderDetectHelper.init()
    }

    override fun onBackPressed() {
        // A true result means the helper consumed the back press, so default back handling, such
        // as closing the activity, is skipped.
        if (recorderDetectHelper.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun showPermissionSettingsTip() {
        showToastMessage("请前往设置-系统权限管理中打开录音权限")
    }

    private fun onRecordPermissionGranted() {
        recorderDetectHelper.onPermissionGranted()
    }
}
