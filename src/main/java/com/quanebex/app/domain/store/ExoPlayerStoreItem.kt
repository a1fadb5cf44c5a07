/*
 * Pool entry: a player plus the url and id it currently serves.
 */
package com.quanebex.app.domain.store

import com.google.android.exoplayer2.SimpleExoPlayer

class ExoPlayerStoreItem(
    val player: SimpleExoPlayer,
    var url: String? = null,
    var uniqueId: String? = null
)
