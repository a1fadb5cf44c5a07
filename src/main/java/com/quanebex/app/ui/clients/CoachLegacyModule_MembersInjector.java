/*
 * Puts an Otto Bus into a CoachLegacyModule's bus field. injectMembers gets one bus from the
 * Dagger provider per call, and injectBus assigns it, replacing any bus already there.
 */
package com.quanebex.app.ui.clients;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CoachLegacyModule_MembersInjector implements MembersInjector<CoachLegacyModule> {
  private Provider<Bus> busProvider;

  public CoachLegacyModule_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<CoachLegacyModule> create(Provider<Bus> busProvider) {
    return new CoachLegacyModule_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(CoachLegacyModule instance) {
    // The provider is asked on every call, so injecting the same module twice can assign a
    // different bus if the provider is unscoped.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.CoachLegacyModule.bus")
  public static void injectBus(CoachLegacyModule instance, Bus bus) {
    instance.bus = bus;
  }
}
