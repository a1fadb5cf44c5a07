/*
 * Pools ExoPlayer instances: getExoPlayer reuses or creates a tagged player, and stopAll and
 * releaseAll act on every player except those whose non-null id equals ignoreId.
 */
package com.quanebex.app.domain.store

import android.content.Context
import androidx.annotation.MainThread
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory

class ExoPlayerStore {

    private val playersContainer = ArrayList<ExoPlayerStoreItem>()

    @MainThread
    fun getExoPlayer(context: Context, url: String, uniqueId: String? = null): ExoPlayerStoreItem {
        // Idle players are the only candidates for url or fallback reuse.
        val stoppedPlayers = playersContainer.filter { it.player.playbackState == ExoPlayer.STATE_IDLE }

        val existingPlayer = playersContainer.firstOrNull { it.uniqueId != null && it.uniqueId == uniqueId } // match by id if we can
            ?: stoppedPlayers.firstOrNull { it.url == url } // match by url next
            ?: stoppedPlayers.firstOrNull()?.apply { // no matches, pick a first open and stop it
                player.stop()
            } ?: ExoPlayerStoreItem(ExoPlayerFactory.newSimpleInstance(context)).also {
                playersContainer += it
            }

        // Retagging lets later calls find this player by its new url or id.
        with (existingPlayer) {
            this.url = url
            this.uniqueId = uniqueId
        }

        return existingPlayer
    }

    fun releaseAll(ignoreId: String? = null) {
        playersContainer.filter { it.uniqueId == null || it.uniqueId != ignoreId }
            .forEach { it.player.release() }
        // Released players leave the pool so they are never handed out again.
        playersContainer.removeAll { it.uniqueId == null || it.uniqueId != ignoreId }
    }

    fun stopAll(ignoreId: String? = null) {
        playersContainer.filter { it.uniqueId == null || it.uniqueId != ignoreId }
            .forEach { it.player.stop() }
    }
}
