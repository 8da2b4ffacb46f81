/*
 * Timer task that completes its TimedCallback with the "No Ack" argument when it runs.
 */
package app.cache

import java.util.TimerTask

class TimeoutTask internal constructor(private val callback: TimedCallback) : TimerTask() {

    override fun run() {
        callback.complete("No Ack")
    }

}
