/*
 * Sets the presenter field of a SettingsDeltaIntakeFragment. injectMembers pulls a presenter from
 * its provider. The static injectPresenter lets a component assign a presenter it already has,
 * which is how DaggerSettingsDeltaIntakeComponent uses it.
 */
package com.quanebex.app.ui.deltasettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SettingsDeltaIntakeFragment_MembersInjector implements MembersInjector<SettingsDeltaIntakeFragment> {
  private Provider<SettingsDeltaIntakePresenter> presenterProvider;

  public SettingsDeltaIntakeFragment_MembersInjector(
      Provider<SettingsDeltaIntakePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsDeltaIntakeFragment> create(
      Provider<SettingsDeltaIntakePresenter> presenterProvider) {
    return new SettingsDeltaIntakeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsDeltaIntakeFragment instance) {
    // The provider is asked again on each call, so whether fragments share a presenter depends on
    // that provider, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltasettings.SettingsDeltaIntakeFragment.presenter")
  public static void injectPresenter(SettingsDeltaIntakeFragment instance,
      SettingsDeltaIntakePresenter presenter) {
    // Assigns the field directly, so the fragment's presenter field must be visible within this
    // package.
    instance.presenter = presenter;
  }
}
