package com.tellerel.core.http.bean

import java.io.Serializable

/**
 * A game evaluation inside GameDetailBean; no field of it is read.
 */
class Evaluate : Serializable
