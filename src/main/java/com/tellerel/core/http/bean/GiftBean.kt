package com.tellerel.core.http.bean

import java.util.ArrayList

/**
 * One page of gift bags; page is the page returned, totalPage the number of pages.
 */
data class GiftBean(
    val list: ArrayList<GiftList>,
    val page: Int,
    val totalPage: Int
)
