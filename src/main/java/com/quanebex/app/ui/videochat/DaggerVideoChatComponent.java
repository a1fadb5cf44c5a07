/*
 * Builds the Dagger component that injects VideoChatFragment. Its presenter is made from five
 * objects exposed by the parent UserComponent: session, video chat repository, user repository,
 * live video player and heart rate connection manager. Callers must set both the VideoChatModule
 * and the UserComponent on the Builder before build(). The component creates one forwarding
 * provider per parent object and feeds them into the presenter factory, wrapped for
 * single-instance caching. inject() then writes that shared presenter plus a freshly read session
 * into the fragment.
 */
package com.quanebex.app.ui.videochat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.VideoChatRepo;
import com.quanebex.app.injection.UserComponent;
import com.quanebex.app.twilio.TwilioLiveVideoPlayer;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerVideoChatComponent {
  private DaggerVideoChatComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Both fields start null and stay so until their setters run. The setters reject null, so only
     * a skipped call can leave either field empty at build().
     */
    private VideoChatModule module;

    private UserComponent component;

    private Builder() {
    }

    public VideoChatComponent build() {
      // No default module is created here. build() throws IllegalStateException if either
      // videoChatModule or userComponent was skipped.
      Preconditions.checkBuilderRequirement(module, VideoChatModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new VideoChatComponentImpl(module, component);
    }

    public Builder videoChatModule(VideoChatModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  // Holds only the parent reference and the providers; no presenter exists until the first
  // injection asks for one.
  private static final class VideoChatComponentImpl implements VideoChatComponent {
    private final UserComponent component;

    private final VideoChatComponentImpl self = this;

    /**
     * Each provider here is created once in initialize() and then reused; none is replaced
     * afterwards.
     */
    private Provider<UserSession> userSessionProvider;

    private Provider<VideoChatRepo> videoChatRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<TwilioLiveVideoPlayer> playerProvider;

    private Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider;

    private Provider<VideoChatPresenter> presenterProvider;

    private VideoChatComponentImpl(VideoChatModule module, UserComponent component) {
      this.component = component;

      initialize(module, component);

    }

    /**
     * Each nested provider forwards get() to one accessor of the parent component. It throws
     * NullPointerException if that accessor returns null, so a missing dependency fails at
     * presenter creation.
     */
    private static final class UserSessionProvider implements Provider<UserSession> {
      private final UserComponent component;

      UserSessionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserSession get() {
        return Preconditions.checkNotNullFromComponent(component.getUserSession());
      }
    }

    private static final class VideoChatRepoProvider implements Provider<VideoChatRepo> {
      private final UserComponent component;

      VideoChatRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public VideoChatRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getVideoChatRepo());
      }
    }

    private static final class UserRepoProvider implements Provider<UserRepo> {
      private final UserComponent component;

      UserRepoProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserRepo get() {
        return Preconditions.checkNotNullFromComponent(component.getUserRepo());
      }
    }

    private static final class TwilioLiveVideoPlayerProvider implements Provider<TwilioLiveVideoPlayer> {
      private final UserComponent component;

      TwilioLiveVideoPlayerProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public TwilioLiveVideoPlayer get() {
        return Preconditions.checkNotNullFromComponent(component.getTwilioLiveVideoPlayer());
      }
    }

    private static final class BluetoothLeConnectionProvider implements Provider<HeartRateConnectionManager> {
      private final UserComponent component;

      BluetoothLeConnectionProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public HeartRateConnectionManager get() {
        return Preconditions.checkNotNullFromComponent(component.getHeartRateConnectionManager());
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VideoChatModule module, final UserComponent component) {
      this.userSessionProvider = new UserSessionProvider(component);
      this.videoChatRepoProvider = new VideoChatRepoProvider(component);
      this.userRepoProvider = new UserRepoProvider(component);
      this.playerProvider = new TwilioLiveVideoPlayerProvider(component);
      this.heartRateConnectionManagerProvider = new BluetoothLeConnectionProvider(component);
      // The arguments must follow the factory's create order: module, session, video chat repo,
      // user repo, player, heart rate manager. DoubleCheck makes the first presenter built the
      // only one this component returns, so the five parent objects are read just once, for that
      // build.
      this.presenterProvider = DoubleCheck.provider(VideoChatModule_ProvideVideoChatPresenterFactory.create(module, userSessionProvider, videoChatRepoProvider, userRepoProvider, playerProvider, heartRateConnectionManagerProvider));
    }

    @Override
    public void inject(VideoChatFragment fragment) {
      injectVideoChatFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VideoChatFragment injectVideoChatFragment(VideoChatFragment instance) {
      // Every fragment injected by this component receives the same cached presenter instance.
      VideoChatFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The session is read straight from the parent on each injection, not through
      // userSessionProvider, but it gets the same null check.
      VideoChatFragment_MembersInjector.injectSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }
  }
}
