/*
 * Assembles a DeltaIntakeRepo from AFA, an intake preferences store, eight data stores and a
 * UserUnitsRepo, and passes them all to RepoModule.provideDeltaIntakeRepo. The stores cover
 * personal, experience, days, equipment, difficulty, primary goal, location and units cache data.
 * The constructor and create only keep the eleven providers, and get resolves them in parameter
 * order before delegating to the static provideDeltaIntakeRepo. Several of these stores have their
 * own no-argument factories, so this factory usually sits downstream of them.
 */
package com.quanebex.app.domain;

import com.quanebex.afasdk.AFA;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepoModule_ProvideDeltaIntakeRepoFactory implements Factory<DeltaIntakeRepo> {
  /**
   * Module that performs the construction; it receives the eleven resolved values in the order of
   * its provideDeltaIntakeRepo signature.
   */
  private final RepoModule module;

  private final Provider<AFA> afaProvider;

  /**
   * Resolved on each get and passed as the second argument, right after AFA.
   */
  private final Provider<IntakePreferencesStore> intakePreferencesStoreProvider;

  private final Provider<PersonalDataStore> personalDataStoreProvider;

  private final Provider<ExperienceDataStore> experienceDataStoreProvider;

  /**
   * Typically fed by the DaysDataStore factory that calls RepoModule.provideDaysDataStore.
   */
  private final Provider<DaysDataStore> daysDataStoreProvider;

  private final Provider<EquipmentStore> equipmentStoreProvider;

  /**
   * Typically fed by the DifficultyDataStore factory, which in turn calls
   * RepoModule.provideDifficultyDataStore.
   */
  private final Provider<DifficultyDataStore> difficultyDataStoreProvider;

  private final Provider<PrimaryGoalDataStore> primaryGoalDataStoreProvider;

  private final Provider<LocationDataStore> locationDataStoreProvider;

  /**
   * The units cache store and the UserUnitsRepo are passed as separate arguments, so the module
   * receives both rather than one derived from the other.
   */
  private final Provider<UnitsCacheDataStore> unitsCacheDataStoreProvider;

  private final Provider<UserUnitsRepo> unitsRepoProvider;

  public RepoModule_ProvideDeltaIntakeRepoFactory(RepoModule module, Provider<AFA> afaProvider,
      Provider<IntakePreferencesStore> intakePreferencesStoreProvider,
      Provider<PersonalDataStore> personalDataStoreProvider,
      Provider<ExperienceDataStore> experienceDataStoreProvider,
      Provider<DaysDataStore> daysDataStoreProvider,
      Provider<EquipmentStore> equipmentStoreProvider,
      Provider<DifficultyDataStore> difficultyDataStoreProvider,
      Provider<PrimaryGoalDataStore> primaryGoalDataStoreProvider,
      Provider<LocationDataStore> locationDataStoreProvider,
      Provider<UnitsCacheDataStore> unitsCacheDataStoreProvider,
      Provider<UserUnitsRepo> unitsRepoProvider) {
    this.module = module;
    this.afaProvider = afaProvider;
    this.intakePreferencesStoreProvider = intakePreferencesStoreProvider;
    this.personalDataStoreProvider = personalDataStoreProvider;
    this.experienceDataStoreProvider = experienceDataStoreProvider;
    this.daysDataStoreProvider = daysDataStoreProvider;
    this.equipmentStoreProvider = equipmentStoreProvider;
    this.difficultyDataStoreProvider = difficultyDataStoreProvider;
    this.primaryGoalDataStoreProvider = primaryGoalDataStoreProvider;
    this.locationDataStoreProvider = locationDataStoreProvider;
    this.unitsCacheDataStoreProvider = unitsCacheDataStoreProvider;
    this.unitsRepoProvider = unitsRepoProvider;
  }

  @Override
  public DeltaIntakeRepo get() {
    // All eleven providers are called left to right: afa, intake preferences, personal,
    // experience, days, equipment, difficulty, primary goal, location, units cache, units repo. A
    // throw from any provider aborts the call before the module runs. Nothing is cached, so each
    // call repeats every lookup.
    return provideDeltaIntakeRepo(module, afaProvider.get(), intakePreferencesStoreProvider.get(), personalDataStoreProvider.get(), experienceDataStoreProvider.get(), daysDataStoreProvider.get(), equipmentStoreProvider.get(), difficultyDataStoreProvider.get(), primaryGoalDataStoreProvider.get(), locationDataStoreProvider.get(), unitsCacheDataStoreProvider.get(), unitsRepoProvider.get());
  }

  /**
   * Builds the factory exactly as the constructor does; the providers must follow the same order
   * as the constructor's parameters.
   */
  public static RepoModule_ProvideDeltaIntakeRepoFactory create(RepoModule module,
      Provider<AFA> afaProvider, Provider<IntakePreferencesStore> intakePreferencesStoreProvider,
      Provider<PersonalDataStore> personalDataStoreProvider,
      Provider<ExperienceDataStore> experienceDataStoreProvider,
      Provider<DaysDataStore> daysDataStoreProvider,
      Provider<EquipmentStore> equipmentStoreProvider,
      Provider<DifficultyDataStore> difficultyDataStoreProvider,
      Provider<PrimaryGoalDataStore> primaryGoalDataStoreProvider,
      Provider<LocationDataStore> locationDataStoreProvider,
      Provider<UnitsCacheDataStore> unitsCacheDataStoreProvider,
      Provider<UserUnitsRepo> unitsRepoProvider) {
    return new RepoModule_ProvideDeltaIntakeRepoFactory(module, afaProvider, intakePreferencesStoreProvider, personalDataStoreProvider, experienceDataStoreProvider, daysDataStoreProvider, equipmentStoreProvider, difficultyDataStoreProvider, primaryGoalDataStoreProvider, locationDataStoreProvider, unitsCacheDataStoreProvider, unitsRepoProvider);
  }

  public static DeltaIntakeRepo provideDeltaIntakeRepo(RepoModule instance, AFA afa,
      IntakePreferencesStore intakePreferencesStore, PersonalDataStore personalDataStore,
      ExperienceDataStore experienceDataStore, DaysDataStore daysDataStore,
      EquipmentStore equipmentStore, DifficultyDataStore difficultyDataStore,
      PrimaryGoalDataStore primaryGoalDataStore, LocationDataStore locationDataStore,
      UnitsCacheDataStore unitsCacheDataStore, UserUnitsRepo unitsRepo) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeltaIntakeRepo(afa, intakePreferencesStore, personalDataStore, experienceDataStore, daysDataStore, equipmentStore, difficultyDataStore, primaryGoalDataStore, locationDataStore, unitsCacheDataStore, unitsRepo));
  }
}
