/*
 * Creates an InvitationRepo by fetching an AF from its provider on each get() and passing it to
 * RepoModule.provideInvitationRepo; a null repo triggers NullPointerException.
 */
package com.quanebex.app.domain;

import com.quanebex.afsdk.AF;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideInvitationRepoFactory implements Factory<InvitationRepo> {
  private final RepoModule module;

  private final Provider<AF> afProvider;

  public RepoModule_ProvideInvitationRepoFactory(RepoModule module,
      Provider<AF> afProvider) {
    this.module = module;
    this.afProvider = afProvider;
  }

  @Override
  public InvitationRepo get() {
    // The AF is requested anew on every call, so this factory keeps no AF of its own.
    return provideInvitationRepo(module, afProvider.get());
  }

  public static RepoModule_ProvideInvitationRepoFactory create(RepoModule module,
      Provider<AF> afProvider) {
    return new RepoModule_ProvideInvitationRepoFactory(module, afProvider);
  }

  public static InvitationRepo provideInvitationRepo(RepoModule instance, AF af) {
    // Static form for callers that already hold an AF.
    return Preconditions.checkNotNullFromProvides(instance.provideInvitationRepo(af));
  }
}
