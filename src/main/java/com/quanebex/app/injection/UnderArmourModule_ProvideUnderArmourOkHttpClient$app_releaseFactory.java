/*
 * Builds the OkHttpClient that UnderArmourModule.provideUnderArmourHttpClient puts together from a
 * LoginManager, an AF, a UA and an OkHttpClient.Builder. The factory stores the module and four
 * providers. get() resolves them in that order and passes the values to the static
 * provideUnderArmourOkHttpClient, which throws if the module returns null. The UA factories in
 * this package themselves take an OkHttpClient, and Dagger rejects a dependency cycle, so the
 * client given to the UA used here must come from a different binding than this one.
 */
package com.quanebex.app.injection;

import com.quanebex.afsdk.AF;
import com.quanebex.app.auth.LoginManager;
import com.quanebex.app.uasdk.UA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final UnderArmourModule module;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<AF> afProvider;

  /**
   * uaProvider is asked only inside get(), after the login manager and AF providers.
   */
  private final Provider<UA> uaProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory(
      UnderArmourModule module, Provider<LoginManager> loginManagerProvider,
      Provider<AF> afProvider, Provider<UA> uaProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.loginManagerProvider = loginManagerProvider;
    this.afProvider = afProvider;
    this.uaProvider = uaProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves all four providers afresh, in the order login manager, AF, UA, builder,
    // and then builds a new client from them.
    return provideUnderArmourOkHttpClient(module, loginManagerProvider.get(), afProvider.get(), uaProvider.get(), builderProvider.get());
  }

  public static UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory create(
      UnderArmourModule module, Provider<LoginManager> loginManagerProvider,
      Provider<AF> afProvider, Provider<UA> uaProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new UnderArmourModule_ProvideUnderArmourOkHttpClient$app_releaseFactory(module, loginManagerProvider, afProvider, uaProvider, builderProvider);
  }

  public static OkHttpClient provideUnderArmourOkHttpClient(UnderArmourModule module,
      LoginManager loginManager, AF af, UA ua, OkHttpClient.Builder builder) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUnderArmourHttpClient(loginManager, af, ua, builder));
  }
}
