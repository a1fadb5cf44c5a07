/*
 * A device entry, whose only field is an optional display name.
 */
package com.quanebex.app.ui.appsanddevices

data class UserDevice(val name: String?)
