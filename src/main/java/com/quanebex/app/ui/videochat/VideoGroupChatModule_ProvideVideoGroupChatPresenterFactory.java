/*
 * Builds a VideoGroupChatPresenter by asking a VideoGroupChatModule for it, supplying a user
 * session, two repositories, a Twilio live video player and a heart-rate connection manager. The
 * factory keeps one provider per input plus the module; the constructor and create only store
 * references, so no provider runs until get() is called. get() resolves all five providers in
 * order and routes the results through the static provideVideoGroupChatPresenter.
 */
package com.quanebex.app.ui.videochat;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager;
import com.quanebex.app.domain.UserRepo;
import com.quanebex.app.domain.VideoChatRepo;
import com.quanebex.app.twilio.TwilioLiveVideoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoGroupChatModule_ProvideVideoGroupChatPresenterFactory implements Factory<VideoGroupChatPresenter> {
  /**
   * The module object whose providePresenter does the actual construction; it is stored as given,
   * with no null check, so a null module fails only when get() is called.
   */
  private final VideoGroupChatModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<VideoChatRepo> videoChatRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<TwilioLiveVideoPlayer> twilioLiveVideoPlayerProvider;

  private final Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider;

  public VideoGroupChatModule_ProvideVideoGroupChatPresenterFactory(VideoGroupChatModule module,
      Provider<UserSession> userSessionProvider,
      Provider<VideoChatRepo> videoChatRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<TwilioLiveVideoPlayer> twilioLiveVideoPlayerProvider,
      Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.videoChatRepoProvider = videoChatRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.twilioLiveVideoPlayerProvider = twilioLiveVideoPlayerProvider;
    this.heartRateConnectionManagerProvider = heartRateConnectionManagerProvider;
  }

  /**
   * Each call re-reads all five providers and asks the module for a new presenter, so reuse across
   * calls happens only if the caller wraps this factory in a caching provider such as DoubleCheck.
   */
  @Override
  public VideoGroupChatPresenter get() {
    // Arguments are fetched left to right, so if, for example, the video chat repository provider
    // throws, the user repository, player and heart-rate providers are never asked.
    return provideVideoGroupChatPresenter(module, userSessionProvider.get(), videoChatRepoProvider.get(), userRepoProvider.get(), twilioLiveVideoPlayerProvider.get(), heartRateConnectionManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; component code uses this static form when wiring providers
   * together.
   */
  public static VideoGroupChatModule_ProvideVideoGroupChatPresenterFactory create(
      VideoGroupChatModule module, Provider<UserSession> userSessionProvider,
      Provider<VideoChatRepo> videoChatRepoProvider, Provider<UserRepo> userRepoProvider,
      Provider<TwilioLiveVideoPlayer> twilioLiveVideoPlayerProvider,
      Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider) {
    return new VideoGroupChatModule_ProvideVideoGroupChatPresenterFactory(module, userSessionProvider, videoChatRepoProvider, userRepoProvider, twilioLiveVideoPlayerProvider, heartRateConnectionManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the five instances. The module's result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoGroupChatPresenter provideVideoGroupChatPresenter(
      VideoGroupChatModule instance, UserSession userSession, VideoChatRepo videoChatRepo,
      UserRepo userRepo, TwilioLiveVideoPlayer twilioLiveVideoPlayer,
      HeartRateConnectionManager heartRateConnectionManager) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession, videoChatRepo, userRepo, twilioLiveVideoPlayer, heartRateConnectionManager));
  }
}
