/*
 * Holds the full details of one game entry, with the same fields as GameList except that infos and
 * pictures are typed Info and Picture lists and gameStaticIcon is absent.
 */
package com.tellerel.core.http.bean

import java.util.ArrayList

data class GameInfoBean(
    val accountDescription: String,
    val gameIcon: String,
    val gameId: Int,
    val gameName: String,
    val id: Int,
    val infos: ArrayList<Info>,
    val pictures: ArrayList<Picture>,
    val serviceDistrict: String,
    val serviceDistricts: ArrayList<String>,
    val transactionAmount: String,
    val transactionDistrict: String,
    val transactionPicture: String,
    val transactionTitle: String
)
