/*
 * Converts this dp value to pixels through SizeUtils.dp2px, for example 16.dp.
 */
package com.ch999.lib.common.extension

import com.blankj.utilcode.util.SizeUtils

val Int.dp: Int
    get() = SizeUtils.dp2px(this.toFloat())
