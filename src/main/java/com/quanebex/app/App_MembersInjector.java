/*
 * Fills six fields of an App from six providers. injectMembers pulls one value from each provider
 * in a fixed order and hands it to a matching static setter, which writes the field directly. Each
 * setter can also be called alone when the value is already available. No value is kept between
 * injections, so each call asks every provider again.
 */
package com.quanebex.app;

import com.quanebex.app.analytics.Analytics;
import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.concurrent.SingleExecutor;
import com.quanebex.app.injection.ScreenScopeStorage;
import com.quanebex.app.notifications.PendingNotificationManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class App_MembersInjector implements MembersInjector<App> {
  private Provider<ScreenScopeStorage> screenScopeStorageProvider;

  private Provider<Bus> busProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<PendingNotificationManager> pendingNotificationManagerProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SingleExecutor> singleExecutorProvider;

  /**
   * Holds one provider per injected field. None is fetched here, so construction only stores the
   * references.
   */
  public App_MembersInjector(Provider<ScreenScopeStorage> screenScopeStorageProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SingleExecutor> singleExecutorProvider) {
    this.screenScopeStorageProvider = screenScopeStorageProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
    this.pendingNotificationManagerProvider = pendingNotificationManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.singleExecutorProvider = singleExecutorProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, taking the providers in the same
   * order as the constructor.
   */
  public static MembersInjector<App> create(
      Provider<ScreenScopeStorage> screenScopeStorageProvider, Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<SingleExecutor> singleExecutorProvider) {
    return new App_MembersInjector(screenScopeStorageProvider, busProvider, analyticsProvider,
        pendingNotificationManagerProvider, userSessionProvider, singleExecutorProvider);
  }

  /**
   * The order is storage, bus, analytics, pending notifications, session, then executor, and it
   * matters when the providers depend on each other. If one provider throws, the fields before it
   * are already set and the later ones stay untouched.
   */
  @Override
  public void injectMembers( App instance) {
    injectScreenScopeStorage(instance, screenScopeStorageProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPendingNotificationManager(instance, pendingNotificationManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectSingleExecutor(instance, singleExecutorProvider.get());
  }

  /**
   * Each inject method assigns one App field directly, so those fields must be visible from this
   * package, and no null check is made on the value.
   */
  @InjectedFieldSignature("com.quanebex.app.App.screenScopeStorage")
  public static void injectScreenScopeStorage(App instance, ScreenScopeStorage screenScopeStorage) {
    instance.screenScopeStorage = screenScopeStorage;
  }

  @InjectedFieldSignature("com.quanebex.app.App.bus")
  public static void injectBus(App instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.App.analytics")
  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.quanebex.app.App.pendingNotificationManager")
  public static void injectPendingNotificationManager(App instance,
      PendingNotificationManager pendingNotificationManager) {
    instance.pendingNotificationManager = pendingNotificationManager;
  }

  @InjectedFieldSignature("com.quanebex.app.App.userSession")
  public static void injectUserSession(App instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * This is the last field set by injectMembers, so it receives the executor after the session is
   * already in place.
   */
  @InjectedFieldSignature("com.quanebex.app.App.singleExecutor")
  public static void injectSingleExecutor(App instance, SingleExecutor singleExecutor) {
    instance.singleExecutor = singleExecutor;
  }
}
