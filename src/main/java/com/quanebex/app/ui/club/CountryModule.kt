/*
 * Gives both club screen presenters the same country abbreviation passed to the module's
 * constructor, while CountryRepo and ClubRepo are resolved from the component graph. Because of
 * @ScreenScope, each presenter is built once per component instance.
 */
package com.quanebex.app.ui.club

import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class CountryModule(private var countryAbbreviation: String?) {

    @ScreenScope
    @Provides
    fun provideSelectCountryStatePresenter(
        countryRepo: CountryRepo
    ): SelectCountryStatePresenter {
        return SelectCountryStatePresenter(countryRepo, countryAbbreviation)
    }

    @ScreenScope
    @Provides
    fun provideClubMapPresenter(
        countryRepo: CountryRepo,
        clubRepo: ClubRepo
    ): ClubMapPresenter {
        return ClubMapPresenter(countryRepo, clubRepo, countryAbbreviation)
    }
}
