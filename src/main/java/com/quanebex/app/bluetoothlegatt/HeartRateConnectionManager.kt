/*
 * Finds Bluetooth LE heart rate monitors and passes a connected monitor's readings to listeners.
 * startScan stores the scanner listener and adapter, then runs a scan filtered to the heart rate
 * service. connectDevice saves the device and starts the monitor service, which must be handed
 * back through setService. As a BluetoothGattCallback, the class asks that service to discover
 * services on connect, then reads or subscribes to the heart rate measurement and decodes each
 * value. Listener calls are posted to the main looper.
 */
package com.quanebex.app.bluetoothlegatt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.ParcelUuid
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.HeartRateMonitorRepo
import com.quanebex.app.utils.kotlin.isTrue
import com.google.android.exoplayer2.util.Util
import timber.log.Timber

class HeartRateConnectionManager(
    private val appContext: Context,
    private val heartRateMonitorRepo: HeartRateMonitorRepo,
    private val analytics: Analytics
) : BluetoothGattCallback() {

    /**
     * Set by setService and cleared by disconnectService; while it is null, the safe calls skip
     * every GATT step that needs it.
     */
    private var heartRateMonitorService: HeartRateMonitorService? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private val bluetoothManager: BluetoothManager? = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    /**
     * The characteristic whose notifications were last enabled, kept so the next discovery can
     * switch them off.
     */
    private var pendingCharacteristic: BluetoothGattCharacteristic? = null

    private var scannerListener: HeartRateMonitorsScannerListener? = null

    private var deviceListener: HeartRateDeviceListener? = null

    /**
     * Posts listener calls onto the app's main looper, so listeners run on the main thread
     * whatever thread the Bluetooth callback used.
     */
    private val handler = Handler(appContext.mainLooper)

    private val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.device?.let { device ->
                val gattConnectionState = bluetoothManager?.getConnectionState(device, BluetoothProfile.GATT)
                // A found device counts as connected only when the service reports a connection to
                // that address and the system reports its GATT profile connected; otherwise it is
                // marked disconnected, never connecting.
                val connectionState =
                    if (heartRateMonitorService?.isConnectedTo(device.address)
                            .isTrue() && gattConnectionState == BluetoothProfile.STATE_CONNECTED
                    ) AfaHeartRateDevice.ConnectionState.STATE_CONNECTED
                    else AfaHeartRateDevice.ConnectionState.STATE_DISCONNECTED
                handler.post { scannerListener?.onDeviceFound(device.toAfaHeartRateDevice(connectionState)) }
            }
        }
    }

    /**
     * Only the heart rate measurement is decoded. The rate follows the flags byte at offset 1:
     * flags 0x00 with byte 72 gives 72, while flags 0x01 reads two bytes little-endian, so 0x2C
     * 0x01 gives 300.
     */
    private fun handleCharacteristic(characteristic: BluetoothGattCharacteristic) {
        val heartRateUuid = HeartRateMonitorService.heartRateMeasurementUuid
        if (characteristic.uuid == heartRateUuid) {
            // Bit 0 of the leading flags byte tells whether the rate is one byte or two.
            val format = if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) ?: 0) and 0x01 != 0) BluetoothGattCharacteristic.FORMAT_UINT16
            else BluetoothGattCharacteristic.FORMAT_UINT8
            val heartRateValue = characteristic.getIntValue(format, 1)

            // getIntValue returns null when the bytes run short, so the listener may receive null.
            handler.post { deviceListener?.onHeartRateChanged(heartRateValue) }
        }
    }

    /**
     * Also reconnects to the saved preferred device, if there is one, which starts the monitor
     * service again.
     */
    fun registerDeviceListener(heartRateListener: HeartRateDeviceListener) {
        this.deviceListener = heartRateListener
        heartRateMonitorRepo.getPreferredHeartRateDevice()?.let {
            connectDevice(it)
        }
    }

    fun setService(heartRateMonitorService: HeartRateMonitorService) {
        this.heartRateMonitorService = heartRateMonitorService
    }

    /**
     * Saves the device first, so that registerDeviceListener reconnects it later. Then it starts
     * the monitor service in the foreground, with the name and address as extras.
     */
    fun connectDevice(device: AfaHeartRateDevice) {
        this.heartRateMonitorRepo.savePreferredHeartRateDevice(device)
        val intent = Intent(appContext, HeartRateMonitorService::class.java).apply {
            putExtra(EXTRAS_DEVICE_NAME, device.name)
            putExtra(EXTRAS_DEVICE_ADDRESS, device.address)
        }
        Util.startForegroundService(appContext, intent)
    }

    /**
     * Does not close the GATT connection or stop the service; stopService does both before calling
     * this.
     */
    fun disconnectService() {
        deviceListener?.onDisconnected()
        this.heartRateMonitorService = null
    }

    fun stopService() {
        heartRateMonitorService?.disconnectGatt()
        heartRateMonitorService?.stopSelf()
        disconnectService()
    }

    /**
     * Decoding reads the characteristic object, not the value parameter.
     */
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray
    ) {
        handleCharacteristic(characteristic)
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        // Failed reads are dropped without notifying the listener.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            handleCharacteristic(characteristic)
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        val device = gatt.device
        // Any other state, such as connecting or disconnecting, is shown as connecting.
        val connectionState = when (newState) {
            BluetoothProfile.STATE_CONNECTED -> AfaHeartRateDevice.ConnectionState.STATE_CONNECTED
            BluetoothProfile.STATE_DISCONNECTED -> AfaHeartRateDevice.ConnectionState.STATE_DISCONNECTED
            else -> AfaHeartRateDevice.ConnectionState.STATE_CONNECTING
        }
        device?.let {
            handler.post { scannerListener?.onDeviceUpdated(device.toAfaHeartRateDevice(connectionState)) }
        }
        // Discovery starts only once connected; its result arrives in onServicesDiscovered.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            analytics.logEvent(AnalyticsEvent.heartMonitorConnected(device.name ?: "unknown"))
            heartRateMonitorService?.discoverGattServices()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val service: BluetoothGattService = gatt.getService(
                HeartRateMonitorService.heartRateServiceUuid
            )
            val characteristic = service.getCharacteristic(
                HeartRateMonitorService.heartRateMeasurementUuid)

            // If the characteristic is readable, any earlier notification is switched off and the
            // characteristic is read once. If it is notifiable, it then becomes pending and its
            // notifications are enabled. A second discovery therefore turns off and re-enables the
            // same subscription.
            characteristic?.let {
                val charaProp = it.properties
                if (charaProp and BluetoothGattCharacteristic.PROPERTY_READ > 0) {
                    pendingCharacteristic?.let { pending ->
                        heartRateMonitorService?.enableCharacteristicNotification(pending, false)
                        pendingCharacteristic = null
                    }
                    heartRateMonitorService?.readCharacteristic(it)
                }
                if (charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                    pendingCharacteristic = characteristic
                    heartRateMonitorService?.enableCharacteristicNotification(
                        characteristic,
                        true
                    )
                }
            }
        } else {
            Timber.w("onServicesDiscovered received: $status")
        }
    }

    /**
     * With true, schedules a stop after SCAN_PERIOD and starts a scan filtered to the heart rate
     * service UUID with default settings. With false, stops at once. Until startScan sets
     * bluetoothAdapter, neither case reaches the scanner.
     */
    fun setScanning(enable: Boolean) {
        if (enable) {
            // Stops scanning after 10 seconds.
            val SCAN_PERIOD: Long = 10000
            handler.postDelayed({
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
                scannerListener?.onScanStarted()
            }, SCAN_PERIOD)

            val filter = ScanFilter.Builder().setServiceUuid(
                ParcelUuid(HeartRateMonitorService.heartRateServiceUuid)
            ).build()

            val filters: List<ScanFilter> = listOf(filter)

            val settings = ScanSettings.Builder().build()
            bluetoothAdapter?.bluetoothLeScanner?.startScan(filters, settings, scanCallback)
            scannerListener?.onScanStopped()
        } else {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
            scannerListener?.onScanStarted()
        }
    }

    /**
     * Only this sets the adapter and scanner listener, so it must come before setScanning is used.
     */
    fun startScan(listener: HeartRateMonitorsScannerListener) {
        val bluetoothManager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        scannerListener = listener
        bluetoothAdapter = bluetoothManager.adapter
        setScanning(true)
    }

    companion object {
        /**
         * Keys under which connectDevice passes the device name and address to the monitor
         * service.
         */
        const val EXTRAS_DEVICE_NAME = "device_name"
        const val EXTRAS_DEVICE_ADDRESS = "device_address"
    }
}
