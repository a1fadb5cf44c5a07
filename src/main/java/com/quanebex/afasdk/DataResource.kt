package com.quanebex.afasdk

/**
 * Base class for data resources.
 */
sealed class DataResource {
}
