/*
 * Creates an EquipmentDialogPresenter from a UserSession and a DeltaIntakeRepo by calling the
 * module's providePresenter. The dialog component wraps this factory in DoubleCheck, so in that
 * use the presenter is built only once per component.
 */
package com.quanebex.app.ui.deltaintake.dialog;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A {@link Factory} generated from
 * {@link EquipmentDialogModule#providePresenter(UserSession, DeltaIntakeRepo)}.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EquipmentDialogModule_ProvideEquipmentDialogPresenterFactory implements Factory<EquipmentDialogPresenter> {
  private final EquipmentDialogModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> repoProvider;

  public EquipmentDialogModule_ProvideEquipmentDialogPresenterFactory(
      EquipmentDialogModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public EquipmentDialogPresenter get() {
    // Fetches the session and then the repo on every call; memoising is left to the caller's
    // wrapper.
    return provideEquipmentDialogPresenter(module, sessionProvider.get(), repoProvider.get());
  }

  /**
   * create and the constructor are interchangeable, and create is the one the dialog component
   * calls.
   */
  public static EquipmentDialogModule_ProvideEquipmentDialogPresenterFactory create(
      EquipmentDialogModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> repoProvider) {
    return new EquipmentDialogModule_ProvideEquipmentDialogPresenterFactory(module, sessionProvider, repoProvider);
  }

  public static EquipmentDialogPresenter provideEquipmentDialogPresenter(
      EquipmentDialogModule instance, UserSession session, DeltaIntakeRepo repo) {
    // A null presenter from the module throws NullPointerException instead of being memoised by
    // DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, repo));
  }
}
