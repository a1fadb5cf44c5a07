/*
 * A SimpleMessageBuilder backed by a string resource and format arguments, formatted when describe
 * is called. Ready-made messages live in the companion object.
 */
package com.quanebex.app.widget

import android.content.Context

import com.quanebex.app.R

class SimpleMessageItem(
    private val descriptionResId: Int,
    private var args: Array<out Any>,
    override val type : SimpleMessageView.Type = SimpleMessageView.Type.WARNING
) : SimpleMessageBuilder {

  companion object {
    /**
     * Companion vals are single shared instances, so arguments set on them through withArgs stay
     * in place for every later user.
     */
    val primaryItem = SimpleMessageItem(R.string.could_not_load_show_more, arrayOf())
    val secondaryItem = SimpleMessageItem(R.string.could_not_load_more_info, arrayOf())

    /**
     * Starts with 0 as its only format argument until withArgs replaces it.
     */
    val countItem = SimpleMessageItem(R.string.showing_first_d, arrayOf(0))

    /**
     * The factories return a fresh instance on each call, so withArgs on the result affects only
     * that caller.
     */
    fun noTrainer() = SimpleMessageItem(R.string.no_trainer_assigned, arrayOf())

    /** Takes the cancellation threshold through withArgs. */
    fun contactGymToCancel() = SimpleMessageItem(R.string.cancel_appointment_locked_local, arrayOf())
  }


  /**
   * Changes this same object and returns it rather than a copy.
   */
  fun withArgs(vararg args: Any): SimpleMessageItem {
    this.args = args
    return this
  }

  override fun describe(context: Context): String {
    // The arguments are spread into the format; for example, countItem.withArgs(20) fills the
    // showing_first_d string with 20.
    return context.getString(descriptionResId, *args)
  }
}
