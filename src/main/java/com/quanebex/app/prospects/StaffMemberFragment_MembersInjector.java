/*
 * Fills a StaffMemberFragment's bus field. injectMembers asks the provider for a Bus on each call
 * and hands it to injectBus, which assigns it straight to the package-visible field.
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
public final class StaffMemberFragment_MembersInjector implements MembersInjector<StaffMemberFragment> {
  /**
   * The provider decides whether every injection receives the same Bus.
   */
  private Provider<Bus> busProvider;

  public StaffMemberFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(StaffMemberFragment instance) {
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.prospects.StaffMemberFragment.bus")
  public static void injectBus(StaffMemberFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
