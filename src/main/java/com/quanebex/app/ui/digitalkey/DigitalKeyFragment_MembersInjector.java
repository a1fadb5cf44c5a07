/*
 * Fills the sharedPreferences and presenter fields of a DigitalKeyFragment in one of two ways. An
 * instance does it through injectMembers() with the two providers it holds, or a component calls
 * the static setters with values it already has. The static setters do plain field writes with no
 * null check and can be called in any order.
 */
package com.quanebex.app.ui.digitalkey;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes fields directly, so presenter and sharedPreferences in DigitalKeyFragment must stay
 * non-private and in this package.
 */
@DaggerGenerated
@QualifierMetadata
public final class DigitalKeyFragment_MembersInjector implements MembersInjector<DigitalKeyFragment> {
    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<DigitalKeyPresenter> presenterProvider;

    public DigitalKeyFragment_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<DigitalKeyPresenter> presenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Equivalent to the constructor; the providers are only stored, and nothing is fetched until
     * injectMembers().
     */
    public static MembersInjector<DigitalKeyFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<DigitalKeyPresenter> presenterProvider) {
        return new DigitalKeyFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
    }

    @InjectedFieldSignature("com.quanebex.app.ui.digitalkey.DigitalKeyFragment.presenter")
    public static void injectPresenter(DigitalKeyFragment instance, DigitalKeyPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("com.quanebex.app.ui.digitalkey.DigitalKeyFragment.sharedPreferences")
    public static void injectPreferences(DigitalKeyFragment instance,
            SharedPreferences preferences) {
        instance.sharedPreferences = preferences;
    }

    @Override
    public void injectMembers(DigitalKeyFragment instance) {
        // Each call pulls fresh values from both providers, preferences first, so whether the
        // fragment gets a shared or a new presenter depends on the provider passed in.
        injectPreferences(instance, sharedPreferencesProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }
}
