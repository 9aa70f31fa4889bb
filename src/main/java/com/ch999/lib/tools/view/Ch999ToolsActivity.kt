/*
 * Shows the tools hub as two swipeable pages, an overview fragment and a function fragment, in a
 * ViewPager2 linked to a tab layout. The binding is inflated in onCreate before setupViewPager
 * runs. The fragment list is built once on first use and indexed by page position, and a back
 * button closes the activity.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.lib.statistics.core.StatisticsPage
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.databinding.ToolsActivityCh999ToolsBinding
import com.google.android.material.tabs.TabLayoutMediator
import router.Route
import router.RouteGroup

@RouteGroup("tools")
@Route("app/native/tools/overviews")
class Ch999ToolsActivity(
    override val screenUrl: String = "app/native/tools/overviews"
) : BaseActivity(), StatisticsPage {

    private var _binding: ToolsActivityCh999ToolsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * The adapter returns these same two instances by position instead of creating new ones.
     */
    private val fragments: List<Fragment> by lazy { createFragmentList() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolsActivityCh999ToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // With only two pages, a limit of 2 keeps the off-screen page alive as well.
        binding.viewPager.offscreenPageLimit = 2
        // Titles are matched to pages by index: position 0 is the overview fragment and position 1
        // the function fragment, so this list must stay in the same order and length as
        // createFragmentList.
        arrayListOf("概览", "功能").also {
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = it[position]
            }.attach()
        }
        //返回
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun createFragmentList(): List<Fragment> = listOf(ToolsOverviewFragment(), ToolsFunctionFragment())
}
