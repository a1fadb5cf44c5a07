/*
 * A full-screen dialog that lists nearby heart rate devices and hands the user's choices to
 * HeartRateMonitorConnectPresenter. The behaviors added in init inject the presenter, attach this
 * fragment to it as its View, bind and wire the views, and map pull-to-refresh to a scan. The
 * presenter drives the screen through requestPermissions, enableBluetooth, render and close. The
 * fragment reports outcomes back through onPermissionsChecked and setBluetoothEnabled, which start
 * a scan once the presenter is ready. presenter is lateinit and exists only after injectComponent
 * runs, so every presenter call depends on injection having happened first.
 */
package com.quanebex.app.bluetoothlegatt

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.bluetoothlegatt.view.HeartRateDevicesAdapter
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SlideToDismissDialogBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.MessageDialogFragment
import javax.inject.Inject

class HeartRateMonitorConnectFragment :
    BehaviorDialogFragment(),
    ScreenScopeInjectorBehavior.Injector<HeartRateMonitorConnectComponent>,
    MessageDialogFragment.MessageDialogListener,
    HeartRateMonitorConnectPresenter.View
{

    // Holds the bound views and the list adapter; its lateinit fields are usable only after
    // BindViewBehavior has bound the layout, which render and onResume rely on.
    val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Builds the screen component on top of the user component for the value the
                // behavior passes in; its inject call is what fills presenter.
                DaggerHeartRateMonitorConnectComponent.builder()
                    .userComponent(App.getUserComponent(it))
                    .heartRateMonitorConnectModule(
                        HeartRateMonitorConnectModule()
                    )
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            BindViewBehavior(components) {
                // This menu provides the scan item that render shows or hides and
                // onOptionsItemSelected handles.
                toolbar!!.inflateMenu(R.menu.menu_connect_heart_rate_monitor)
                toolbar!!.setNavigationOnClickListener {
                    presenter.closeView()
                }
                toolbar!!.setOnMenuItemClickListener { onOptionsItemSelected(it) }
                // A tap on a row goes to presenter.connect, which marks that device as connecting
                // and every other listed device as disconnected.
                devicesAdapter = HeartRateDevicesAdapter { device ->
                    presenter.connect(device)
                }
                recyclerView!!.layoutManager = LinearLayoutManager(requireContext())
                recyclerView!!.adapter = devicesAdapter
                recyclerView!!.addItemDecoration(
                    DividerItemDecoration.create(
                        requireContext(),
                        DividerItemDecoration.SeparateMode.ALL
                    )
                )
                // The "none" row stops the connection service and resets every listed device to
                // disconnected.
                noneView!!.setOnClickListener {
                    presenter.disconnect()
                }
            },
            SwipeToRefreshBehavior {
                // Pull-to-refresh takes the same path as the scan menu item: it scans when the
                // presenter is ready, and otherwise calls requestPermissions again.
                presenter.startScan()
            },
            SlideToDismissDialogBehavior { components.toolbar }
        )
    }

    @Inject
    lateinit var presenter: HeartRateMonitorConnectPresenter

    // Request codes 2 and 1 tie these requests to the matching branches of
    // onRequestPermissionsResult. When the helper returns true, the presenter is told at once;
    // otherwise the answer arrives later through that callback.
    override fun requestPermissions() {
        // On Android 12 and later, Bluetooth scan and connect permissions take the place of
        // location, so this branch always reports location as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val hasAllPermissions = RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this, 2,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BODY_SENSORS,
            )
            if(hasAllPermissions) {
                presenter.onPermissionsChecked(
                    isLocationPermissionGranted = false,
                    isBluetoothPermissionGranted = true,
                    isBodySensorsPermissionGranted = true,
                )
            }
        } else {
            val hasAllPermissions = RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                this, 1,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BODY_SENSORS,
            )

            if(hasAllPermissions) {
                presenter.onPermissionsChecked(
                    isLocationPermissionGranted = true,
                    isBluetoothPermissionGranted = false,
                    isBodySensorsPermissionGranted = true,
                )
            }
        }
    }

    override fun injectComponent(component: HeartRateMonitorConnectComponent) {
        component.inject(this)
    }

    // The scan menu item is hidden and the progress view shown while a scan runs, so a second scan
    // cannot be started from the menu.
    override fun render(vm: ConnectDeviceVM) {
        components.devicesAdapter.setItems(vm.scannedDevices)
        components.progress!!.isVisible = vm.isScanningDevices
        components.toolbar!!.menu.findItem(R.id.menu_scan_devices)
            .isVisible = !vm.isScanningDevices
    }

    override fun close() {
        dismiss()
    }

    // With no adapter, it reports Bluetooth off and shows the error toast. A disabled adapter
    // opens the system enable prompt under request code 3. An enabled adapter reports on at once,
    // which starts a scan if the presenter is ready.
    override fun enableBluetooth() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            presenter.setBluetoothEnabled(isBluetoothEnabled = false)
            Toast.makeText(requireContext(), R.string.connect_heart_rate_monitor_error, Toast.LENGTH_LONG).show()
        } else {
            if(!adapter.isEnabled) {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(intent, 3)
            } else {
                presenter.setBluetoothEnabled(isBluetoothEnabled = true)
            }
        }
    }

    // Any result other than OK reports Bluetooth off, whatever the request code. Only an OK result
    // for code 3 reports it on, and OK results for other codes are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            resultCode != Activity.RESULT_OK -> {
                presenter.setBluetoothEnabled(isBluetoothEnabled = false)
            }
            requestCode == 3 -> {
                presenter.setBluetoothEnabled(isBluetoothEnabled = true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the dialog with the NoBackgroundDialogTheme style.
        setStyle(STYLE_NORMAL, R.style.NoBackgroundDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_connect_heart_monitor, container, false)
    }

    // It returns true for every item, including unknown ids, so every menu click counts as handled
    // here.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_scan_devices -> presenter.startScan()
            else -> {}
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results are read by permission name, with permissions and grantResults matched by index.
        // Each flag starts true, so a permission missing from the arrays leaves its flag true.
        when (requestCode) {
            1 -> {
                var locationGranted = true
                var sensorsGranted = true
                for (i in grantResults.indices) {
                    val res = grantResults[i]
                    when(permissions[i]) {
                        Manifest.permission.BODY_SENSORS -> {
                            sensorsGranted = res == PackageManager.PERMISSION_GRANTED
                        }
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION-> {
                            // Both location permissions must be granted. For example, fine denied
                            // and coarse granted gives false, whatever the order.
                            locationGranted = locationGranted && res == PackageManager.PERMISSION_GRANTED
                        }
                    }
                }
                // The toast appears only when both location and body sensors are denied, but the
                // presenter is told the result in every case.
                if(!locationGranted && !sensorsGranted) {
                    Toast.makeText(requireContext(), R.string.connect_heart_rate_monitor_error, Toast.LENGTH_LONG).show()
                }
                presenter.onPermissionsChecked(
                    isLocationPermissionGranted = locationGranted,
                    isBodySensorsPermissionGranted = sensorsGranted,
                    isBluetoothPermissionGranted = false,
                )
            }
            2 -> {
                var bodySensorsGranted = true
                var bluetoothConnectionGranted = true
                var bluetoothScanningGranted = true
                for (i in grantResults.indices) {
                    val res = grantResults[i]
                    when(permissions[i]) {
                        Manifest.permission.BODY_SENSORS -> {
                            bodySensorsGranted = res == PackageManager.PERMISSION_GRANTED
                        }
                        Manifest.permission.BLUETOOTH_CONNECT -> {
                            // Scan and connect are tracked apart and combined below, so Bluetooth
                            // counts as granted only when both are granted.
                            bluetoothConnectionGranted = bluetoothConnectionGranted && res == PackageManager.PERMISSION_GRANTED
                        }
                        Manifest.permission.BLUETOOTH_SCAN -> {
                            bluetoothScanningGranted = bluetoothScanningGranted && res == PackageManager.PERMISSION_GRANTED
                        }
                    }
                }
                // Example: scan granted, connect denied and sensors denied shows the toast and
                // reports Bluetooth as false. The same result with sensors granted shows no toast.
                if((!bluetoothScanningGranted || !bluetoothConnectionGranted) && !bodySensorsGranted) {
                    Toast.makeText(requireContext(), R.string.connect_heart_rate_monitor_error, Toast.LENGTH_LONG).show()
                }
                presenter.onPermissionsChecked(
                    isLocationPermissionGranted = false,
                    isBodySensorsPermissionGranted = bodySensorsGranted,
                    isBluetoothPermissionGranted = bluetoothScanningGranted && bluetoothConnectionGranted,
                )

            }
        }
    }

    // On each resume the toolbar gets accessibility focus and its title is announced.
    override fun onResume() {
        super.onResume()
        components.toolbar!!.sendFocusedAccessibilityEvent()
        components.toolbar!!.announceForAccessibility(components.toolbar!!.title)
    }

    // An inner class, so its binding block can reach the fragment's requireContext and presenter.
    inner class Components {

        @BindView(R.id.toolbar) lateinit var toolbar:Toolbar

        @BindView(R.id.recycler_view) lateinit var recyclerView:RecyclerView

        @BindView(R.id.swipe_refresh_layout) lateinit var swipeRefreshLayout:SwipeRefreshLayout

        @BindView(R.id.none) lateinit var noneView:View

        @BindView(R.id.progress) lateinit var progress:View

        /**
         * Not bound from the layout: it is created in the binding block and then read by render.
         */
        lateinit var devicesAdapter:HeartRateDevicesAdapter

    }

    companion object {

    }

}
