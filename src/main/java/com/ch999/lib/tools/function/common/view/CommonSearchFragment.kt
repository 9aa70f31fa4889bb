/*
 * Provides the shared search screen that concrete search fragments extend. A subclass supplies the
 * hint text, the icon and the result fragment, and this class wires the input field and the button
 * to one search path. The keyboard's Go action and the search button both call performSearch,
 * which trims the text and then either shows a prompt or hands off to submitSearch. submitSearch
 * switches the host activity to the result fragment carrying the keyword and then hides the
 * keyboard. initViews reads the abstract values, so subclasses must have them ready before it
 * runs.
 */
package com.ch999.lib.tools.function.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.ch999.lib.common.extension.withKeyword
import com.ch999.lib.tools.base.fragment.BaseViewBindingFragment
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity
import com.ch999.lib.tools.function.databinding.FragmentCommonSearchBinding

/**
 * 通用搜索Fragment
 * 所有具体搜索Fragment的父类，提供统一的搜索UI和处理逻辑
 */
abstract class CommonSearchFragment : BaseViewBindingFragment<FragmentCommonSearchBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommonSearchBinding {
        // attachToRoot is false, so the view is not added to the container here, and the fragment
        // framework attaches the returned root itself.
        return FragmentCommonSearchBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        super.initViews()

        // 初始化控件
        binding.ivIcon.setImageResource(imageResId)
        // The hint also serves as the message of the empty-input dialog in performSearch.
        binding.etInput.hint = requireContext().getString(etInputHintResId)
        // Makes Go the keyboard's action key, which the listener below checks for.
        binding.etInput.imeOptions = EditorInfo.IME_ACTION_GO
        binding.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                performSearch(v.text.toString())
                // Returns true to consume only the Go action, and every other editor action falls
                // through to the default handling.
                true
            } else {
                false
            }
        }

        // 设置搜索按钮点击监听
        binding.btnSearch.setOnClickListener {
            performSearch(binding.etInput.text.toString())
        }
    }

    /**
     * EditText的提示文本资源ID
     * 子类必须实现
     */
    abstract val etInputHintResId: Int

    /**
     * 图标资源ID
     * 子类必须实现
     */
    abstract val imageResId: Int

    /**
     * 获取搜索结果Fragment
     * 子类必须实现
     */
    abstract fun getResultFragment(): Fragment

    /**
     * 执行搜索操作
     * @param keyword 搜索关键词
     */
    protected open fun performSearch(keyword: String) {
        val trimmedKeyword = keyword.trim()
        // Whitespace-only input such as "   " trims to empty and is rejected here, so submitSearch
        // never receives a blank keyword.
        if (trimmedKeyword.isEmpty()) {
            showDialog(binding.etInput.hint.toString())
            return
        }

        // Subclasses that override submitSearch always get the keyword already trimmed.
        submitSearch(trimmedKeyword)
    }

    /**
     * 提交搜索请求
     * @param keyword 搜索关键词
     */
    protected open fun submitSearch(keyword: String) {
        // 切换到结果Fragment
        (activity as? CommonFragmentActivity)?.switchFragment(
            withKeyword(
                getResultFragment(),
                keyword
            )
        )

        // 收起键盘
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Runs even when the host is not a CommonFragmentActivity and the safe cast above skipped
        // the switch, so the keyboard is hidden in both cases.
        imm?.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }
}
