/*
 * Shows one chat conversation as a RecyclerView list of messages supplied by a presenter, and
 * sends taps on photos, videos, documents and video-chat invites on to fullscreen activities, file
 * downloads or a call service. The behaviors added in the constructor inject the Dagger component,
 * attach the presenter, bind the views, build the adapter, and save and restore the chat model and
 * client user. Work started in onResume (event bus, video refresher, paging listener, download
 * receiver) is undone in onPause. Downloads and call launches first pass through a runtime
 * permission request, and pendingDownloadMessage and downloadId carry state from the request,
 * through the download, to the completion broadcast.
 */
package com.quanebex.app.ui.chat

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.UserAutoUpdateBaseActivity
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessageDocument
import com.quanebex.app.api.models.ChatMessagePhoto
import com.quanebex.app.api.models.ChatMessageVideo
import com.quanebex.app.api.models.ChatMessageVideoChatInvite
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.BulkMessageStatus
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ChatPhotoActivity
import com.quanebex.app.member.FullscreenVideoActivity
import com.quanebex.app.member.PhotoModel
import com.quanebex.app.member.VideoModel
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.twilio.CoachCallParams
import com.quanebex.app.twilio.TwilioVideoCallService
import com.quanebex.app.ui.chat.view.ChatMessagesAdapter
import com.quanebex.app.ui.chat.view.VideoMessageChatItemViewHolder
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.DownloadFileUtils
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.widget.EmptyRecyclerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import javax.inject.Inject

/**
 * Acts as the presenter's view, the injector for its own screen component, the callback target of
 * one cursor loader that reads the client user, and the listener for clicks from the messages
 * adapter.
 */
class ChatMessagesFragment: BehaviorFragment(),
    ChatMessagesPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ChatMessagesComponent>,
    LoaderManager.LoaderCallbacks<Cursor>,
    ChatMessagesAdapter.ChatMessagesListener {

    /**
     * Read lazily from the arguments that createFragment stores. If the arguments are missing, a
     * crash message is reported first and then the !! throws. The injector lambda and showMessages
     * both read it, so it must not be touched before the fragment is attached.
     */
    private val model by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        return@lazy arguments!!.requireFromBundle<ChatMessagesModel>()
    }

    companion object {
        /**
         * Only one loader is started, and onLoadFinished ignores any other id.
         */
        private const val DefaultLoaderId = 1
        /**
         * These two request codes are how onRequestPermissionsResult tells a pending document
         * download apart from a pending video-call launch.
         */
        private const val PERMISSION_DOWNLOAD_FILE = 100
        private const val PERMISSION_CALL_VIDEO = 101

        /**
         * Packs the chat partner, session id and optional preview status into a ChatMessagesModel.
         * A null previewMessageStatus is what later lets showMessages attach the empty view.
         */
        fun newInstance(
            chatUser: SimpleUser,
            chatSessionId: String,
            previewMessageStatus: BulkMessageStatus?
        ): ChatMessagesFragment {
            val data = ChatMessagesModel(chatUser, chatSessionId, previewMessageStatus)
            return createFragment(data)
        }

        /**
         * The model is stored in the arguments bundle rather than in a field, so the lazy model
         * can read it back after the fragment is recreated.
         */
        private fun createFragment(data: ChatMessagesModel): ChatMessagesFragment {
            val args = Bundle().apply {
                putObject(data)
            }
            val fragment = ChatMessagesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These fields are filled by component.inject in injectComponent. Using any of them before
     * injection throws, because they are lateinit.
     */
    @Inject lateinit var presenter: ChatMessagesPresenter
    @Inject lateinit var simpleCache: SimpleCache
    @Inject lateinit var playersStore: ExoPlayerStore
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var externalUtils: ExternalUtils
    /**
     * Holds the message key of the video just sent to fullscreen. onStop passes it to releaseAll
     * as ignoreId, then clears it.
     */
    private var pendingTransitionName: String? = null

    /**
     * The message waiting either for storage permission or for its DownloadManager download to
     * finish.
     */
    var pendingDownloadMessage: ChatMessage? = null
    /**
     * DownloadManager id of the one download being tracked. downloadReceiver compares each
     * completion broadcast against it.
     */
    var downloadId: Long? = null

    /**
     * Set from the loader's first row or from saved state, then handed to the adapter.
     */
    private var clientUser: User? = null

    val components = Components()

    private lateinit var messagesAdapter: ChatMessagesAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment. Only visibleRefresher is posted on it.
     */
    private val handler = Handler()

    // Periodically refreshes the visible video items while previews are shown.
    private val visibleRefresher = object : Runnable {
        override fun run() {
            val lm = components.recycler.layoutManager as LinearLayoutManager
            var first = lm.findFirstVisibleItemPosition()
            val lastVisible = lm.findLastVisibleItemPosition()

            // Bounds check
            if (first >= 0 && lastVisible >= 0 && lastVisible < messagesAdapter.itemCount && first <= lastVisible) {
                // Walks the inclusive range first..lastVisible and passes the position as a change
                // payload, so video rows get a partial rebind instead of a full one. For example,
                // first=2 and lastVisible=4 notifies only those of rows 2, 3 and 4 that are video
                // types.
                var i = first
                while (true) {
                    val type = messagesAdapter.getItemViewType(i)
                    if (ChatMessagesAdapter.ItemType.isVideoType(type)) {
                        messagesAdapter.notifyItemChanged(i, i)
                    }
                    if (i == lastVisible) break
                    i++
                }
            }
            // The runnable reposts itself every 500 ms even when the bounds check fails (for
            // instance on an empty list, where first is -1). The loop therefore runs until
            // stopVisibleRefresher removes it.
            handler.postDelayed(this, 500L)
        }
    }

    /**
     * Checks for paging on every scroll event. onResume adds it and onPause removes it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            loadMoreIfNeeded()
        }
    }

    /**
     * The bind configuration reads userSession, presenter, playersStore and simpleCache, so it
     * depends on injection having already run.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                // The screen component is built from the app's user component plus a module that
                // carries the lazily read argument model.
                DaggerChatMessagesComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .chatMessagesModule(ChatMessagesModule(model, ChatMessagesLegacyModule(requireContext())))
                    .build()
            }),

            FragmentMvpBehavior(
                fragment = this,
                view = this,
                presenterProvider = { presenter }),

            BindViewBehavior(components, componentConfiguration = { savedInstanceState ->
                layoutManager = LinearLayoutManager(context)
                layoutManager.reverseLayout = true
                components.recycler.layoutManager = layoutManager
                components.recycler.setHasFixedSize(true)

                if(userSession.isMember) {
                    // For members, all padding is removed from the list.
                    components.recycler.setPadding(0, 0, 0, 0)
                }

                val chatModel = savedInstanceState
                    ?.run {
                        clientUser = getParcelable<User>("client_user")
                        requireFromBundle<ChatMessagesModel>().also {
                            presenter.updateModel(it)
                        }
                    }
                    ?: LoaderManager.getInstance(this@ChatMessagesFragment)
                        .initLoader(DefaultLoaderId, null, this@ChatMessagesFragment).run { model }

                messagesAdapter = ChatMessagesAdapter(
                    requireContext(),
                    userSession,
                    chatUser = chatModel.chatUser,
                    clientUserId = clientUser?.id,
                    previewMessageStatus = model.previewMessageStatus,
                    chatMessagesListener = this@ChatMessagesFragment,
                    messages = presenter.getMessages(),
                    playersStore = playersStore,
                    simpleCache = simpleCache
                ).apply { setPreviewVisible(userVisibleHint) }

                components.recycler.adapter = messagesAdapter
            }),

            SavedInstanceStateBehavior(
                onRestoreState = { },
                onSaveState = {
                    it.putParcelable("client_user", clientUser)
                    it.putObject(presenter.createModel())
                }
            )
        )
    }

    /**
     * Only rows currently attached to the RecyclerView are visited, and each video row's
     * PlayerView is detached from its player. The players themselves are not released here. That
     * happens through playersStore in onStop.
     */
    private fun releaseVideoPlayers() {
        for (i in 0 until components.recycler.childCount) {
            val holder = components.recycler.getChildViewHolder(components.recycler.getChildAt(i))
            if (holder is VideoMessageChatItemViewHolder) {
                holder.playerView.player = null
            }
        }
    }

    /**
     * Carried in the fragment arguments and in saved state, and also handed to the screen module.
     */
    data class ChatMessagesModel(val chatUser: SimpleUser, val chatSessionId: String, val previewMessageStatus: BulkMessageStatus?)

    /**
     * Filled by BindViewBehavior. Reading any of these views before binding throws, because they
     * are lateinit.
     */
    inner class Components {
        @BindView(R.id.recycler)
        lateinit var recycler: EmptyRecyclerView

        @BindView(R.id.empty_view)
        lateinit var emptyView: View

        @BindView(R.id.progress)
        lateinit var progress: View
    }

    override fun injectComponent(component: ChatMessagesComponent) {
        component.inject(this)
    }

    /**
     * On Android 14 and above, five permissions are requested. Older versions ask only for camera
     * and microphone. When the helper returns false, a request is outstanding and the launch waits
     * for the PERMISSION_CALL_VIDEO branch of onRequestPermissionsResult. Otherwise the call
     * starts at once.
     */
    private fun requestCallPermissions() {
        val callPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BODY_SENSORS
            )
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
        if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this,
                PERMISSION_CALL_VIDEO,
                *callPermissions
            )
        ) return

        presenter.launchVideoChat()
    }

    fun openPhoto(
        chatUser: SimpleUser,
        photo: ChatMessagePhoto,
        message: ChatMessage
    ) {
        // Finds the attached row by the stable item id mapped from the message guid, then takes
        // its inline photo view as the shared element.
        val view = components.recycler
            .findViewHolderForItemId(messagesAdapter.getItemIdByGuid(message.localOrRemoteId))
            ?.itemView
            ?.findViewById<ImageView>(R.id.inline_photo_chat_item_holder)

        // PhotoModel carries the sender name, URL, stable key and message key. The message key is
        // also the shared element's transition name.
        val intent = Intent(requireContext(), ChatPhotoActivity::class.java).apply {
            putExtras(
                Bundle().apply {
                    putObject(
                        PhotoModel(
                            chatUser.fullName,
                            photo.url,
                            photo.stableKey,
                            message.messageKey
                        )
                    )
                }
            )
        }

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(), androidx.core.util.Pair(view, message.messageKey))

        startActivity(intent, options.toBundle())
    }

    override fun showTitle(title: String) {
        Toast.makeText(context, title, Toast.LENGTH_LONG).show()
    }

    /**
     * Called directly when the row is fully visible, or by the one-shot scroll listener from
     * onVideoClicked once scrolling settles.
     */
    fun openVideo(
        chatUser: SimpleUser,
        video: ChatMessageVideo,
        message: ChatMessage,
        withSharedElementTransition: Boolean,
    ) {
        val holder = components.recycler
            .findViewHolderForItemId(messagesAdapter.getItemIdByGuid(message.localOrRemoteId))
                as VideoMessageChatItemViewHolder

        //ensure we have an allocated player
        if (holder.playerView.player == null) return
        // Recording the key before stopping players lets onStop leave this message's player alone
        // while the fullscreen transition runs.
        pendingTransitionName = message.messageKey
        // Players are stopped through the store with this message's key, and then the player views
        // of attached rows are detached.
        playersStore.stopAll(message.messageKey)
        releaseVideoPlayers()

        // Only the shared-element path auto-plays. Both paths play at full volume (1.0).
        if (withSharedElementTransition) {
            val intent = Intent(requireContext(), FullscreenVideoActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putObject(
                            VideoModel(
                                chatUser.fullName,
                                video.url,
                                video.duration,
                                video.width,
                                video.height,
                                video.thumbnailUrl,
                                video.stableKey,
                                message.messageKey,
                                isVideoReadyToPlay = true,
                                soundVolume = 1.0f
                            )
                        )
                    }
                )
            }

            // The row's content frame is shared under the message key, the same name placed in
            // VideoModel.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(), androidx.core.util.Pair(
                    holder.contentFrame, message.messageKey
                )
            )

            startActivity(intent, options.toBundle())
        } else {
            val intent = Intent(requireContext(), FullscreenVideoActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putObject(
                            VideoModel(
                                chatUser.fullName,
                                video.url,
                                video.duration,
                                video.width,
                                video.height,
                                video.thumbnailUrl,
                                video.stableKey,
                                message.messageKey,
                                isVideoReadyToPlay = false,
                                soundVolume = 1.0f
                            )
                        )
                    }
                )
            }
            startActivity(intent)
        }
    }

    /**
     * A row that is completely visible opens at once. Otherwise a one-shot scroll listener is
     * added and the list smooth-scrolls to the row. The video opens when scrolling goes idle, and
     * the listener removes itself either then or as soon as the user starts dragging, which
     * cancels the open. For example, with positions 3 to 7 fully visible, a tap on position 9
     * scrolls first and opens afterwards.
     */
    override fun onVideoClicked(chatUser: SimpleUser, video: ChatMessageVideo, message: ChatMessage, withSharedElementTransition: Boolean) {
        val holder = components.recycler
            .findViewHolderForItemId(messagesAdapter.getItemIdByGuid(message.localOrRemoteId))
        val lastVisible = (components.recycler.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val firstVisible = (components.recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            if (holder.adapterPosition >= firstVisible
                && holder.adapterPosition <= lastVisible
            ) {
                //item is visible
                openVideo(chatUser, video,message, withSharedElementTransition)
            } else {
                components.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                openVideo(chatUser, video,message, withSharedElementTransition)
                                components.recycler.removeOnScrollListener(this)
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> components.recycler.removeOnScrollListener(
                                this
                            )
                        }
                    }
                })

                components.recycler.smoothScrollToPosition(holder.adapterPosition)
            }
        }
    }

    /**
     * Uses the same visible-or-scroll-then-open flow as onVideoClicked, but calls openPhoto.
     */
    override fun onPhotoClicked(chatUser: SimpleUser, photo: ChatMessagePhoto, message: ChatMessage) {
        val holder = components.recycler
            .findViewHolderForItemId(messagesAdapter.getItemIdByGuid(message.localOrRemoteId))
        val lastVisible = (components.recycler.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        val firstVisible = (components.recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            if (holder.adapterPosition >= firstVisible
                && holder.adapterPosition <= lastVisible
            ) {
                //item is visible
                openPhoto(chatUser, photo, message)
            } else {
                components.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                openPhoto(chatUser, photo, message)
                                components.recycler.removeOnScrollListener(this)
                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> components.recycler.removeOnScrollListener(
                                this
                            )
                        }
                    }
                })

                components.recycler.smoothScrollToPosition(holder.adapterPosition)
            }
        }
    }

    /**
     * Does nothing when position 0 is already the first completely visible item or nothing is
     * completely visible. stopNestedScroll is called before the smooth scroll.
     */
    fun scrollToTop() {
        val lm = components.recycler.layoutManager as LinearLayoutManager
        val first = lm.findFirstCompletelyVisibleItemPosition()
        if (first > 0) {
            components.recycler.stopNestedScroll()
            components.recycler.smoothScrollToPosition(0)
        }
    }

    /**
     * The presenter decides what happens next, and it may call back into showDocumentPreview.
     */
    override fun onDocumentClicked(chatMessage: ChatMessage, document: ChatMessageDocument) {
        presenter.showDocument(chatMessage, document)
    }

    override fun onUpdateAppClicked() {
        externalUtils.openQuaneBexInStore(requireActivity())
    }

    override fun onVideoChatInviteClicked(
        chatUser: SimpleUser,
        videoChatInvite: ChatMessageVideoChatInvite,
        message: ChatMessage
    ) {
        // The invite is stored in the presenter before the permission request, so it is still
        // there when the launch comes back through onRequestPermissionsResult.
        presenter.setVideoChatInvite(videoChatInvite)
        requestCallPermissions()
    }

    /**
     * Reads the invite stored in the presenter, not the videoChatInvite parameter, and returns
     * without acting if none is stored. ExoPlayer's Util.startForegroundService starts a
     * foreground service on API 26 and above and a plain service below that.
     */
    override fun openVideoChat(chatUser: SimpleUser, videoChatInvite: ChatMessageVideoChatInvite) {
        val invite = presenter.getVideoChatInvite() ?: return
        val intent = Intent(requireContext(), TwilioVideoCallService::class.java)
        intent.putExtras(
            Bundle().apply {
                putObject(CoachCallParams(invite.chatSessionId, chatUser, true))
            }
        )
        Util.startForegroundService(requireContext(), intent)
    }

    override fun onRetrySendClicked(message: ChatMessage, currentUser: User) {
        // Resends the failed message with the current user converted to a SimpleUser as sender.
        presenter.sendMessage(message, currentUser.toSimpleUser())
    }

    override fun showChatUser(chatUser: SimpleUser) {
        messagesAdapter.setChatUser(chatUser)
    }

    /**
     * Records the stable id at the first visible position before submitting. If the user was at
     * position 0 and a different item now sits there, the list jumps back to 0. For example, at
     * position 0 with id 42, a new item with id 43 arriving at 0 triggers the scroll. A user
     * scrolled to position 5 is left where they are. An out-of-range position is recorded as -1L.
     */
    override fun showMessages(messages: Pair<DiffUtil.DiffResult?, List<ChatMessage>>) {
        //collect first visible item's key
        val firstVisibleItem = (components.recycler.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()

        val firstVisibleItemId =
            if (firstVisibleItem < 0 || firstVisibleItem >= messagesAdapter.itemCount) -1L
            else messagesAdapter.getItemId(firstVisibleItem)
        messagesAdapter.submitMessages(messages)

        //restore key
        if (firstVisibleItem == 0) {
            if (messagesAdapter.itemCount > 0) {
                if (firstVisibleItemId != messagesAdapter.getItemId(0)) {
                    components.recycler.scrollToPosition(0)
                }
            }
        }
        // The empty view is attached only once, and only when no preview status was given.
        if (components.recycler.emptyView == null && model.previewMessageStatus == null) {
            components.recycler.emptyView = components.emptyView
        }
    }

    override fun showError() {
        Toast.makeText(activity, getString(R.string.no_data_connection_message), Toast.LENGTH_SHORT).show()
    }

    /**
     * Queries aggregated client rows for the current user's id (0 when there is no current user)
     * and the chat user from the presenter's model.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return AnytimeContract.USER_CLIENTS_AGGREGATED
            .queryByCoachAndUser(
                (activity as UserAutoUpdateBaseActivity).getCurrentUser()?.id ?: 0,
                presenter.createModel().chatUser.id
            )
            .createLoader(activity)
    }

    /**
     * Results from an abandoned loader are ignored. Only the first row is read, and a null or
     * empty cursor leaves clientUser unchanged.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (loader.isAbandoned) {
            return
        }
        if (loader.id == DefaultLoaderId) {
            if ((cursor?.count ?: 0) > 0 && cursor?.moveToFirst() == true) {
                val client = AnytimeContract.USER_CLIENTS.readRow(cursor)
                if (client != null) {
                    clientUser = client.user
                    messagesAdapter.setClientUser(clientUser)
                }
            }
        }
    }

    /**
     * Nothing is held from the cursor, so clientUser and the adapter keep their last values.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun showLoading() {
        components.progress.show()
    }

    override fun hideLoading() {
        components.progress.hide()
    }

    /**
     * Acts only while resumed, because before that the adapter may not exist and onResume starts
     * the refresher itself. Preview visibility decides whether the refresher runs.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            messagesAdapter.setPreviewVisible(isVisibleToUser)
            if (messagesAdapter.isPreviewVisible()) startVisibleRefresher() else stopVisibleRefresher()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_chat_messages, container, false)

    /**
     * Each registration here has a matching removal in onPause. The download receiver is
     * registered as not exported.
     */
    override fun onResume() {
        super.onResume()
        presenter.registerEventBus()
        startVisibleRefresher()
        components.recycler.addOnScrollListener(scrollListener)
        ContextCompat.registerReceiver(requireContext(), downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStart() {
        super.onStart()
        // Makes video rows rebind when the fragment becomes visible again.
        messagesAdapter.notifyVideoItemsChanged()
    }

    override fun onStop() {
        super.onStop()
        // isFalseOrNull also counts a detached activity as not changing configuration, so players
        // survive rotation but are released on any other stop, except the one named by
        // pendingTransitionName.
        if (activity?.isChangingConfigurations.isFalseOrNull()) {
            if (messagesAdapter.isPreviewVisible()) {
                playersStore.releaseAll(ignoreId = pendingTransitionName)
                pendingTransitionName = null
            }
        }
    }

    /**
     * Undoes onResume. The receiver is unregistered here, so a download that finishes while paused
     * is not matched, and its message keeps DOWNLOADING until showDocumentPreview runs again.
     */
    override fun onPause() {
        super.onPause()
        presenter.unregisterEventBus()
        stopVisibleRefresher()
        releaseVideoPlayers()
        components.recycler.removeOnScrollListener(scrollListener)
        requireContext().unregisterReceiver(downloadReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only a full grant continues. A granted download restarts showDocumentPreview with the
        // stored message, and a granted call launches through the presenter. A denial of either
        // shows a toast, and any other request code goes to the superclass.
        if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
            when (requestCode) {
                PERMISSION_DOWNLOAD_FILE -> {
                    val pendingDownload = pendingDownloadMessage
                    if (pendingDownload != null) {
                        showDocumentPreview(
                            pendingDownload,
                            pendingDownload.document
                        )
                    }
                }

                PERMISSION_CALL_VIDEO -> presenter.launchVideoChat()
                else -> super.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        } else {
            when (requestCode) {
                PERMISSION_DOWNLOAD_FILE -> ToastExt.show(requireContext(), getString(R.string.permission_denied))
                PERMISSION_CALL_VIDEO -> ToastExt.show(requireContext(), getString(R.string.permission_denied))
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun showDocumentPreview(chatMessage: ChatMessage, document: ChatMessageDocument) {
        // Any earlier tracked message is reset to DELIVERED and its id dropped, so only one
        // download is tracked at a time. A later broadcast for the dropped download no longer
        // matches.
        pendingDownloadMessage?.status = ChatMessage.Status.DELIVERED
        pendingDownloadMessage = null
        downloadId = null
        // When permission is missing, the message is kept so onRequestPermissionsResult can call
        // this method again after a grant.
        if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this,
                PERMISSION_DOWNLOAD_FILE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        ) {
            pendingDownloadMessage = chatMessage
            return
        }

        val downloadResult = DownloadFileUtils.downloadFile(
            requireActivity(),
            document.url,
            document.fileName,
            document.sizeInBytes
        )
        // An earlier download opens the file by name straight away, and one in progress does
        // nothing. Any other value is treated as a DownloadManager id and tracked until the
        // completion broadcast arrives.
        if (downloadResult == DownloadFileUtils.ALREADY_DOWNLOADED) {
            DownloadFileUtils.openDownloadedFile(requireContext(), document.fileName)
        } else if (downloadResult == DownloadFileUtils.DOWNLOAD_IN_PROGRESS) {
            DO_NOTHING()
        } else {
            // Marking the message DOWNLOADING and calling notifyDataSetChanged below lets the
            // adapter show the download state.
            chatMessage.status = ChatMessage.Status.DOWNLOADING
            pendingDownloadMessage = chatMessage
            downloadId = downloadResult
        }

        messagesAdapter.notifyDataSetChanged()
    }

    /**
     * Handles only the completion broadcast whose id equals downloadId. A missing extra reads as
     * 0. State is cleared and the list refreshed before the finished file is opened.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val id = downloadId
                if (id != null && completedDownloadId == id) {
                    pendingDownloadMessage?.status = ChatMessage.Status.DELIVERED
                    messagesAdapter.notifyDataSetChanged()
                    pendingDownloadMessage = null
                    downloadId = null
                    DownloadFileUtils.openDownload(context, completedDownloadId)
                }
            }
        }
    }

    fun startChatSession(chatUser: SimpleUser, chatSession: ChatSession) {
        // Hands the new partner and session id to the presenter, which then drives showChatUser
        // and showMessages.
        presenter.setChatUser(chatUser, chatSession.id)
    }

    fun startVisibleRefresher() {
        // Removing the callback first keeps repeated calls from starting a second 500 ms chain.
        // Posting happens only while previews are visible.
        stopVisibleRefresher()
        if (messagesAdapter.isPreviewVisible()) handler.post(visibleRefresher)
    }
    fun stopVisibleRefresher() { handler.removeCallbacks(visibleRefresher) }

    private fun loadMoreIfNeeded() {
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItem == RecyclerView.NO_POSITION) return
        // Requests the next page once the last visible position is within 5 of the item count. For
        // example, with 40 items, position 35 gives 35 + 5 = 40 >= 40, so a page is loaded.
        // NO_POSITION, meaning nothing is laid out, skips the check.
        if (lastVisibleItem + 5 >= messagesAdapter.itemCount) {
            presenter.loadNextPageIfAvailable()
        }
    }

    override fun onExternalIdClicked(externalId: String) {
        // Opens the workout with the clicked id, passing 0 as the second argument.
        RouteTo(this).accountRoutes.workout.openWorkoutById(externalId, 0)
    }
}
