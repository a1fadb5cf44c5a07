/*
 * Enum of three content domains, each constructed with a display label.
 */
package com.quanebex.app.domain

enum class ContentDomain(name:String) {
    QUEUED("Queued"),
    SCHEDULED("Scheduled"),
    HISTORY("History");
}
