/*
 * Builds the Dagger component that injects VideoGroupChatFragment, taking session, video chat
 * repository, user repository, live video player and heart rate connection manager from a parent
 * UserComponent. The Builder must receive both a VideoGroupChatModule and the UserComponent before
 * build(). The component wraps one forwarding provider around each parent accessor and passes them
 * to the group chat presenter factory, which is cached so one presenter is shared. inject() sets
 * that presenter and a newly read session on the fragment.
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
public final class DaggerVideoGroupChatComponent {
  private DaggerVideoGroupChatComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until videoGroupChatModule() runs; build() refuses to proceed while it is still null.
     */
    private VideoGroupChatModule module;

    private UserComponent component;

    private Builder() {
    }

    public VideoGroupChatComponent build() {
      // No default module is made here. build() throws IllegalStateException if
      // videoGroupChatModule or userComponent was never called, checking the module first.
      Preconditions.checkBuilderRequirement(module, VideoGroupChatModule.class);
      Preconditions.checkBuilderRequirement(component, UserComponent.class);
      return new VideoGroupChatComponentImpl(module, component);
    }

    public Builder videoGroupChatModule(VideoGroupChatModule module) {
      // Setters reject null at once with NullPointerException, so a null argument never reaches
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder userComponent(UserComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  // Keeps the parent so that inject() can read the session directly, and keeps the providers built
  // once in initialize().
  private static final class VideoGroupChatComponentImpl implements VideoGroupChatComponent {
    private final UserComponent component;

    private final VideoGroupChatComponentImpl self = this;

    private Provider<UserSession> userSessionProvider;

    private Provider<VideoChatRepo> videoChatRepoProvider;

    private Provider<UserRepo> userRepoProvider;

    private Provider<TwilioLiveVideoPlayer> playerProvider;

    private Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider;

    private Provider<VideoGroupChatPresenter> presenterProvider;

    private VideoGroupChatComponentImpl(VideoGroupChatModule module, UserComponent component) {
      this.component = component;

      initialize(module, component);

    }

    /**
     * Each nested provider calls one parent accessor per get() and throws NullPointerException on
     * a null result. Nothing is stored, so values reflect the parent at call time.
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
    private void initialize(final VideoGroupChatModule module, final UserComponent component) {
      this.userSessionProvider = new UserSessionProvider(component);
      this.videoChatRepoProvider = new VideoChatRepoProvider(component);
      this.userRepoProvider = new UserRepoProvider(component);
      this.playerProvider = new TwilioLiveVideoPlayerProvider(component);
      this.heartRateConnectionManagerProvider = new BluetoothLeConnectionProvider(component);
      // The providers are passed in the factory's parameter order. DoubleCheck builds the group
      // chat presenter on first get() and returns that same instance afterwards.
      this.presenterProvider = DoubleCheck.provider(VideoGroupChatModule_ProvideVideoGroupChatPresenterFactory.create(module, userSessionProvider, videoChatRepoProvider, userRepoProvider, playerProvider, heartRateConnectionManagerProvider));
    }

    @Override
    public void inject(VideoGroupChatFragment fragment) {
      injectVideoGroupChatFragment(fragment);
    }

    @CanIgnoreReturnValue
    private VideoGroupChatFragment injectVideoGroupChatFragment(VideoGroupChatFragment instance) {
      // Every fragment injected here gets the same cached presenter instance.
      VideoGroupChatFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
      // The session is read from the parent on each injection, not from userSessionProvider; the
      // setter used is named injectUserSession, unlike the one-to-one chat fragment's
      // injectSession.
      VideoGroupChatFragment_MembersInjector.injectUserSession(instance, Preconditions.checkNotNullFromComponent(component.getUserSession()));
      return instance;
    }
  }
}
