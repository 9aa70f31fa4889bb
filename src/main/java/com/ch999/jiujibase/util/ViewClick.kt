/*
 * Extension that lets a nullable View bind clicks through AppSessionHelper.
 */
package com.ch999.jiujibase.util

import android.view.View

fun View?.setClickListener(onClickListner: View.OnClickListener) {
    AppSessionHelper.bindClickListener(this, onClickListner)
}
