/*
 * Injects a ManageAutomatedGoalFragment's presenter, externalUtils and userSession fields. The
 * constructor and create() only store the three providers, and values are fetched when
 * injectMembers runs. Each field also has a static setter that assigns a value the caller already
 * holds.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ManageAutomatedGoalFragment_MembersInjector implements MembersInjector<ManageAutomatedGoalFragment> {
  /**
   * Providers are kept, not values, so each injectMembers call draws fresh results from them.
   */
  private Provider<ManageAutomatedGoalPresenter> presenterProvider;

  private Provider<ExternalUtils> utilsProvider;

  private Provider<UserSession> sessionProvider;

  public ManageAutomatedGoalFragment_MembersInjector(
      Provider<ManageAutomatedGoalPresenter> presenterProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * No provider is called here; one injector made this way can serve several fragments, asking the
   * providers again for each.
   */
  public static MembersInjector<ManageAutomatedGoalFragment> create(
      Provider<ManageAutomatedGoalPresenter> presenterProvider,
      Provider<ExternalUtils> utilsProvider, Provider<UserSession> sessionProvider) {
    return new ManageAutomatedGoalFragment_MembersInjector(presenterProvider, utilsProvider, sessionProvider);
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.ManageAutomatedGoalFragment.presenter")
  public static void injectPresenter(ManageAutomatedGoalFragment instance,
      ManageAutomatedGoalPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.ManageAutomatedGoalFragment.externalUtils")
  public static void injectExternalUtils(ManageAutomatedGoalFragment instance,
      ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.ManageAutomatedGoalFragment.userSession")
  public static void injectSession(ManageAutomatedGoalFragment instance, UserSession userSession) {
    // Despite its name, injectSession writes the fragment's userSession field.
    instance.userSession = userSession;
  }

  @Override
  public void injectMembers(ManageAutomatedGoalFragment instance) {
    // Order is presenter, then utilities, then session, so if either earlier provider throws,
    // userSession is not written by this call.
    injectPresenter(instance, presenterProvider.get());
    injectExternalUtils(instance, utilsProvider.get());
    injectSession(instance, sessionProvider.get());
  }
}
