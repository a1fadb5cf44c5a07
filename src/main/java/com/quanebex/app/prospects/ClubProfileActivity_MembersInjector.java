/*
 * Assigns the activity's bus field from a provider. injectMembers asks the provider for a bus on
 * each call and passes it to injectBus.
 */
package com.quanebex.app.prospects;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubProfileActivity_MembersInjector implements MembersInjector<ClubProfileActivity> {
  private final Provider<Bus> busProvider;

  public ClubProfileActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ClubProfileActivity instance) {
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubProfileActivity.bus")
  public static void injectBus(ClubProfileActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
