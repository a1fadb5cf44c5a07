/*
 * Screen-scoped Dagger component that builds FeedbackModule with UserComponent as a dependency and
 * injects FeedbackFragment.
 */
package com.quanebex.app.ui.feedback

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(modules = arrayOf(FeedbackModule::class), dependencies = arrayOf(UserComponent::class))
interface FeedbackComponent {

    fun inject(feedbackFragment: FeedbackFragment)
}
