/*
 * Sets the presenter and externalUtils fields of a GoalsAndStatsFragment. injectMembers pulls one
 * value from each stored provider, while the static setters take values the caller already holds.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.utils.ExternalUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GoalsAndStatsFragment_MembersInjector implements MembersInjector<GoalsAndStatsFragment> {
  private Provider<GoalsAndStatsPresenter> presenterProvider;

  private Provider<ExternalUtils> utilsProvider;

  public GoalsAndStatsFragment_MembersInjector(Provider<GoalsAndStatsPresenter> presenterProvider,
      Provider<ExternalUtils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.GoalsAndStatsFragment.presenter")
  public static void injectPresenter(GoalsAndStatsFragment instance, GoalsAndStatsPresenter presenter) {
    // Writes the field directly, so the field must be visible from this package; whatever is
    // passed, null included, is stored.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.GoalsAndStatsFragment.externalUtils")
  public static void injectExternalUtils(GoalsAndStatsFragment instance, ExternalUtils externalUtils) {
    instance.externalUtils = externalUtils;
  }

  @Override
  public void injectMembers(GoalsAndStatsFragment instance) {
    // Presenter is assigned before externalUtils, and both providers are queried on every call, so
    // injecting the same fragment twice replaces both fields with whatever the providers return
    // then.
    injectPresenter(instance, presenterProvider.get());
    injectExternalUtils(instance, utilsProvider.get());
  }
}
