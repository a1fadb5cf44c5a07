package com.quanebex.app.ui.framework

import com.quanebex.app.widget.ControllableScrollBehavior

/**
 * The same defaults as QuaneBexBaseFragment: no collapsing scroll, a toolbar, and a bottom bar that
 * follows the toolbar setting unless an implementer overrides it.
 */
interface DefaultScrollBehavior : ControllableScrollBehavior.BehaviorView {
    override fun isEnabled(): Boolean = false

    override fun isToolbarEnabled(): Boolean = true

    override fun isBottomBarShown(): Boolean = isToolbarEnabled()
}
