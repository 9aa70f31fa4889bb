/*
 * Declares the network diagnosis screen, reachable by its route path, which returns a new
 * NetworkDiagnosisResultFragment from createFragment for its CommonFragmentActivity base and sets
 * its own title.
 */
package com.ch999.lib.tools.function.network.view

import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.core.StatisticsPage
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity
import router.Route

/**
 * 网络诊断
 */
@Route("app/native/tools/function/networkDiagnosis")
class NetworkDiagnosisActivity : CommonFragmentActivity(), StatisticsPage {
    override val screenUrl: String = "app/native/tools/function/networkDiagnosis"

    override fun setupTitleBar() {
        super.setupTitleBar()
        setActivityTitle("网络诊断")
    }

    override fun createFragment(): Fragment {
        return NetworkDiagnosisResultFragment()
    }

}
