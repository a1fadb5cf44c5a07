/*
 * Sets the presenter field of the heart-rate monitor connect fragment. injectMembers takes one
 * presenter from the stored provider and passes it to the static injectPresenter, which assigns
 * the field directly. The component calls the static method itself with its cached presenter.
 */
package com.quanebex.app.bluetoothlegatt;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HeartRateMonitorConnectFragment_MembersInjector implements MembersInjector<HeartRateMonitorConnectFragment> {
  private final Provider<HeartRateMonitorConnectPresenter> presenterProvider;

  public HeartRateMonitorConnectFragment_MembersInjector(
      Provider<HeartRateMonitorConnectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HeartRateMonitorConnectFragment> create(
      Provider<HeartRateMonitorConnectPresenter> presenterProvider) {
    return new HeartRateMonitorConnectFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.quanebex.app.bluetoothlegatt.HeartRateMonitorConnectFragment.presenter")
  public static void injectPresenter(HeartRateMonitorConnectFragment instance,
      HeartRateMonitorConnectPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Whether each call yields a new presenter depends on the provider passed to the constructor.
   */
  @Override
  public void injectMembers(HeartRateMonitorConnectFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
