/*
 * A file's name and its size in bytes, both defaulted so the class can be built empty.
 */
package com.ch999.lib.tools.fastsend.bean

data class FileInfo(
    val name: String = "",
    val size: Long = 0,
)
