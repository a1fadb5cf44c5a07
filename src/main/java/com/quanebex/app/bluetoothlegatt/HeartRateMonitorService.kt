/*
 * Runs a foreground service that holds one Bluetooth LE GATT connection to a heart rate monitor
 * and shows an ongoing notification with a disconnect action. Each start intent without the
 * "disconnect" action drops any current GATT link, puts the service in the foreground, and
 * connects to the "device_address" extra. The "disconnect" intent, sent by the notification
 * action, closes the link and stops the service. The shared heartRateConnectionManager is both the
 * GATT callback and the owner of a reference to this service, and it drives service discovery,
 * reads and notifications through the public methods here.
 */
package com.quanebex.app.bluetoothlegatt

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.resolveColor

import java.util.Locale
import java.util.UUID

class HeartRateMonitorService : Service() {

    companion object {
        private val heartRateControlPointUuid: UUID = buildUuid(10809)
        private val clientConfigUuid: UUID = buildUuid(10498)

        val heartRateServiceUuid: UUID = buildUuid(6157)
        val heartRateMeasurementUuid: UUID = buildUuid(10807)

        // Expands a 16-bit Bluetooth SIG id into a full UUID on the Bluetooth base UUID
        private fun buildUuid(id: Int): UUID =
            UUID((id.toLong() shl 32) or 0x0000000000001000L, -9223371485494954757L)
    }

    private lateinit var bluetoothManager: BluetoothManager
    private lateinit var bluetoothAdapter: BluetoothAdapter

    private var deviceAddress: String? = null
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Obtained in onCreate before any connection, because it is passed to connectGatt as the
     * callback and must exist before connectDevice runs.
     */
    private lateinit var heartRateConnectionManager: HeartRateConnectionManager

    override fun onBind(intent: Intent): Nothing? = null

    override fun onCreate() {
        super.onCreate()
        // Runs before initBluetooth so the manager is ready before any start command arrives;
        // onDestroy relies on both lateinit fields being set here.
        initConnectionManager()
        initBluetooth()
    }

    override fun onDestroy() {
        super.onDestroy()
        heartRateConnectionManager.disconnectService()
        disconnectGatt()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            "disconnect" -> {
                disconnectGatt()
                stopSelf()
            }

            else -> {
                // Gives the connection manager a back reference so its GATT callbacks can call
                // discoverGattServices, readCharacteristic and enableCharacteristicNotification on
                // this instance.
                heartRateConnectionManager.setService(this)

                // show a notification that forces the service into a foreground state
                val deviceName = intent.getStringExtra("device_name") // may be null
                val deviceAddress = intent.getStringExtra("device_address")

                // if notification channel not available, at least show a toast prompt
                if (!isNotificationChannelEnabled("bluetooth_le_device_connection")) {
                    ToastExt.show(
                        this, getString(
                            R.string.notification_settings_channel_disabled,
                            getString(R.string.notification_channel_bluetooth)
                        )
                    )
                }
                // The notification id 9997 is also the PendingIntent request code in
                // createDisconnectAction. The connected-device type is passed only on API 30 and
                // above, and 0 is passed on older releases.
                ServiceCompat.startForeground(
                    this,
                    9997,
                    buildForegroundNotification(deviceName ?: deviceAddress),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    } else {
                        0
                    }
                )
                // Closes the previous GATT first, so connectDevice always starts from a null
                // bluetoothGatt here and a second start intent replaces the old device. A missing
                // address leaves the service in the foreground with nothing connected.
                disconnectGatt()
                deviceAddress?.let {
                    connectDevice(it)
                }
            }
        }
        // The system does not recreate the service after killing it, which also means
        // onStartCommand never receives the null intent that a sticky restart would send.
        return START_NOT_STICKY
    }

    /**
     * Compares with the last address passed to connectDevice, not with live link state;
     * disconnectGatt leaves deviceAddress set, and a null argument matches only before any
     * connection attempt.
     */
    fun isConnectedTo(address: String?): Boolean = address == deviceAddress

    @SuppressLint("MissingPermission")
    private fun connectDevice(deviceAddress: String) {
        if (deviceAddress == this.deviceAddress && bluetoothGatt != null) {
            bluetoothGatt?.connect()
        }
        // getRemoteDevice throws on a malformed address, so such an address returns early and
        // leaves bluetoothGatt and deviceAddress unchanged.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) return
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(deviceAddress)
            .connectGatt(this, false, heartRateConnectionManager)
        // Set only after connectGatt succeeds in returning, so isConnectedTo reports the device
        // that a GATT was actually opened for.
        this.deviceAddress = deviceAddress
    }

    @SuppressLint("MissingPermission")
    fun initBluetooth() {
        bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
    }

    @SuppressLint("MissingPermission")
    fun disconnectGatt() {
        // disconnect is issued before close, and the field is then nulled, so later read, notify
        // and discover calls become no-ops until the next connectDevice.
        bluetoothGatt?.disconnect()
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    @SuppressLint("MissingPermission")
    private fun createDisconnectAction(): NotificationCompat.Action {
        val intent = Intent(this, HeartRateMonitorService::class.java)
        intent.action = "disconnect"
        val pendingIntent =
            PendingIntent.getService(
                this,
                9997,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        return NotificationCompat.Action.Builder(
            R.drawable.ic_heart_rate_notification,
            getString(R.string.disconnect).uppercase(Locale.ROOT),
            pendingIntent
        ).build()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26, and creating one with an existing id keeps the user's
        // importance setting, so calling this on every notification build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.notification_channel_bluetooth)
            val channel = NotificationChannel(
                "bluetooth_le_device_connection",
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
    }

    @SuppressLint("MissingPermission")
    private fun buildForegroundNotification(
        deviceName: String?
    ): Notification {
        // The channel must exist before the notification is posted on API 26 and above, or it
        // would not be shown.
        createNotificationChannel()

        return NotificationCompat.Builder(
            this, "bluetooth_le_device_connection"
        ).setSmallIcon(R.drawable.ic_heart_rate_notification)
            .setColor(
                resolveColor(R.color.accent)
            )
            .setColorized(true)
            .setOngoing(true)
            .setContentText(getString(R.string.notification_connected_heart_rate_monitor, deviceName))
            .setAutoCancel(false)
            .addAction(createDisconnectAction())
            .build()
    }

    @SuppressLint("MissingPermission")
    fun readCharacteristic(
        characteristic: BluetoothGattCharacteristic?
    ) {
        // The result arrives asynchronously in the GATT callback passed to connectGatt, not as a
        // return value here.
        bluetoothGatt?.readCharacteristic(characteristic)
    }

    @SuppressLint("MissingPermission")
    fun enableCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic, enabled: Boolean
    ) {
        // This only enables local delivery; for the measurement characteristic, writing the client
        // configuration descriptor below asks the remote device to start sending notifications.
        bluetoothGatt?.setCharacteristicNotification(characteristic, enabled)
        if (heartRateMeasurementUuid == characteristic.uuid) {

            val descriptor: BluetoothGattDescriptor = characteristic.getDescriptor(
                clientConfigUuid
            )
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            bluetoothGatt?.writeDescriptor(descriptor)
        }
    }

    @SuppressLint("MissingPermission")
    fun discoverGattServices() {
        // Discovered services are reported to the connection manager's callback, which is expected
        // to enable notifications from there.
        bluetoothGatt?.discoverServices()
    }

    private fun initConnectionManager() {
        heartRateConnectionManager =
            App.getUserComponent(this).heartRateConnectionManager
    }

    private fun isNotificationChannelEnabled(channelId: String): Boolean {
        val isChannelGranted = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = manager.getNotificationChannel(channelId)

                // A channel that does not exist yet counts as enabled, because it is created later
                // in buildForegroundNotification; only IMPORTANCE_NONE counts as blocked.
                notificationChannel == null || notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
            }

            else -> true
        }
        // Below API 26 only the app-wide notification switch decides the result.
        return isChannelGranted && NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
