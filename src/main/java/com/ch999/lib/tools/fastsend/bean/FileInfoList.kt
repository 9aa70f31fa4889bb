/*
 * Wraps a list of FileInfo, which is empty when none is given.
 */
package com.ch999.lib.tools.fastsend.bean

data class FileInfoList(
    val files: List<FileInfo> = emptyList(),
)
