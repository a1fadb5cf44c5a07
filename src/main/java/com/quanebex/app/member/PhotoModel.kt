/*
 * Immutable record of a photo's title, URL, optional cache key and transition name.
 */
package com.quanebex.app.member

data class PhotoModel(val title: String, val photoUrl: String, val stableKey: String?, val sharedElementName: String)
