/*
 * Wraps a Socket.IO Ack so that its call runs once: either the caller invokes complete, or a Timer
 * started at construction invokes complete with "No Ack" when the timeout expires.
 */
package app.cache

import io.socket.client.Ack
import java.util.Timer

/**
 * An [Ack] that attaches a timeout to the callback.
 */
abstract class TimedCallback(timeoutMillis: Long) : Ack {
    private var fired = false

    private var timer: Timer? = null

    private var timeoutMillis: Long = 0

    init {
        // A zero or negative timeout starts no timer, so only an explicit complete delivers.
        if (timeoutMillis > 0) {
            this.timeoutMillis = timeoutMillis
            startTimer()
        }
    }

    private fun startTimer() {
        timer = Timer()
        timer?.schedule(TimeoutTask(this), timeoutMillis)
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    @Synchronized
    fun complete(vararg args: Any?) {
        // Only the first completion is delivered
        if (fired) return
        fired = true
        cancelTimer()
        call(*args)
    }

    abstract override fun call(vararg args: Any?)

}
