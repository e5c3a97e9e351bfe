// Stand-in for the com.gushenge.core library (not served here): GameRequestListener, not the real
// library. Every callback has an empty default, so implementers override only what they need.
package com.gushenge.core.listeners

/** Callbacks of a game request. */
interface GameRequestListener {
    fun onSuccess(bean: Any, page: Int, count: Int) {}

    fun onRequestStart() {}

    fun onSuccessWithMessage(bean: Any, page: Int, count: Int, message: String) {}

    fun onBean(bean: Any) {}

    fun onFinish() {}

    fun onError(error: String) {}

    fun onFailure(bean: Any, error: String) {}
}
