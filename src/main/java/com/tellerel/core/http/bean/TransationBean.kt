/*
 * Holds one page of game transaction records along with its paging counts.
 */
package com.tellerel.core.http.bean

import java.util.ArrayList

data class TransationBean(
   val limit: Int,
   val list: ArrayList<TransaGameBean>,
   val page: Int,
   val total: Int,
   val totalPage: Int,
)
