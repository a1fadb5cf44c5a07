/*
 * Assigns a GoHomeFragment's presenter, user session and external utilities, either through an
 * instance holding three providers or through static setters that a component can call with values
 * it already has. injectMembers draws one value from each provider in a fixed order and hands it
 * to the matching static setter.
 */
package com.quanebex.app.ui.gohome;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GoHomeFragment_MembersInjector implements MembersInjector<GoHomeFragment> {
  private Provider<GoHomePresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  private Provider<ExternalUtils> externalUtilsProvider;

  public GoHomeFragment_MembersInjector(Provider<GoHomePresenter> presenterProvider,
      Provider<UserSession> sessionProvider, Provider<ExternalUtils> externalUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
    this.externalUtilsProvider = externalUtilsProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<GoHomeFragment> create(Provider<GoHomePresenter> presenterProvider,
      Provider<UserSession> sessionProvider, Provider<ExternalUtils> externalUtilsProvider) {
    return new GoHomeFragment_MembersInjector(presenterProvider, sessionProvider,
        externalUtilsProvider);
  }

  @Override
  public void injectMembers(GoHomeFragment instance) {
    // The presenter comes first, so a failure while obtaining it leaves all three fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, sessionProvider.get());
    injectExternalUtils(instance, externalUtilsProvider.get());
  }

  /**
   * The static setters write the fragment's package-visible fields directly and perform no null
   * check, so a null argument is stored as given.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.gohome.GoHomeFragment.presenter")
  public static void injectPresenter(GoHomeFragment instance, GoHomePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.gohome.GoHomeFragment.userSession")
  public static void injectUserSession(GoHomeFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.gohome.GoHomeFragment.externalUtils")
  public static void injectExternalUtils(GoHomeFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }
}
