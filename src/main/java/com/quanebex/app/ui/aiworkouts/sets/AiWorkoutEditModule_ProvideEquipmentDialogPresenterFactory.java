/*
 * Adapts AiWorkoutEditModule.providePresenter into a Factory for AiWorkoutEditPresenter. Each
 * get() pulls a UserSession from the stored provider and invokes the module anew;
 * DaggerAiWorkoutEditComponent wraps this factory in DoubleCheck so that one presenter is kept per
 * component.
 */
package com.quanebex.app.ui.aiworkouts.sets;

import com.quanebex.app.api.models.UserSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutEditModule_ProvideEquipmentDialogPresenterFactory implements Factory<AiWorkoutEditPresenter> {
  private final AiWorkoutEditModule module;

  private final Provider<UserSession> sessionProvider;

  public AiWorkoutEditModule_ProvideEquipmentDialogPresenterFactory(AiWorkoutEditModule module,
      Provider<UserSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The session is read when get() runs, not at construction, so the module receives whatever
   * session the provider returns at that moment.
   */
  @Override
  public AiWorkoutEditPresenter get() {
    return provideEquipmentDialogPresenter(module, sessionProvider.get());
  }

  public static AiWorkoutEditModule_ProvideEquipmentDialogPresenterFactory create(
      AiWorkoutEditModule module, Provider<UserSession> sessionProvider) {
    return new AiWorkoutEditModule_ProvideEquipmentDialogPresenterFactory(module, sessionProvider);
  }

  /**
   * Static so the component can call the module method without holding a factory. The module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AiWorkoutEditPresenter provideEquipmentDialogPresenter(
      AiWorkoutEditModule instance, UserSession userSession) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(userSession));
  }
}
