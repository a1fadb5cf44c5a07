/*
 * Supplies ClubMapActivity's bus: injectMembers takes one Bus from the provider on every call and
 * hands it to injectBus. injectBus writes it straight into the activity's bus field and can also
 * be called directly with a Bus already at hand.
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
public final class ClubMapActivity_MembersInjector implements MembersInjector<ClubMapActivity> {
  private final Provider<Bus> busProvider;

  public ClubMapActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ClubMapActivity instance) {
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.ClubMapActivity.bus")
  public static void injectBus(ClubMapActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
