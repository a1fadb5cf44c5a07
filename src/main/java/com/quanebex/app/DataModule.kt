/*
 * Dagger module providing data-layer singletons: the content resolver, shared preferences, an
 * Environment built over those preferences, and the UserSession.
 */
package com.quanebex.app

import android.content.ContentResolver
import android.content.SharedPreferences
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.utils.SharedPreferencesUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule {

    @Provides
    @Singleton
    fun provideContentResolver(app: App): ContentResolver = app.contentResolver

    @Provides
    @Singleton
    fun provideEnvironment(preferences: SharedPreferences) = Environment(preferences)

    @Provides
    @Singleton
    fun provideSharedPreferences(app: App) =
            SharedPreferencesUtils.getPreferences(app)

    @Provides
    @Singleton
    fun provideUserSession(contentResolver: ContentResolver, loginManager: LoginManager): UserSession {
        // With a stored identity, the session wraps the user account loaded for identity.userId;
        // with none, an empty UserSession is returned. Because the provider is @Singleton, this
        // choice is made once per component.
        val identity = loginManager.getIdentity()
        return if (identity != null) {
            UserSession(AnytimeContract.USER_ACCOUNTS.loadUser(contentResolver, identity.userId), identity)
        } else {
            UserSession()
        }
    }
}
