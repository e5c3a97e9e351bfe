package com.tellerel.core.http.bean

import java.io.Serializable

/**
 * A score entry inside GameDetailBean; no field of it is read.
 */
class Score : Serializable
