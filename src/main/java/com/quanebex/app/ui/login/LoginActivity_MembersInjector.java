/*
 * Fills the six injected fields of a LoginActivity from providers passed in at construction.
 * injectMembers calls each provider in a fixed order and hands the values to the static inject
 * methods, which only assign a field; those static methods can also be called alone to set one
 * field. Four dependencies are resolved at injection time, while the deep link and pending
 * notification managers are handed over as Lazy wrappers that defer creation until the activity
 * first asks for them.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.concurrent.SerialExecutor;
import com.quanebex.app.concurrent.SingleExecutor;
import com.quanebex.app.deeplink.DeepLinkManager;
import com.quanebex.app.notifications.PendingNotificationManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private Provider<LoginManager> loginManagerProvider;

  private Provider<UserSession> userSessionProvider;

  private Provider<SingleExecutor> singleExecutorProvider;

  private Provider<SerialExecutor> serialExecutorProvider;

  private Provider<DeepLinkManager> deepLinkManagerProvider;

  private Provider<PendingNotificationManager> pendingNotificationManagerProvider;

  public LoginActivity_MembersInjector(Provider<LoginManager> loginManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.singleExecutorProvider = singleExecutorProvider;
    this.serialExecutorProvider = serialExecutorProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.pendingNotificationManagerProvider = pendingNotificationManagerProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface so callers can build the
   * injector through a static method.
   */
  public static MembersInjector<LoginActivity> create(Provider<LoginManager> loginManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<SingleExecutor> singleExecutorProvider,
      Provider<SerialExecutor> serialExecutorProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<PendingNotificationManager> pendingNotificationManagerProvider) {
    return new LoginActivity_MembersInjector(loginManagerProvider, userSessionProvider,
        singleExecutorProvider, serialExecutorProvider, deepLinkManagerProvider,
        pendingNotificationManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each get runs during injection, so a provider that throws here leaves the earlier fields
    // already assigned and the later ones untouched.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectSingleExecutor(instance, singleExecutorProvider.get());
    injectSerialExecutor(instance, serialExecutorProvider.get());
    // DoubleCheck.lazy wraps the provider: the first get on the Lazy calls the provider and later
    // gets on that same wrapper return the cached value, so a manager the activity never uses is
    // never created. A new wrapper is made on each injectMembers call.
    injectDeepLinkManager(instance, DoubleCheck.lazy(deepLinkManagerProvider));
    injectPendingNotificationManager(instance, DoubleCheck.lazy(pendingNotificationManagerProvider));
  }

  /**
   * The annotation records which LoginActivity field this method writes; the method only assigns,
   * with no null check.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.loginManager")
  public static void injectLoginManager(LoginActivity instance, LoginManager loginManager) {
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.userSession")
  public static void injectUserSession(LoginActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.singleExecutor")
  public static void injectSingleExecutor(LoginActivity instance,
      SingleExecutor singleExecutor) {
    instance.singleExecutor = singleExecutor;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.serialExecutor")
  public static void injectSerialExecutor(LoginActivity instance,
      SerialExecutor serialExecutor) {
    instance.serialExecutor = serialExecutor;
  }

  /**
   * Stores the wrapper itself, not a manager, so the activity must call get on it to reach the
   * DeepLinkManager.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.deepLinkManager")
  public static void injectDeepLinkManager(LoginActivity instance,
      Lazy<DeepLinkManager> deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.LoginActivity.pendingNotificationManager")
  public static void injectPendingNotificationManager(LoginActivity instance,
      Lazy<PendingNotificationManager> pendingNotificationManager) {
    instance.pendingNotificationManager = pendingNotificationManager;
  }
}
