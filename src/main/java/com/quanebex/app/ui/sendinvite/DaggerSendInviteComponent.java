/*
 * Builds the send-invite object graph with Dagger. The Builder takes a SendInviteModule and a
 * parent UserComponent, and build checks that both were set. The resulting component injects a
 * SendInviteFragment with a presenter, which the module makes from an InvitationRepo fetched from
 * the UserComponent. The presenter is cached, so every fragment injected through the same
 * component instance gets the same presenter.
 */
package com.quanebex.app.ui.sendinvite;

import com.quanebex.app.domain.InvitationRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point for a SendInviteComponent; instances come only through builder().
 */
@DaggerGenerated
public final class DaggerSendInviteComponent {
  private DaggerSendInviteComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SendInviteModule sendInviteModule;

    private UserComponent userComponent;

    public SendInviteComponent build() {
      // If either setter was never called, this throws IllegalStateException naming the missing
      // type, so build can never return a half-configured component.
      Preconditions.checkBuilderRequirement(sendInviteModule, SendInviteModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new SendInviteComponentImpl(sendInviteModule, userComponent);
    }

    public Builder sendInviteModule(SendInviteModule module) {
      // A null module is rejected here with a NullPointerException, so the check in build only
      // ever catches a setter that was never called.
      this.sendInviteModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.userComponent = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {
    }
  }

  private static final class SendInviteComponentImpl implements SendInviteComponent {
    private final SendInviteComponentImpl sendInviteComponentImpl = this;

    private Provider<InvitationRepo> invitationRepoProvider;

    private Provider<SendInvitePresenter> sendInvitePresenterProvider;

    private SendInviteComponentImpl(SendInviteModule sendInviteModuleParam,
        UserComponent userComponentParam) {

      initialize(sendInviteModuleParam, userComponentParam);
    }

    private void initialize(final SendInviteModule sendInviteModuleParam,
        final UserComponent userComponentParam) {
      // The repo lookup is deferred: the parent is asked for the InvitationRepo only when the
      // presenter factory runs, not while the component is being built.
      this.invitationRepoProvider = new InvitationRepoProvider(userComponentParam);
      // DoubleCheck keeps the first presenter the factory returns. Without it, each inject call
      // would build a new presenter and fetch the repo again.
      this.sendInvitePresenterProvider = DoubleCheck.provider(SendInviteModule_ProvideSendInvitePresenterFactory.create(sendInviteModuleParam, invitationRepoProvider));
    }

    @Override
    public void inject(SendInviteFragment fragment) {
      injectSendInviteFragment(fragment);
    }

    @CanIgnoreReturnValue
    private SendInviteFragment injectSendInviteFragment(SendInviteFragment instance) {
      // The fragment's presenter field is written directly through the static helper; the first
      // call here is the one that creates the presenter.
      SendInviteFragment_MembersInjector.injectPresenter(instance, sendInvitePresenterProvider.get());
      return instance;
    }

    private static final class InvitationRepoProvider implements Provider<InvitationRepo> {
      private final UserComponent userComponent;

      InvitationRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InvitationRepo get() {
        // If the parent component returns null, this fails with a NullPointerException instead of
        // handing null to the module.
        return Preconditions.checkNotNullFromComponent(userComponent.getInvitationRepo());
      }
    }
  }
}
