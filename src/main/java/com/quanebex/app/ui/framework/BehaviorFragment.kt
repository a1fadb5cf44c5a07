/*
 * Lets a fragment hand its lifecycle and menu callbacks to pluggable Behavior objects. Each
 * overridden fragment callback first runs the base implementation. It then passes the same
 * arguments, plus this fragment where the signature takes one, to a private Dispatcher, which
 * loops over the registered behaviors. Menu-item selection is the only callback that returns a
 * result: the dispatcher asks behaviors in turn and stops at the first one that reports the item
 * handled. A behavior must be added before a callback fires in order to receive it, because
 * nothing is replayed for behaviors added later.
 */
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

open class BehaviorFragment : FragmentCompat() {

    // Fragment callbacks that a behavior can react to; all default to no-ops.
    interface Behavior {

        fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        }

        fun onAttach(fragment: Fragment, context: Context?) {
        }

        fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        }

        fun onCreateContextMenu(menu: ContextMenu, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        }

        fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        }

        fun onDestroy(fragment: Fragment) {
        }

        fun onDestroyView(fragment: Fragment) {
        }

        fun onDetach(fragment: Fragment) {
        }

        /**
         * Returning true claims the item, and the dispatcher then stops offering it to the
         * remaining behaviors.
         */
        fun onOptionsItemSelected(item: MenuItem?): Boolean {
            return false
        }

        fun onPause(fragment: Fragment) {
        }

        fun onPrepareOptionsMenu(menu: Menu?) {
        }

        fun onResume(fragment: Fragment) {
        }

        fun onSaveInstanceState(fragment: Fragment, outState: Bundle?) {
        }

        fun onStart(fragment: Fragment) {
        }

        fun onStop(fragment: Fragment) {
        }

        fun onViewCreated(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        }

        fun setInitialSavedState(fragment: Fragment, state: Fragment.SavedState?) {
        }

        fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        }

        /**
         * Follows the same true-means-handled contract as onOptionsItemSelected, applied to
         * context-menu items.
         */
        fun onContextItemSelected(item: MenuItem?): Boolean {
            return false
        }
    }

    /**
     * Created together with the fragment, so registered behaviors stay attached across view
     * destruction and recreation for the fragment's whole lifetime.
     */
    private val dispatcher = Dispatcher()

    /**
     * Registration order becomes callback order. Passing a behavior that is already registered (by
     * equals) has no effect, because the dispatcher stores behaviors in a set.
     */
    fun addBehaviors(vararg behavior: Behavior) {
        behavior.forEach { dispatcher.addBehavior(it) }
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every forwarding override calls super first, so behaviors always see the fragment after
        // the base class has finished that step.
        dispatcher.onActivityCreated(asFragment(), savedInstanceState)
    }

    /**
     * Gives behaviors this instance typed as a plain Fragment, so the Behavior interface depends
     * only on Fragment.
     */
    private fun asFragment(): Fragment = this

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dispatcher.onAttach(asFragment(), context)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The result comes only from the behaviors: it is false when none are registered or when
        // none claims the item.
        return dispatcher.onContextItemSelected(item)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatcher.onCreate(asFragment(), savedInstanceState)
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, view, menuInfo)
        dispatcher.onCreateContextMenu(menu, view, menuInfo)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        dispatcher.onCreateOptionsMenu(menu, inflater)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        dispatcher.onDestroy(asFragment())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Behaviors run after super.onDestroyView, so view-bound state held by a behavior is
        // released after the fragment's own view teardown.
        dispatcher.onDestroyView(asFragment())
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        dispatcher.onDetach(asFragment())
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return dispatcher.onOptionsItemSelected(item)
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        dispatcher.onPause(asFragment())
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        dispatcher.onPrepareOptionsMenu(menu)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        dispatcher.onResume(asFragment())
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Behaviors write into the same outState after the base fragment has saved its own
        // entries.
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

    override fun setInitialSavedState(state: Fragment.SavedState?) {
        super.setInitialSavedState(state)
        dispatcher.setInitialSavedState(asFragment(), state)
    }

    @Deprecated("")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        dispatcher.setUserVisibleHint(asFragment(), isVisibleToUser)
    }

    // Forwards every callback to all registered behaviors, in insertion order.
    open class Dispatcher : BehaviorFragment.Behavior {
        /**
         * mutableSetOf keeps insertion order and silently drops duplicates. The field is
         * protected, so Dispatcher subclasses can read or change which behaviors are registered.
         */
        protected val behaviors = mutableSetOf<BehaviorFragment.Behavior>()

        override fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onActivityCreated(fragment, savedInstanceState) }
        }

        override fun onAttach(fragment: Fragment, context: Context?) {
            behaviors.forEach { it.onAttach(fragment, context) }
        }

        override fun onContextItemSelected(item: MenuItem?): Boolean {
            // An empty set answers false without asking anyone.
            return if (behaviors.isEmpty()) {
                false
            } else {
                // any stops at the first true. For example, with A returning false, B returning
                // true and C after them, A and B are called, the result is true, and C never sees
                // the item.
                behaviors.any { it.onContextItemSelected(item) }
            }
        }

        override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onCreate(fragment, savedInstanceState) }
        }

        override fun onCreateContextMenu(menu: ContextMenu, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            behaviors.forEach { it.onCreateContextMenu(menu, view, menuInfo) }
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            behaviors.forEach { it.onCreateOptionsMenu(menu, inflater) }
        }

        override fun onDestroy(fragment: Fragment) {
            behaviors.forEach { it.onDestroy(fragment) }
        }

        override fun onDestroyView(fragment: Fragment) {
            behaviors.forEach { it.onDestroyView(fragment) }
        }

        override fun onDetach(fragment: Fragment) {
            behaviors.forEach { it.onDetach(fragment) }
        }

        override fun onOptionsItemSelected(item: MenuItem?): Boolean {
            return if (behaviors.isEmpty()) {
                false
            } else {
                // The same stopping rule applies here: once one behavior returns true, the later
                // ones are not offered the item.
                behaviors.any { it.onOptionsItemSelected(item) }
            }
        }

        override fun onPause(fragment: Fragment) {
            behaviors.forEach { it.onPause(fragment) }
        }

        override fun onPrepareOptionsMenu(menu: Menu?) {
            behaviors.forEach { it.onPrepareOptionsMenu(menu) }
        }

        override fun onResume(fragment: Fragment) {
            behaviors.forEach { it.onResume(fragment) }
        }

        override fun onSaveInstanceState(fragment: Fragment, outState: Bundle?) {
            behaviors.forEach { it.onSaveInstanceState(fragment, outState) }
        }

        override fun onStart(fragment: Fragment) {
            behaviors.forEach { it.onStart(fragment) }
        }

        override fun onStop(fragment: Fragment) {
            behaviors.forEach { it.onStop(fragment) }
        }

        override fun onViewCreated(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
            behaviors.forEach { it.onViewCreated(fragment, view, savedInstanceState) }
        }

        override fun setInitialSavedState(fragment: Fragment, state: Fragment.SavedState?) {
            behaviors.forEach { it.setInitialSavedState(fragment, state) }
        }

        override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
            behaviors.forEach { it.setUserVisibleHint(fragment, isVisibleToUser) }
        }

        /**
         * The set's add returns false for a behavior already present, and that result is ignored
         * here.
         */
        fun addBehavior(behavior: BehaviorFragment.Behavior) {
            behaviors.add(behavior)
        }
    }
}
