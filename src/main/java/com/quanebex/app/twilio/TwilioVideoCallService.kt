package com.quanebex.app.twilio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.twilio.TwilioLiveVideoPlayer.Type
import com.quanebex.app.ui.videochat.VideoChatActivity
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.findFromBundle
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.putObjectExtra
import com.quanebex.app.utils.kotlin.resolveColor
import com.twilio.video.Room

class TwilioVideoCallService : Service(), TwilioCallListener {

	private val mainHandler = Handler(Looper.getMainLooper())
	/**
	 * Held in a lazy value so that posting and removing use the same Runnable instance;
	 * removeCallbacks only removes a callback that is that same instance.
	 */
	private val missedGroupCallRunnable = lazy { Runnable { expireGroupCall() } }
	private val missedCoachCallRunnable = lazy { Runnable { expireCoachCall() } }

	private lateinit var twilioLiveVideoPlayer: TwilioLiveVideoPlayer
	private var groupCallParams: GroupCallParams? = null
	private var coachCallParams: CoachCallParams? = null
	private var channelWarned = false
	private var callParams: CallParams? = null


	companion object {
		private const val CHANNEL_INCOMING_CALL = "incoming_video_call"
		private const val CHANNEL_ONGOING_CALL = "ongoing_video_call"

		private const val ACTION_CONNECT = "connect"
		private const val ACTION_DECLINE = "decline"
		private const val ACTION_DISCONNECT = "disconnect"

		/**
		 * Fixed IDs allow one notification per call type, so a newer call of the same type
		 * replaces the older one. The same IDs serve as PendingIntent request codes.
		 */
		private const val COACH_CALL_NOTIFICATION_ID = 9998
		private const val GROUP_CALL_NOTIFICATION_ID = 9999
		private const val ONE_MINUTE = 60 * 1000L
		/**
		 * 5 × 60,000 ms = 300,000 ms before an unanswered call is dropped.
		 */
		private const val MISSED_CALL_TIMEOUT = ONE_MINUTE * 5L
	}

	private fun buildAction(
		params: CallParams?,
		action: String,
		connectNotificationIntent: Intent? = null
	): NotificationCompat.Action {
		val pendingIntent = when {
			connectNotificationIntent != null -> {
				val requestCode = getNotificationId(callParams)

				// The action is part of intent equality, so connect, decline and disconnect stay
				// separate PendingIntents despite sharing a request code. Without it,
				// FLAG_UPDATE_CURRENT would overwrite one with another.
				connectNotificationIntent.action = action
				if (params != null) {
					connectNotificationIntent.putObjectExtra(params)
				}

				PendingIntent.getActivity(
						this, requestCode, connectNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or
						PendingIntent.FLAG_IMMUTABLE
				)
			}
			else -> {
				val requestCode = getNotificationId(callParams)
				val intent = Intent(this, TwilioVideoCallService::class.java)
				intent.action = action
				if (params != null) {
					intent.putObjectExtra(params)
				}
				PendingIntent.getService(
						this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or
						PendingIntent.FLAG_IMMUTABLE
				)
			}
		}

		val actionName = when (action) {
			ACTION_CONNECT -> getString(
					when {
						params is GroupCallParams -> R.string.call_action_message_join
						params is CoachCallParams && params.isCoachMode -> R.string.coach_session
						else -> R.string.call_action_message_call_back
					}
			)
			ACTION_DECLINE -> getString(
					when {
						params is CoachCallParams && params.isCoachMode -> R.string.cancel
						else -> R.string.decline_coach_call
					}
			)
			ACTION_DISCONNECT -> getString(R.string.call_action_message_disconnect)
			else -> ""
		}.uppercase()

		return NotificationCompat
				.Action
				.Builder(R.drawable.ic_app_logo, actionName, pendingIntent)
				.build()
	}

	/**
	 * -1 is used when params are neither type; the notification then also has an empty message.
	 */
	private fun getNotificationId(params: CallParams?) =
		when (params) {
			is GroupCallParams -> GROUP_CALL_NOTIFICATION_ID // Constant ID for group call
			is CoachCallParams -> COACH_CALL_NOTIFICATION_ID // Constant ID for coach call
			else -> -1 // Fallback ID if params are null
		}

	private fun clearRoomParams(type: TwilioLiveVideoPlayer.Type) {
		when (type) {
			TwilioLiveVideoPlayer.Type.GROUP_ROOM -> groupCallParams = null
			TwilioLiveVideoPlayer.Type.P2P_ROOM -> coachCallParams = null
			else -> DO_NOTHING()
		}
		updateForeground()
	}

	private fun buildNotification(
		params: CallParams?,
		//When user receives an incoming call
		isIncomingCall: Boolean,
		//When the call is connected and ongoing
		isConnected: Boolean,
		//Whether the notification is shown as a full-screen intent
		isFullScreenIntent: Boolean,
	): Notification {
		val connectNotificationIntent = buildActivityIntent(params, false)
		val contentPendingIntent = PendingIntent.getActivity(
				this,
				getNotificationId(params),
				connectNotificationIntent,
				PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
		)

		val msg = when {
			params is CoachCallParams && params.isCoachMode ->
				getString(R.string.notification_coach_session, params.remoteUser.firstName)
			params is CoachCallParams && !params.isCoachMode ->
				getString(R.string.notification_coach_call, params.remoteUser.firstName)
			params is GroupCallParams ->
				if (!params.trainerName.isNullOrEmpty()) {
					getString(R.string.notification_video_call, params.sessionName,
						params.trainerName
					)
				} else {
					params.sessionName
				}
			else ->  ""
		}

		// Recreating an existing channel does not override importance or sound that the user
		// changed.
		createNotificationChannels()

		// When the incoming channel is disabled, the notification falls back to the ongoing
		// channel so it is still posted, but silently.
		val notificationChannel = when {
			isIncomingCall && isChannelEnabled(CHANNEL_INCOMING_CALL) -> CHANNEL_INCOMING_CALL
			else -> CHANNEL_ONGOING_CALL
		}

		return NotificationCompat.Builder(this, notificationChannel)
				.setSmallIcon(R.drawable.ic_app_logo)
				.setColor(resolveColor(R.color.slate))
				.setColorized(true)
				.setOngoing(true)
				.setContentText(msg)
				.setAutoCancel(false)
				.setContentIntent(contentPendingIntent)
				.also {
					when {
						isIncomingCall -> {
							it
									.addAction(
											buildAction(
													params,
													ACTION_CONNECT,

													//Build Activity intent if the operating system is Android 12+
													//For Android 11- i.e. SDK <=30, auto open the activity
													if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
														null
													} else {
														connectNotificationIntent
													}
											)
									)
									.addAction(buildAction(params, ACTION_DECLINE))
									.setPriority(NotificationCompat.PRIORITY_HIGH)
							if (isFullScreenIntent) {
								it.setFullScreenIntent(contentPendingIntent, true)
							}
						}
						!isConnected -> {
							it
									.addAction(
											buildAction(
													params,
													ACTION_CONNECT,
													if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
														null
													} else {
														connectNotificationIntent
													}
											)
									)
									.addAction(buildAction(params, ACTION_DECLINE))
						}
						else -> {
							it.addAction(buildAction(params, ACTION_DISCONNECT))
						}
					}
				}
				.build()
				.also {
					if (isIncomingCall) {
						// FLAG_INSISTENT repeats the ringtone until the notification is cancelled
						// or the shade is opened.
						it.flags = it.flags or Notification.FLAG_INSISTENT
					}
				}

	}

	private fun createNotificationChannels() {
		// Create notification channels
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val incomingCallChannelName = getString(R.string.incoming_call_channel_name)
			val ongoingCallChannelName = getString(R.string.ongoing_call_channel_name)

			val incomingCallChannel = NotificationChannel(
					CHANNEL_INCOMING_CALL,
					incomingCallChannelName,
					NotificationManager.IMPORTANCE_HIGH
			)
					.apply {
						lockscreenVisibility = Notification.VISIBILITY_PUBLIC
						setSound(
								RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
								AudioAttributes.Builder()
										.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
										.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
										.build()
						)
					}

			val ongoingCallChannel = NotificationChannel(
					CHANNEL_ONGOING_CALL,
					ongoingCallChannelName,
					NotificationManager.IMPORTANCE_DEFAULT
			)
					.apply {
						lockscreenVisibility = Notification.VISIBILITY_PUBLIC
						setSound(null, null)
					}

			NotificationManagerCompat
					.from(this)
					.createNotificationChannel(incomingCallChannel)
			NotificationManagerCompat
					.from(this)
					.createNotificationChannel(ongoingCallChannel)
		}
	}

	private fun isGroupCallActive() = groupCallParams != null
	private fun isCoachCallActive() = coachCallParams != null
	private fun getMissedGroupCallRunnable() = missedGroupCallRunnable.value
	private fun getMissedCoachCallRunnable() = missedCoachCallRunnable.value

	private fun isChannelEnabled(channelId: String): Boolean =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager =
				getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			// A channel that has not been created yet is judged only by the app-wide notification
			// setting.
			val channel = notificationManager.getNotificationChannel(channelId)
			if (channel != null) {
				when (channel.importance) {
					NotificationManager.IMPORTANCE_NONE -> false
					else -> true
				} && NotificationManagerCompat.from(this).areNotificationsEnabled()
			} else {
				NotificationManagerCompat.from(this).areNotificationsEnabled()
			}
		} else {
			NotificationManagerCompat.from(this).areNotificationsEnabled()
		}

	/**
	 * Cancels the notification and missed-call timeout of each call type whose params are cleared.
	 * If the other call is still pending and the player is not in its room, that call's
	 * notification is promoted to foreground as incoming. With no calls left, the service detaches
	 * from the player and stops.
	 */
	private fun updateForeground() {
		if (!isGroupCallActive()) {
			(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
				.apply {
					cancel(GROUP_CALL_NOTIFICATION_ID)
				}

			//The group call has ended, remove timeout for it
			cancelTimeout(getMissedGroupCallRunnable())


			when {
				isCoachCallActive() -> {
					// A player already in the P2P room means the coach call is connected, so its
					// incoming notification is not re-posted.
					if(twilioLiveVideoPlayer.roomType != Type.P2P_ROOM) {
						//The group call has ended while the coach call is still active,
						//so keep the coach call in the foreground
						ServiceCompat.startForeground(
							this,
							getNotificationId(coachCallParams),
							buildNotification(
								params = coachCallParams,
								isIncomingCall = true,
								isConnected = false,
								isFullScreenIntent = true
							),
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
								ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
										ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
							else 0
						)
					}
				}
			}
		}

		if (!isCoachCallActive()) {
			(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
				.apply {
					cancel(COACH_CALL_NOTIFICATION_ID)
				}

			//The coach call has ended, remove timeout for it
			cancelTimeout(getMissedCoachCallRunnable())

			when {
				isGroupCallActive() -> {
					if(twilioLiveVideoPlayer.roomType != Type.GROUP_ROOM) {
						ServiceCompat.startForeground(
							this,
							getNotificationId(groupCallParams),
							buildNotification(
								params = groupCallParams,
								isIncomingCall = true,
								isConnected = false,
								isFullScreenIntent = true,
							),
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
								ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
										ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
							else 0
						)
					}
				}
			}
		}

		if (!isGroupCallActive() && !isCoachCallActive()) {
			twilioLiveVideoPlayer.detachService()
			stopSelf()
		}
	}

	private fun expireCoachCall() {
		//Timed-out, remove active coach call
		if(twilioLiveVideoPlayer.roomType != Type.P2P_ROOM) {
			coachCallParams = null
			updateForeground()
		}
	}

	private fun expireGroupCall() {
		//Timed-out, remove active group call
		if(twilioLiveVideoPlayer.roomType != Type.GROUP_ROOM) {
			groupCallParams = null
			updateForeground()
		}
	}

	private fun initPlayer() {
		App.getLegacyAppComponent(this)
				.injectTwilioVideoCallService(this)

		twilioLiveVideoPlayer = App.getUserComponent(this)
				.twilioLiveVideoPlayer
	}

	override fun onCreate() {
		super.onCreate()
		initPlayer()
	}

	/**
	 * With both params cleared, updateForeground detaches from the player and calls stopSelf.
	 */
	override fun onDestroy() {
		super.onDestroy()
		twilioLiveVideoPlayer.roomType?.let { twilioLiveVideoPlayer.leaveRoom(false, it) }
		groupCallParams = null
		coachCallParams = null
		updateForeground()
	}

	override fun onBind(intent: Intent): Nothing? = null

	private fun scheduleTimeout(action: Runnable) {
		mainHandler.postDelayed(action, MISSED_CALL_TIMEOUT)
	}

	private fun cancelTimeout(action: Runnable) {
		// Failures while removing a callback are swallowed so that cleanup continues.
		runCatching {
			mainHandler.removeCallbacks(action)
		}
	}

	private fun cancelAllTimeouts() {
		cancelTimeout(getMissedCoachCallRunnable())
		cancelTimeout(getMissedGroupCallRunnable())
	}

	private fun buildActivityIntent(params: CallParams?  = callParams, isConnectionRequired: Boolean): Intent? =
		when (params) {
			is GroupCallParams -> {
				VideoChatActivity.createRoomIntent(
					applicationContext,
					params.sessionName,
					params.roomName,
					params.isOpenActivity() || isConnectionRequired
				)
			}
			is CoachCallParams -> {
				VideoChatActivity.createChatSessionIntent(
					applicationContext,
					params.chatSessionId,
					params.remoteUser,
					isConnectionRequired
				)
			}
			else -> {
				null
			}
		}

	override fun onRoomStarted(type: TwilioLiveVideoPlayer.Type) {
		super.onRoomStarted(type)
		// Clearing the params makes updateForeground cancel this room's incoming notification and
		// its missed-call timeout.
		clearRoomParams(type)
	}
	override fun onRoomConnectionChanged(type: Type, isConnected: Boolean) {
		super.onRoomConnectionChanged(type, isConnected)

		val params = when (type) {
			TwilioLiveVideoPlayer.Type.GROUP_ROOM -> groupCallParams
			TwilioLiveVideoPlayer.Type.P2P_ROOM -> coachCallParams
		}

		(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
			.apply {
				// Replaces the call's notification in place because it reuses the same ID. Without
				// params it posts under -1 with an empty message.
				notify(
					getNotificationId(params),
					buildNotification(params, false, isConnected, false)
				)
			}

		when(params) {
			is GroupCallParams -> {
				//Connection has been made to the group call, so remove timeout
				cancelTimeout(getMissedGroupCallRunnable())
			}
			is CoachCallParams -> {
				//Connection has been made to the coach call, so remove timeout
				cancelTimeout(getMissedCoachCallRunnable())
			}
			null -> {}
		}

		updateForeground()
	}

	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
		// Every return path resets callParams to null, so an intent without extras leaves it null.
		// Group params are looked up before coach params.
		if (intent.extras?.isEmpty.isExplicitlyFalse()) {
			callParams = intent.extras?.findFromBundle(GroupCallParams::class.java) ?:
					intent.extras?.findFromBundle(CoachCallParams::class.java)
		}

		//Warn the user when the ongoing call channel is disabled
		if (!isChannelEnabled(CHANNEL_ONGOING_CALL)) {
			val realMsg =
				getString(
					R.string.notifications_disabled_warning,
					getString(R.string.ongoing_call_channel_name)
				)
			ToastExt.show(this, realMsg)
			channelWarned = true
		}

		val callType = when (callParams) {
			is GroupCallParams -> Type.GROUP_ROOM
			is CoachCallParams -> Type.P2P_ROOM
			else -> null
		}

		// Computed before the assignment below, so it reflects whether a call of the requested
		// type was already active before this command.
		val isSameCallTypeActive =
			(callParams is GroupCallParams && isGroupCallActive())
					|| (callParams is CoachCallParams && isCoachCallActive())

		// True when the request is for one type while the other type is active. Such requests use
		// CLEAR_TOP and plain notify so the active call keeps the foreground slot.
		val isOtherCallTypeActive =
			(callParams is CoachCallParams && isGroupCallActive())
					|| (callParams is GroupCallParams && isCoachCallActive())
		//New call
		when (callParams) {
			is GroupCallParams -> groupCallParams = callParams as GroupCallParams
			is CoachCallParams -> coachCallParams = callParams as CoachCallParams
			null -> {}
		}

		// Read before the action branches, which return early and reset callParams.
		val openActivity = callParams?.isOpenActivity() ?: false
		if (intent.action != null) {
			when(intent.action) {
				ACTION_DISCONNECT -> {
					callType?.let {
						twilioLiveVideoPlayer.switchRoomType(it)
					}
					callParams = null
					return START_NOT_STICKY
				}
				ACTION_CONNECT -> {
					callType?.let {
						twilioLiveVideoPlayer.notifyRoomTypeChanged(it)
					}
					when {
						isOtherCallTypeActive -> { //1-2-1 <-> Group
							//finish the call of the other type
							val otherType =
								if (callParams is GroupCallParams) Type.P2P_ROOM else Type.GROUP_ROOM

							twilioLiveVideoPlayer.finishCall(otherType)

							twilioLiveVideoPlayer.attachService(this)

							ServiceCompat.startForeground(
								this,
								getNotificationId(callParams),
								buildNotification(
									params = callParams,
									isIncomingCall = false,
									isConnected = false,
									isFullScreenIntent = false,
								),
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
									ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
											ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
								else 0
							)
						}
						else -> {
							(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
								.apply {
									notify(
										getNotificationId(callParams),
										buildNotification(
											params = callParams,
											isIncomingCall = false,
											isConnected = false,
											isFullScreenIntent = false,
										)
									)
								}
						}
					}

					// This runs only below SDK 30. On SDK 30 itself the connect action reaches
					// this service, but no activity is started here.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
						// Below Android 11 the activity is opened directly from the service
						val flags =
							if (isOtherCallTypeActive)
								arrayOf(
									Intent.FLAG_ACTIVITY_CLEAR_TOP,
									Intent.FLAG_ACTIVITY_NEW_TASK
								)
							else
								arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)


						buildActivityIntent(callParams, true)
								?.apply {
									flags.forEach { addFlags(it) }
									startActivity(this)
								}
					}

					//Connection has been made, remove timeout
					when(callParams) {
						is GroupCallParams -> {
							cancelTimeout(getMissedGroupCallRunnable())
							callParams = null
							return START_NOT_STICKY
						}
						is CoachCallParams -> {
							cancelTimeout(getMissedCoachCallRunnable())
						}
						null -> {}
					}

					callParams = null
					return START_NOT_STICKY
				}
				ACTION_DECLINE -> {
					callType?.let {
						twilioLiveVideoPlayer.finishCall(it)
					}
					callParams = null
					return START_NOT_STICKY
				}
			}
		}

		if (openActivity) {
			// User has requested to open the activity manually => Build foreground service
			// without fullscreen flag.

			twilioLiveVideoPlayer.attachService(this)

			ServiceCompat.startForeground(
				this,
				getNotificationId(callParams),
				buildNotification(
					params = callParams,
					isIncomingCall = false,
					isConnected = false,
					isFullScreenIntent = false,
				),
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
					ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
							ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
				else 0
			)

			val flags =
				if (isOtherCallTypeActive)
					arrayOf(
						Intent.FLAG_ACTIVITY_CLEAR_TOP,
						Intent.FLAG_ACTIVITY_NEW_TASK
					)
				else
					arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)

			buildActivityIntent(callParams, false)
					?.apply {
						flags.forEach { addFlags(it) }
						startActivity(this)
					}
		} else if (channelWarned && twilioLiveVideoPlayer.roomType != null) {
			// The notification is rebuilt for the room the player is actually in, not for this
			// request. It is shown as ongoing if that room is connected, otherwise as incoming.
			val roomCallParams = when (twilioLiveVideoPlayer.roomType) {
				Type.GROUP_ROOM -> groupCallParams
				Type.P2P_ROOM -> coachCallParams
				else -> null
			}

			roomCallParams?.let {
				// Connected requires a non-null room whose state is not DISCONNECTED.
				val connected = twilioLiveVideoPlayer.room?.state != Room.State.DISCONNECTED
						&& twilioLiveVideoPlayer.room != null

				twilioLiveVideoPlayer.attachService(this)

				ServiceCompat.startForeground(
					this,
					getNotificationId(it),
					buildNotification(
						params = roomCallParams,
						isIncomingCall = !connected,
						isConnected = connected,
						isFullScreenIntent = !connected,
					),
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
						ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
								ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
					else 0
				)
			}
		} else if ((callParams != null &&
				isSameCallTypeActive) &&
			(callType != null && twilioLiveVideoPlayer.roomType != null)) {
			// We are currently in a call and user re-requested the same call
			// via notification. Do nothing.
			DO_NOTHING()
		} else {
			// Show the requested call as an incoming call notification

			//Convert background service to foreground call here
			if (isOtherCallTypeActive) {
				(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
					.apply {
						notify(
							getNotificationId(callParams),
							buildNotification(
								params = callParams,
								isIncomingCall = true,
								isConnected = false,
								isFullScreenIntent = false,
							)
						)
					}
			} else {
				twilioLiveVideoPlayer.attachService(this)

				ServiceCompat.startForeground(
					this,
					getNotificationId(callParams),
					buildNotification(
						params = callParams,
						isIncomingCall = true,
						isConnected = false,
						isFullScreenIntent = true,
					),
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
						ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or
								ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
					else 0
				)
			}
		}
		// Stores the current enabled state of the ongoing channel for the next command's check at
		// the branch above.
		channelWarned = isChannelEnabled(CHANNEL_ONGOING_CALL)

		//Don't reset timeouts when the same call type is already active.
		//In other cases, this is a new call
		if (!isSameCallTypeActive) {
			cancelAllTimeouts()
			when (callParams) {
				is GroupCallParams -> {
					scheduleTimeout(getMissedGroupCallRunnable())
				}
				is CoachCallParams -> {
					scheduleTimeout(getMissedCoachCallRunnable())
				}
				null -> {}
			}
		}

		//Discarded the received instruction
		callParams = null
		return START_NOT_STICKY
	}
}
