/*
 * Binds a component's views with ButterKnife when the fragment's view is created and releases the
 * binding when that view is destroyed, so any object can get view binding by registering this
 * behavior.
 */
package com.quanebex.app.ui.framework

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.quanebex.app.utils.Exceptions

class BindViewBehavior<T : Any>(
    private val component: T,
    private val viewProvider: (() -> View)? = null,
    private val componentConfiguration: T.(Bundle?) -> Unit = {}
) : BehaviorFragment.Behavior {

    private var unbinder: Unbinder? = null

    override fun onViewCreated(fragment: Fragment, view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(fragment, view, savedInstanceState)
        // A second bind without an onDestroyView in between is treated as a crash.
        Exceptions.crashIf(unbinder != null, "View is already bound")
        // A provider, if given, takes priority. Without one, the fragment's view must be non-null
        // or the !! throws.
        val boundView = viewProvider?.invoke() ?: view!!
        unbinder = ButterKnife.bind(component, boundView)
        // Runs after binding, so the block can use the bound views.
        componentConfiguration.invoke(component, savedInstanceState)
    }

    override fun onDestroyView(fragment: Fragment) {
        super.onDestroyView(fragment)
        unbinder?.unbind()
        unbinder = null
    }
}
