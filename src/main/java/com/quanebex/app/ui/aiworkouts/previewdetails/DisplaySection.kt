/*
 * Two values for the details model's displaySection: preview or completed.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

enum class DisplaySection {
    PREVIEW,
    COMPLETED
}
