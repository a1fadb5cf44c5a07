/*
 * Assigns an EquipmentIntakePresenter to an EquipmentIntakeFragment, either through injectMembers
 * using the held provider or through the static injectPresenter with a ready instance.
 */
package com.quanebex.app.ui.deltaintake;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EquipmentIntakeFragment_MembersInjector implements MembersInjector<EquipmentIntakeFragment> {
  private Provider<EquipmentIntakePresenter> presenterProvider;

  public EquipmentIntakeFragment_MembersInjector(
      Provider<EquipmentIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EquipmentIntakeFragment> create(
      Provider<EquipmentIntakePresenter> presenterProvider) {
    return new EquipmentIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EquipmentIntakeFragment instance) {
    // The provider is read on each injection, so sharing one presenter depends on the provider
    // passed in memoizing its result.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.EquipmentIntakeFragment.presenter")
  public static void injectPresenter(EquipmentIntakeFragment instance,
      EquipmentIntakePresenter presenter) {
    // Plain assignment: a null presenter is stored without a check.
    instance.presenter = presenter;
  }
}
