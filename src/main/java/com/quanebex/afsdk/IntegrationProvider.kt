/*
 * String constants naming integration providers; the last keeps mixed letter case, unlike the
 * other two.
 */
package com.quanebex.afsdk

object IntegrationProvider {
    const val UnderArmour = "underarmour"
    const val Fitbit = "fitbit"
    const val Pumpone = "PumpOne"
}
