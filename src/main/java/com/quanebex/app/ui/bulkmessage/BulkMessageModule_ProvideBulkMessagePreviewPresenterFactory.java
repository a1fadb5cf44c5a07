/*
 * Produces a BulkMessagePreviewPresenter in the same shape as the BulkMessagePresenter factory:
 * same module type and a ChatRepo provider, but calling provideBulkMessagePreviewPresenter.
 * DaggerBulkMessageComponent passes the same ChatRepoProvider to both factories.
 */
package com.quanebex.app.ui.bulkmessage;

import com.quanebex.app.domain.ChatRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BulkMessageModule_ProvideBulkMessagePreviewPresenterFactory implements Factory<BulkMessagePreviewPresenter> {
  private final BulkMessageModule module;

  private final Provider<ChatRepo> repoProvider;

  public BulkMessageModule_ProvideBulkMessagePreviewPresenterFactory(BulkMessageModule module,
      Provider<ChatRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public BulkMessagePreviewPresenter get() {
    // Fetches the repo and calls the module on every get, so callers that want one presenter must
    // memoize it.
    return provideBulkMessagePreviewPresenter(module, repoProvider.get());
  }

  public static BulkMessageModule_ProvideBulkMessagePreviewPresenterFactory create(
      BulkMessageModule module, Provider<ChatRepo> repoProvider) {
    return new BulkMessageModule_ProvideBulkMessagePreviewPresenterFactory(module, repoProvider);
  }

  public static BulkMessagePreviewPresenter provideBulkMessagePreviewPresenter(
      BulkMessageModule instance, ChatRepo repo) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBulkMessagePreviewPresenter(repo));
  }
}
