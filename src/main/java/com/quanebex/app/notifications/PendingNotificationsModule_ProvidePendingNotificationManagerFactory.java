/*
 * Supplies PendingNotificationManager instances for Dagger by delegating to
 * PendingNotificationsModule. Each get() resolves the app, bus and session from their providers
 * and hands them to the module's providePendingNotificationManager. The factory itself keeps no
 * built instance, so the result comes from a new module call every time.
 */
package com.quanebex.app.notifications;

import com.quanebex.app.App;
import com.quanebex.app.api.models.UserSession;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PendingNotificationsModule_ProvidePendingNotificationManagerFactory implements Factory<PendingNotificationManager> {
    private final Provider<App> appProvider;
    private final Provider<Bus> busProvider;
    private final PendingNotificationsModule module;
    private final Provider<UserSession> sessionProvider;

    public PendingNotificationsModule_ProvidePendingNotificationManagerFactory(PendingNotificationsModule pendingNotificationsModule, Provider<App> appProvider, Provider<Bus> busProvider, Provider<UserSession> sessionProvider) {
        this.module = pendingNotificationsModule;
        this.appProvider = appProvider;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
    }


    /**
     * Resolves all three providers on every call and returns whatever the module builds from them.
     */
    @Override // javax.inject.Provider
    public PendingNotificationManager get() {
        return provideManager(this.module, this.appProvider.get(), this.busProvider.get(), this.sessionProvider.get());
    }

    public static PendingNotificationsModule_ProvidePendingNotificationManagerFactory create(PendingNotificationsModule pendingNotificationsModule, Provider<App> appProvider, Provider<Bus> busProvider, Provider<UserSession> sessionProvider) {
        return new PendingNotificationsModule_ProvidePendingNotificationManagerFactory(pendingNotificationsModule, appProvider, busProvider, sessionProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. checkNotNullFromProvides throws
     * a NullPointerException when the module returns null.
     */
    public static PendingNotificationManager provideManager(PendingNotificationsModule pendingNotificationsModule, App app, Bus bus, UserSession userSession) {
        return Preconditions.checkNotNullFromProvides(pendingNotificationsModule.providePendingNotificationManager(app, bus, userSession));
    }
}
