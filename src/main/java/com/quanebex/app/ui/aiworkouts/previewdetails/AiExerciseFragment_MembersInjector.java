/*
 * Fills three fields of an AiExerciseFragment: the player store, the video cache and the
 * presenter. injectMembers draws one value from each provider in that order and passes it to a
 * static setter, while the generated component calls the setters itself and feeds the first two
 * from UserComponent. The setters assign the fields directly, so those fields cannot be private.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import com.quanebex.app.domain.store.ExoPlayerStore;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiExerciseFragment_MembersInjector implements MembersInjector<AiExerciseFragment> {
  private Provider<ExoPlayerStore> exoPlayerStoreProvider;

  private Provider<SimpleCache> simpleCacheProvider;

  private Provider<AiExercisePresenter> presenterProvider;

  public AiExerciseFragment_MembersInjector(Provider<ExoPlayerStore> exoPlayerStoreProvider,
      Provider<SimpleCache> simpleCacheProvider, Provider<AiExercisePresenter> presenterProvider) {
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
    this.simpleCacheProvider = simpleCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiExerciseFragment> create(
      Provider<ExoPlayerStore> exoPlayerStoreProvider, Provider<SimpleCache> simpleCacheProvider,
      Provider<AiExercisePresenter> presenterProvider) {
    return new AiExerciseFragment_MembersInjector(exoPlayerStoreProvider, simpleCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AiExerciseFragment instance) {
    // None of the setters reads another field, so the order only matters if the providers
    // themselves have side effects.
    injectExoPlayerStore(instance, exoPlayerStoreProvider.get());
    injectSimpleCache(instance, simpleCacheProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The method is named after ExoPlayerStore but writes the field playersStore.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.previewdetails.AiExerciseFragment.playersStore")
  public static void injectExoPlayerStore(AiExerciseFragment instance,
      ExoPlayerStore exoPlayerStore) {
    instance.playersStore = exoPlayerStore;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.previewdetails.AiExerciseFragment.simpleCache")
  public static void injectSimpleCache(AiExerciseFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.previewdetails.AiExerciseFragment.presenter")
  public static void injectPresenter(AiExerciseFragment instance,
      AiExercisePresenter presenter) {
    instance.presenter = presenter;
  }
}
