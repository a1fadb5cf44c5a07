/*
 * Writes a presenter and a session into a UserActivityHistoryFragment. injectMembers() pulls one
 * value from each provider given at construction and passes it to the two static setters, which
 * are plain field assignments. The component in this package calls those static setters directly
 * with its own values instead of building an instance of this class.
 */
package com.quanebex.app.ui.userschedulehistory;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the fragment's presenter and userSession fields directly, so those fields must not be
 * private.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserActivityHistoryFragment_MembersInjector implements MembersInjector<UserActivityHistoryFragment> {
  // Neither provider is checked for null here; a null provider fails only when injectMembers()
  // calls get() on it.
  private Provider<UserActivityHistoryPresenter> presenterProvider;

  private Provider<UserSession> sessionProvider;

  public UserActivityHistoryFragment_MembersInjector(
      Provider<UserActivityHistoryPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    this.presenterProvider = presenterProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UserActivityHistoryFragment> create(
      Provider<UserActivityHistoryPresenter> presenterProvider,
      Provider<UserSession> sessionProvider) {
    return new UserActivityHistoryFragment_MembersInjector(presenterProvider, sessionProvider);
  }

  @Override
  public void injectMembers(UserActivityHistoryFragment instance) {
    // The presenter is set before the session, and each get() runs once per call. A provider that
    // does not cache yields a new value on every injection.
    injectPresenter(instance, presenterProvider.get());
    injectSession(instance, sessionProvider.get());
  }

  // The annotation records the target field's fully qualified name. The setter performs no null
  // check, so a null argument leaves the field null.
  @InjectedFieldSignature("com.quanebex.app.ui.userschedulehistory.UserActivityHistoryFragment.presenter")
  public static void injectPresenter(UserActivityHistoryFragment instance,
      UserActivityHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.userschedulehistory.UserActivityHistoryFragment.userSession")
  public static void injectSession(UserActivityHistoryFragment instance, UserSession session) {
    instance.userSession = session;
  }
}
