/*
 * Creates VideoChatPresenter instances by calling the module's providePresenter with a session,
 * two repositories, a live video player and a heart rate connection manager. get() resolves all
 * five providers on every call and passes the results to the static proxyProvidePresenter, which
 * rejects a null presenter. The factory itself keeps no instance, so each get() builds a new
 * presenter. The chat component wraps it in DoubleCheck to share a single one.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoChatModule_ProvideVideoChatPresenterFactory implements Factory<VideoChatPresenter> {
  // The module whose providePresenter method does the actual construction. The component requires
  // it to be supplied explicitly.
  private final VideoChatModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<VideoChatRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<TwilioLiveVideoPlayer> playerProvider;

  private final Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider;

  public VideoChatModule_ProvideVideoChatPresenterFactory(VideoChatModule module,
      Provider<UserSession> sessionProvider, Provider<VideoChatRepo> repoProvider,
      Provider<UserRepo> userRepoProvider, Provider<TwilioLiveVideoPlayer> playerProvider,
      Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.playerProvider = playerProvider;
    this.heartRateConnectionManagerProvider = heartRateConnectionManagerProvider;
  }

  @Override
  public VideoChatPresenter get() {
    // Providers are read left to right in parameter order. If any get() throws, the later ones are
    // skipped and no presenter is built.
    return proxyProvidePresenter(module, sessionProvider.get(), repoProvider.get(), userRepoProvider.get(), playerProvider.get(), heartRateConnectionManagerProvider.get());
  }

  public static VideoChatModule_ProvideVideoChatPresenterFactory create(VideoChatModule module,
      Provider<UserSession> sessionProvider, Provider<VideoChatRepo> repoProvider,
      Provider<UserRepo> userRepoProvider, Provider<TwilioLiveVideoPlayer> playerProvider,
      Provider<HeartRateConnectionManager> heartRateConnectionManagerProvider) {
    // Only stores the arguments; no provider is called until get().
    return new VideoChatModule_ProvideVideoChatPresenterFactory(module, sessionProvider, repoProvider, userRepoProvider, playerProvider, heartRateConnectionManagerProvider);
      }

  // Public and static, so callers can build a presenter from ready values without any providers.
  public static VideoChatPresenter proxyProvidePresenter(VideoChatModule instance,
      UserSession session, VideoChatRepo videoChatRepo, UserRepo userRepo,
      TwilioLiveVideoPlayer player, HeartRateConnectionManager heartRateConnectionManager) {
    // checkNotNullFromProvides throws NullPointerException if providePresenter returns null, so
    // this binding never yields a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, videoChatRepo, userRepo, player, heartRateConnectionManager));
  }
}
