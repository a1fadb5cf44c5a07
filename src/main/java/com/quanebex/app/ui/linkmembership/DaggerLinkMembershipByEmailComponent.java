/*
 * Builds the injector for LinkMembershipByEmailFragment from a parent UserComponent plus a module
 * that makes the presenter. The constructor wires a provider chain once: a MembershipRepoProvider
 * that reads the repo from the parent feeds the module's presenter factory, and DoubleCheck wraps
 * that factory. As a result, one presenter is made per component. inject() then sets the presenter
 * and the parent's UserSession on the fragment, in that order.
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
public final class DaggerLinkMembershipByEmailComponent {
  private DaggerLinkMembershipByEmailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No setter fills this, so it is null until build() creates the default module.
     */
    private LinkMembershipByEmailModule linkMembershipByEmailModule;

    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public LinkMembershipByEmailComponent build() {
      // The module is stored back in the field. Calling build() twice on one builder therefore
      // gives two components that share one module but each make their own presenter.
      if (linkMembershipByEmailModule == null) {
        this.linkMembershipByEmailModule = new LinkMembershipByEmailModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new LinkMembershipByEmailComponentImpl(linkMembershipByEmailModule, component);
    }
  }

  private static final class LinkMembershipByEmailComponentImpl implements LinkMembershipByEmailComponent {
    private final UserComponent component;

    private final LinkMembershipByEmailComponentImpl linkMembershipByEmailComponentImpl = this;

    private Provider<MembershipRepo> membershipRepoProvider;

    private Provider<LinkMembershipByEmailPresenter> provideLinkMembershipByEmailPresenterProvider;

    private LinkMembershipByEmailComponentImpl(
        LinkMembershipByEmailModule linkMembershipByEmailModuleParam,
        UserComponent componentParam) {
      this.component = componentParam;
      initialize(linkMembershipByEmailModuleParam, componentParam);
    }

    private void initialize(
        final LinkMembershipByEmailModule linkMembershipByEmailModuleParam,
        final UserComponent componentParam) {
      // The assignment inside the argument both keeps the repo provider in a field and passes it
      // to the factory. DoubleCheck runs the factory on the first get() only and returns that same
      // presenter afterward, so two fragments injected by one component share a presenter.
      this.provideLinkMembershipByEmailPresenterProvider = DoubleCheck.provider(LinkMembershipByEmailModule_ProvideLinkMembershipByEmailPresenterFactory.create(linkMembershipByEmailModuleParam, this.membershipRepoProvider = new MembershipRepoProvider(componentParam)));
    }

    @Override
    public void inject(LinkMembershipByEmailFragment fragment) {
      injectLinkMembershipByEmailFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LinkMembershipByEmailFragment injectLinkMembershipByEmailFragment(
        LinkMembershipByEmailFragment instance) {
      LinkMembershipByEmailFragment_MembersInjector.injectPresenter(instance, provideLinkMembershipByEmailPresenterProvider.get());
      // Unlike the presenter, the session is not cached: it is re-read from the parent on every
      // inject() and must be non-null.
      LinkMembershipByEmailFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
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
