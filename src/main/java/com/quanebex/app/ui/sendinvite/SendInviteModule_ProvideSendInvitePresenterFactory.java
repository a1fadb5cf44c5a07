/*
 * Supplies SendInvitePresenter instances by asking a SendInviteModule to build one from an
 * InvitationRepo. get takes the repo from its provider and passes it to the static
 * provideSendInvitePresenter, which calls the module method and checks its result.
 */
package com.quanebex.app.ui.sendinvite;

import com.quanebex.app.domain.InvitationRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendInviteModule_ProvideSendInvitePresenterFactory implements Factory<SendInvitePresenter> {
  private final SendInviteModule module;

  private final Provider<InvitationRepo> repoProvider;

  public SendInviteModule_ProvideSendInvitePresenterFactory(SendInviteModule module,
      Provider<InvitationRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SendInvitePresenter get() {
    // The repo provider is queried on every get, so any caching must come from a wrapper such as
    // the DoubleCheck that the component puts around this factory.
    return provideSendInvitePresenter(module, repoProvider.get());
  }

  public static SendInviteModule_ProvideSendInvitePresenterFactory create(SendInviteModule module,
      Provider<InvitationRepo> repoProvider) {
    return new SendInviteModule_ProvideSendInvitePresenterFactory(module, repoProvider);
  }

  public static SendInvitePresenter provideSendInvitePresenter(SendInviteModule instance,
      InvitationRepo repo) {
    // A null returned by providePresenter is turned into a NullPointerException here rather than
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(repo));
  }
}
