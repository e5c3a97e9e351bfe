package com.tellerel.core.http.bean

/**
 * newest is true when the server holds a newer version than the one the app sent. updateConstraint
 * 1 lets the user cancel, 2 forces the update. version is the newer version code.
 */
data class UpdateAppBean(
    val installPackage: String,
    val newest: Boolean,
    val updateConstraint: Int,
    val version: Int,
    val versionDescribe: String
)
