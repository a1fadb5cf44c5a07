/*
 * Map from string keys to lists of floats; initial capacity defaults to zero.
 */
package com.quanebex.afasdk

import java.util.HashMap

class EquipmentResource(initialCapacity: Int = 0) : HashMap<String, List<Float>>(initialCapacity)
