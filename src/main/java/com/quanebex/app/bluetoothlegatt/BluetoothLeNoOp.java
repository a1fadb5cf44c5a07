/*
 * Holds one static method with an empty body, so calling it has no effect.
 */
package com.quanebex.app.bluetoothlegatt;

public final class BluetoothLeNoOp {

    public static void doNothing() {
    }
}
