/*
 * Holds one game entry within the list of a DdxGameListBean page.
 */
package com.tellerel.core.http.bean

import java.util.ArrayList

data class GameList(
    val accountDescription: String,
    val gameIcon: String,
    val gameId: Int,
    val gameName: String,
    val id: Int,
    val infos: Any,
    val pictures: Any,
    val serviceDistrict: String,
    val serviceDistricts: ArrayList<String>,
    val transactionAmount: String,
    val transactionDistrict: String,
    val transactionPicture: String,
    val transactionTitle: String,
    val gameStaticIcon:String
)
