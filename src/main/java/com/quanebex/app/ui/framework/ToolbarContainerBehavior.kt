package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanebex.app.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Behavior to set up a custom toolbar view for the [AppBarLayout] and bind it with ButterKnife.
 * Maintains an internal reference to the [AppBarLayout]
 */
class ToolbarContainerBehavior(
    @IdRes private val appBarLayoutId: Int =
        R.id.profile_summary_fragment_app_bar_layout,
    @LayoutRes private val customToolbarLayoutId: Int,
    private val viewHolder: ViewHolder,
    private val listener: AppBarStateChangeListener? = null
) : BehaviorFragment.Behavior {

    /**
     * Looked up in the activity, so it outlives this fragment's view; the listener must be removed
     * in onDestroyView.
     */
    private var appBarLayout: AppBarLayout? = null
    private var unbinder: Unbinder? = null

    abstract class ViewHolder {
        /**
         * Only set when the fragment has an activity in onViewCreated; reading it before that
         * throws.
         */
        lateinit var contentView: View
    }

    override fun onViewCreated(
        fragment: Fragment,
        view: View?,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(fragment, view, savedInstanceState)
        // Find the app bar layout in the host activity
        fragment.activity?.let { activity ->
            appBarLayout = activity.findViewById(appBarLayoutId)
            // Inflated with the app bar as parent for layout params but not attached; adding it to
            // a view is left to the holder's user.
            appBarLayout?.addOnOffsetChangedListener(listener)

            // Inflate the custom toolbar layout
            viewHolder.contentView = LayoutInflater.from(activity)
                .inflate(customToolbarLayoutId, appBarLayout, false)

            // Bind ButterKnife
            unbinder = ButterKnife.bind(viewHolder, viewHolder.contentView)
        }
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)
        // Remove any external listeners
        appBarLayout?.removeOnOffsetChangedListener(listener)

        // Unbind views from ButterKnife
        unbinder?.unbind()

        // Reset local reference to appBarLayout
        appBarLayout = null
    }

    /**
     * Pushes the current app bar state on resume so the listener matches the offset.
     */
    override fun onResume(fragment: Fragment) {
        super.onResume(fragment)
        appBarLayout?.apply {
            listener?.notifyCurrentState(this)
        }
    }

}
