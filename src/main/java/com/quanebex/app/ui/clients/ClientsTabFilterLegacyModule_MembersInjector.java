/*
 * Sets the Otto event bus on a ClientsTabFilterLegacyModule from a Dagger provider. injectMembers
 * gets one bus per call, and injectBus only assigns the module's bus field.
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
public final class ClientsTabFilterLegacyModule_MembersInjector implements MembersInjector<ClientsTabFilterLegacyModule> {
  /**
   * Supplies the bus each time injectMembers runs; whether that is always the same bus depends on
   * how the provider is scoped.
   */
  private Provider<Bus> busProvider;

  public ClientsTabFilterLegacyModule_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ClientsTabFilterLegacyModule> create(Provider<Bus> busProvider) {
    return new ClientsTabFilterLegacyModule_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ClientsTabFilterLegacyModule instance) {
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.clients.ClientsTabFilterLegacyModule.bus")
  public static void injectBus(ClientsTabFilterLegacyModule instance, Bus bus) {
    instance.bus = bus;
  }
}
