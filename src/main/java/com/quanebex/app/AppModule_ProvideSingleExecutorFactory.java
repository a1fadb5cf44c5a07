/*
 * Builds a SingleExecutor from AppModule and feeds it a Bus from busProvider. The factory holds
 * only the module and the provider. get() fetches the Bus and passes both to the static
 * provideSingleExecutor, which calls the module and rejects a null result.
 */
package com.quanebex.app;

import com.quanebex.app.concurrent.SingleExecutor;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSingleExecutorFactory implements Factory<SingleExecutor> {
  private final AppModule module;

  private final Provider<Bus> busProvider;

  public AppModule_ProvideSingleExecutorFactory(AppModule module, Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public SingleExecutor get() {
    // The Bus is fetched on every get() before provideSingleExecutor runs, so the executor gets
    // whatever Bus the provider yields at call time.
    return provideSingleExecutor(module, busProvider.get());
  }

  public static AppModule_ProvideSingleExecutorFactory create(AppModule module,
      Provider<Bus> busProvider) {
    return new AppModule_ProvideSingleExecutorFactory(module, busProvider);
  }

  /**
   * Usable without a factory when a Bus is already at hand, and a null executor from the module
   * throws NullPointerException.
   */
  public static SingleExecutor provideSingleExecutor(AppModule instance, Bus bus) {
    return Preconditions.checkNotNullFromProvides(instance.provideSingleExecutor(bus));
  }
}
