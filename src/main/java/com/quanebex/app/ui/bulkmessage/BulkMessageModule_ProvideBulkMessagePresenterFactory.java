/*
 * Produces a BulkMessagePresenter from BulkMessageModule and a ChatRepo. Each get fetches a repo
 * from repoProvider and calls the module. DaggerBulkMessageComponent wraps this factory in
 * DoubleCheck, so that happens once per component.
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
public final class BulkMessageModule_ProvideBulkMessagePresenterFactory implements Factory<BulkMessagePresenter> {
  private final BulkMessageModule module;

  private final Provider<ChatRepo> repoProvider;

  public BulkMessageModule_ProvideBulkMessagePresenterFactory(BulkMessageModule module,
      Provider<ChatRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public BulkMessagePresenter get() {
    return provideBulkMessagePresenter(module, repoProvider.get());
  }

  public static BulkMessageModule_ProvideBulkMessagePresenterFactory create(
      BulkMessageModule module, Provider<ChatRepo> repoProvider) {
    return new BulkMessageModule_ProvideBulkMessagePresenterFactory(module, repoProvider);
  }

  public static BulkMessagePresenter provideBulkMessagePresenter(BulkMessageModule instance,
      ChatRepo repo) {
    // A null from the module becomes a NullPointerException here, so it surfaces at creation
    // rather than later in the fragment.
    return Preconditions.checkNotNullFromProvides(instance.provideBulkMessagePresenter(repo));
  }
}
