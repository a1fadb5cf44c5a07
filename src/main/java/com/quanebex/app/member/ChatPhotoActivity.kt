/*
 * Full-screen viewer for one chat photo, entered through a shared-element transition from the
 * launching screen. A PhotoModel read lazily from the intent extras supplies the URL, cache key,
 * title and transition name. onCreate sets window flags and transitions before setContentView,
 * binds the toolbar and PhotoView, then loads the image with Picasso; the postponed enter
 * transition starts only when the photo or its error drawable is about to draw. Tapping the photo
 * switches between immersive full screen and visible bars with the action bar, and onResume
 * re-syncs the action bar to the current flags.
 */
package com.quanebex.app.member

import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.transition.TransitionInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.IconFontDrawable
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.loadImage

class ChatPhotoActivity : UserAutoUpdateBaseActivity() {

    companion object

    /**
     * Read once and cached by lazy; first access must come after the activity has its intent, so
     * touching it from a constructor or field initializer fails. Null extras are reported first,
     * then the !! still throws.
     */
    private val photoModelLazy by lazy {
        if (intent.extras == null) {
            Exceptions.reportCrashMessage("Extras were null. Did you try to access them in the Activity's constructor?")
        }
        intent.extras!!.requireFromBundle(PhotoModel::class.java)
    }

    // ------------------------------------
    // VIEWS
    // ------------------------------------

    val components = Components()

    /**
     * The lateinit views are set only by ButterKnife.bind in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    inner class Components {
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
        @BindView(R.id.photoView) lateinit var photoView: PhotoView
    }

    // ------------------------------------
    // LIFECYCLE
    // ------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getLegacyAppComponent(this).injectUserAutoUpdateBaseActivity(this)

        // Postpone the enter transition until the photo has loaded, unless the activity is being restored
        if (savedInstanceState == null) supportPostponeEnterTransition()

        // Window setup must precede setContentView, because requesting a window feature after
        // content is added throws, and the transitions must be in place before the activity
        // enters.
        window?.apply {
            supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            // These layout-only flags let content draw behind both bars without hiding them;
            // showSystemUi restores exactly this set.
            val extraFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = extraFlags
            // statusBarColor takes effect only when the window draws bar backgrounds and
            // translucent status is cleared.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@ChatPhotoActivity, R.color.black)
            setupSharedElementTransitions()
        }

        setContentView(R.layout.chat_photo_activity)

        ButterKnife.bind(components, this)

        components.photoView.setOnClickListener { toggleSystemUi() }

        // Must equal the name used by the launching view, or the shared-element animation has
        // nothing to pair with.
        components.photoView.transitionName = photoModelLazy.sharedElementName

        setSupportActionBar(components.toolbar)
        supportActionBar?.apply {
            title = photoModelLazy.title
            // The Up button goes through onOptionsItemSelected to onBackPressed, so it plays the
            // same return transition as the back key.
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            @Suppress("DEPRECATION")
            elevation = resources.getDimension(R.dimen.toolbar_elevation)
        }

        loadPhoto()
    }

    private fun loadPhoto() {
        val photoUrl = photoModelLazy.photoUrl
        val color = R.color.imagePlaceHolder
        val failColor = R.color.imageFailed
        val placeholder = IconFontDrawable(this, R.string.fa_load, R.dimen.image_load_icon_inner, color, failColor)
        val error =  IconFontDrawable(this, R.string.fa_load_failed, R.dimen.image_load_icon_inner, color, failColor)
        // noFade shows the bitmap at once instead of Picasso's fade-in; stableKey falls back to
        // the URL, so without a model key the cache key is the URL itself.
        Picasso.get().loadImage(photoUrl).noFade()
                .transform(ImageViewResizeTransformation(1024, 1680))
                .placeholder(placeholder).error(error)
                .stableKey(photoModelLazy.stableKey ?: photoUrl)
                .into(components.photoView, object : Callback {
                    // A one-shot pre-draw listener starts the postponed transition on the frame
                    // where the loaded photo is first drawn, never before.
                    override fun onSuccess() {
                        // Start the postponed enter transition right before the photo is drawn
                        val view = components.photoView
                        val viewTreeObserver = view.viewTreeObserver
                        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                supportStartPostponedEnterTransition()
                                // The observer captured above can die if the view tree is
                                // re-attached; removing from a dead one throws
                                // IllegalStateException, so the view's current observer is used
                                // instead.
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnPreDrawListener(this)
                                } else {
                                    view.viewTreeObserver.removeOnPreDrawListener(this)
                                }
                                return true
                            }
                        })
                    }

                    // Mirrors onSuccess so the screen still animates in when loading fails;
                    // without it the postponed transition would never start.
                    override fun onError(e: Exception) {
                        // Start the postponed enter transition right before the error placeholder is drawn
                        val view = components.photoView
                        val viewTreeObserver = view.viewTreeObserver
                        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                supportStartPostponedEnterTransition()
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnPreDrawListener(this)
                                } else {
                                    view.viewTreeObserver.removeOnPreDrawListener(this)
                                }
                                return true
                            }
                        })
                    }
                })
    }

    /** TRANSITIONS */

    inner class SharedElementCallback : androidx.core.app.SharedElementCallback() {
        /**
         * Adds the toolbar under the name "toolbar" and, when they exist, the bar backgrounds
         * under the platform transition names; the window may lack those views, hence the null
         * checks.
         */
        override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
            val window = window
            val decor = window.decorView
            val statusBar = decor.findViewById<View>(android.R.id.statusBarBackground)
            val navBar = decor.findViewById<View>(android.R.id.navigationBarBackground)
            sharedElements?.put("toolbar", components.toolbar)
            if (navBar != null) sharedElements?.put(Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME, navBar)
            if (statusBar != null) sharedElements?.put(Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME, statusBar)
            super.onMapSharedElements(names, sharedElements)
        }
        /**
         * Returning null means no bitmap snapshot is built for any shared element.
         */
        override fun onCaptureSharedElementSnapshot(sharedElement: View?, viewToGlobalMatrix: Matrix?, screenBounds: RectF?): Parcelable? {
            return null
        }
    }

    private fun setupSharedElementTransitions() {
        window?.apply {
            // The window Fade skips the toolbar, photo and status bar background, which the
            // shared-element transitions handle; other content fades over the platform short
            // animation time.
            val base = Fade()
            base.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            base.excludeTarget(R.id.toolbar, true)
            base.excludeTarget(R.id.photoView, true)
            base.excludeTarget(android.R.id.statusBarBackground, true)
            enterTransition = base

            setEnterSharedElementCallback(SharedElementCallback())

            val enterTransition = TransitionInflater.from(this@ChatPhotoActivity).inflateTransition(R.transition.image_transform)
            val returnTransition = TransitionInflater.from(this@ChatPhotoActivity).inflateTransition(R.transition.image_return_transform)
            sharedElementEnterTransition = enterTransition
            sharedElementReturnTransition = returnTransition
        }
    }

    // ------------------------------------
    // SYSTEM UI
    // ------------------------------------

    private fun showSystemUi() {
        window?.apply {
            @Suppress("DEPRECATION")
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        supportActionBar?.show()
    }

    private fun hideSystemUi() {
        // Adds FULLSCREEN and HIDE_NAVIGATION to the layout flags to hide both bars;
        // IMMERSIVE_STICKY lets a swipe reveal them briefly without clearing these flags.
        window?.apply {
            @Suppress("DEPRECATION")
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        supportActionBar?.hide()
    }

    /**
     * Hide or show system UI when tapping on the photo
     */
    private fun toggleSystemUi() {
        window?.apply {
            // A clear FULLSCREEN bit means the bars are showing, so they are hidden and the return
            // skips showSystemUi; a null window or decor view falls through to showing them.
            if (decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                hideSystemUi()
                return
            }
        }
        showSystemUi()
    }

    // ------------------------------------
    // NAVIGATION
    // ------------------------------------

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // ------------------------------------
    // RECONSTRUCTION
    // ------------------------------------

    override fun onResume() {
        super.onResume()
        // Show the action bar only while the system UI is visible
        window?.apply {
            // Uses the same FULLSCREEN test as toggleSystemUi so the action bar matches the bars
            // on return; the early return skips the hide below.
            if (decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                supportActionBar?.show()
                return
            }
        }
        supportActionBar?.hide()
    }
}
