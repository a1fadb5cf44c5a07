/*
 * Hosts a full-screen video call. The companion builds launch intents for either a chat session
 * with a remote user or a named room. On first creation, onCreate reads those extras, starts the
 * call service, and routes to the group or one-to-one chat screen. The activity finishes if
 * neither set of extras is complete. The system bars are hidden again on resume and whenever the
 * window regains focus.
 */
package com.quanebex.app.ui.videochat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.twilio.TwilioVideoCallService
import com.quanebex.app.ui.nav.RouteTo
import com.google.android.exoplayer2.util.Util

class VideoChatActivity : UserAutoUpdateBaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    companion object {
        /**
         * onCreate treats this intent as a chat session only when both the session id and the
         * remote user can be read back. The user is read with getParcelableExtra.
         */
        fun createChatSessionIntent(context: Context, chatSessionId: String, remoteUser: SimpleUser,
                                    shouldConnect: Boolean): Intent {
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra("chat_session_id", chatSessionId)
            intent.putExtra("remote_user", remoteUser)
            intent.putExtra("should_connect", shouldConnect)
            return intent
        }

        /**
         * Both the room name and the session name must be present for onCreate to take the room
         * path. If an intent also carries chat-session extras, the room path still wins.
         */
        fun createRoomIntent(context: Context, sessionName: String, roomName: String, shouldConnect: Boolean): Intent {
            val intent = Intent(context, VideoChatActivity::class.java)
            intent.putExtra("room_name", roomName)
            intent.putExtra("should_connect", shouldConnect)
            intent.putExtra("session_name", sessionName)
            return intent
        }
    }

    /**
     * Immersive-sticky lets a swipe show the bars only briefly. The layout flags keep content laid
     * out as if the bars were absent, so it does not shift when they appear.
     */
    private fun hideSystemUi() {
        window?.apply {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * The service starts only when the launching intent's action is "connect". The companion
     * builders set no action, so callers must set it themselves.
     */
    private fun startCallService(intent: Intent) {
        if (intent.action == "connect") {
            val serviceIntent = Intent(applicationContext, TwilioVideoCallService::class.java)
            serviceIntent.action = intent.action
            // Copying all extras hands the service the same room or chat-session data. If there
            // are no extras, the service receives only the action.
            intent.extras?.let {
                serviceIntent.putExtras(it)
            }
            // ExoPlayer's Util picks startForegroundService on API 26 and above, and plain
            // startService below that.
            Util.startForegroundService(applicationContext, serviceIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_chat)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        hideSystemUi()
        window?.apply {
            // The translucent status flag must be cleared and bar backgrounds drawn for
            // statusBarColor to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lets the call screen appear over the lock screen and wake the display.
            addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            statusBarColor = ContextCompat.getColor(this@VideoChatActivity, R.color.viewBackground)
        }

        // On recreation the intent is not read again, so the service is not restarted and routing
        // is not repeated.
        if (savedInstanceState == null) {
            val chatSessionId: String? = intent?.getStringExtra("chat_session_id")
            val remoteUser: SimpleUser? = intent?.getParcelableExtra("remote_user")
            val roomName = intent?.getStringExtra("room_name")
            // Defaults to false when the extra or the intent is missing.
            val shouldConnect: Boolean = intent?.getBooleanExtra("should_connect", false) ?: false
            val sessionName = intent?.getStringExtra("session_name")

            // The room check runs first, so it takes precedence over the chat-session extras.
            if (roomName != null && sessionName != null) {
                startCallService(intent)
                RouteTo(this)
                        .accountRoutes
                        .chat
                        .openVideoGroupChat(sessionName, roomName, shouldConnect)
            } else if (chatSessionId != null && remoteUser != null) {
                startCallService(intent)
                RouteTo(this)
                        .accountRoutes
                        .chat
                        .openVideoChat(chatSessionId, remoteUser, shouldConnect)
            } else {
                // With neither complete set of extras, there is nothing to show.
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    /**
     * Regaining focus, for example after a dialog or the notification shade, can leave the bars
     * visible, so they are hidden again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUi()
        }
    }
}
