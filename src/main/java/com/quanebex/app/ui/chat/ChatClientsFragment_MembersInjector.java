/*
 * Fills the injectable fields of a ChatClientsFragment from two providers. injectMembers asks each
 * provider for a value at call time and passes it to a static setter. The component that builds
 * the fragment's graph also calls those same setters on their own.
 */
package com.quanebex.app.ui.chat;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the fragment's presenter and userSession fields. They are assigned directly, so both
 * fields must stay visible within this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class ChatClientsFragment_MembersInjector implements MembersInjector<ChatClientsFragment> {
  /**
   * Read once per injectMembers call, so whether the same presenter comes back each time depends
   * on the provider passed in.
   */
  private Provider<ChatClientsPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  public ChatClientsFragment_MembersInjector(Provider<ChatClientsPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ChatClientsFragment> create(
      Provider<ChatClientsPresenter> presenterProvider, Provider<UserSession> sessionProvider) {
    return new ChatClientsFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ChatClientsFragment instance) {
    // The presenter is written before the session. Each value is fetched at this point and stored
    // as returned, with no null check in this class.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatClientsFragment.presenter")
  public static void injectPresenter(ChatClientsFragment instance, ChatClientsPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.chat.ChatClientsFragment.userSession")
  public static void injectSession(ChatClientsFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
