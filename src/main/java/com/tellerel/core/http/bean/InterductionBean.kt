/*
 * Holds one page of IntroductionBean items along with its paging counts.
 */
package com.tellerel.core.http.bean

data class InterductionBean(
    val limit: Int,
    val list: ArrayList<IntroductionBean>,
    val page: Int,
    val total: Int,
    val totalPage: Int
)
