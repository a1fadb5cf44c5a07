/*
 * Wraps a bottom sheet dialog fragment so that a list of behaviors, held by one dispatcher, is
 * told about each lifecycle callback the class overrides. Each override runs the framework's super
 * call first, then hands the same arguments and this fragment to the dispatcher. Dialog creation
 * is the only step where behaviors change the result: the dispatcher asks them in turn, and the
 * first non-null dialog replaces the framework's default.
 */
package com.quanebex.app.ui.framework

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.quanebex.app.ui.framework.BehaviorFragment.Behavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * This class provide the same functionality as [BottomSheetDialogFragment] but allow adding a list of
 * [Behavior] to override & control its flow.
 *
 * To add behaviors, the using class must call [addBehaviors] function.
 */
open class BehaviorBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * One dispatcher per fragment instance both stores the added behaviors and receives every
     * forwarded callback.
     */
    private val dispatcher = DialogDispatcher()

    /**
     * Each argument goes to the dispatcher one at a time, in the order given; nothing here replays
     * callbacks that have already run.
     */
    fun addBehaviors(vararg behavior: Behavior) {
        behavior.forEach(dispatcher::addBehavior)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Calling the dispatcher after super lets behaviors see the fragment once the framework
        // has finished its own step, and every other override keeps this order.
        dispatcher.onActivityCreated(asFragment(), savedInstanceState)
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dispatcher.onAttach(asFragment(), context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatcher.onCreate(asFragment(), savedInstanceState)
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The default dialog is always built first, even when a behavior then supplies its own and
        // the default goes unused.
        val defaultDialog: Dialog = super.onCreateDialog(savedInstanceState)
        return dispatcher.createDialog(asFragment(), savedInstanceState) ?: defaultDialog
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        dispatcher.onDestroy(asFragment())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        dispatcher.onDestroyView(asFragment())
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        dispatcher.onDetach(asFragment())
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        dispatcher.onPause(asFragment())
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        dispatcher.onResume(asFragment())
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dispatcher.onSaveInstanceState(asFragment(), outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        dispatcher.onStart(asFragment())
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        dispatcher.onStop(asFragment())
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatcher.onViewCreated(asFragment(), view, savedInstanceState)
    }

    private fun asFragment(): BottomSheetDialogFragment {
        return this
    }

    interface DialogBehavior : Behavior {

        /**
         * Returning null passes the choice to the next behavior; this method has no default body,
         * so every implementer must define it.
         */
        fun createDialog(fragment: BottomSheetDialogFragment, savedInstanceState: Bundle?): Dialog?
    }

    class DialogDispatcher : BehaviorFragment.Dispatcher(), DialogBehavior {
        override fun createDialog(
            fragment: BottomSheetDialogFragment,
            savedInstanceState: Bundle?
        ): Dialog? {
            // Example: with behaviors A (a plain Behavior), B (returns null) and C (returns a
            // dialog), A and B yield null, C's dialog is returned, and any later behaviors are not
            // asked.
            for (behavior in behaviors) {
                val dialog = when (behavior) {
                    is DialogBehavior -> behavior.createDialog(fragment, savedInstanceState)
                    else -> null
                }
                if (dialog != null) {
                    return dialog
                }
            }

            return null
        }
    }
}
