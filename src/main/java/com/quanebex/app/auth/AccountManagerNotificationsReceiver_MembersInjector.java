/*
 * Fills the three injectable fields of the account broadcast receiver from providers. The
 * constructor or create stores one provider per field. injectMembers then takes a value from each
 * provider and hands it to the matching static inject method, which writes the field directly. The
 * static inject methods can also be called on their own with ready values, skipping the providers.
 */
package com.quanebex.app.auth;

import com.quanebex.app.App;
import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountManagerNotificationsReceiver_MembersInjector implements MembersInjector<AccountManagerNotificationsReceiver> {
  private Provider<App> appProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<LoginManager> loginManagerProvider;

  public AccountManagerNotificationsReceiver_MembersInjector(Provider<App> appProvider,
      Provider<UserSession> userSessionProvider, Provider<LoginManager> loginManagerProvider) {
    this.appProvider = appProvider;
    this.userSessionProvider = userSessionProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<AccountManagerNotificationsReceiver> create(
      Provider<App> appProvider, Provider<UserSession> userSessionProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new AccountManagerNotificationsReceiver_MembersInjector(appProvider, userSessionProvider, loginManagerProvider);
  }

  /**
   * Writes the field directly, so the field must be visible from this package; the annotation
   * records which field is set.
   */
  @InjectedFieldSignature("com.quanebex.app.auth.AccountManagerNotificationsReceiver.app")
  public static void injectApp(AccountManagerNotificationsReceiver instance, App app) {
    instance.app = app;
  }

  @InjectedFieldSignature("com.quanebex.app.auth.AccountManagerNotificationsReceiver.loginManager")
  public static void injectLoginManager(AccountManagerNotificationsReceiver instance,
      LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("com.quanebex.app.auth.AccountManagerNotificationsReceiver.userSession")
  public static void injectUserSession(AccountManagerNotificationsReceiver instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Each call asks every provider again, so whether the receiver gets a shared or a fresh instance
   * depends on how each provider is bound.
   */
  @Override
  public void injectMembers(AccountManagerNotificationsReceiver instance) {
    injectApp(instance, appProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectLoginManager(instance, loginManagerProvider.get());
  }
}
