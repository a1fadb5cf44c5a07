/*
 * Runs one stored action when the fragment resumes and another when it pauses; both default to
 * empty lambdas, so an unset action does nothing.
 */
package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment

class PauseResumeBehavior: BehaviorFragment.Behavior {
    private var onResumeAction: () -> Unit = {}
    private var onPauseAction: () -> Unit = {}

    override fun onResume(fragment: Fragment) {
        onResumeAction()
    }

    override fun onPause(fragment: Fragment) {
        onPauseAction()
    }

}
