/*
 * Fills four fields of an ExerciseFragment: the player store, the media cache, the presenter and
 * the user session. The constructor or create keeps one Provider per field. injectMembers calls
 * get on each provider in a fixed order and passes the value to a static inject method, which
 * assigns one field. Callers that already hold the values can call those static methods directly
 * and skip the providers.
 */
package com.quanebex.app.ui.goworkouts;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.store.ExoPlayerStore;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ExerciseFragment_MembersInjector implements MembersInjector<ExerciseFragment> {
  /**
   * Providers are stored instead of values, so each lookup waits until injectMembers runs, not
   * until construction.
   */
  private Provider<ExoPlayerStore> exoPlayerStoreProvider;

  private Provider<SimpleCache> simpleCacheProvider;

  private Provider<ExercisePresenter> exercisePresenterProvider;

  private Provider<UserSession> userSessionProvider;

  public ExerciseFragment_MembersInjector(Provider<ExoPlayerStore> exoPlayerStoreProvider,
      Provider<SimpleCache> simpleCacheProvider,
      Provider<ExercisePresenter> exercisePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    this.exoPlayerStoreProvider = exoPlayerStoreProvider;
    this.simpleCacheProvider = simpleCacheProvider;
    this.exercisePresenterProvider = exercisePresenterProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<ExerciseFragment> create(
      Provider<ExoPlayerStore> exoPlayerStoreProvider, Provider<SimpleCache> simpleCacheProvider,
      Provider<ExercisePresenter> exercisePresenterProvider,
      Provider<UserSession> userSessionProvider) {
    return new ExerciseFragment_MembersInjector(exoPlayerStoreProvider, simpleCacheProvider,
        exercisePresenterProvider, userSessionProvider);
  }

  @Override
  public void injectMembers(ExerciseFragment instance) {
    // Fields are set in this order, and get runs again on every injection. If a provider throws,
    // the fields after it in the sequence are left unset.
    injectExoPlayerStore(instance, exoPlayerStoreProvider.get());
    injectSimpleCache(instance, simpleCacheProvider.get());
    injectExercisePresenter(instance, exercisePresenterProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * The quoted string names the target field, playersStore, and not the method name. It must
   * follow the field if the field is renamed.
   */
  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.ExerciseFragment.playersStore")
  public static void injectExoPlayerStore(ExerciseFragment instance,
      ExoPlayerStore exoPlayerStore) {
    // The write goes straight to the field, so the field has to be visible from this package. A
    // null value is stored without any check.
    instance.playersStore = exoPlayerStore;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.ExerciseFragment.simpleCache")
  public static void injectSimpleCache(ExerciseFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.ExerciseFragment.presenter")
  public static void injectExercisePresenter(ExerciseFragment instance,
      ExercisePresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.quanebex.app.ui.goworkouts.ExerciseFragment.userSession")
  public static void injectUserSession(ExerciseFragment instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
