/*
 * Fills the two injected fields of a SplashActivity: injectMembers resolves the DeepLinkManager
 * and then the UserSession from the providers given at construction and passes each to a static
 * method that assigns the field. Both values are fetched at injection time, unlike LoginActivity,
 * which receives its DeepLinkManager lazily.
 */
package com.quanebex.app.ui.login;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.deeplink.DeepLinkManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private Provider<DeepLinkManager> deepLinkManagerProvider;

  private Provider<UserSession> userSessionProvider;

  public SplashActivity_MembersInjector(Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<UserSession> userSessionProvider) {
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<UserSession> userSessionProvider) {
    return new SplashActivity_MembersInjector(deepLinkManagerProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Order matters if a provider throws: a failure getting the UserSession leaves deepLink
    // already set.
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * The activity field is named deepLink, which the annotation records, even though the parameter
   * and method speak of deepLinkManager.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.login.SplashActivity.deepLink")
  public static void injectDeepLinkManager(SplashActivity instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLink = deepLinkManager;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.login.SplashActivity.userSession")
  public static void injectUserSession(SplashActivity instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
