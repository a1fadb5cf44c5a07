/*
 * Ties an MvpPresenter's view attachment to a fragment's lifecycle callbacks. The presenter is
 * fetched through presenterProvider on every call, so each call reaches whatever presenter the
 * provider returns at that moment, and attach and detach pair up only if it keeps returning the
 * same one. The view is first attached in onActivityCreated, detached in onSaveInstanceState or
 * onStop, and attached again in onStart or onResume, with hasView() checks keeping each step from
 * repeating. onPause stores whether the activity is finishing or changing configurations, and
 * onResume resets both flags. The remaining overrides only delegate to the Behavior defaults.
 */
package com.quanebex.app.ui.framework

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.quanebex.app.utils.kotlin.isTrue

/**
 * A default [BehaviorFragment.Behavior] implementation that allows for an instance of type [MvpPresenter] to automatically
 * attach to a view of type [MvpView].
 */
class FragmentMvpBehavior<V : MvpView, P : MvpPresenter<V>>(
        private val fragment: Fragment,
        private val view: V,
        private val presenterProvider: () -> P
) : BehaviorFragment.Behavior {

    override fun onContextItemSelected(item: MenuItem?): Boolean {
        return super.onContextItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onStop(fragment: Fragment) {
        super.onStop(fragment)
        // Detaching here means the presenter has no view between onStop and the next onStart, so
        // work that finishes while the fragment is stopped has no view to reach.
        if (presenterProvider().hasView()) {
            presenterProvider().detachView()
        }
    }

    override fun onViewCreated(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(fragment, view, savedInstanceState)
    }

    /**
     * First attach. onStart and onResume attach again after a detach, guarded by hasView().
     */
    override fun onActivityCreated(fragment: Fragment, savedInstanceState: Bundle?) {
        presenterProvider().attachView(view)
    }

    override fun onPause(fragment: Fragment) {
        super.onPause(fragment)
        // The safe call on activity gives null when the fragment has no activity, and isTrue()
        // turns that nullable result into the Boolean the presenter stores, so both flags are set
        // even then.
        presenterProvider().isFinishing = fragment.activity?.isFinishing.isTrue()
        presenterProvider().isChangingConfigurations = fragment.activity?.isChangingConfigurations.isTrue()
    }

    override fun onCreate(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreate(fragment, savedInstanceState)
    }

    override fun onDetach(fragment: Fragment) {
        super.onDetach(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(fragment: Fragment, context: Context?) {
        super.onAttach(fragment, context)
    }

    override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        super.setUserVisibleHint(fragment, isVisibleToUser)
    }

    override fun onStart(fragment: Fragment) {
        super.onStart(fragment)
        // Attaching here, before onResume runs, means the view is already back in place when
        // onResume's own hasView() check runs, so that check then skips.
        if (!presenterProvider().hasView()) {
            presenterProvider().attachView(view)
        }
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun setInitialSavedState(fragment: Fragment, state: Fragment.SavedState?) {
        super.setInitialSavedState(fragment, state)
    }

    /**
     * The view is detached once state is saved. The hasView() guard skips a second detach in
     * onStop, and onStart or onResume reattach it.
     */
    override fun onSaveInstanceState(fragment: Fragment, outState: Bundle?) {
        super.onSaveInstanceState(fragment, outState)
        if (presenterProvider().hasView()) {
            presenterProvider().detachView()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy(fragment: Fragment) {
        super.onDestroy(fragment)
        fragment.activity?.let {
            if (!it.isChangingConfigurations) {
                presenterProvider().onResume()
            }
        }
    }

    override fun onResume(fragment: Fragment) {
        super.onResume(fragment)
        if (!presenterProvider().hasView()) {
            presenterProvider().attachView(view)
        }

        // Flags stored in onPause last only until the next resume: a pause for a finishing
        // activity followed by a resume still leaves both flags false.
        presenterProvider().isFinishing = false
        presenterProvider().isChangingConfigurations = false
    }

}
