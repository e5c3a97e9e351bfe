package com.tellerel.core.http.bean

import java.util.ArrayList

/**
 * Recommendation groups of the home page.
 */
data class HomeRecomBean(
    val gameRecommends: ArrayList<GameRecommend>
)

/**
 * One recommendation group and its games.
 */
data class GameRecommend(
    val games: ArrayList<GameDetailBean>
)
