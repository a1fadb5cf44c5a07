/*
 * Sets a BulkMessagePreviewFragment's presenter from a provider through injectMembers. It can also
 * be set directly through injectPresenter, which DaggerBulkMessageComponent calls with its
 * memoized preview presenter.
 */
package com.quanebex.app.ui.bulkmessage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BulkMessagePreviewFragment_MembersInjector implements MembersInjector<BulkMessagePreviewFragment> {
  private Provider<BulkMessagePreviewPresenter> presenterProvider;

  public BulkMessagePreviewFragment_MembersInjector(
      Provider<BulkMessagePreviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BulkMessagePreviewFragment> create(
      Provider<BulkMessagePreviewPresenter> presenterProvider) {
    return new BulkMessagePreviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BulkMessagePreviewFragment instance) {
    // One get per injection; sharing across fragments depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.bulkmessage.BulkMessagePreviewFragment.presenter")
  public static void injectPresenter(BulkMessagePreviewFragment instance,
      BulkMessagePreviewPresenter presenter) {
    // Direct field write with no null check.
    instance.presenter = presenter;
  }
}
