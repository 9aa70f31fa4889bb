/*
 * Turns phone numbers inside a text into spans that, when clicked, hand the matched text to
 * CommonTools.callPhone. One regex covers mobile-style numbers (three, four and four digits with
 * optional space or dash separators) and landline-style numbers with an optional prefix. A match
 * is skipped if it sits right after a digit, right before a digit, or starts exactly where the
 * previous accepted match ended. Only accepted matches longer than 8 characters get a span.
 */
package com.ch999.jiujibase.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.ch999.commonUI.autolinktextview.LinkClickSpan
import com.ch999.lib.common.provider.JiujiContextProvider
import com.scorpio.mylib.Tools.CommonTools
import java.util.regex.Pattern

object PhoneLinkifier {
    
    /**
     * 为文本中的电话号码添加可点击的链接
     * 
     * @param text 原始文本
     * @param linkTextColor 链接文本颜色，默认为 "#F21C1C"
     * @return 处理后的 SpannableString
     */
    fun linkPhoneNumbers(
        text: String?, 
        linkTextColor: Int = Color.parseColor("#F21C1C")
    ): SpannableString {
        // Null text yields an empty SpannableString with no spans.
        val spannableString = SpannableString(text ?: "")
        // The second alternative is an optional 2–4 digit prefix, an optional dash, 3–4 digits, an
        // optional dash and 4 digits.
        val pattern = Pattern.compile(
            "([1][3,4,5,6,7,8,9][0-9]( |-)?[0-9]{4}( |-)?[0-9]{4})" +
            "|((\\d{2,4}|\\d{0})-?(\\d{3,4}-?\\d{4}))"
        )
        val matcher = pattern.matcher(spannableString)
        // This holds the end of the last match that passed the digit checks. Starting at -1 means
        // a match at position 0 is never skipped.
        var lastEnd = -1
        
        while (matcher.find()) {
            try {
                val start = matcher.start()
                val end = matcher.end()
                
                // 紧接上一次匹配结尾的匹配跳过
                if (lastEnd == start) {
                    continue
                }
                
                // 检查前一个字符是否为数字
                if (start > 0) {
                    val prevChar = spannableString.get(start - 1).toString()
                    if (CommonTools.isNumeric(prevChar)) {
                        continue
                    }
                }
                
                // 检查匹配结束位置之后的字符是否为数字
                if (end < spannableString.length) {
                    val nextChar = spannableString.get(end).toString()
                    if (CommonTools.isNumeric(nextChar)) {
                        continue
                    }
                }
                
                // lastEnd moves even for matches that are too short to be linked below.
                lastEnd = matcher.end()
                // The length includes separators, so "1234-5678" (9 characters) is linked while
                // "12345678" (8 characters) is not.
                val phone = matcher.group()
                
                // 只处理长度大于8的电话号码
                if (phone.length > 8) {
                    spannableString.setSpan(
                        PhoneLinkSpan(linkTextColor, phone),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        return spannableString
    }
    
    /**
     * The same colour is passed for both colour arguments. On click, the stored match, separators
     * included, goes to callPhone with the application context rather than the widget's.
     */
    private class PhoneLinkSpan(
        linkColor: Int,
        private val phone: String
    ) : LinkClickSpan(linkColor, linkColor, false) {
        override fun onClick(widget: View) {
            CommonTools.callPhone(
                JiujiContextProvider.Companion.getAppContext(),
                phone
            )
        }
    }
}
