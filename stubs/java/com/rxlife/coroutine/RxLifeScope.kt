// Stand-in for RxLife-Coroutine (com.github.liujingxing.rxlife:rxlife-coroutine, not served here):
// RxLifeScope with launch(block, onError) only, not the real library.
package com.rxlife.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** A coroutine scope on the main thread whose coroutines report a failure instead of crashing. */
class RxLifeScope {
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Runs block on the main dispatcher; if it throws, the rest of it is skipped and the error goes to onError. */
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job {
        return coroutineScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                onError(e)
            }
        }
    }
}
