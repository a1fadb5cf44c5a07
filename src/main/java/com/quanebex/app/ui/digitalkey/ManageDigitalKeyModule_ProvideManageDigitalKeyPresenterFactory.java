/*
 * Builds a ManageDigitalKeyPresenter from a ManageDigitalKeyModule, a DigitalKeyRepo provider and
 * a SharedPreferences provider by delegating to the module's providePresenter. Instances wrap the
 * three inputs for lazy use through get(), while the static provideManageDigitalKeyPresenter
 * serves callers that already have the repo and preferences.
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
public final class ManageDigitalKeyModule_ProvideManageDigitalKeyPresenterFactory implements Factory<ManageDigitalKeyPresenter> {
    private final ManageDigitalKeyModule module;

    private final Provider<DigitalKeyRepo> repoProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    public ManageDigitalKeyModule_ProvideManageDigitalKeyPresenterFactory(
            ManageDigitalKeyModule module, Provider<DigitalKeyRepo> repoProvider,
            Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ManageDigitalKeyModule_ProvideManageDigitalKeyPresenterFactory create(
            ManageDigitalKeyModule module, Provider<DigitalKeyRepo> repoProvider,
            Provider<SharedPreferences> preferencesProvider) {
        return new ManageDigitalKeyModule_ProvideManageDigitalKeyPresenterFactory(module, repoProvider, preferencesProvider);
    }

    public static ManageDigitalKeyPresenter provideManageDigitalKeyPresenter(ManageDigitalKeyModule instance,
            DigitalKeyRepo repo, SharedPreferences preferences) {
        // A null from the module's providePresenter is turned into NullPointerException here
        // instead of reaching the fragment.
        return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo, preferences));
    }

    @Override
    public ManageDigitalKeyPresenter get() {
        // Both providers are resolved on every call, and a new presenter is requested each time;
        // the component wraps this factory in DoubleCheck to keep one.
        return provideManageDigitalKeyPresenter(module, repoProvider.get(), preferencesProvider.get());
    }
}
