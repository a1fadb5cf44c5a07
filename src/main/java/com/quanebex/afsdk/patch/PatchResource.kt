/*
 * Marker type; serialize() reflects over implementers, recursing into nested ones.
 */
package com.quanebex.afsdk.patch

interface PatchResource
