/*
 * Creates a LinkMembershipCodeActivationPresenter from the code-activation module and a
 * MembershipRepo. get() resolves the repo through its provider and delegates to the static proxy.
 * The proxy is the single place where providePresenter is called and its result is null-checked.
 */
package com.quanebex.app.ui.linkmembership;

import com.quanebex.app.domain.MembershipRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkMembershipCodeActivationModule_ProvideLinkMembershipCodeActivationPresenterFactory implements Factory<LinkMembershipCodeActivationPresenter> {
  /**
   * Module instance used for every presenter this factory creates.
   */
  private final LinkMembershipCodeActivationModule module;

  /**
   * Resolved again on every get(); no repo is stored in the factory.
   */
  private final Provider<MembershipRepo> membershipRepoProvider;

  public LinkMembershipCodeActivationModule_ProvideLinkMembershipCodeActivationPresenterFactory(
      LinkMembershipCodeActivationModule module,
      Provider<MembershipRepo> membershipRepoProvider) {
    this.module = module;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  @Override
  public LinkMembershipCodeActivationPresenter get() {
    // Nothing is cached, so every call yields a fresh providePresenter result unless the caller
    // wraps the factory in a caching provider.
    return proxyProvideLinkMembershipCodeActivationPresenter(module, membershipRepoProvider.get());
  }

  public static LinkMembershipCodeActivationModule_ProvideLinkMembershipCodeActivationPresenterFactory create(
      LinkMembershipCodeActivationModule module,
      Provider<MembershipRepo> membershipRepoProvider) {
    return new LinkMembershipCodeActivationModule_ProvideLinkMembershipCodeActivationPresenterFactory(module, membershipRepoProvider);
  }

  public static LinkMembershipCodeActivationPresenter proxyProvideLinkMembershipCodeActivationPresenter(
      LinkMembershipCodeActivationModule instance, MembershipRepo membershipRepo) {
    // A null from providePresenter raises a NullPointerException here, instead of showing up later
    // as a failure inside the dialog.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(membershipRepo));
  }
}
