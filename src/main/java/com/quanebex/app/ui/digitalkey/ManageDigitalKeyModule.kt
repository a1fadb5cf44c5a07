/*
 * Dagger module that builds the screen's presenter from the key repository and shared preferences,
 * one instance per ScreenScope.
 */
package com.quanebex.app.ui.digitalkey

import android.content.SharedPreferences
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ManageDigitalKeyModule {


  @Provides
  @ScreenScope
  fun providePresenter(digitalKeyRepo: DigitalKeyRepo,
    sharedPreferences: SharedPreferences): ManageDigitalKeyPresenter = ManageDigitalKeyPresenter(
    digitalKeyRepo, sharedPreferences
  )
}
