package com.ch999.lib.statistics.core

/**
 * A screen that the statistics name by its route.
 */
interface StatisticsPage {
    val screenUrl: String
}
