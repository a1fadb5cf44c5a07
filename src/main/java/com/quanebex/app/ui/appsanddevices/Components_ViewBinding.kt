/*
 * Looks up the three partner rows by id in the given root view and assigns them to a Components
 * instance on construction, then nulls them out on unbind. It keeps its own nullable reference to
 * the target so that a second unbind can be detected.
 */
package com.quanebex.app.ui.appsanddevices

import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.quanebex.app.widget.PartnerAppItem

class `AppsAndDevicesFragment$Components_ViewBinding` @UiThread constructor(
    target: AppsAndDevicesFragment.Components,
    source: View
) : Unbinder {
    /**
     * Set to null by unbind; it serves as the marker that the bindings have already been cleared.
     */
    private var target: AppsAndDevicesFragment.Components? = target

    init {
      // The description string names the field being bound, so a failed lookup can point to it.
      target.fitbitPartner = Utils.findRequiredViewAsType(source, R.id.partner_fitbit, "field 'fitbitPartner'", PartnerAppItem::class.java)
      target.underArmourPartner = Utils.findRequiredViewAsType(source, R.id.partner_under_armour, "field 'underArmourPartner'", PartnerAppItem::class.java)
      target.googleFitPartner = Utils.findRequiredViewAsType(source, R.id.partner_fit, "field 'googleFitPartner'", PartnerAppItem::class.java)
    }

    override fun unbind() {
        // Throws if unbind is called again after the bindings have been cleared.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.fitbitPartner = null
        target.underArmourPartner = null
        target.googleFitPartner = null
    }
}
