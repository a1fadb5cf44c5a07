package com.quanebex.app.ui.framework

import com.quanebex.app.utils.kotlin.updateAndGetValue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Принимает нотификации о начале и окончании выполнения определённого действия
 * и вызывает соответсвующие лисенеры: начало выполнения первого действия и каждый раз
 * когда все ранее запущенные действия завершились.
 *
 * Потокобезопасно.
 */
class ActionCounter(private var startListener: () -> Unit, private var stopListener: () -> Unit) {

    constructor(actionListener: (active: Boolean) -> Unit) :
        this(startListener = { actionListener(true) }, stopListener = { actionListener(false) })

    private val actionCount = AtomicInteger(0)

    fun actionStarted() {
        val countNumber = actionCount.incrementAndGet()
        // Only the move from zero to one active action notifies; starts while others are still
        // running stay silent.
        if (countNumber == 1) {
            dispatchListener(countNumber)
        }
    }

    fun actionStopped() {
        // A stop with no running actions leaves the count at zero, so the count never goes
        // negative.
        var becameIdle = false
        actionCount.updateAndGetValue { number ->
            becameIdle = number == 1
            if (number == 0) {
                number
            } else {
                number - 1
            }
        }
        if (becameIdle) {
            dispatchListener(0)
        }
    }

    /**
     * Forgets running actions without notifying; the next actionStarted counts from zero again.
     */
    fun reset() {
        actionCount.set(0)
    }

    val isIdle: Boolean
        get() = actionCount.get() == 0

    /**
     * A count of zero fires stopListener; any positive count fires startListener.
     */
    fun dispatchListener(countNumber: Int = actionCount.get()) {
        when {
            countNumber == 0 -> stopListener()
            else -> startListener()
        }
    }
}
