/*
 * Supplies a TwilioLiveVideoPlayer by resolving the App, the UserSession, a UserRepo and a
 * VideoChatRepo from their Providers and handing them to
 * TwilioModule.provideTwilioLiveVideoPlayer. get() resolves the four Providers on each call and
 * forwards them to the static provideTwilioLiveVideoPlayer, which rejects a null module result
 * with a NullPointerException. Nothing is kept between calls.
 */
package com.quanebex.app.domain;

import com.quanebex.app.App;
import com.quanebex.app.api.models.UserSession;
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
public final class TwilioModule_ProvideTwilioLiveVideoPlayerFactory implements Factory<TwilioLiveVideoPlayer> {
  private final TwilioModule module;

  private final Provider<App> appProvider;

  /**
   * The session is read from its Provider at each get(), so a player built later receives
   * whichever UserSession the Provider returns at that moment.
   */
  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<VideoChatRepo> videoChatRepoProvider;

  public TwilioModule_ProvideTwilioLiveVideoPlayerFactory(TwilioModule module,
      Provider<App> appProvider, Provider<UserSession> userSessionProvider,
      Provider<UserRepo> userRepoProvider, Provider<VideoChatRepo> videoChatRepoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.userSessionProvider = userSessionProvider;
    this.userRepoProvider = userRepoProvider;
    this.videoChatRepoProvider = videoChatRepoProvider;
  }

  @Override
  public TwilioLiveVideoPlayer get() {
    // Resolution order is app, session, user repo, then video chat repo; a Provider that throws
    // stops the rest, and no player is made.
    return provideTwilioLiveVideoPlayer(module, appProvider.get(), userSessionProvider.get(), userRepoProvider.get(), videoChatRepoProvider.get());
  }

  public static TwilioModule_ProvideTwilioLiveVideoPlayerFactory create(TwilioModule module,
      Provider<App> appProvider, Provider<UserSession> userSessionProvider,
      Provider<UserRepo> userRepoProvider, Provider<VideoChatRepo> videoChatRepoProvider) {
    return new TwilioModule_ProvideTwilioLiveVideoPlayerFactory(module, appProvider, userSessionProvider, userRepoProvider, videoChatRepoProvider);
  }

  public static TwilioLiveVideoPlayer provideTwilioLiveVideoPlayer(TwilioModule instance,
      App app, UserSession userSession, UserRepo userRepo, VideoChatRepo videoChatRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwilioLiveVideoPlayer(app, userSession, userRepo, videoChatRepo));
  }
}
