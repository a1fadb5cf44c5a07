package com.quanebex.app.ui.framework

import com.quanebex.app.widget.ControllableScrollBehavior

interface DefaultScrollBehavior : ControllableScrollBehavior.BehaviorView {
    override val isToolbarEnabled: Boolean

    /**
     * Scrolling follows the toolbar setting unless an implementer overrides it.
     */
    val isScrollable: Boolean
        get() = isToolbarEnabled
    val alwaysTrue: Boolean
        get() = true
    val alwaysFalse: Boolean
        get() = false
}
