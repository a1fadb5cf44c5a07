/*
 * Builds a LinkMembershipByKeyfobPresenter for the graph. get() pulls a MembershipRepo from the
 * provider and hands it to the keyfob module's providePresenter. The static proxy does the same
 * with a repo the caller supplies, and both paths reject a null result.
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
public final class LinkMembershipByKeyfobModule_ProvideLinkMembershipByKeyfobPresenterFactory implements Factory<LinkMembershipByKeyfobPresenter> {
  /**
   * Owns the providePresenter logic; this factory only supplies its argument.
   */
  private final LinkMembershipByKeyfobModule module;

  private final Provider<MembershipRepo> membershipRepoProvider;

  public LinkMembershipByKeyfobModule_ProvideLinkMembershipByKeyfobPresenterFactory(
      LinkMembershipByKeyfobModule module, Provider<MembershipRepo> membershipRepoProvider) {
    this.module = module;
    this.membershipRepoProvider = membershipRepoProvider;
  }

  @Override
  public LinkMembershipByKeyfobPresenter get() {
    // No memoisation: each call fetches a repo and builds through the module again. A caller that
    // needs a single presenter must wrap this factory, for example in a scoped provider.
    return proxyProvideLinkMembershipByKeyfobPresenter(module, membershipRepoProvider.get());
  }

  public static LinkMembershipByKeyfobModule_ProvideLinkMembershipByKeyfobPresenterFactory create(
      LinkMembershipByKeyfobModule module, Provider<MembershipRepo> membershipRepoProvider) {
    return new LinkMembershipByKeyfobModule_ProvideLinkMembershipByKeyfobPresenterFactory(module, membershipRepoProvider);
  }

  public static LinkMembershipByKeyfobPresenter proxyProvideLinkMembershipByKeyfobPresenter(
      LinkMembershipByKeyfobModule instance, MembershipRepo membershipRepo) {
    // checkNotNullFromProvides turns a null from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(membershipRepo));
  }
}
