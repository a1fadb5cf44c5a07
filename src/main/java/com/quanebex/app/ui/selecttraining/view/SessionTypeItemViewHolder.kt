/*
 * Binds one SessionType row. It tints a rounded background and sets the text color, icon code,
 * title and description. ButterKnife fills the view fields in the constructor and routes taps on
 * the item to onClick. Each visual property comes from a private when-mapping with no else branch,
 * so a new SessionType value will not compile until it is added to all five mappings.
 */
package com.quanebex.app.ui.selecttraining.view

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.SessionType
import com.quanebex.app.utils.kotlin.layerWithRipple
import com.quanebex.app.widget.IconFontView

class SessionTypeItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.containerView)
    lateinit var containerView: View
    @BindView(R.id.iconView)
    lateinit var iconView: IconFontView
    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView
    @BindView(R.id.descriptionTextView)
    lateinit var descriptionTextView: TextView

    init {
        // Must run before bind or onClick, because the lateinit view fields are unset until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView)
    }

    fun bind(item: SessionType) {
        val context = itemView.context
        // Builds a fresh background on every bind: the rounded white shape is tinted with the
        // type's color and layered with a ripple. If the drawable can't be loaded, the ?. chain
        // leaves the background null.
        containerView.background =
                (ContextCompat.getDrawable(context, R.drawable.white_round_8dp_bg)
                        ?.also { it.setTint(ContextCompat.getColor(context, getColorResId(item))) }
                        ?.layerWithRipple(context))

        // One color is shared by the icon, the title and the description. For example,
        // GROUP_TRAINING makes all three quantum_white_100.
        val textColor = ContextCompat.getColor(context, getTextColorResId(item))
        iconView.setTextColor(textColor)
        titleTextView.setTextColor(textColor)
        descriptionTextView.setTextColor(textColor)

        // The icon is a string resource holding an icon-font code, which IconFontView renders as a
        // glyph.
        iconView.setIconCode(getIconCodeResId(item))
        titleTextView.setText(getTitleResId(item))
        descriptionTextView.setText(getDescriptionResId(item))
    }

    /**
     * With no view id, ButterKnife binds this handler to the root view passed to bind, so a tap
     * anywhere on the row triggers it.
     */
    @OnClick
    fun onClick() {
        // adapterPosition is NO_POSITION while the item is being removed or re-laid out. Skipping
        // that case keeps getItem from receiving an invalid index.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

    @ColorRes
    private fun getColorResId(sessionType: SessionType): Int {
        return when(sessionType) {
            SessionType.GROUP_TRAINING -> R.color.group_training_color
            SessionType.SMALL_GROUP_TRAINING -> R.color.small_group_training_color
            SessionType.PERSONAL_TRAINING -> R.color.personal_training_color
        }
    }

    @ColorRes
    private fun getTextColorResId(sessionType: SessionType): Int {
        return when(sessionType) {
            // Both group types use white text, while personal training has its own text color.
            SessionType.GROUP_TRAINING, SessionType.SMALL_GROUP_TRAINING -> R.color.quantum_white_100
            SessionType.PERSONAL_TRAINING -> R.color.personal_training_text_angle_color
        }
    }

    @StringRes
    private fun getTitleResId(sessionType: SessionType): Int {
        return when(sessionType) {
            SessionType.GROUP_TRAINING -> R.string.group_training_title
            SessionType.SMALL_GROUP_TRAINING -> R.string.small_group_training_title
            SessionType.PERSONAL_TRAINING -> R.string.personal_training_title
        }
    }

    @StringRes
    private fun getDescriptionResId(sessionType: SessionType): Int {
        return when(sessionType) {
            SessionType.GROUP_TRAINING -> R.string.group_training_description
            SessionType.SMALL_GROUP_TRAINING -> R.string.small_group_training_description
            SessionType.PERSONAL_TRAINING -> R.string.personal_training_description
        }
    }

    @StringRes
    private fun getIconCodeResId(sessionType: SessionType): Int {
        return when(sessionType) {
            SessionType.GROUP_TRAINING -> R.string.icon_font_code_group_training
            SessionType.SMALL_GROUP_TRAINING -> R.string.icon_font_code_small_group_training
            SessionType.PERSONAL_TRAINING -> R.string.icon_font_code_personal_training
        }
    }
}
