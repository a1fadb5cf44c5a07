/*
 * Drives the countdown. When the presenter is idle on attach, it starts a thread that posts one
 * delayed callback per tick to a Handler. The last callback navigates to the workout and marks the
 * presenter idle again.
 */
package com.quanebex.app.ui.goworkouts

import android.os.Handler
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class CountdownPresenter(private val model: CountdownModel) : MvpPresenter<CountdownPresenter.View>() {

    private var idle: Boolean = true

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if (idle) {
            idle = false
            startCountdownThread()
        }
    }

    private fun startCountdownThread() {
        // Handler() binds to the Looper of the attaching thread, so the ticks run there even
        // though the posting happens on the new thread.
        val handler = Handler()
        val r = Runnable { scheduleTicks(handler, this) }
        Thread(r).start()
    }

    private fun showTick(tick: Int, presenter: CountdownPresenter) {
        if (tick == Countdown.values().size) {
            presenter.finishCountdown()
            presenter.idle = true
        } else {
            presenter.view?.showCountdown(Countdown.values()[tick])
        }
    }

    // One tick per second for each number, plus a final tick that ends the countdown
    private fun scheduleTicks(handler: Handler, presenter: CountdownPresenter) {
        for (i in 0..Countdown.values().size) {
            // With three numbers the delays are 1, 1001, 2001 and 3001 ms. Tick 3 equals the enum
            // size and triggers finishCountdown.
            handler.postDelayed({ showTick(i, presenter) }, (i * 1000 + 1).toLong())
        }
    }

    private fun finishCountdown() {
        view?.navigateToWorkout(model)
    }

    fun openWorkout() {
        view?.navigateToWorkout(model)
    }

    enum class Countdown(val number: String) {
        THREE("3"),
        TWO("2"),
        ONE("1");
    }

    interface View : MvpView {
        fun navigateToWorkout(model: CountdownModel)
        fun showCountdown(countdown: Countdown)
    }
}
