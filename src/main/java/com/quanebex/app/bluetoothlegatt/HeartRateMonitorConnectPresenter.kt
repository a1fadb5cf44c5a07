/*
 * Holds a ConnectDeviceVM and pushes it to the attached view through render, mostly after each
 * change. It passes itself to HeartRateConnectionManager.startScan as the scanner listener, so
 * device and scan events come back to it. Scanning starts only when viewModel.isReady(). Otherwise
 * it asks the view for permissions or Bluetooth, and the view reports back through
 * onPermissionsChecked and setBluetoothEnabled.
 */
package com.quanebex.app.bluetoothlegatt

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.isFalseOrNull

class HeartRateMonitorConnectPresenter(
    private val connectionManager: HeartRateConnectionManager,
    private val userSession: UserSession
) : MvpPresenter<HeartRateMonitorConnectPresenter.View>(),
    HeartRateMonitorsScannerListener {

    interface View: MvpView {

        fun render(vm: ConnectDeviceVM)

        fun requestPermissions()

        fun close()

        fun enableBluetooth()

    }

    /**
     * Flag changes replace this state with a copy, but onDeviceFound and onDeviceUpdated change
     * the scannedDevices list in place.
     */
    private var viewModel = ConnectDeviceVM()

    private fun updateView() {
        view?.render(viewModel)
    }

    /**
     * Devices are matched by equals, so a duplicate is not added twice; the view renders even when
     * nothing was added.
     */
    override fun onDeviceFound(device: AfaHeartRateDevice) {
        if(!viewModel.scannedDevices.contains(device)) {
            viewModel.scannedDevices.add(device)
        }
        updateView()
    }

    override fun onScanStarted() {
        viewModel = viewModel.copy(
            isScanningDevices = false
        )
        updateView()
    }

    override fun onScanStopped() {
        viewModel = viewModel.copy(
            isScanningDevices = true
        )
        updateView()
    }

    /**
     * Replacing the device at its existing index keeps list order stable. A device not yet listed
     * is added to the end.
     */
    override fun onDeviceUpdated(device: AfaHeartRateDevice) {
        val index = viewModel.scannedDevices.indexOf(device)
        if(index >= 0) {
            viewModel.scannedDevices[index] = device
        } else {
            viewModel.scannedDevices.add(device)
        }
        updateView()
    }

    override fun onPause() {
        super.onPause()
        if(isFinishing) {
            connectionManager.setScanning(enable = false)
        }
    }

    /**
     * This does not render. It only starts a scan when the updated state passes isReady.
     */
    fun setBluetoothEnabled(isBluetoothEnabled: Boolean) {
        viewModel = viewModel.copy(
            isBluetoothEnabled = isBluetoothEnabled
        )
        if(viewModel.isReady()) {
            connectionManager.startScan(this)
        }
    }

    fun closeView() {
        view?.close()
    }

    /**
     * Devices are matched by address, not equality. Example: with [A, B] listed, connecting B
     * leaves A disconnected and B connecting.
     */
    fun connect(device: AfaHeartRateDevice) {
        viewModel = viewModel.copy(
            scannedDevices = viewModel
                .scannedDevices.map {
                    it.copy(
                        connectionState = if(it.address == device.address) {
                            AfaHeartRateDevice.ConnectionState.STATE_CONNECTING
                        } else {
                            AfaHeartRateDevice.ConnectionState.STATE_DISCONNECTED
                        }
                    )
                }.toMutableList()
        )
        connectionManager.connectDevice(device)
        updateView()
    }

    /**
     * The service is stopped before the states are cleared, so the list shows disconnected only
     * after stopService has been called.
     */
    fun disconnect() {
        connectionManager.stopService()
        viewModel = viewModel.copy(
            scannedDevices = viewModel
                .scannedDevices.map {
                    it.copy(
                        connectionState = AfaHeartRateDevice.ConnectionState.STATE_DISCONNECTED
                    )
                }.toMutableList()
        )
        updateView()
    }

    fun onPermissionsChecked(
        isLocationPermissionGranted: Boolean,
        isBodySensorsPermissionGranted: Boolean,
        isBluetoothPermissionGranted: Boolean,
    ) {
        viewModel = viewModel.copy(
            isLocationPermissionGranted = isLocationPermissionGranted,
            isBodySensorsPermissionGranted = isBodySensorsPermissionGranted,
            isBluetoothPermissionGranted = isBluetoothPermissionGranted,
        )

        // When not ready, isBluetoothEnabled alone decides whether the view is asked to enable
        // Bluetooth. Nothing is rendered here either way.
        if(viewModel.isReady()) {
            connectionManager.startScan(this)
        } else if(viewModel.isBluetoothEnabled.isFalseOrNull()) {
            view?.enableBluetooth()
        }
    }

    /**
     * The list is emptied after the scan starts, and devices then arrive through onDeviceFound.
     * When not ready, the permission request leads back here through onPermissionsChecked.
     */
    fun startScan() {
        if(viewModel.isReady()) {
            connectionManager.startScan(this)
            viewModel = viewModel.copy(
                scannedDevices = mutableListOf()
            )
            updateView()
        } else {
            view?.requestPermissions()
        }
    }

    /**
     * A first attach, or any attach while not ready, requests permissions. A later attach while
     * ready restarts scanning. Either way the current state is rendered.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if(isFirstAttach() || !viewModel.isReady()) {
            view.requestPermissions()
        } else {
            connectionManager.startScan(this)
        }
        updateView()
    }
}
