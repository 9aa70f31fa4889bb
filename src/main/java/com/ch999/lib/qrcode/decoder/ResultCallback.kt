package com.ch999.lib.qrcode.decoder

import me.devilsen.czxing.code.CodeResult

internal class ResultCallback(
    private val decoder: QRCodeDecoder,
    private val text: String?,
    private val handler: ResultHandler,
    private val result: CodeResult?,
) : () -> Unit {

    override fun invoke() {
        deliver()
    }

    // Reports the decoded text to the scan view's delegate, then passes the raw result on.
    internal fun deliver() {
        // A null scan view or delegate skips only this call; the handler still receives the
        // possibly null result.
        decoder.scanViewOf()?.getDelegate()?.onScanQRCodeSuccess(text)
        handler.handle(result)
    }
}
