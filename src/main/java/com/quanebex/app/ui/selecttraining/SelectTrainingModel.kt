/*
 * Fragment argument holding the session types to list, in adapter order.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.domain.SessionType

data class SelectTrainingModel(
        val types: List<SessionType>
)
