/*
 * Dagger members injector that sets PhotoConfirmDialogFragment's bus field from a Provider each
 * time injectMembers runs.
 */
package com.quanebex.app.widget;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PhotoConfirmDialogFragment_MembersInjector implements MembersInjector<PhotoConfirmDialogFragment> {
  private Provider<Bus> busProvider;

  @InjectedFieldSignature("com.quanebex.app.widget.PhotoConfirmDialogFragment.bus")
  public static void injectBus(PhotoConfirmDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public PhotoConfirmDialogFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<PhotoConfirmDialogFragment> create(Provider<Bus> busProvider) {
    return new PhotoConfirmDialogFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(PhotoConfirmDialogFragment instance) {
    // Calls get on every injection; whether each call returns the same Bus depends on how the
    // binding is scoped.
    injectBus(instance, busProvider.get());
  }
}
