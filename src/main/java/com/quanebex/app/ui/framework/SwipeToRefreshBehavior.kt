/*
 * Connects a pull-to-refresh layout in the fragment's view to a caller-supplied callback.
 * onViewCreated looks up the layout by id, styles it and installs the listener. It keeps the
 * layout in a field so that onDestroyView can detach that listener later.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanebex.app.R

/**
 * Behavior which runs a callback when the [SwipeRefreshLayout] is pulled to refresh.
 *
 * The refresh indicator is hidden again as soon as the callback [onRefresh] returns.
 */
class SwipeToRefreshBehavior(
        @IdRes private val swipeRefreshLayoutId: Int = R.id.swipe_to_refresh_layout,
        private val onRefresh: () -> Unit) : BehaviorFragment.Behavior {

    /**
     * Null when the view has no layout with the configured id, so both lifecycle methods then
     * leave it untouched.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onViewCreated(
            fragment: Fragment,
            view: View?,
            savedInstanceState: Bundle?) {
        super.onViewCreated(fragment, view, savedInstanceState)
        val swipeRefreshLayout: SwipeRefreshLayout? =
                view?.findViewById(swipeRefreshLayoutId)
        swipeRefreshLayout?.apply {
            setSize(SwipeRefreshLayout.DEFAULT)
            setColorSchemeResources(R.color.theme_primary_red)
            setOnRefreshListener {
                onRefresh()
                isRefreshing = false
            }
        }
        // Assigned even when null, so a recreated view without the layout drops the reference to
        // the previous view's layout.
        this.swipeRefreshLayout = swipeRefreshLayout
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)
        // Remove callback
        swipeRefreshLayout?.setOnRefreshListener(null)
    }

}
