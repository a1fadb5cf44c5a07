/*
 * Renders one club row for choosing a club: its name, two address lines and phone, and an optional
 * distance in miles. Tapping the row shows a green check on it and hands the item to the listener.
 * topSpacing is exposed for SpaceItemDecoration and stays 0, since only this class can set it.
 */
package com.quanebex.app.ui.login.healthy.prospect.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.ClubPostCode
import com.quanebex.app.ui.login.healthy.prospect.ClubClickListener
import com.quanebex.app.ui.login.healthy.prospect.ClubItemViewHolderBase
import com.quanebex.app.widget.SpaceItemDecoration
import java.text.DecimalFormat

class ChooseClubViewHolder(itemView: View, private val clickListener: ClubClickListener?) : ClubItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    override var topSpacing: Int = 0
        private set

    @BindView(R.id.name_text)
    lateinit var nameText: TextView
    @BindView(R.id.distance_text)
    lateinit var distanceText: TextView
    @BindView(R.id.address_text)
    lateinit var addressText: TextView
    @BindView(R.id.check_box)
    lateinit var checkBox: ImageView
    private val iconSize: Int

    init {
        // Binding must run here, before bind() touches the lateinit views.
        ButterKnife.bind(this, itemView)
        val res = itemView.context.resources
        iconSize = res.getDimensionPixelSize(R.dimen.tiny_margin)
    }

    override fun bind(item: ClubPostCode) {
        nameText.text = item.club?.name

        // A missing club or field becomes an empty string, so the text never shows "null". An
        // empty address2 just leaves a blank line.
        val address1 = item.club?.address1 ?: ""
        val address2 = item.club?.address2 ?: ""
        val phone = item.club?.phone ?: ""
        // The layout is address1, then address2, a blank line, and the phone.
        addressText.text = String.format("%s\n%s\n\n%s", address1, address2, phone)

        var distance = ""
        item.distanceFromPostCodeInMiles?.let {
            // "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 shows as "3.46"
            // and 4.0 as "4".
            val miles = DecimalFormat("#.##").format(it.toFloat()).toString()
            distance = String.format(distanceText.context.getString(R.string.club_distance_away, miles))
        }
        // With no distance, the text is set to empty so a reused row shows no old distance.
        distanceText.text = distance
        // Cleared on every bind, so a reused row doesn't keep the check of a club tapped before.
        checkBox.setImageDrawable(null)

        itemView.setOnClickListener {
            // Only this row's check is set here. Other visible rows keep their current image until
            // they are rebound.
            checkBox.setImageResource(R.drawable.ic_check_circle_green)
            clickListener?.onClubClick(item)
        }
    }
}
