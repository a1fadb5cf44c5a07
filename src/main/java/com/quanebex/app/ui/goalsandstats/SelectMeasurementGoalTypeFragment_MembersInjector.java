/*
 * Sets the presenter field of a SelectMeasurementGoalTypeFragment from a provider. injectMembers
 * asks the provider once per call and writes the result through the static injectPresenter. A
 * component may also call injectPresenter directly with a presenter it already holds.
 */
package com.quanebex.app.ui.goalsandstats;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SelectMeasurementGoalTypeFragment_MembersInjector implements MembersInjector<SelectMeasurementGoalTypeFragment> {
  private Provider<SelectMeasurementGoalTypePresenter> presenterProvider;

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.SelectMeasurementGoalTypeFragment.presenter")
  public static void injectPresenter(SelectMeasurementGoalTypeFragment instance,
      SelectMeasurementGoalTypePresenter presenter) {
    // Plain field assignment with no null check; any presenter already set on the fragment is
    // replaced.
    instance.presenter = presenter;
  }

  public SelectMeasurementGoalTypeFragment_MembersInjector(
      Provider<SelectMeasurementGoalTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectMeasurementGoalTypeFragment> create(
      Provider<SelectMeasurementGoalTypePresenter> presenterProvider) {
    return new SelectMeasurementGoalTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectMeasurementGoalTypeFragment instance) {
    // Calls get() again each time, so injecting the same fragment twice may give it a different
    // presenter if the provider creates new ones.
    injectPresenter(instance, presenterProvider.get());
  }
}
