/*
 * Plays one video full screen, reading a VideoModel from the intent extras and borrowing a player
 * from the injected ExoPlayerStore. loadVideo runs from onCreate and again from onStart. It sizes
 * the content frame to the video's aspect ratio, attaches the stored player to the PlayerView and
 * prepares a cached progressive source when that player is idle. For a ready video the enter
 * transition is postponed until the player reports ready, and the controller is only handed back
 * once the shared-element transition ends. Controller visibility then drives the system bars
 * through the companion helpers, and onBackPressed freezes the current frame before detaching the
 * player.
 */
package com.quanebex.app.member

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.domain.store.ExoPlayerStoreItem
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.loadImage

import javax.inject.Inject

import kotlin.math.min

class FullscreenVideoActivity : UserAutoUpdateBaseActivity() {

    /**
     * If the extras are null the message is reported first, and the following !! then throws a
     * NullPointerException, so the model is never read from a missing bundle.
     */
    private val videoModel: VideoModel by lazy {
        if (intent.extras == null) Exceptions.reportCrashMessage("Extras were null. Did you try to access them in the Activity's constructor?")
        with(intent.extras!!) {
            requireFromBundle(VideoModel::class.java)
        }
    }

    /**
     * Wrapped around the OkHttp data source in loadVideo. Entries are keyed by the video URL, so
     * reopening the same URL can be served from the cache.
     */
    @Inject
    lateinit var simplePlayerCache: SimpleCache

    /**
     * Supplies the player for this screen. onStop calls releaseAll on it except during a
     * configuration change or after a frame was captured on back.
     */
    @Inject
    lateinit var playersStore: ExoPlayerStore

    /**
     * Reassigned on every loadVideo call and unset before the first one, so reading it earlier
     * throws.
     */
    lateinit var playerStoreItem: ExoPlayerStoreItem

    /**
     * Still frame taken from the player's TextureView in onBackPressed. It is non-null only after
     * a back exit, which onStop uses to keep the stored players, and onDestroy recycles it.
     */
    private var capturedFrame: Bitmap? = null

    /**
     * Kept together with listenedPlayer so that a replacement in loadVideo, or onDestroy, removes
     * the listener from the same player it was added to.
     */
    private var playerListener: Player.EventListener? = null

    private var listenedPlayer: Player? = null

    // region Lifecycle
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        showSystemUi()
        // The texture's current frame becomes the content frame's background and the texture is
        // hidden. The frame therefore keeps showing a still image after the player is detached
        // below. If the child is not a TextureView, the background is cleared to null instead.
        capturedFrame = (components.contentFrame!!.getChildAt(0) as? TextureView)?.bitmap
        components.contentFrame!!.background = capturedFrame?.let { it -> BitmapDrawable(resources, it) }
        components.contentFrame!!.getChildAt(0).visibility = View.INVISIBLE
        components.playerView!!.setControllerVisibilityListener(null)
        (components.playerView!!.player as? SimpleExoPlayer)?.setVolume(0f) // be sure to reset the volume
        // Once detached, the player is no longer drawn here. It stays in the store because a
        // captured frame makes onStop skip releaseAll.
        components.playerView!!.player = null
        // When there was no shared-element entry, nothing else turns the controller off, so it is
        // disabled here for the exit.
        if (!videoModel.isVideoReadyToPlay) {
            components.playerView!!.useController = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.getLegacyAppComponent(this).injectFullscreenVideoActivity(this)

        // Only a fresh start with a ready video holds the entry back. loadVideo releases it when
        // the player reports STATE_READY or is found already prepared.
        if (savedInstanceState == null && videoModel.isVideoReadyToPlay) {
            supportPostponeEnterTransition()
        }

        window?.let {
            // Window features must be requested before setContentView, which is why this runs
            // ahead of the layout.
            supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            setSystemUiVisibilityAndColor(it)
            if (videoModel.isVideoReadyToPlay) {
                setupSharedElementTransitions()
            }
        }
        setContentView(R.layout.activity_fullscreen_video)

        // Fills the Components fields from the inflated layout, so it has to follow
        // setContentView. Every later components!! access relies on it.
        ButterKnife.bind(components, this)

        components.toolbar!!.also { toolbar ->
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                title = videoModel.title
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                elevation = resources.getDimension(R.dimen.z_2)
            }
        }

        // On recreation the enter transition's end callback is never reached, so this branch is
        // the only place that wires the controller on that path.
        if (savedInstanceState != null) {
            // After recreation, listen to the controller again and sync the system UI with it
            components.playerView!!.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
                onControllerVisibilityChanged(this, visibility)
            })

            applySystemUiVisibility(components.playerView!!.isControllerVisible())
        }

        // Because onStart also calls loadVideo, a first launch runs it twice. The second pass
        // finds the player attached and no longer idle, so it skips the attach block.
        loadVideo()

        // Without a shared-element entry, nothing else enables the controller or restores the
        // volume, so both happen straight after loading.
        if (!videoModel.isVideoReadyToPlay) {
            components.playerView!!.useController = true
            components.playerView!!.showController()
            (components.playerView!!.player as? SimpleExoPlayer)?.setVolume(videoModel.soundVolume)

            components.playerView!!.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
                onControllerVisibilityChangedAfterLoad(this, visibility)
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the bitmap's pixels and clears the field so no later code touches the recycled
        // bitmap.
        capturedFrame?.recycle()
        capturedFrame = null
        // The stored player can outlive this activity, so the listener is taken off it explicitly.
        // Otherwise it would keep a reference to these views.
        playerListener?.let { listenedPlayer?.removeListener(it) }
        playerListener = null
        listenedPlayer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Up navigation reuses the back path, so the frame capture and player detach happen
            // there too.
            onBackPressed(); true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        loadVideo()
    }

    override fun onStop() {
        super.onStop()
        // Example: a rotation sets isChangingConfigurations and keeps the players. Leaving via
        // home, with no captured frame, releases them all.
        if (!isChangingConfigurations && capturedFrame == null) {
            playersStore.releaseAll()
        }
    }
    // endregion

    // region Transitions
    private fun setupSharedElementTransitions() {
        // Applied only when the video is ready to play.
        window?.let { window ->
            with(Fade()) {
                duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                // Excluded views are not faded. The toolbar and status bar background are mapped
                // as shared elements instead, and the player and thumbnail are left to appear
                // without the fade.
                excludeTarget(R.id.playerView, true)
                excludeTarget(R.id.thumbnailView, true)
                excludeTarget(R.id.toolbar, true)
                excludeTarget(android.R.id.statusBarBackground, true)
                window.enterTransition = this
            }

            // Custom element mapping for some items
            setEnterSharedElementCallback(object : SharedElementCallback() {
                // Returning null means no snapshot bitmap is produced for the shared elements.
                override fun onCaptureSharedElementSnapshot(sharedElement: View?, viewToGlobalMatrix: Matrix?, screenBounds: RectF?): Parcelable? =
                    null

                // Adds the toolbar and the system bar backgrounds under the platform's standard
                // bar-background transition names. They are then matched with the calling screen's
                // views of the same names rather than faded.
                override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
                    val decorView = window.decorView
                    val statusBarBackground = decorView.findViewById<View?>(android.R.id.statusBarBackground)
                    val navigationBarBackground = decorView.findViewById<View?>(android.R.id.navigationBarBackground)

                    sharedElements?.put("toolbar", components.toolbar!!)
                    navigationBarBackground?.let { sharedElements?.put("android:navigation:background", it) }
                    statusBarBackground?.let { sharedElements?.put("android:status:background", it) }
                    super.onMapSharedElements(names, sharedElements)
                }
            })

            // Define the transitions for shared elements between both scenes
            val sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(R.transition.shared_element_enter_transition)
            val sharedElementReturnTransition = TransitionInflater.from(this).inflateTransition(R.transition.shared_element_return_transition)
            window.sharedElementEnterTransition = sharedElementEnterTransition
            window.sharedElementReturnTransition = sharedElementReturnTransition

            // At the start the controller is disabled so it cannot draw over the moving view. At
            // the end it is re-enabled, shown and given back its volume. Only then is the
            // visibility listener installed, so bar toggling begins after the animation.
            window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                    components.playerView!!.useController = true
                    components.playerView!!.showController()
                    (components.playerView!!.player as? SimpleExoPlayer)?.setVolume(videoModel.soundVolume)
                    components.playerView!!.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
                        onSharedElementVisibilityChanged(this@FullscreenVideoActivity, visibility)
                    })
                }

                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                    // Auto-show stays off until loadVideo's attach block turns it on again.
                    components.playerView!!.setControllerAutoShow(false)
                    components.playerView!!.useController = false
                }
            })

            // The visibility listener is dropped first, so hiding the controller during the exit
            // animation no longer toggles the system bars.
            window.sharedElementReturnTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition?) {
                }

                override fun onTransitionResume(transition: Transition?) {
                }

                override fun onTransitionPause(transition: Transition?) {
                }

                override fun onTransitionCancel(transition: Transition?) {
                }

                override fun onTransitionStart(transition: Transition?) {
                    components.playerView!!.setControllerVisibilityListener(null)
                    components.playerView!!.useController = false
                }
            })
        }
    }
    // endregion

    // region System UI
    private fun showSystemUi() {
        // Returns when the FULLSCREEN flag is clear, meaning the bars are already shown. Example:
        // after setSystemUiVisibilityAndColor the flags are LAYOUT_STABLE or LAYOUT_FULLSCREEN,
        // and and(FULLSCREEN) is 0. A null window yields null, which is not 0, so the method
        // continues.
        if (window?.decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            return
        }

        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        supportActionBar?.show()
    }

    private fun hideSystemUi() {
        // Mirror of showSystemUi: returns when FULLSCREEN is already set. It also returns for a
        // null window, since null differs from 0.
        if (window?.decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
            return
        }

        // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without clearing these flags. The
        // layout flags keep the content from jumping when the bars appear.
        window?.decorView?.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        supportActionBar?.hide()
    }

    private fun applySystemUiVisibility(visible: Boolean) {
        if (visible) {
            showSystemUi()
        } else {
            hideSystemUi()
        }
    }

    private fun setSystemUiVisibilityAndColor(window: Window) {
        window.apply {
            // Translucent status must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added, or
            // statusBarColor has no effect.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@FullscreenVideoActivity, R.color.fullscreen_video_status_bar)
        }
    }
    // endregion

    // region Helpers
    private fun loadVideo() {
        // Fits the frame inside the screen while keeping the aspect ratio. Example: a 1920x1080
        // video on a 1080x1920 screen gives scales 0.5625 and about 1.778. The minimum, 0.5625,
        // yields a 1080x607 frame. A width of 0 keeps the layout's own size.
        if (videoModel.videoWidth > 0) {
            val maxWidthScale = resources.displayMetrics.widthPixels.toFloat() / videoModel.videoWidth
            val maxHeightScale = resources.displayMetrics.heightPixels.toFloat() / videoModel.videoHeight
            val minScale = min(maxWidthScale, maxHeightScale)
            val width = (videoModel.videoWidth * minScale).toInt()
            val height = (videoModel.videoHeight * minScale).toInt()
            components.contentFrame!!.layoutParams = components.contentFrame!!.layoutParams.also {
                it.height = height
                it.width = width
            }
        }

        playerStoreItem = playersStore.getExoPlayer(this, videoModel.videoUrl, videoModel.uniquePlayerId)

        components.playerView!!.clipToOutline = true

        // The current tag is the one set on the media source below. If the attached player holds
        // another URL, stopping it moves it to STATE_IDLE, so the next check attaches the stored
        // player.
        if (components.playerView!!.player?.getCurrentTag() != videoModel.videoUrl) {
            components.playerView!!.player?.stop()
        }

        // Only attach the stored player when no player is attached or the attached one is idle
        if (components.playerView!!.player == null || components.playerView!!.player?.getPlaybackState() == Player.STATE_IDLE) {
            // Gives the frame the same transition name the calling screen uses for this player, so
            // the shared element can be matched.
            components.contentFrame!!.transitionName = videoModel.uniquePlayerId

            val player = with(playerStoreItem.player) {
                this.setRepeatMode(Player.REPEAT_MODE_ALL)
                // Marks the view with the URL it is showing.
                components.playerView!!.tag = videoModel.videoUrl
                components.playerView!!.player = this@with
                this
            }

            components.playerView!!.setControllerAutoShow(true)
            components.playerView!!.useController = true
            components.playerView!!.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            components.playerView!!.setShutterBackgroundColor(ContextCompat.getColor(this, R.color.black))
            // Drops any earlier listener first, so at most one listener from this activity sits on
            // a player.
            playerListener?.let { listenedPlayer?.removeListener(it) }
            playerListener = object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // READY hides the thumbnail and releases the postponed entry. Calling it when
                    // nothing was postponed is also possible on the other paths.
                    if (playbackState == Player.STATE_READY) {
                        components.thumbnailView!!.visibility = View.GONE
                        supportStartPostponedEnterTransition()
                    }
                }
            }
            listenedPlayer = components.playerView!!.player
            listenedPlayer!!.addListener(playerListener!!)

            // While nothing is playing, a cached thumbnail covers the view. RGB_565 uses 2 bytes
            // per pixel instead of 4, and stableKey lets Picasso reuse the cached image across
            // URLs.
            if (player.getPlaybackState() == Player.STATE_IDLE || player.getPlaybackState() == Player.STATE_ENDED) {
                Picasso.get().loadImage(videoModel.thumbUrl)
                    .config(Bitmap.Config.RGB_565)
                    .stableKey(videoModel.stableKey)
                    .into(components.thumbnailView!!)
                components.thumbnailView!!.visibility = View.VISIBLE
            }

            if (player.getPlaybackState() == Player.STATE_IDLE) {
                val dataSourceFactory = App.getLegacyAppComponent(this).afOkHttpDataSourceFactory
                // If the check fails, nothing is prepared. The player stays idle and the thumbnail
                // remains visible.
                if (PhotoUtils.isUrl(videoModel.videoUrl)) {
                    // setTag makes getCurrentTag return the URL for the comparison above, and the
                    // custom cache key ties cache entries to that URL.
                    val mediaSource = ProgressiveMediaSource.Factory(CacheDataSourceFactory(simplePlayerCache, dataSourceFactory))
                        .setCustomCacheKey(videoModel.videoUrl)
                        .setTag(videoModel.videoUrl)
                        .createMediaSource(Uri.parse(videoModel.videoUrl))
                    player.setPlayWhenReady(true)
                    // Both flags reset the position and state, so the item starts from the
                    // beginning even if the stored player held something earlier.
                    player.prepare(mediaSource, true, true)
                }
            } else {
                // The stored player is already prepared, so show it right away
                components.thumbnailView!!.visibility = View.GONE
                // Releases a postponed entry immediately, because no STATE_READY change may arrive
                // for a player that is already prepared.
                supportStartPostponedEnterTransition()
                components.playerView!!.player?.setPlayWhenReady(true)
            }
        }
    }
    // endregion

    // region Components
    inner class Components {
        @BindView(R.id.toolbar)
        var toolbar: Toolbar? = null

        @BindView(R.id.background)
        var background: View? = null

        @BindView(R.id.playerView)
        var playerView: PlayerView? = null

        @BindView(R.id.contentFrame)
        var contentFrame: ViewGroup? = null

        @BindView(R.id.thumbnailView)
        var thumbnailView: ImageView? = null
    }

    /**
     * Holds the bound views. Every field stays null until ButterKnife.bind in onCreate, which is
     * why the activity reads them with !!.
     */
    val components: Components = Components()
    // endregion

    companion object {
        // region SystemUi
        private fun updateUiVisibility(activity: FullscreenVideoActivity, visible: Boolean) {
            // All three visibility handlers funnel into this single call, so the system bars
            // follow the controller on every wiring path.
            activity.applySystemUiVisibility(visible)
        }

        private fun onControllerVisibilityChanged(activity: FullscreenVideoActivity, visibility: Int) {
            // Any value other than GONE counts as visible: the bars show while the controller is
            // up and hide with it.
            val visible = visibility != View.GONE
            updateUiVisibility(activity, visible)
        }

        private fun onControllerVisibilityChangedAfterLoad(activity: FullscreenVideoActivity, visibility: Int) {
            val visible = visibility != View.GONE
            updateUiVisibility(activity, visible)
        }

        private fun onSharedElementVisibilityChanged(activity: FullscreenVideoActivity, visibility: Int) {
            val visible = visibility != View.GONE
            updateUiVisibility(activity, visible)
        }
        // endregion
    }
}
