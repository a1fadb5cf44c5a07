/*
 * Turns a DigitalKeyModule plus providers for the repo and SharedPreferences into a
 * DigitalKeyPresenter by calling the module's providePresenter. get() resolves both providers and
 * delegates to the static provideDigitalKeyPresenter, which a component can also call directly
 * with values it already holds.
 */
package com.quanebex.app.ui.digitalkey;

import android.content.SharedPreferences;

import com.quanebex.app.domain.DigitalKeyRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DigitalKeyModule_ProvideDigitalKeyPresenterFactory implements Factory<DigitalKeyPresenter> {
    private final DigitalKeyModule module;

    private final Provider<DigitalKeyRepo> repoProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public DigitalKeyModule_ProvideDigitalKeyPresenterFactory(DigitalKeyModule module,
            Provider<DigitalKeyRepo> repoProvider, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static DigitalKeyModule_ProvideDigitalKeyPresenterFactory create(DigitalKeyModule module,
            Provider<DigitalKeyRepo> repoProvider, Provider<SharedPreferences> preferencesProvider) {
        return new DigitalKeyModule_ProvideDigitalKeyPresenterFactory(module, repoProvider, preferencesProvider);
    }

    public static DigitalKeyPresenter provideDigitalKeyPresenter(DigitalKeyModule instance,
            DigitalKeyRepo repo, SharedPreferences preferences) {
        // checkNotNullFromProvides throws NullPointerException if providePresenter returns null,
        // so callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo, preferences));
    }

    @Override
    public DigitalKeyPresenter get() {
        // Nothing is cached here: each get() reads both providers and builds a new presenter
        // unless a wrapper such as DoubleCheck memoizes it.
        return provideDigitalKeyPresenter(module, repoProvider.get(), preferencesProvider.get());
    }
}
