package com.quanebex.app.domain

import com.quanebex.afsdk.CountryResource
import com.quanebex.afsdk.StateResource

fun StateResource.toModel(): State {
    // Country is optional, so countryShortName is null when the state has none.
    return State(name = name, shortName = abbr, countryShortName = country?.abbr)
}

fun CountryResource.toModel(): Country {
    return Country(id, name, abbr)
}
