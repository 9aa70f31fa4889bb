package com.ch999.lib.tools.fastsend.bean

/**
 * A device on the local network that files are sent to or received from.
 */
data class Device(
    val name: String = "",
    val ip: String = "",
)
