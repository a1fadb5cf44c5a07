/*
 * Writes a ManageDigitalKeyPresenter into a ManageDigitalKeyFragment's presenter field. It does
 * this either from a stored provider via injectMembers(), or directly through the static
 * injectPresenter() with a ready value. The field is assigned without a null check.
 */
package com.quanebex.app.ui.digitalkey;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ManageDigitalKeyFragment_MembersInjector implements MembersInjector<ManageDigitalKeyFragment> {
    private Provider<ManageDigitalKeyPresenter> presenterProvider;

    public ManageDigitalKeyFragment_MembersInjector(
            Provider<ManageDigitalKeyPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Only stores the provider; nothing is fetched until injectMembers().
     */
    public static MembersInjector<ManageDigitalKeyFragment> create(
            Provider<ManageDigitalKeyPresenter> presenterProvider) {
        return new ManageDigitalKeyFragment_MembersInjector(presenterProvider);
    }

    @InjectedFieldSignature("com.quanebex.app.ui.digitalkey.ManageDigitalKeyFragment.presenter")
    public static void injectPresenter(ManageDigitalKeyFragment instance,
            ManageDigitalKeyPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(ManageDigitalKeyFragment instance) {
        // Reads the provider on every call, so a provider that does not cache would give each
        // injected fragment its own presenter.
        injectPresenter(instance, presenterProvider.get());
    }
}
