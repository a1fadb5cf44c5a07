/*
 * Sets the presenter field of a DaysDataIntakeFragment, either from the held provider via
 * injectMembers or directly through the static injectPresenter.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DaysDataIntakeFragment_MembersInjector implements MembersInjector<DaysDataIntakeFragment> {
  private final Provider<DaysDataIntakePresenter> presenterProvider;

  public DaysDataIntakeFragment_MembersInjector(
      Provider<DaysDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DaysDataIntakeFragment instance) {
    // Pulls a presenter on each call, and whether it is fresh or shared depends on the provider
    // given to the constructor.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.DaysDataIntakeFragment.presenter")
  public static void injectPresenter(DaysDataIntakeFragment instance,
      DaysDataIntakePresenter presenter) {
    instance.presenter = presenter;
  }
}
