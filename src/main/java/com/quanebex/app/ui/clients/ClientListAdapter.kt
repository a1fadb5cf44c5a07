/*
 * Shows clients in a RecyclerView and keeps a checkbox selection of them in a SparseArray keyed by
 * user id. The caller may pass in that array, and it is then kept by reference and changed in
 * place. setClients stores the list and, while auto-select is still on and no filter text is set,
 * selects every eligible client. It then reports the array and an "all eligible selected" flag
 * through onSelectedClientsChanged. Row taps go from ViewHolder.onClick to toggleSelection, which
 * turns auto-select off for later loads. onBindViewHolder sets the score badge, the text, the
 * checkbox and the avatar from each user's state.
 */
package com.quanebex.app.ui.clients

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.vi.datasdk.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.DividerItemDecoration

class ClientListAdapter(
    private val context: Context,
    selectedClients: SparseArray<Client?>?,
    private val getFilterText: () -> String?,
    private val onSelectedClientsChanged: (SparseArray<Client?>, Boolean) -> Unit,
) : RecyclerView.Adapter<ClientListAdapter.ViewHolder>() {
    /**
     * True only when the caller gave no earlier selection; toggleSelection clears it and
     * setSelectAllOnLoad can set it again.
     */
    private var selectAllOnLoad = selectedClients == null

    private val layoutInflater = LayoutInflater.from(context)
    private val imageWidth = context.resources.getDimensionPixelSize(R.dimen.thumbnail_width)
    private val imageHeight = context.resources.getDimensionPixelSize(R.dimen.thumbnail_height)
    private val fallbackScoreColor = ContextCompat.getColor(context, R.color.retention_score_fallback)
    private var selectedClients: SparseArray<Client?>

    private var clients: List<Client> = emptyList()

    init {
        // A null argument gets a fresh array; otherwise the caller's array is the one put into and
        // removed from here.
        this.selectedClients = selectedClients ?: SparseArray<Client?>()
    }

    /**
     * Eligible means a non-stub user with an active membership and a chat id; only eligible
     * clients are auto-selected, bulk-deselected or counted by the all-selected check.
     */
    private fun isSelectable(client: Client): Boolean {
        val user = client.user
        return user != null && !user.isStub && user.hasActiveMembership() && client.chatId != null
    }

    private fun notifySelectionChanged() {
        // all() on an empty list is true, so the flag is true when nothing is eligible; with 2
        // eligible clients and only one of their ids in the array, it is false.
        val allSelected = clients.filter { isSelectable(it) }
            .all { selectedClients[it.user!!.id] != null }
        onSelectedClientsChanged(selectedClients, allSelected)
    }

    private fun selectEligibleClients(clients: List<Client>) {
        // Keyed by user id, so an id that is already selected is simply overwritten with the same
        // client.
        clients.filter { isSelectable(it) }.forEach { selectedClients.put(it.user!!.id, it) }
    }

    fun setClients(clients: List<Client>) {
        this.clients = clients

        // Select everything if we're loading & we don't have a filter to apply:
        val filterText = getFilterText()
        // A null filter counts as empty, so an unfiltered load selects everything until the user
        // first toggles a row.
        if (selectAllOnLoad && TextUtils.isEmpty(filterText)) {
            selectEligibleClients(clients)
        }

        // Fires on every load, even without auto-select, so the caller gets the flag for the new
        // list.
        notifySelectionChanged()
        notifyDataSetChanged()
    }

    fun deselectEligibleClients() {
        // Only ids of eligible clients in the current list are removed; ids selected from other
        // lists stay in the array.
        clients.filter { isSelectable(it) }
            .forEach { selectedClients.remove(it.user!!.id) }
        notifyDataSetChanged()
    }

    /**
     * Selected ids with no client in the current list are left out, and every client must have a
     * user here.
     */
    fun getSelectedClients(): List<Client> =
        clients.filter { selectedClients[it.user!!.id] != null }

    override fun getItemCount(): Int {
        return clients.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val client = clients[position]
        val user = client.user

        // Update the score widget:
        val scoreDrawable = holder.scoreView.background as GradientDrawable
        // Binding requires a non-null user; a missing retention score shows "0" in white on the
        // fallback colour.
        val retentionScore = user!!.retentionScore
        if (retentionScore != null) {
            holder.scoreView.text = retentionScore.score.toString()
            val backgroundColor = user.getRetentionColor(context)
            scoreDrawable.setColor(backgroundColor)
            holder.scoreView.setTextColor(retentionScore.getTextColor(context))
        } else {
            holder.scoreView.text = "0"
            scoreDrawable.setColor(fallbackScoreColor)
            holder.scoreView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        // Plain'ol data binding:
        holder.nameView.text = user.fullName
        // Reset on every bind because a recycled row may have been hidden by the no-message branch
        // below.
        holder.detailsView.visibility = View.VISIBLE

        // Flag this row as not clickable if we should not show a 1:1 chat screen for this user:
        if (user.isStub) {
            holder.clickableOverlay.isClickable = true
            holder.checkBox.visibility = View.GONE
            holder.checkBox.isChecked = false
            holder.detailsView.setText(R.string.we_sent_this_user_an_invite)
        } else if (!user.hasActiveMembership()) {
            holder.clickableOverlay.isClickable = true
            holder.checkBox.visibility = View.GONE
            holder.checkBox.isChecked = false
            holder.detailsView.setText(R.string.not_a_current_member)
        } else {
            holder.clickableOverlay.isClickable = false
            // The checkbox mirrors the shared array rather than keeping its own state across
            // rebinds.
            holder.checkBox.isChecked = selectedClients[user.id] != null
            holder.checkBox.visibility = View.VISIBLE
            val latestMessage = client.chatSession?.latestMessage
            if (latestMessage != null) {
                // The latest message must have a non-null updatedAt, which is formatted with the
                // "M-" style.
                holder.detailsView.text = context.resources.getString(
                    R.string.last_message, RelativeDateFormatter
                        .formatForStyle(
                            context, latestMessage.updatedAt!!,
                            "M-"
                        )
                )
            } else {
                holder.detailsView.text = ""
                holder.detailsView.visibility = View.GONE
            }
        }

        // Download the client's avatar:
        if (!TextUtils.isEmpty(user.photoUrl)) {
            // RGB_565 stores 2 bytes per pixel instead of 4, and the image is resized to the
            // thumbnail dimensions.
            AfPicasso.getPicasso(context)
                .load(user.photoUrl!!)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.default_profile_pic)
                .transform(ImageViewResizeTransformation(imageWidth, imageHeight))
                .into(holder.avatarView)
        } else {
            // Cancelling stops an earlier request for this recycled view from replacing the
            // default picture after it is set.
            AfPicasso.getPicasso(context).cancelRequest(holder.avatarView)
            holder.avatarView.setImageResource(R.drawable.default_profile_pic)
        }

        // Set the border color based on the user's goal status:
        holder.avatarView.setInnerBorderColor(
            GoalUtils.getStatusColor(context, user.automatedGoalStatus)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val inflated = layoutInflater.inflate(R.layout.list_item_client, parent, false)
        return ViewHolder(inflated)
    }

    fun selectAllClients() {
        selectEligibleClients(clients)
        notifyDataSetChanged()
    }

    fun setSelectAllOnLoad(selectAll: Boolean) {
        this.selectAllOnLoad = selectAll
    }

    fun toggleSelection(position: Int) {

        // Turn this off so we can actually deselect stuff in the UI:
        selectAllOnLoad = false
        // The position comes from the adapter, and the client must have a user.
        val client = clients[position]

        // Select or deselect?
        if (selectedClients[client.user!!.id] != null) {
            selectedClients.remove(client.user!!.id)
        } else {
            selectedClients.put(client.user!!.id, client)
        }

        notifyDataSetChanged()
        notifySelectionChanged()
    }

    /**
     * Binds the row views through ButterKnife and sends every row tap to toggleSelection.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, DividerItemDecoration.DividerHolder {
        @BindView(R.id.score)
        lateinit var scoreView: TextView

        @BindView(R.id.name)
        lateinit var nameView: TextView

        @BindView(R.id.details)
        lateinit var detailsView: TextView

        @BindView(com.vi.datasdk.R.id.checkbox)
        lateinit var checkBox: CheckBox

        @BindView(R.id.image)
        lateinit var avatarView: CircleImageView

        @BindView(R.id.clickable_overlay)
        lateinit var clickableOverlay: View

        init {
            ButterKnife.bind(this, itemView)

            // We handle all of the view clicking here:
            checkBox.isClickable = false
            // With the checkbox not clickable, a tap anywhere on the row reaches this listener, so
            // there is one toggle path.
            itemView.setOnClickListener(this)
        }

        /**
         * Dividers start at the details text's left edge, which is 0 until the row has been laid
         * out.
         */
        override val dividerInset: Int
            get() = detailsView.left

        override fun onClick(v: View) {
            // NO_POSITION is -1, so taps on a row with no current adapter position are ignored.
            if (adapterPosition > RecyclerView.NO_POSITION) {
                toggleSelection(adapterPosition)
            }
        }
    }
}
