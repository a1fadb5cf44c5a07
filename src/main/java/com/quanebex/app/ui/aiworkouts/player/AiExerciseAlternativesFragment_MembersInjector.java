/*
 * Fills the three injectable fields of an AiExerciseAlternativesFragment (player store, video
 * cache and presenter) from providers held by this injector. injectMembers pulls one value from
 * each provider and passes it to a static setter for each field. DaggerAiExerciseComponent calls
 * the same static setters directly, with values taken from UserComponent and its own presenter
 * provider, so it never needs an instance of this class. The setters assign the fragment's fields
 * directly, so those fields must be visible from this package.
 */
package com.quanebex.app.ui.aiworkouts.player;

import com.quanebex.app.domain.store.ExoPlayerStore;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AiExerciseAlternativesFragment_MembersInjector implements MembersInjector<AiExerciseAlternativesFragment> {
  private Provider<ExoPlayerStore> exoPlayerStoreProvider;

  private Provider<SimpleCache> cacheProvider;

  private Provider<AiExerciseAlternativesPresenter> presenterProvider;

  public AiExerciseAlternativesFragment_MembersInjector(
      Provider<ExoPlayerStore> exoPlayerStoreProvider, Provider<SimpleCache> cacheProvider,
      Provider<AiExerciseAlternativesPresenter> presenterProvider) {
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
    this.cacheProvider = cacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AiExerciseAlternativesFragment> create(
      Provider<ExoPlayerStore> exoPlayerStoreProvider, Provider<SimpleCache> cacheProvider,
      Provider<AiExerciseAlternativesPresenter> presenterProvider) {
    return new AiExerciseAlternativesFragment_MembersInjector(exoPlayerStoreProvider, cacheProvider,
        presenterProvider);
  }

  /**
   * Each call asks every provider for one value. Whether the fragment receives a shared object or
   * a fresh one depends on the provider passed in, not on this method.
   */
  @Override
  public void injectMembers(AiExerciseAlternativesFragment instance) {
    injectExoPlayerStore(instance, exoPlayerStoreProvider.get());
    injectCache(instance, cacheProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the fragment's playersStore field, not a field named exoPlayerStore. The annotation
   * gives the real field path when searching for where the value lands.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiExerciseAlternativesFragment.playersStore")
  public static void injectExoPlayerStore(AiExerciseAlternativesFragment instance,
      ExoPlayerStore exoPlayerStore) {
    instance.playersStore = exoPlayerStore;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiExerciseAlternativesFragment.presenter")
  public static void injectPresenter(AiExerciseAlternativesFragment instance,
      AiExerciseAlternativesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the simpleCache field even though the method is named injectCache.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiExerciseAlternativesFragment.simpleCache")
  public static void injectCache(AiExerciseAlternativesFragment instance, SimpleCache cache) {
    instance.simpleCache = cache;
  }
}
