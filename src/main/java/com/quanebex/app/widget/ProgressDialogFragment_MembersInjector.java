/*
 * Supplies a ProgressDialogFragment with its event bus. injectMembers asks the provider for a Bus
 * on each call and writes it into the fragment's package-visible bus field through injectBus.
 */
package com.quanebex.app.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ProgressDialogFragment_MembersInjector implements MembersInjector<ProgressDialogFragment> {
  private Provider<Bus> busProvider;

  /**
   * Static, so a component that already holds a Bus can set the field directly without going
   * through a provider.
   */
  @InjectedFieldSignature("com.quanebex.app.widget.ProgressDialogFragment.bus")
  public static void injectBus(ProgressDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public ProgressDialogFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ProgressDialogFragment> create(Provider<Bus> busProvider) {
    return new ProgressDialogFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ProgressDialogFragment instance) {
    injectBus(instance, busProvider.get());
  }
}
