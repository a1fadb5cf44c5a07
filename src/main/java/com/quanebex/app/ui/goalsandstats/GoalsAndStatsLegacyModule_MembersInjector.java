/*
 * Fills the bus and serialExecutor fields of a GoalsAndStatsLegacyModule. injectMembers draws one
 * value from each provider and passes it to the matching static setter; the setters can also be
 * called directly with ready values.
 */
package com.quanebex.app.ui.goalsandstats;

import com.quanebex.app.concurrent.SerialExecutor;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GoalsAndStatsLegacyModule_MembersInjector implements MembersInjector<GoalsAndStatsLegacyModule> {
  private Provider<Bus> busProvider;

  private Provider<SerialExecutor> executorProvider;

  public GoalsAndStatsLegacyModule_MembersInjector(Provider<Bus> busProvider,
      Provider<SerialExecutor> executorProvider) {
    this.busProvider = busProvider;
    this.executorProvider = executorProvider;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.GoalsAndStatsLegacyModule.bus")
  public static void injectBus(GoalsAndStatsLegacyModule instance, Bus bus) {
    // Direct field write; whatever the caller passes, including null, is stored without a check.
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goalsandstats.GoalsAndStatsLegacyModule.serialExecutor")
  public static void injectSerialExecutor(GoalsAndStatsLegacyModule instance,
      SerialExecutor serialExecutor) {
    instance.serialExecutor = serialExecutor;
  }

  @Override
  public void injectMembers(GoalsAndStatsLegacyModule instance) {
    // Bus is set before the executor, and both providers are queried on every call, so reinjecting
    // the same module replaces both fields.
    injectBus(instance, busProvider.get());
    injectSerialExecutor(instance, executorProvider.get());
  }
}
