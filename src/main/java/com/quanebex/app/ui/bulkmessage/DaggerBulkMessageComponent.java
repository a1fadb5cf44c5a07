/*
 * Builds the Dagger component that injects BulkMessageFragment and BulkMessagePreviewFragment. The
 * Builder requires a BulkMessageModule and a UserComponent. The implementation wraps
 * UserComponent's ChatRepo in a provider that both presenter factories share, and memoizes each
 * presenter separately. Injecting a BulkMessageFragment writes the cached presenter plus a session
 * taken fresh from UserComponent. The preview fragment gets only its cached preview presenter.
 */
package com.quanebex.app.ui.bulkmessage;

import com.quanebex.app.domain.ChatRepo;
import com.quanebex.app.injection.UserComponent;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerBulkMessageComponent {
  private DaggerBulkMessageComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BulkMessageModule bulkMessageModule;

    private UserComponent userComponent;

    private Builder() {
    }

    public Builder bulkMessageModule(BulkMessageModule bulkMessageModule) {
      // Null is rejected here with NullPointerException, before build is reached.
      this.bulkMessageModule = Preconditions.checkNotNull(bulkMessageModule);
      return this;
    }

    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public BulkMessageComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the absent
      // class.
      Preconditions.checkBuilderRequirement(bulkMessageModule, BulkMessageModule.class);
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      return new BulkMessageComponentImpl(bulkMessageModule, userComponent);
    }
  }

  private static final class BulkMessageComponentImpl implements BulkMessageComponent {
    private final UserComponent userComponent;

    private final BulkMessageComponentImpl bulkMessageComponentImpl = this;

    private Provider<ChatRepo> chatRepoProvider;

    private Provider<BulkMessagePresenter> presenterProvider;

    private Provider<BulkMessagePreviewPresenter> previewPresenterProvider;

    private BulkMessageComponentImpl(BulkMessageModule bulkMessageModuleParam,
        UserComponent userComponentParam) {
      // UserComponent is also kept as a field because the session is looked up directly at
      // injection time rather than through a provider.
      this.userComponent = userComponentParam;
      initialize(bulkMessageModuleParam, userComponentParam);

    }

    private void initialize(final BulkMessageModule bulkMessageModuleParam,
        final UserComponent userComponentParam) {
      // This provider is created before the two factories, which capture it as an argument;
      // reordering would pass them null.
      this.chatRepoProvider = new ChatRepoProvider(userComponentParam);
      // Each DoubleCheck caches its own presenter, so each presenter is built independently on its
      // first use. Each build calls ChatRepoProvider once.
      this.presenterProvider = DoubleCheck.provider(BulkMessageModule_ProvideBulkMessagePresenterFactory.create(bulkMessageModuleParam, chatRepoProvider));
      this.previewPresenterProvider = DoubleCheck.provider(BulkMessageModule_ProvideBulkMessagePreviewPresenterFactory.create(bulkMessageModuleParam, chatRepoProvider));
    }

    @Override
    public void inject(BulkMessageFragment bulkMessageFragment) {
      injectBulkMessageFragment(bulkMessageFragment);
    }

    @Override
    public void inject(BulkMessagePreviewFragment bulkMessagePreviewFragment) {
      injectBulkMessagePreviewFragment(bulkMessagePreviewFragment);
    }

    @CanIgnoreReturnValue
    private BulkMessageFragment injectBulkMessageFragment(BulkMessageFragment instance) {
      BulkMessageFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The session is fetched on every injection and never cached. A null from UserComponent
      // throws NullPointerException after the presenter has already been set.
      BulkMessageFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(userComponent.getUserSession()));
      return instance;
    }

    @CanIgnoreReturnValue
    private BulkMessagePreviewFragment injectBulkMessagePreviewFragment(
        BulkMessagePreviewFragment instance) {
      BulkMessagePreviewFragment_MembersInjector.injectPresenter(instance, previewPresenterProvider.get());
      return instance;
    }

    private static final class ChatRepoProvider implements Provider<ChatRepo> {
      private final UserComponent userComponent;

      ChatRepoProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ChatRepo get() {
        // Calls UserComponent each time and throws NullPointerException if it returns null.
        return Preconditions.checkNotNullFromComponent(userComponent.getChatRepo());
      }
    }
  }
}
