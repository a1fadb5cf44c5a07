/*
 * Dagger component at screen scope that takes UserComponent as a dependency and injects both
 * bulk-message fragments from BulkMessageModule's bindings.
 */
package com.quanebex.app.ui.bulkmessage

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [BulkMessageModule::class])
interface BulkMessageComponent
{
  fun inject(fragment: BulkMessageFragment)
  fun inject(fragment: BulkMessagePreviewFragment)
}
