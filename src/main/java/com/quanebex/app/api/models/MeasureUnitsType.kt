package com.quanebex.app.api.models

import android.content.Context
import com.quanebex.app.R

enum class MeasureUnitsType {

    US, //вес в фунтах, расстояние в милях,  энергия в калориях
    METRIC; //вес в кг, расстояние в километрах,  энергия в кЖ

    companion object {
        /**
         * Exact, case-sensitive match against the label for the current locale. A null or unknown
         * label returns null.
         */
        fun fromLocalizedName(context: Context, string: String?): MeasureUnitsType? {
            return when (string) {
                context.getString(R.string.imperial) -> US
                context.getString(R.string.metric) -> METRIC
                else -> null
            }
        }
    }
}
