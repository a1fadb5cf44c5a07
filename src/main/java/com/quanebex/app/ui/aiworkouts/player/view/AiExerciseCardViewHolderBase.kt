/*
 * Contract for workout player cards: full and partial binding from a RepetitionsVM, plus resume,
 * pause and release hooks for the card's playback.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.ui.aiworkouts.player.RepetitionsVM

abstract class AiExerciseCardViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: RepetitionsVM)
    abstract fun bindPartial(data: RepetitionsVM, payloads: List<Any?>)
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onRelease()
}
