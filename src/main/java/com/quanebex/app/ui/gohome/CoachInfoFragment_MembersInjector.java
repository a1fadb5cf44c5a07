/*
 * Sets the presenter field of a CoachInfoFragment from a provider. A component can call the static
 * injectPresenter directly, as DaggerCoachInfoComponent does, or use injectMembers to fetch the
 * presenter from the provider.
 */
package com.quanebex.app.ui.gohome;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CoachInfoFragment_MembersInjector implements MembersInjector<CoachInfoFragment> {
  private Provider<CoachInfoPresenter> presenterProvider;

  @InjectedFieldSignature("com.quanebex.app.ui.gohome.CoachInfoFragment.presenter")
  public static void injectPresenter(CoachInfoFragment instance, CoachInfoPresenter presenter) {
    // Direct field write with no null check, replacing any presenter already present.
    instance.presenter = presenter;
  }

  public CoachInfoFragment_MembersInjector(Provider<CoachInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CoachInfoFragment> create(
      Provider<CoachInfoPresenter> presenterProvider) {
    return new CoachInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CoachInfoFragment instance) {
    // One get() per injection, so what the fragment receives depends on whether the provider
    // caches its result.
    injectPresenter(instance, presenterProvider.get());
  }
}
