/*
 * Fills the user session and presenter fields of a SelectStaffFragment after the fragment exists.
 * injectMembers asks each stored provider for a value and writes it through the static inject
 * methods in a fixed order, session first. The static methods assign the fields directly, so those
 * fragment fields must be visible within this package.
 */
package com.quanebex.app.ui.staffschedule;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectStaffFragment_MembersInjector implements MembersInjector<SelectStaffFragment> {
  private Provider<UserSession> userSessionProvider;

  private Provider<SelectStaffPresenter> selectStaffPresenterProvider;

  public SelectStaffFragment_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<SelectStaffPresenter> selectStaffPresenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.selectStaffPresenterProvider = selectStaffPresenterProvider;
  }

  public static MembersInjector<SelectStaffFragment> create(
      Provider<UserSession> userSessionProvider,
      Provider<SelectStaffPresenter> selectStaffPresenterProvider) {
    return new SelectStaffFragment_MembersInjector(userSessionProvider,
        selectStaffPresenterProvider);
  }

  @Override
  public void injectMembers(SelectStaffFragment instance) {
    // Values are taken from the providers at injection time, not when the injector is built, so
    // one injector can fill several fragments.
    injectUserSession(instance, userSessionProvider.get());
    injectPresenter(instance, selectStaffPresenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.SelectStaffFragment.userSession")
  public static void injectUserSession(SelectStaffFragment instance, UserSession userSession) {
    // Plain assignment with no null check; whatever the provider returned is stored.
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.staffschedule.SelectStaffFragment.presenter")
  public static void injectPresenter(SelectStaffFragment instance,
      SelectStaffPresenter presenter) {
    instance.presenter = presenter;
  }
}
