/*
 * Fills four fields of an AiWorkoutPlayerFragment (video cache, player store, presenter and Google
 * Fit wrapper) from providers given at construction. injectMembers calls each provider once and
 * hands the value to a static setter. Each setter is a plain field write on the fragment, so those
 * fields must be visible in this package. Assignment order is cache, store, presenter, then the
 * Fit wrapper, which differs from the constructor's parameter order. No setter reads another
 * field, so the order only matters when a provider throws.
 */
package com.quanebex.app.ui.aiworkouts.player;

import com.quanebex.app.domain.store.ExoPlayerStore;
import com.quanebex.app.googlefit.GoogleFitWrapper;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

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
public final class AiWorkoutPlayerFragment_MembersInjector implements MembersInjector<AiWorkoutPlayerFragment> {
  private Provider<GoogleFitWrapper> googleFitWrapperProvider;

  private Provider<ExoPlayerStore> exoPlayerStoreProvider;

  private Provider<AiWorkoutPlayerPresenter> presenterProvider;

  private Provider<SimpleCache> cacheProvider;

  // Each provider has a distinct type parameter, so arguments passed in the wrong order fail to
  // compile rather than inject the wrong object.
  public AiWorkoutPlayerFragment_MembersInjector(Provider<GoogleFitWrapper> googleFitWrapperProvider,
      Provider<ExoPlayerStore> exoPlayerStoreProvider,
      Provider<AiWorkoutPlayerPresenter> presenterProvider, Provider<SimpleCache> cacheProvider) {
    this.googleFitWrapperProvider = googleFitWrapperProvider;
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
    this.presenterProvider = presenterProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<AiWorkoutPlayerFragment> create(
      Provider<GoogleFitWrapper> googleFitWrapperProvider,
      Provider<ExoPlayerStore> exoPlayerStoreProvider,
      Provider<AiWorkoutPlayerPresenter> presenterProvider, Provider<SimpleCache> cacheProvider) {
    return new AiWorkoutPlayerFragment_MembersInjector(googleFitWrapperProvider, exoPlayerStoreProvider, presenterProvider, cacheProvider);
  }

  // Values are assigned exactly as the providers return them. If a provider throws, the fields set
  // before it (the cache first) stay set and the later ones stay unassigned.
  @Override
  public void injectMembers(AiWorkoutPlayerFragment instance) {
    injectSimpleCache(instance, cacheProvider.get());
    injectPlayersStore(instance, exoPlayerStoreProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGoogleFitWrapper(instance, googleFitWrapperProvider.get());
  }

  // Each static setter writes its argument as given, including null. Callers that skip
  // injectMembers decide on their own what value each field gets.
  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment.googleFitWrapper")
  public static void injectGoogleFitWrapper(AiWorkoutPlayerFragment instance,
      GoogleFitWrapper googleFitWrapper) {
    instance.googleFitWrapper = googleFitWrapper;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment.playersStore")
  public static void injectPlayersStore(AiWorkoutPlayerFragment instance,
      ExoPlayerStore playersStore) {
    instance.playersStore = playersStore;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment.presenter")
  public static void injectPresenter(AiWorkoutPlayerFragment instance,
      AiWorkoutPlayerPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerFragment.simpleCache")
  public static void injectSimpleCache(AiWorkoutPlayerFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }
}
