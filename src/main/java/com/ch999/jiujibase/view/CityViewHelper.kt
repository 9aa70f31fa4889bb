package com.ch999.jiujibase.view

object CityViewHelper {

    private const val TWO_HOURS = 2 * 60 * 60 * 1000L

    /** When isMoreTwoHour last answered true; 0 before that. */
    private var lastTime = 0L

    /**
     * True when more than two hours have passed since it last answered true (and on the first call),
     * so the home page asks for the city prompt at most once every two hours.
     */
    fun isMoreTwoHour(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime > TWO_HOURS) {
            lastTime = now
            return true
        }
        return false
    }
}
