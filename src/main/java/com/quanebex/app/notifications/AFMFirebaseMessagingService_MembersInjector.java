/*
 * Fills the five injected fields of an existing AFMFirebaseMessagingService from providers kept
 * since construction. injectMembers reads the providers in a fixed order (login manager, user
 * session, pending notification manager, bus, Gson) and passes each value to a static setter that
 * writes the matching field directly. The static setters can also be called on their own, one
 * field at a time. The Bus is the only dependency not resolved during injection: the service gets
 * a Lazy wrapper around its provider instead.
 */
package com.quanebex.app.notifications;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AFMFirebaseMessagingService_MembersInjector implements MembersInjector<AFMFirebaseMessagingService> {
  private Provider<LoginManager> loginManagerProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<PendingNotificationManager> pendingNotificationManagerProvider;

  private Provider<Bus> busProvider;

  private Provider<Gson> gsonProvider;

  // Each provider is asked once per injection. Bus is passed as a Lazy built by DoubleCheck.lazy,
  // because the field is declared Lazy<Bus>.
  public AFMFirebaseMessagingService_MembersInjector(Provider<LoginManager> loginManagerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<Bus> busProvider, Provider<Gson> gsonProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.pendingNotificationManagerProvider = pendingNotificationManagerProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
  }

  // Static entry point that does the same as the constructor; the providers are only stored here
  // and none is asked for a value until injectMembers runs.
  public static MembersInjector<AFMFirebaseMessagingService> create(
      Provider<LoginManager> loginManagerProvider, Provider<UserSession> userSessionProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider,
      Provider<Bus> busProvider, Provider<Gson> gsonProvider) {
    return new AFMFirebaseMessagingService_MembersInjector(loginManagerProvider,
        userSessionProvider, pendingNotificationManagerProvider, busProvider, gsonProvider);
  }

  @Override
  public void injectMembers(AFMFirebaseMessagingService instance) {
    // Each call asks the providers again, so whether two services share a LoginManager,
    // UserSession or Gson depends on how those providers are scoped.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectPendingNotificationManager(instance, pendingNotificationManagerProvider.get());
    // A new DoubleCheck is built for every injection, so busProvider is not called here. It is
    // called the first time the service calls get on its Lazy, and that result is cached for this
    // service instance only.
    injectBus(instance, DoubleCheck.lazy(busProvider));
    injectGson(instance, gsonProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.AFMFirebaseMessagingService.loginManager")
  public static void injectLoginManager(AFMFirebaseMessagingService instance,
      LoginManager loginManager) {
    // The setters assign the field directly, so each target field must be visible to this class in
    // the same package and must not be private.
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.AFMFirebaseMessagingService.userSession")
  public static void injectUserSession(AFMFirebaseMessagingService instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.AFMFirebaseMessagingService.pendingNotificationManager")
  public static void injectPendingNotificationManager(AFMFirebaseMessagingService instance,
      PendingNotificationManager pendingNotificationManager) {
    instance.pendingNotificationManager = pendingNotificationManager;
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.AFMFirebaseMessagingService.bus")
  public static void injectBus(AFMFirebaseMessagingService instance, Lazy<Bus> bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.notifications.AFMFirebaseMessagingService.gson")
  @Named("FCM")
  public static void injectGson(AFMFirebaseMessagingService instance, Gson gson) {
    instance.gson = gson;
  }
}
