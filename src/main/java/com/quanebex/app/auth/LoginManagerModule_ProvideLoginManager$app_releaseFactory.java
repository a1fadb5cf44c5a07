/*
 * Builds a LoginManager for injection by delegating to LoginManagerModule.provideLoginManager. The
 * factory holds the module and one provider for each of the four inputs. get takes current values
 * from all four and passes them to the static proxy, which rejects a null result. create does the
 * same wiring as the constructor, and the static proxy can be called directly with ready values.
 */
package com.quanebex.app.auth;

import android.content.SharedPreferences;

import com.quanebex.app.App;
import com.quanebex.app.security.CryptoManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginManagerModule_ProvideLoginManager$app_releaseFactory implements Factory<LoginManager> {
    private final LoginManagerModule module;

    private final Provider<App> appProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<CryptoManager> cryptoManagerProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public LoginManagerModule_ProvideLoginManager$app_releaseFactory(LoginManagerModule module,
                                                                     Provider<App> appProvider, Provider<Gson> gsonProvider,
                                                                     Provider<CryptoManager> cryptoManagerProvider,
                                                                     Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.gsonProvider = gsonProvider;
        this.cryptoManagerProvider = cryptoManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Nothing is cached here, so each get calls the module method again with fresh provider
     * values.
     */
    @Override
    public LoginManager get() {
        // Arguments are passed in the order app, gson, cryptoManager, preferences, which matches
        // the module method's parameter list.
        return proxyProvideLoginManager(module, appProvider.get(), gsonProvider.get(), cryptoManagerProvider.get(), preferencesProvider.get());
    }

    public static LoginManagerModule_ProvideLoginManager$app_releaseFactory create(
            LoginManagerModule module, Provider<App> appProvider, Provider<Gson> gsonProvider,
            Provider<CryptoManager> cryptoManagerProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new LoginManagerModule_ProvideLoginManager$app_releaseFactory(module, appProvider,
                gsonProvider, cryptoManagerProvider, preferencesProvider);
    }

    /**
     * checkNotNullFromProvides throws if the module method returns null, so callers never receive
     * a null LoginManager from this path.
     */
    public static LoginManager proxyProvideLoginManager(LoginManagerModule instance, App app,
                                                        Gson gson, CryptoManager cryptoManager,
                                                        SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginManager(app, gson, cryptoManager, preferences));
    }
}
