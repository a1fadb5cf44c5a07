/*
 * Supplies the compose and preview presenters, both built from the same user and BulkMessage given
 * to the module plus a ChatRepo from the graph; screen scope gives one of each per component.
 */
package com.quanebex.app.ui.bulkmessage

import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class BulkMessageModule(private val user: User, private val bulkMessage: BulkMessage)
{
  @Provides @ScreenScope
  fun provideBulkMessagePresenter(chatRepo: ChatRepo)  = BulkMessagePresenter(user, bulkMessage, chatRepo)

  @Provides @ScreenScope
  fun provideBulkMessagePreviewPresenter(chatRepo: ChatRepo)  = BulkMessagePreviewPresenter(user, bulkMessage, chatRepo)
}
