/*
 * Lazy process-wide singleton that hands out one single-thread executor. If the previous executor
 * was shut down, the next getService call creates a new one, so callers may shut it down and ask
 * again.
 */
package com.drabetro.zett.player.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ProgressUpdateManager private constructor() {
    private  var  executorService: ExecutorService? = null
    companion object {
        val instance: ProgressUpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProgressUpdateManager()
        }
    }

    fun getService(): ExecutorService {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor()
        }else if (executorService?.isShutdown == true) {
            executorService = Executors.newSingleThreadExecutor()
        }
        return executorService!!
    }
}
