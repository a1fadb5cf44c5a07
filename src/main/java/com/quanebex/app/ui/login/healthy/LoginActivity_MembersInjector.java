/*
 * Fills six fields of a LoginActivity from Providers. LoginManager, UserSession, SingleExecutor
 * and SerialExecutor are resolved right away, while DeepLinkManager and PendingNotificationManager
 * are wrapped in Lazy and resolved on first use. injectMembers writes all six in a fixed order
 * through static inject methods. A component can also call those methods one by one with values it
 * already holds.
 */
package com.quanebex.app.ui.login.healthy;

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

@DaggerGenerated
@QualifierMetadata
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * These provider fields are set only in the constructor and read only by injectMembers.
   */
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
    // These get() calls run during injection. If one of these providers throws, injection stops,
    // and the fields written before it stay set.
    injectLoginManager(instance, loginManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectSingleExecutor(instance, singleExecutorProvider.get());
    injectSerialExecutor(instance, serialExecutorProvider.get());
    // DoubleCheck.lazy waits until the activity first calls get() on the Lazy, then returns that
    // same instance on later calls. A new Lazy is made for each injection, so this cache belongs
    // to one activity and is not shared.
    injectDeepLinkManager(instance, DoubleCheck.lazy(deepLinkManagerProvider));
    injectPendingNotificationManager(instance, DoubleCheck.lazy(pendingNotificationManagerProvider));
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.loginManager")
  public static void injectLoginManager(LoginActivity instance, LoginManager loginManager) {
    // A direct field write, so loginManager cannot be private in LoginActivity.
    instance.loginManager = loginManager;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.userSession")
  public static void injectUserSession(LoginActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.singleExecutor")
  public static void injectSingleExecutor(LoginActivity instance, SingleExecutor singleExecutor) {
    instance.singleExecutor = singleExecutor;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.serialExecutor")
  public static void injectSerialExecutor(LoginActivity instance, SerialExecutor serialExecutor) {
    instance.serialExecutor = serialExecutor;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.deepLinkManager")
  public static void injectDeepLinkManager(LoginActivity instance,
      Lazy<DeepLinkManager> deepLinkManager) {
    // Stores the Lazy itself; no DeepLinkManager is obtained until the activity calls get() on it.
    instance.deepLinkManager = deepLinkManager;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.healthy.LoginActivity.pendingNotificationManager")
  public static void injectPendingNotificationManager(LoginActivity instance,
      Lazy<PendingNotificationManager> pendingNotificationManager) {
    // Deferred the same way as deepLinkManager: the field holds a Lazy, not the manager.
    instance.pendingNotificationManager = pendingNotificationManager;
  }
}
