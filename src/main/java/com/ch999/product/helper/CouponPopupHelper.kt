/*
 * Shows a coupon banner that slides down into place, hides itself by sliding up, and reports the
 * coupon's ruleCode through callback when the receive button is tapped. show fills the texts,
 * wires the button and starts the slide-in. When the slide-in ends, a 5000 ms timer calls
 * slideUpAndHide. Both animations move the root by its measuredHeight, so the root should already
 * be measured. With a height of zero there is no visible slide.
 */
package com.ch999.product.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.ch999.commonUI.DensityUtils
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.databinding.PopupProductCouponBinding

class CouponPopupHelper(
    private val binding: PopupProductCouponBinding,
    val callback: (String?)->Unit
) {

    private fun slideUpAndHide() {
        // The banner moves from its resting spot up by its full height. fillAfter is false, so it
        // would jump back when the animation ends, which is why onAnimationEnd sets it to GONE.
        val hideAnim = TranslateAnimation(0f, 0f, 0f, -binding.root.measuredHeight.toFloat()).apply {
            duration = 400
            fillAfter = false
        }
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                binding.root.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        binding.root.startAnimation(hideAnim)
    }

    private fun onCouponClick(data: ProductRecommendCoupon, view: View) {
        slideUpAndHide()
        // The banner starts hiding before the caller is told. The callback may receive null when
        // the coupon has no ruleCode.
        callback.invoke(data.ruleCode)
    }


    fun show(data: ProductRecommendCoupon) {
        val showAnim = TranslateAnimation(0f, 0f, -binding.root.measuredHeight.toFloat(), 0f).apply {
            duration = 400
            fillAfter = false
            // The 600 ms start offset means the slide-in runs from 600 to 1000 ms after show is
            // called.
            startOffset = 600
        }
        showAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Hide the popup automatically after it has been visible for a while
                binding.root.postDelayed({
                    slideUpAndHide()
                }, 5000)
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        binding.apply {
            tvTitle.text = data.title
            tvContent.text = data.content
            btnReceive.setOnClickListener {
                onCouponClick(data, it)
            }
            // This translation of -14 dp adds to the animation's offset, so the banner settles 14
            // dp above its layout position.
            root.translationY = DensityUtils.dpToPx(root.context, -14f)
            root.visibility = View.VISIBLE
            root.startAnimation(showAnim)
        }
    }
}
