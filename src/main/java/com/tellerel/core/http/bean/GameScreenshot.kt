package com.tellerel.core.http.bean

import java.io.Serializable

/**
 * One screenshot of a game; screenshotType 1 marks the ones shown in the detail strip.
 */
data class GameScreenshot(
    val screenshotAddr: String,
    val screenshotType: Int
) : Serializable
