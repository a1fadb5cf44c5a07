/*
 * Sets the bus field of a PersonalInfoLegacyModule, taking the value from the stored Provider in
 * injectMembers or from a given Bus in the static injectBus.
 */
package com.quanebex.app.ui.personalinfo;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PersonalInfoLegacyModule_MembersInjector implements MembersInjector<PersonalInfoLegacyModule> {
  private Provider<Bus> busProvider;

  public PersonalInfoLegacyModule_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<PersonalInfoLegacyModule> create(Provider<Bus> busProvider) {
    return new PersonalInfoLegacyModule_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(PersonalInfoLegacyModule instance) {
    // busProvider.get() is called on every injection; whether it returns a shared Bus depends on
    // the provider passed to create.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.personalinfo.PersonalInfoLegacyModule.bus")
  public static void injectBus(PersonalInfoLegacyModule instance, Bus bus) {
    instance.bus = bus;
  }
}
