/*
 * Builds a MemberDetailsPresenter by calling the module's provideMemberDetailsPresenter with a
 * UserSession and a CoachRepo. get() resolves both providers only when it runs, session first, and
 * passes them to the static providePresenter. That method rejects a null result. The factory
 * caches nothing; DaggerMemberComponent wraps it in DoubleCheck to keep one presenter per
 * component.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberModule_ProvideMemberPresenterFactory implements Factory<MemberDetailsPresenter> {
  /**
   * Module whose provideMemberDetailsPresenter builds the presenter; stored as given.
   */
  private final MemberModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  public MemberModule_ProvideMemberPresenterFactory(MemberModule module,
      Provider<UserSession> sessionProvider, Provider<CoachRepo> coachRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.coachRepoProvider = coachRepoProvider;
  }

  @Override
  public MemberDetailsPresenter get() {
    // Both dependencies are pulled on each call, so constructing the factory reads nothing from
    // the user component.
    return providePresenter(module, sessionProvider.get(), coachRepoProvider.get());
  }

  public static MemberModule_ProvideMemberPresenterFactory create(MemberModule module,
      Provider<UserSession> sessionProvider, Provider<CoachRepo> coachRepoProvider) {
    return new MemberModule_ProvideMemberPresenterFactory(module, sessionProvider, coachRepoProvider);
  }

  public static MemberDetailsPresenter providePresenter(MemberModule instance, UserSession session,
      CoachRepo coachRepo) {
    // The static name differs from the module method it calls; a null return throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMemberDetailsPresenter(session, coachRepo));
  }
}
