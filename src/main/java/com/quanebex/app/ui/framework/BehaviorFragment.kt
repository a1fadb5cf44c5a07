package com.quanebex.app.ui.framework

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

/**
 * Each lifecycle and menu override runs the fragment's own super call first, then forwards the
 * callback to every behavior registered through addBehaviors.
 */
open class BehaviorFragment : FragmentCompat() {

    // Fragment callbacks that a behavior can react to; all default to no-ops.
    interface Behavior {

        fun onActivityCreated2(fragment: Fragment, savedInstanceState: Bundle?) {
        }

        fun onAttach2(fragment: Fragment, context: Context?) {
        }

        fun onCreate2(fragment: Fragment, savedInstanceState: Bundle?) {
        }

        fun onCreateContextMenu(menu: ContextMenu, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        }

        fun onCreateOptionsMenu2(menu: Menu, inflater: MenuInflater) {
        }

        fun onDestroy2(fragment: Fragment) {
        }

        fun onDestroyView2(fragment: Fragment) {
        }

        fun onDetach2(fragment: Fragment) {
        }

        /**
         * Returning false leaves the item unconsumed, so a behavior that ignores menus never stops
         * the dispatcher from asking the others.
         */
        fun onOptionsItemSelected2(item: MenuItem?): Boolean {
            return false
        }

        fun onPause2(fragment: Fragment) {
        }

        fun onPrepareOptionsMenu2(menu: Menu?) {
        }

        fun onResume2(fragment: Fragment) {
        }

        fun onSaveInstanceState2(fragment: Fragment, outState: Bundle?) {
        }

        fun onStart2(fragment: Fragment) {
        }

        fun onStop2(fragment: Fragment) {
        }

        fun onViewCreated2(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        }

        fun setInitialSavedState2(fragment: Fragment, state: Fragment.SavedState?) {
        }

        fun setUserVisibleHint2(fragment: Fragment, isVisibleToUser: Boolean) {
        }

        fun onContextItemSelected2(item: MenuItem?): Boolean {
            return false
        }
    }

    /**
     * One dispatcher per fragment instance; it receives every forwarded callback and fans it out
     * to the registered behaviors.
     */
    private val dispatcher = Dispatcher()

    /**
     * A behavior only receives callbacks that fire after it is added, so register behaviors before
     * the callbacks they depend on.
     */
    fun addBehaviors(vararg behavior: Behavior) {
        behavior.forEach { dispatcher.addBehavior(it) }
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Super runs first so behaviors observe the fragment after the base class has finished its
        // own work for this step.
        dispatcher.onActivityCreated2(asFragment(), savedInstanceState)
    }

    private fun asFragment(): Fragment = this

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dispatcher.onAttach2(asFragment(), context)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // No super call: the result comes only from behaviors, and false lets the platform keep
        // offering the item to other handlers.
        return dispatcher.onContextItemSelected2(item)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatcher.onCreate2(asFragment(), savedInstanceState)
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, view, menuInfo)
        dispatcher.onCreateContextMenu(menu, view, menuInfo)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        dispatcher.onCreateOptionsMenu2(menu, inflater)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        dispatcher.onDestroy2(asFragment())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Behaviors are notified after super.onDestroyView, so the teardown of the base class has
        // already run when they release view references.
        dispatcher.onDestroyView2(asFragment())
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        dispatcher.onDetach2(asFragment())
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // As with context items, only behaviors decide; false means no behavior handled this
        // option.
        return dispatcher.onOptionsItemSelected2(item)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        dispatcher.onPause2(asFragment())
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        dispatcher.onPrepareOptionsMenu2(menu)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        dispatcher.onResume2(asFragment())
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dispatcher.onSaveInstanceState2(asFragment(), outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        dispatcher.onStart2(asFragment())
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        dispatcher.onStop2(asFragment())
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatcher.onViewCreated2(asFragment(), view, savedInstanceState)
    }

    override fun setInitialSavedState(state: Fragment.SavedState?) {
        super.setInitialSavedState(state)
        // The platform accepts a saved state only before the fragment is added, so only behaviors
        // registered by then are notified.
        dispatcher.setInitialSavedState2(asFragment(), state)
    }

    @Deprecated("")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatcher.setUserVisibleHint2(asFragment(), isVisibleToUser)
    }

    // Forwards every callback to all registered behaviors, in insertion order.
    open class Dispatcher : BehaviorFragment.Behavior {
        /**
         * mutableSetOf keeps insertion order and drops duplicates, so adding the same instance
         * twice still dispatches to it once. Adding a behavior from inside a dispatched callback
         * can throw ConcurrentModificationException.
         */
        protected val behaviors = mutableSetOf<BehaviorFragment.Behavior>()

        override fun onActivityCreated2(fragment: Fragment, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onActivityCreated2(fragment, savedInstanceState) }
        }

        override fun onAttach2(fragment: Fragment, context: Context?) {
            behaviors.forEach { it.onAttach2(fragment, context) }
        }

        override fun onContextItemSelected2(item: MenuItem?): Boolean {
            return if (behaviors.isEmpty()) {
                false
            } else {
                // any stops at the first behavior that returns true, so behaviors after it never
                // see this item.
                behaviors.any { it.onContextItemSelected2(item) }
            }
        }

        override fun onCreate2(fragment: Fragment, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onCreate2(fragment, savedInstanceState) }
        }

        override fun onCreateContextMenu(menu: ContextMenu, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            behaviors.forEach { it.onCreateContextMenu(menu, view, menuInfo) }
        }

        override fun onCreateOptionsMenu2(menu: Menu, inflater: MenuInflater) {
            behaviors.forEach { it.onCreateOptionsMenu2(menu, inflater) }
        }

        override fun onDestroy2(fragment: Fragment) {
            behaviors.forEach { it.onDestroy2(fragment) }
        }

        override fun onDestroyView2(fragment: Fragment) {
            behaviors.forEach { it.onDestroyView2(fragment) }
        }

        override fun onDetach2(fragment: Fragment) {
            behaviors.forEach { it.onDetach2(fragment) }
        }

        override fun onOptionsItemSelected2(item: MenuItem?): Boolean {
            return if (behaviors.isEmpty()) {
                false
            } else {
                // any stops at the first behavior that returns true; later behaviors never see the
                // selection.
                behaviors.any { it.onOptionsItemSelected2(item) }
            }
        }

        override fun onPause2(fragment: Fragment) {
            behaviors.forEach { it.onPause2(fragment) }
        }

        override fun onPrepareOptionsMenu2(menu: Menu?) {
            behaviors.forEach { it.onPrepareOptionsMenu2(menu) }
        }

        override fun onResume2(fragment: Fragment) {
            behaviors.forEach { it.onResume2(fragment) }
        }

        override fun onSaveInstanceState2(fragment: Fragment, outState: Bundle?) {
            behaviors.forEach { it.onSaveInstanceState2(fragment, outState) }
        }

        override fun onStart2(fragment: Fragment) {
            behaviors.forEach { it.onStart2(fragment) }
        }

        override fun onStop2(fragment: Fragment) {
            behaviors.forEach { it.onStop2(fragment) }
        }

        override fun onViewCreated2(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onViewCreated2(fragment, view, savedInstanceState) }
        }

        override fun setInitialSavedState2(fragment: Fragment, state: Fragment.SavedState?) {
            behaviors.forEach { it.setInitialSavedState2(fragment, state) }
        }

        override fun setUserVisibleHint2(fragment: Fragment, isVisibleToUser: Boolean) {
            behaviors.forEach { it.setUserVisibleHint2(fragment, isVisibleToUser) }
        }

        fun addBehavior(behavior: BehaviorFragment.Behavior) {
            behaviors.add(behavior)
        }
    }
}
