/*
 * Hands a PrimaryGoalDataIntakeFragment its presenter, either taken from the stored provider in
 * injectMembers or passed straight to the static injectPresenter.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PrimaryGoalDataIntakeFragment_MembersInjector implements MembersInjector<PrimaryGoalDataIntakeFragment> {
  /**
   * Source of the presenter; each injectMembers call asks it once.
   */
  private Provider<PrimaryGoalDataIntakePresenter> presenterProvider;

  public PrimaryGoalDataIntakeFragment_MembersInjector(
      Provider<PrimaryGoalDataIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrimaryGoalDataIntakeFragment> create(
      Provider<PrimaryGoalDataIntakePresenter> presenterProvider) {
    return new PrimaryGoalDataIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrimaryGoalDataIntakeFragment instance) {
    // Nothing here checks the value, so a null from the provider ends up in the fragment's field.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.PrimaryGoalDataIntakeFragment.presenter")
  public static void injectPresenter(PrimaryGoalDataIntakeFragment instance,
      PrimaryGoalDataIntakePresenter presenter) {
    // Assigning the field directly requires presenter to be non-private.
    instance.presenter = presenter;
  }
}
