/*
 * Fills the presenter and the player store of an AiWorkoutPreviewDetailsFragment. injectMembers
 * takes a value from each provider, presenter first, and passes each to its static setter. The
 * generated component calls the setters itself, taking the presenter from a memoized provider and
 * the store from UserComponent. Unlike the AiExerciseFragment injector, it sets no video cache.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.domain.store.ExoPlayerStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiWorkoutPreviewDetailsFragment_MembersInjector implements MembersInjector<AiWorkoutPreviewDetailsFragment> {
  /**
   * Both providers are final and set only in the constructor, so one injector always draws from
   * the same sources.
   */
  private final Provider<AiWorkoutPreviewDetailsPresenter> presenterProvider;

  private final Provider<ExoPlayerStore> exoPlayerStoreProvider;

  public AiWorkoutPreviewDetailsFragment_MembersInjector(
      Provider<AiWorkoutPreviewDetailsPresenter> presenterProvider,
      Provider<ExoPlayerStore> exoPlayerStoreProvider) {
    this.presenterProvider = presenterProvider;
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
  }

  public static MembersInjector<AiWorkoutPreviewDetailsFragment> create(
      Provider<AiWorkoutPreviewDetailsPresenter> presenterProvider,
      Provider<ExoPlayerStore> exoPlayerStoreProvider) {
    return new AiWorkoutPreviewDetailsFragment_MembersInjector(presenterProvider, exoPlayerStoreProvider);
  }

  @Override
  public void injectMembers(AiWorkoutPreviewDetailsFragment instance) {
    // Each injection asks both providers again, so repeated calls may hand the fragment new
    // instances if the providers do not cache.
    injectPresenter(instance, presenterProvider.get());
    injectExoPlayerStore(instance, exoPlayerStoreProvider.get());
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewDetailsFragment.presenter")
  public static void injectPresenter(AiWorkoutPreviewDetailsFragment instance,
      AiWorkoutPreviewDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The target field here is playersStore, as on AiExerciseFragment.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewDetailsFragment.playersStore")
  public static void injectExoPlayerStore(AiWorkoutPreviewDetailsFragment instance,
      ExoPlayerStore exoPlayerStore) {
    instance.playersStore = exoPlayerStore;
  }
}
