/*
 * A Dagger component for one screen scope that builds the country and state picker presenter and
 * the club map presenter, with other dependencies drawn from UserComponent.
 */
package com.quanebex.app.ui.club

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CountryModule::class])
interface CountryComponent {

    fun selectCountryStatePresenter(): SelectCountryStatePresenter

    fun clubMapPresenter(): ClubMapPresenter
}
