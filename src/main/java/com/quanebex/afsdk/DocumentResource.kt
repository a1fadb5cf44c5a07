/*
 * Holds a club document's metadata: its effective date as a Joda DateTime, its URL and its type.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class DocumentResource(
    val id: Int,
    val clubId: Int,
    val effectiveDate: DateTime,
    val url: String,
    val type: DocumentTypeResource,
    val agreementImageId: Int,
    val vendorMessageGuid: String,
)
