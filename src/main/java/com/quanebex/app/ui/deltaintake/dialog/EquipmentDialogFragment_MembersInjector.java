/*
 * Fills the userSession and presenter fields of an EquipmentDialogFragment, either from two stored
 * providers through injectMembers or through the two static setters, which a component can call
 * with values it resolved itself.
 */
package com.quanebex.app.ui.deltaintake.dialog;

import com.quanebex.app.api.models.UserSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EquipmentDialogFragment_MembersInjector implements MembersInjector<EquipmentDialogFragment> {
  /**
   * Supplies the value written to userSession; it is asked once per injectMembers call.
   */
  private Provider<UserSession> sessionProvider;

  /**
   * Supplies the presenter; it is not wrapped here, so any caching must live in the provider
   * itself.
   */
  private Provider<EquipmentDialogPresenter> presenterProvider;

  public EquipmentDialogFragment_MembersInjector(Provider<UserSession> sessionProvider,
      Provider<EquipmentDialogPresenter> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EquipmentDialogFragment> create(
      Provider<UserSession> sessionProvider,
      Provider<EquipmentDialogPresenter> presenterProvider) {
    return new EquipmentDialogFragment_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EquipmentDialogFragment instance) {
    // The session is written before the presenter. Each provider is called once per injection, so
    // reuse across fragments depends on the providers given to create.
    injectSession(instance, sessionProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.dialog.EquipmentDialogFragment.userSession")
  public static void injectSession(EquipmentDialogFragment instance, UserSession session) {
    // There is no null check, so whatever session arrives is stored as it is.
    instance.userSession = session;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.deltaintake.dialog.EquipmentDialogFragment.presenter")
  public static void injectPresenter(EquipmentDialogFragment instance,
      EquipmentDialogPresenter presenter) {
    // Plain field write: the userSession and presenter fields must stay visible to this package
    // under the names given in the annotations.
    instance.presenter = presenter;
  }
}
