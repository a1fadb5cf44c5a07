/*
 * Produces the heart-rate monitor connect presenter for injection by calling the module's
 * providePresenter with a connection manager and the user session. The factory stores the module
 * and two providers. get reads both and passes them to the static proxy, which throws if the
 * module returns null. The component wraps this factory in DoubleCheck, so in that use the module
 * runs once per component.
 */
package com.quanebex.app.bluetoothlegatt;

import com.quanebex.app.api.models.UserSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HeartRateMonitorConnectModule_ProvideHeartRateMonitorConnectPresenterFactory implements Factory<HeartRateMonitorConnectPresenter> {
  private final HeartRateMonitorConnectModule module;

  private final Provider<HeartRateConnectionManager> connectionManagerProvider;

  private final Provider<UserSession> userSessionProvider;

  public HeartRateMonitorConnectModule_ProvideHeartRateMonitorConnectPresenterFactory(
      HeartRateMonitorConnectModule module,
      Provider<HeartRateConnectionManager> connectionManagerProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.connectionManagerProvider = connectionManagerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  /**
   * Both providers are read on every call, so without the caching wrapper each call builds a new
   * presenter from current values.
   */
  @Override
  public HeartRateMonitorConnectPresenter get() {
    return proxyProvideHeartRateMonitorConnectPresenter(module, connectionManagerProvider.get(), userSessionProvider.get());
  }

  public static HeartRateMonitorConnectModule_ProvideHeartRateMonitorConnectPresenterFactory create(
      HeartRateMonitorConnectModule module,
      Provider<HeartRateConnectionManager> connectionManagerProvider,
      Provider<UserSession> userSessionProvider) {
    return new HeartRateMonitorConnectModule_ProvideHeartRateMonitorConnectPresenterFactory(module, connectionManagerProvider, userSessionProvider);
  }

  /**
   * Can also be called directly with ready values, bypassing the providers.
   */
  public static HeartRateMonitorConnectPresenter proxyProvideHeartRateMonitorConnectPresenter(
      HeartRateMonitorConnectModule instance, HeartRateConnectionManager connectionManager,
      UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(connectionManager, userSession));
  }
}
