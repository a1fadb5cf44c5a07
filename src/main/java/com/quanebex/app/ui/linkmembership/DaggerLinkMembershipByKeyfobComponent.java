/*
 * Produces the injector for LinkMembershipByKeyfobFragment on top of a parent UserComponent. At
 * construction it chains a repo provider backed by the parent into the module's presenter factory
 * and memoizes the result with DoubleCheck. inject() then hands the fragment that one presenter,
 * followed by a fresh UserSession lookup on the parent. The builder must receive the parent before
 * build().
 */
package com.quanebex.app.ui.linkmembership;

import com.quanebex.app.domain.MembershipRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerLinkMembershipByKeyfobComponent {
  private DaggerLinkMembershipByKeyfobComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Left null by the builder, since nothing else sets it; build() supplies a default module.
     */
    private LinkMembershipByKeyfobModule linkMembershipByKeyfobModule;

    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public LinkMembershipByKeyfobComponent build() {
      // The default is written back to the field, so repeated build() calls on one builder reuse
      // the same module object while each component still creates its own presenter.
      if (linkMembershipByKeyfobModule == null) {
        this.linkMembershipByKeyfobModule = new LinkMembershipByKeyfobModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new LinkMembershipByKeyfobComponentImpl(linkMembershipByKeyfobModule, component);
    }
  }

  private static final class LinkMembershipByKeyfobComponentImpl implements LinkMembershipByKeyfobComponent {
    private final UserComponent component;

    private final LinkMembershipByKeyfobComponentImpl linkMembershipByKeyfobComponentImpl = this;

    private Provider<MembershipRepo> membershipRepoProvider;

    private Provider<LinkMembershipByKeyfobPresenter> provideLinkMembershipByKeyfobPresenterProvider;

    private LinkMembershipByKeyfobComponentImpl(
        LinkMembershipByKeyfobModule linkMembershipByKeyfobModuleParam,
        UserComponent componentParam) {
      this.component = componentParam;
      initialize(linkMembershipByKeyfobModuleParam, componentParam);
    }

    private void initialize(
        final LinkMembershipByKeyfobModule linkMembershipByKeyfobModuleParam,
        final UserComponent componentParam) {
      // The repo provider is saved in a field and given to the factory in a single expression.
      // Wrapping the factory in DoubleCheck means the presenter is created on the first get() and
      // reused after that, for example by a second fragment injected through the same component.
      this.provideLinkMembershipByKeyfobPresenterProvider = DoubleCheck.provider(LinkMembershipByKeyfobModule_ProvideLinkMembershipByKeyfobPresenterFactory.create(linkMembershipByKeyfobModuleParam, this.membershipRepoProvider = new MembershipRepoProvider(componentParam)));
    }

    @Override
    public void inject(LinkMembershipByKeyfobFragment fragment) {
      injectLinkMembershipByKeyfobFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LinkMembershipByKeyfobFragment injectLinkMembershipByKeyfobFragment(
        LinkMembershipByKeyfobFragment instance) {
      LinkMembershipByKeyfobFragment_MembersInjector.injectPresenter(instance, provideLinkMembershipByKeyfobPresenterProvider.get());
      // The presenter is set first. A null session from the parent then throws
      // NullPointerException, leaving the fragment with a presenter but no session.
      LinkMembershipByKeyfobFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }

    private static final class MembershipRepoProvider implements Provider<MembershipRepo> {
      private final UserComponent component;

      MembershipRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public MembershipRepo get() {
        // Nothing is cached: each call goes back to the parent component's getMembershipRepo().
        return Preconditions.checkNotNullFromComponent(component.getMembershipRepo());
      }
    }
  }
}
