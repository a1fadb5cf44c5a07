/*
 * Injects an Otto Bus into an AppBroadcastReceiver. injectMembers takes one Bus from busProvider
 * and hands it to injectBus, which writes the receiver's bus field directly.
 */
package com.quanebex.app;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppBroadcastReceiver_MembersInjector implements MembersInjector<AppBroadcastReceiver> {
  private Provider<Bus> busProvider;

  public AppBroadcastReceiver_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers( AppBroadcastReceiver instance) {
    // The provider is asked again on each injection, so each receiver gets whatever Bus the
    // provider yields at that moment.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.AppBroadcastReceiver.bus")
  public static void injectBus(AppBroadcastReceiver instance, Bus bus) {
    instance.bus = bus;
  }
}
