/*
 * Drives a detect button. A tap starts recording when RECORD_AUDIO is granted, asks for the
 * permission through onRequestPermission otherwise, and stops while recording. The caller calls
 * onPermissionGranted once the permission is granted and routes back presses to handleBackPressed.
 * A non-null recorder marks the recording state, and poll reads its amplitude on the main looper
 * until stop clears it.
 */
package com.ch999.lib.tools.function.recorder.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.databinding.ActivityRecorderDetectBinding
import java.io.File

/**
 * 麦克风检测: records from the microphone into a scratch file and shows the input level every
 * [POLL_MILLIS] while recording.
 */
class RecorderDetectHelper(
    private val activity: Activity,
    private val binding: ActivityRecorderDetectBinding,
    private val onRequestPermission: () -> Unit
) {
    /**
     * The main looper keeps poll on the UI thread, where it may write to the binding.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null

    private val poll = object : Runnable {
        override fun run() {
            // Once stop has cleared recorder, a pending run ends without reposting.
            val current = recorder ?: return
            // maxAmplitude is the peak since the previous read, so each poll shows the loudest
            // sample of the last interval.
            showLevel(current.maxAmplitude)
            handler.postDelayed(this, POLL_MILLIS)
        }
    }

    fun init() {
        binding.btnDetect.setOnClickListener {
            when {
                recorder != null -> stop()
                ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED -> start()
                else -> onRequestPermission()
            }
        }
    }

    fun onPermissionGranted() {
        start()
    }

    /** While recording, back stops the recording instead of leaving. */
    fun handleBackPressed(): Boolean {
        if (recorder == null) return false
        stop()
        return true
    }

    private fun start() {
        if (recorder != null) return
        try {
            @Suppress("DEPRECATION")
            recorder = MediaRecorder().apply {
                // MediaRecorder needs the source, then the format, then the encoder and file, then
                // prepare before start; another order throws IllegalStateException.
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(File(activity.cacheDir, "recorder_detect.3gp").absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            binding.tvLevel.text = "麦克风无法使用：" + e.message
            return
        }
        binding.btnDetect.setText(R.string.tools_recorder_stop)
        showLevel(0)
        handler.postDelayed(poll, POLL_MILLIS)
    }

    private fun stop() {
        // Callbacks are removed before release so that poll never reads a released recorder.
        handler.removeCallbacks(poll)
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // Stopped before any audio was captured.
            }
            it.release()
        }
        recorder = null
        binding.btnDetect.setText(R.string.tools_recorder_start)
        binding.tvLevel.text = "检测已停止"
    }

    private fun showLevel(amplitude: Int) {
        // 32767 is the largest 16-bit sample; for example, 16384 shows 当前音量：16384 / 32767.
        binding.tvLevel.text = "当前音量：" + amplitude + " / 32767"
    }

    companion object {
        private const val POLL_MILLIS = 200L
    }
}
