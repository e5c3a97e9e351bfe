/*
 * Holds one page of game entries, each a GameList, plus its paging counts.
 */
package com.tellerel.core.http.bean

import java.util.ArrayList

data class DdxGameListBean(
    val limit: Int,
    val list: ArrayList<GameList>,
    val page: Int,
    val total: Int,
    val totalPage: Int
)
