/*
 * Debounces manual edits to a measurement goal. syncedGoal is the last known stored goal.
 * pendingGoal is a working copy made on the first startCountDown and kept while edits continue.
 * When the countdown ends, a copy whose currentValue differs from the synced one is handed to the
 * listener; otherwise the copy is dropped. Callers show effectiveGoal and use isCountingDown and
 * isReadyToCommit to tell an edit in progress from one waiting to be committed.
 */
package com.quanebex.app.ui.goalsandstats.view

import android.os.CountDownTimer
import com.quanebex.app.api.models.MeasurementGoal
import java.util.Objects

class ManuallyGoalItem(syncedGoal: MeasurementGoal) {
    internal var syncedGoal: MeasurementGoal
    internal var pendingGoal: MeasurementGoal? = null
    private var timer: CountDownTimer? = null
    private var listener: OnTimerCountDownFinishedListener? = null

    val effectiveGoal: MeasurementGoal
        get() = pendingGoal ?: syncedGoal

    val isCountingDown: Boolean
        get() = pendingGoal != null && timer != null

    /**
     * This is true after the timer has finished with a changed value, because onFinish keeps the
     * pending copy but clears the timer.
     */
    val isReadyToCommit: Boolean
        get() = pendingGoal != null && timer == null

    /**
     * Only currentValue is compared, so changes to any other field do not count as a change.
     */
    val hasChanged: Boolean
        get() = (pendingGoal ?: syncedGoal).currentValue != syncedGoal.currentValue

    init {
        this.syncedGoal = syncedGoal
    }

    /**
     * Items are equal when both their synced and pending goals match; the timer and listener are
     * ignored.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ManuallyGoalItem
        return syncedGoal == that.syncedGoal && pendingGoal == that.pendingGoal
    }

    override fun hashCode(): Int {
        return Objects.hash(syncedGoal, pendingGoal)
    }

    fun setTimer(timer: CountDownTimer?) {
        this.timer = timer
    }

    /**
     * onFinish is invoked by hand because cancel alone does not call it. As a result, the pending
     * change is delivered or dropped right away instead of being lost.
     */
    fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.onFinish()
        }
    }

    // Each call restarts the 500 ms timer; the listener is notified once it runs out with a changed value.
    fun startCountDown(listener: OnTimerCountDownFinishedListener) {
        this.listener = listener

        // An existing pending copy is reused, so repeated edits during one countdown build on each
        // other instead of starting again from syncedGoal.
        pendingGoal = pendingGoal ?: MeasurementGoal.Builder(syncedGoal).build()

        if (timer == null) {
            timer = object : CountDownTimer(500, 500) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    if (hasChanged) {
                        if (pendingGoal != null) {
                            this@ManuallyGoalItem.listener?.onGoalConfirmed(pendingGoal!!)
                        }
                    } else {
                        pendingGoal = null
                    }
                    timer = null
                }
            }
        }

        // Cancelling before start makes a timer that is already running begin its full 500 ms
        // again.
        timer!!.cancel()
        timer!!.start()
    }

    /**
     * The pending copy is kept while a countdown runs, so an edit still in progress is not
     * discarded.
     */
    fun clearPendingIfIdle() {
        if (timer == null) {
            pendingGoal = null
        }
    }

    companion object

    interface OnTimerCountDownFinishedListener {
        fun onGoalConfirmed(goal: MeasurementGoal)
    }
}
