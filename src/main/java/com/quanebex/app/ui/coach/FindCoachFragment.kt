/*
 * Shows the find-coach screen. The init block registers analytics, title and view-binding
 * behaviors on the base fragment. onCreateView inflates the coach layout without attaching it to
 * the parent.
 */
package com.quanebex.app.ui.coach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.TitleBehavior

class FindCoachFragment : BehaviorFragment(), DefaultScrollBehavior {


    init {
        addBehaviors(
            AnalyticsBehavior("Find Coach"),
            TitleBehavior(R.string.find_coach_title),
            BindViewBehavior(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coach_find, container, false)
    }

    /**
     * Returns a constant false, so this screen never asks for the bottom bar.
     */
    override fun isBottomBarShown(): Boolean {
        return false
    }

}
