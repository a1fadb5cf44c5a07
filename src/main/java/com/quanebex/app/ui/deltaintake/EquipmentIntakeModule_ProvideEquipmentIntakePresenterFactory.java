/*
 * Supplies EquipmentIntakePresenter by reading a session and a delta intake repository from
 * providers and passing them to EquipmentIntakeModule.providePresenter. Every get() repeats this,
 * so caching to a single instance must come from a wrapper around the factory.
 */
package com.quanebex.app.ui.deltaintake;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.DeltaIntakeRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EquipmentIntakeModule_ProvideEquipmentIntakePresenterFactory implements Factory<EquipmentIntakePresenter> {
  private final EquipmentIntakeModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<DeltaIntakeRepo> deltaIntakeRepoProvider;

  /**
   * Stores references only, and nothing is resolved until get().
   */
  public EquipmentIntakeModule_ProvideEquipmentIntakePresenterFactory(
      EquipmentIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.deltaIntakeRepoProvider = deltaIntakeRepoProvider;
  }

  @Override
  public EquipmentIntakePresenter get() {
    // The session is read first and the repository second, following Java's left-to-right argument
    // evaluation.
    return providePresenter(module, sessionProvider.get(), deltaIntakeRepoProvider.get());
  }

  /**
   * Equivalent to the constructor, for wiring code that builds factories from providers.
   */
  public static EquipmentIntakeModule_ProvideEquipmentIntakePresenterFactory create(
      EquipmentIntakeModule module, Provider<UserSession> sessionProvider,
      Provider<DeltaIntakeRepo> deltaIntakeRepoProvider) {
    return new EquipmentIntakeModule_ProvideEquipmentIntakePresenterFactory(module, sessionProvider, deltaIntakeRepoProvider);
  }

  public static EquipmentIntakePresenter providePresenter(EquipmentIntakeModule instance,
      UserSession session, DeltaIntakeRepo deltaIntakeRepo) {
    // A null from the module becomes NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, deltaIntakeRepo));
  }
}
