package start;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for a heart-rate monitor (a chest strap) in Bluetooth range of the start's device, which can't be
 * had here: it advertises the Bluetooth heart-rate service (0x180D) by name, and a GATT client that connects
 * through Robolectric's Bluetooth shadows finds the service with its measurement characteristic (0x2A37,
 * readable and notifying, with its client configuration descriptor 0x2902). Each second of the app's clock
 * the wearer's heart beats at a new rate (a warm-up: from 70 it climbs a beat a second for a minute, then
 * keeps between 130 and 133); a read answers the current measurement and, once the client has written
 * "notify" to the descriptor, each new one is notified.
 */
class HeartRateMonitor {
    static final String NAME = "Heart Rate Monitor", ADDRESS = "00:22:D0:4E:52:4D";
    static final UUID SERVICE = uuid(0x180D), MEASUREMENT = uuid(0x2A37), CLIENT_CONFIG = uuid(0x2902);
    final Handler main = new Handler(Looper.getMainLooper());

    /** Turns the device's Bluetooth on and puts the monitor in range of it. */
    HeartRateMonitor(Context context) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::connected);
        // the advertisement: the 16-bit service list (0x03) with 0x180D, then the complete local name (0x09)
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] ad = Arrays.copyOf(new byte[] {3, 0x03, 0x0D, 0x18, (byte) (name.length + 1), 0x09}, 6 + name.length);
        System.arraycopy(name, 0, ad, 6, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(ad), -60, SystemClock.elapsedRealtimeNanos()));
    }

    /** A client connected: the link comes up, and from then on the monitor measures until the client closes it. */
    void connected(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        measurement.addDescriptor(config);
        service.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        long since = SystemClock.uptimeMillis();
        measure(measurement, 0);
        main.postDelayed(gatt::connect, 300); // the direct connection comes up (the shadow's gatt links on connect())
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shadowOf(gatt).isClosed()) return;
                measure(measurement, (SystemClock.uptimeMillis() - since) / 1000);
                if (shadowOf(gatt).isConnected() && Arrays.equals(config.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, measurement.getValue());
                }
                main.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /** The measurement after this many seconds: flags 0 (the rate as one byte), then beats a minute. */
    static void measure(BluetoothGattCharacteristic measurement, long seconds) {
        int bpm = seconds < 60 ? 70 + (int) seconds : 130 + (int) (seconds % 4);
        measurement.setValue(new byte[] {0, (byte) bpm});
    }

    static UUID uuid(int id) {
        return new UUID(((long) id << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
