/*
 * Produces ClientsGoalProgressPresenter instances for Dagger by calling
 * ClientsGoalProgressModule.providePresenter with an Analytics instance. get fetches analytics
 * from its provider on every call and delegates to the static method, so each get asks the module
 * again. The factory keeps only the module and the provider.
 */
package com.quanebex.app.ui.clients;

import com.quanebex.app.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientsGoalProgressModule_ProvideClientsGoalProgressPresenterFactory implements Factory<ClientsGoalProgressPresenter> {
  /**
   * Fixed at construction; every get call goes to this one module instance.
   */
  private final ClientsGoalProgressModule module;

  private final Provider<Analytics> analyticsProvider;

  public ClientsGoalProgressModule_ProvideClientsGoalProgressPresenterFactory(
      ClientsGoalProgressModule module, Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ClientsGoalProgressPresenter get() {
    // Analytics is obtained once per get, before the module is called.
    return provideClientsGoalProgressPresenter(module, analyticsProvider.get());
  }

  public static ClientsGoalProgressModule_ProvideClientsGoalProgressPresenterFactory create(
      ClientsGoalProgressModule module, Provider<Analytics> analyticsProvider) {
    return new ClientsGoalProgressModule_ProvideClientsGoalProgressPresenterFactory(module, analyticsProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ClientsGoalProgressPresenter provideClientsGoalProgressPresenter(
      ClientsGoalProgressModule instance, Analytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(analytics));
  }
}
