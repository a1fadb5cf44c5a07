/*
 * Creates the injector for LinkMembershipCodeActivationDialogFragment from a parent UserComponent
 * and a module that builds the presenter. Unlike the other membership components, it sets only the
 * presenter and keeps no direct reference to the parent. The parent is reached solely through the
 * MembershipRepoProvider passed into the presenter factory. DoubleCheck makes that presenter a
 * single instance per component.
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
public final class DaggerLinkMembershipCodeActivationComponent {
  private DaggerLinkMembershipCodeActivationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The builder has no method to set this, so build() always starts from a new default module.
     */
    private LinkMembershipCodeActivationModule linkMembershipCodeActivationModule;

    private UserComponent component;

    private Builder() {
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public LinkMembershipCodeActivationComponent build() {
      // The module is kept in the field once created, so a second build() on the same builder
      // shares it while still producing a separate component and presenter.
      if (linkMembershipCodeActivationModule == null) {
        this.linkMembershipCodeActivationModule = new LinkMembershipCodeActivationModule();
      }
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new LinkMembershipCodeActivationComponentImpl(linkMembershipCodeActivationModule, component);
    }
  }

  private static final class LinkMembershipCodeActivationComponentImpl implements LinkMembershipCodeActivationComponent {
    private final LinkMembershipCodeActivationComponentImpl linkMembershipCodeActivationComponentImpl = this;

    private Provider<MembershipRepo> membershipRepoProvider;

    private Provider<LinkMembershipCodeActivationPresenter> provideLinkMembershipCodeActivationPresenterProvider;

    private LinkMembershipCodeActivationComponentImpl(
        LinkMembershipCodeActivationModule linkMembershipCodeActivationModuleParam,
        UserComponent componentParam) {
      // No field stores the parent here. The UserComponent survives only inside the
      // MembershipRepoProvider built in initialize().
      initialize(linkMembershipCodeActivationModuleParam, componentParam);
    }

    private void initialize(
        final LinkMembershipCodeActivationModule linkMembershipCodeActivationModuleParam,
        final UserComponent componentParam) {
      // This expression stores the repo provider and feeds it to the factory in the same step.
      // DoubleCheck calls the factory once, on the first get(), and returns that presenter on
      // every later call.
      this.provideLinkMembershipCodeActivationPresenterProvider = DoubleCheck.provider(LinkMembershipCodeActivationModule_ProvideLinkMembershipCodeActivationPresenterFactory.create(linkMembershipCodeActivationModuleParam, this.membershipRepoProvider = new MembershipRepoProvider(componentParam)));
    }

    @Override
    public void inject(LinkMembershipCodeActivationDialogFragment fragment) {
      injectLinkMembershipCodeActivationDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LinkMembershipCodeActivationDialogFragment injectLinkMembershipCodeActivationDialogFragment(
        LinkMembershipCodeActivationDialogFragment instance) {
      // No session or other value is injected, so the presenter is the dialog's only dependency
      // supplied here.
      LinkMembershipCodeActivationDialogFragment_MembersInjector.injectPresenter(instance, provideLinkMembershipCodeActivationPresenterProvider.get());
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
