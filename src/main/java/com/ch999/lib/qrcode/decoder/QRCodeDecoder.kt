package com.ch999.lib.qrcode.decoder

import me.devilsen.czxing.code.CodeResult

/**
 * Decodes for a scan view; a decoded result goes to the view's delegate and on to a [ResultHandler].
 */
class QRCodeDecoder(private val scanView: ScanView?) {

    fun scanViewOf(): ScanView? = scanView

    interface ScanView {
        fun getDelegate(): Delegate?
    }

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)
    }
}

fun interface ResultHandler {
    fun handle(result: CodeResult?)
}
