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

    /**
     * Overrides that only call super keep the Behavior defaults unchanged.
     */
    override fun onContextItemSelected2(item: MenuItem?): Boolean {
        return super.onContextItemSelected2(item)
    }

    override fun onPrepareOptionsMenu2(menu: Menu?) {
        super.onPrepareOptionsMenu2(menu)
    }

    override fun onStop2(fragment: Fragment) {
        super.onStop2(fragment)
        // presenterProvider() is called at each step, so it must return the same presenter for the
        // hasView check and detachView to agree.
        if (presenterProvider().hasView()) {
            presenterProvider().detachView()
        }
    }

    override fun onViewCreated2(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated2(fragment, view, savedInstanceState)
    }

    /**
     * First attach. onStart2 and onResume2 attach again after a detach, guarded by hasView().
     */
    override fun onActivityCreated2(fragment: Fragment, savedInstanceState: Bundle?) {
        presenterProvider().attachView(view)
    }

    override fun onPause2(fragment: Fragment) {
        super.onPause2(fragment)
        presenterProvider().isResumed = fragment.activity?.isFinishing.isTrue()
        presenterProvider().isStopped = fragment.activity?.isChangingConfigurations.isTrue()
    }

    override fun onCreate2(fragment: Fragment, savedInstanceState: Bundle?) {
        super.onCreate2(fragment, savedInstanceState)
    }

    override fun onDetach2(fragment: Fragment) {
        super.onDetach2(fragment)
    }

    override fun onOptionsItemSelected2(item: MenuItem?): Boolean {
        return super.onOptionsItemSelected2(item)
    }

    override fun onAttach2(fragment: Fragment, context: Context?) {
        super.onAttach2(fragment, context)
    }

    override fun setUserVisibleHint2(fragment: Fragment, isVisibleToUser: Boolean) {
        super.setUserVisibleHint2(fragment, isVisibleToUser)
    }

    override fun onStart2(fragment: Fragment) {
        super.onStart2(fragment)
        if (!presenterProvider().hasView()) {
            presenterProvider().attachView(view)
        }
    }

    override fun onDestroyView2(fragment: Fragment) {
        super.onDestroyView2(fragment)
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    override fun setInitialSavedState2(fragment: Fragment, state: Fragment.SavedState?) {
        super.setInitialSavedState2(fragment, state)
    }

    /**
     * The view is detached once state is saved. The hasView() guard skips a second detach in
     * onStop2, and onStart2 or onResume2 reattach it.
     */
    override fun onSaveInstanceState2(fragment: Fragment, outState: Bundle?) {
        super.onSaveInstanceState2(fragment, outState)
        if (presenterProvider().hasView()) {
            presenterProvider().detachView()
        }
    }

    override fun onCreateOptionsMenu2(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu2(menu, inflater)
    }

    override fun onDestroy2(fragment: Fragment) {
        super.onDestroy2(fragment)
        fragment.activity?.let {
            if (!it.isChangingConfigurations) {
                presenterProvider().onResume()
            }
        }
    }

    /**
     * The view is reattached before both flags are reset to false.
     */
    override fun onResume2(fragment: Fragment) {
        super.onResume2(fragment)
        if (!presenterProvider().hasView()) {
            presenterProvider().attachView(view)
        }

        presenterProvider().isResumed = false
        presenterProvider().isStopped = false
    }

}
