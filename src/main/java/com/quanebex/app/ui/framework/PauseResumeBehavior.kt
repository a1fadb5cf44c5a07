package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment

class PauseResumeBehavior: BehaviorFragment.Behavior {
    /**
     * Both actions start as empty lambdas, so pause and resume do nothing unless reassigned.
     */
    private var onResumeAction: () -> Unit = {}
    private var onPauseAction: () -> Unit = {}

    override fun onResume2(fragment: Fragment) {
        onResumeAction()
    }

    override fun onPause2(fragment: Fragment) {
        onPauseAction()
    }

}
