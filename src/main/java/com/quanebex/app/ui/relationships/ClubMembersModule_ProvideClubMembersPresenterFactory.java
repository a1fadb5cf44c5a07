/*
 * Builds a ClubMembersPresenter by calling the module's providePresenter with a UserSession, a
 * MemberRepo and a CoachRepo. get() resolves the three dependency providers only when it runs, in
 * the order session, member repo, coach repo, and hands the results to the static
 * providePresenter. That static method rejects a null result. The factory keeps no presenter
 * itself, so each get() returns whatever the module builds on that call;
 * DaggerClubMembersComponent wraps it in DoubleCheck to keep a single presenter.
 */
package com.quanebex.app.ui.relationships;

import com.quanebex.app.api.models.UserSession;
import com.quanebex.app.domain.CoachRepo;
import com.quanebex.app.domain.MemberRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubMembersModule_ProvideClubMembersPresenterFactory implements Factory<ClubMembersPresenter> {
  /**
   * The module whose providePresenter is invoked; held as given, with no null check here.
   */
  private final ClubMembersModule module;

  private final Provider<UserSession> sessionProvider;

  private final Provider<MemberRepo> memberRepoProvider;

  private final Provider<CoachRepo> coachRepoProvider;

  public ClubMembersModule_ProvideClubMembersPresenterFactory(ClubMembersModule module,
      Provider<UserSession> sessionProvider, Provider<MemberRepo> memberRepoProvider,
      Provider<CoachRepo> coachRepoProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.memberRepoProvider = memberRepoProvider;
    this.coachRepoProvider = coachRepoProvider;
  }

  @Override
  public ClubMembersPresenter get() {
    // Dependencies are looked up here rather than at construction, so creating the factory touches
    // none of them and each get() pulls current values from the three providers.
    return providePresenter(module, sessionProvider.get(), memberRepoProvider.get(), coachRepoProvider.get());
  }

  public static ClubMembersModule_ProvideClubMembersPresenterFactory create(ClubMembersModule module,
      Provider<UserSession> sessionProvider, Provider<MemberRepo> memberRepoProvider,
      Provider<CoachRepo> coachRepoProvider) {
    // Same as the constructor; the components call this form when wiring their providers.
    return new ClubMembersModule_ProvideClubMembersPresenterFactory(module, sessionProvider, memberRepoProvider, coachRepoProvider);
  }

  public static ClubMembersPresenter providePresenter(ClubMembersModule instance,
      UserSession session, MemberRepo memberRepo, CoachRepo coachRepo) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // presenter fails here instead of later inside the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(session, memberRepo, coachRepo));
  }
}
