/*
 * Fills the presenter and userSession fields of a VideoGroupChatFragment from two javax.inject
 * providers. injectMembers takes one value from each provider per call and passes them to the
 * static setters, which component code may also call directly with values it already holds. Each
 * provider's get() runs once per injected fragment, so whether fragments share a presenter depends
 * only on the provider passed to create.
 */
package com.quanebex.app.ui.videochat;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata({})
@DaggerGenerated
public final class VideoGroupChatFragment_MembersInjector implements MembersInjector<VideoGroupChatFragment> {
  // Not consulted until injectMembers runs, so a provider whose get() fails surfaces only at
  // injection time, not when the injector is created.
  private Provider<VideoGroupChatPresenter> presenterProvider;

  private Provider<UserSession> userSessionProvider;

  public VideoGroupChatFragment_MembersInjector(Provider<VideoGroupChatPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.presenterProvider = presenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<VideoGroupChatFragment> create(
      Provider<VideoGroupChatPresenter> presenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new VideoGroupChatFragment_MembersInjector(presenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(VideoGroupChatFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  // Assigns the fragment field directly, so that field must be visible from this package; no null
  // check is made here, so whatever value is passed is stored unchanged.
  @InjectedFieldSignature("com.quanebex.app.ui.videochat.VideoGroupChatFragment.presenter")
  public static void injectPresenter(VideoGroupChatFragment instance,
      VideoGroupChatPresenter presenter) {
    instance.presenter = presenter;
  }

  // Same direct assignment as injectPresenter; calling one setter without the other leaves the
  // other field untouched.
  @InjectedFieldSignature("com.quanebex.app.ui.videochat.VideoGroupChatFragment.userSession")
  public static void injectUserSession(VideoGroupChatFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
