/*
 * Writes a presenter and a session into a VideoChatFragment. injectMembers() takes one value from
 * each constructor-supplied provider and hands it to the two static setters, which assign the
 * fragment's fields directly. The chat component calls those static setters itself with its cached
 * presenter and a parent-read session.
 */
package com.quanebex.app.ui.videochat;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes VideoChatFragment's presenter and userSession fields directly, so those fields must stay
 * non-private.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoChatFragment_MembersInjector implements MembersInjector<VideoChatFragment> {
  private Provider<VideoChatPresenter> presenterProvider;

  // Neither provider is null-checked on construction; a null provider fails only when
  // injectMembers() calls get().
  private Provider<UserSession> sessionProvider;

  public VideoChatFragment_MembersInjector(Provider<VideoChatPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<VideoChatFragment> create(
      Provider<VideoChatPresenter> presenterProvider, Provider<UserSession> sessionProvider) {
    return new VideoChatFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(VideoChatFragment instance) {
    // The presenter is set first, then the session. Each get() runs once per injection, so
    // repeated injections receive whatever the providers return each time.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  // The annotation names the target field. No null check is made, so a null presenter is stored as
  // given.
  @InjectedFieldSignature("com.quanebex.app.ui.videochat.VideoChatFragment.presenter")
  public static void injectPresenter(VideoChatFragment instance, VideoChatPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.videochat.VideoChatFragment.userSession")
  public static void injectSession(VideoChatFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
