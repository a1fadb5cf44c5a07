/*
 * Shows clients in a strip with avatar, name and check mark, and tracks which are selected in a
 * SparseArray keyed by user id. A tap either moves the linked pager to that client or, on the
 * current client, toggles its selection. The toggle reports the array to the listener and calls
 * notifyItemChanged with the ACTION_CHECK payload. ClientItemAnimator turns that payload into a
 * ClientItemHolderInfo and animates the check mark and avatar on the rebound holder, keeping
 * running sets in a map so they can be cancelled.
 */
package com.quanebex.app.ui.bulkmessage.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.IconTextView
import com.quanebex.app.widget.RecyclerStripLayout
import com.squareup.picasso.Picasso
import com.vi.datasdk.R

class ClientsCheckableAdapter(
        private val context: Context,
        private var clients: List<SimpleClient>,
        selectedClients: SparseArray<SimpleClient>? = null,
        private var listener: OnSelectedClientsChangedListener? = null,
        pager: ViewPager? = null
): RecyclerStripLayout.Adapter<ClientsCheckableAdapter.ClientsCheckableAdapterViewHolder>(pager) {

    private val inflater = LayoutInflater.from(context)
    private val imageWidth = context.resources.getDimensionPixelSize(R.dimen.bulk_message_avatar_width)
    private val imageHeight = context.resources.getDimensionPixelSize(R.dimen.bulk_message_avatar_height)
    /**
     * With no selection passed in, every client starts selected; a later client with the same user
     * id replaces an earlier one.
     */
    private var selectedClients = selectedClients ?: SparseArray<SimpleClient>().apply {
        clients.forEach { put(it.simpleUser.id, it) }
    }

    /**
     * With a pager, a tap on a client other than selectedIndex only pages there. Selection changes
     * only on a tap on the current client, or when there is no pager. Example: at index 2, a tap
     * on 5 pages to 5, and a second tap on 5 toggles it.
     */
    fun toggleSelection(position: Int) {
        if (selectedIndex != position && viewPager != null) {
            selectedIndex = position
            viewPager.setCurrentItem(position, true)
        } else {
            val simpleClient = getClient(position)
            val simpleUser = simpleClient.simpleUser
            // Presence in the array means selected; the listener gets this same array instance, so
            // it also reflects later toggles.
            val isSelected = selectedClients[simpleUser.id]
            if (isSelected != null) {
                selectedClients.remove(simpleUser.id)
            } else {
                selectedClients.put(simpleUser.id, simpleClient)
            }
            listener?.onSelectedClientsChanged(selectedClients)
            // The payload lets ClientItemAnimator play the check animation in place of the default
            // change animation.
            notifyItemChanged(position, ClientItemAnimator.ACTION_CHECK)
        }
    }

    override fun getItemCount(): Int = clients.size

    override fun getItemId(position: Int): Long = clients[position].simpleUser.id.toLong()

    fun getClient(position: Int): SimpleClient = clients[position]

    fun getSelectedClients(): SparseArray<SimpleClient> = selectedClients

    override fun onBindViewHolder(holder: ClientsCheckableAdapterViewHolder, position: Int) {
        val simpleUser: SimpleUser = getClient(position).simpleUser
        // isChecked is refreshed on every bind, and ClientItemAnimator reads it right after the
        // rebind to pick the show or hide animations.
        holder.isChecked = selectedClients[simpleUser.id] != null


        if (!TextUtils.isEmpty(simpleUser.photoUrl)) {
            // The photo is requested at the larger of the two avatar dimensions, then resized to
            // exactly width by height; RGB_565 uses two bytes per pixel instead of four.
            AfPicasso.getPicasso(context)
                    .load(simpleUser.getAfaPhotoUrlWithSize(Math.max(imageHeight, imageWidth)))
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.drawable.ic_account_default)
                    .transform(ImageViewResizeTransformation(imageWidth, imageHeight))
                    .into(holder.avatar)
        } else {
            // A recycled holder may still have a load aimed at this view, so it is cancelled
            // before the default icon is set.
            Picasso.get().cancelRequest(holder.avatar)
            holder.avatar.setImageResource(R.drawable.ic_account_default)
        }
        // Unchecked avatars are dimmed to 40% opacity, the same values setCheckedState restores.
        holder.avatar.alpha = if (holder.isChecked) 1f else 0.4f

        holder.avatar.setInnerBorderColor(
                GoalUtils.getStatusColor(context, simpleUser.goalStatus))
        holder.nameView.text = simpleUser.fullName
        holder.checkbox.visibility = if (holder.isChecked) View.VISIBLE else View.INVISIBLE
    }

    inner class ClientsCheckableAdapterViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {
        var isChecked: Boolean = false
        val checkbox: IconTextView = view.findViewById<IconTextView>(R.id.checkbox)!!
        val avatar: CircleImageView = view.findViewById<CircleImageView>(R.id.avatar)!!
        val nameView: TextView = view.findViewById<TextView>(R.id.name)!!

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            toggleSelection(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientsCheckableAdapterViewHolder {
        val view = inflater.inflate(R.layout.view_checkable_client, parent, false)
        return ClientsCheckableAdapterViewHolder(view)
    }

    /**
     * Replaces both the list and the selection, using the given array as it is, and rebinds all
     * rows without per-item animations.
     */
    fun updateClients(clients: List<SimpleClient>, selectedClients: SparseArray<SimpleClient>) {
        this.clients = clients
        this.selectedClients = selectedClients
        notifyDataSetChanged()
    }

    /**
     * Behaves as DefaultItemAnimator except for rows changed with the ACTION_CHECK payload.
     */
    class ClientItemAnimator(private val context: Context) : DefaultItemAnimator() {

        /**
         * Holds the running set per holder, added when a check animation starts and removed in its
         * end listener, which also runs on cancel.
         */
        var animators: MutableMap<RecyclerView.ViewHolder, AnimatorSet> = HashMap()

        private fun animateClientCheck(holder: ClientsCheckableAdapterViewHolder) {
            // Both values are read after the rebind, so the animations follow the new state and
            // the end listener settles the views on that same state.
            val oldCheckedState = holder.isChecked
            val newCheckedState = holder.isChecked
            val checkAnimationId =
                    if (newCheckedState) R.animator.checkmark_show_animator
                    else R.animator.checkmark_hide_animator
            val checkAnimation = AnimatorInflater.loadAnimator(context, checkAnimationId)
            checkAnimation.setTarget(holder.checkbox)
            val selectAnimationId =
                    if (newCheckedState) R.animator.client_select_animator
                    else R.animator.client_deselect_animator
            val selectAnimation = AnimatorInflater.loadAnimator(context, selectAnimationId)
            selectAnimation.setTarget(holder.avatar)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(checkAnimation, selectAnimation)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // Removes the map entry and resets the scale and alpha the animators may have left
                // partway. It then tells RecyclerView the change is finished.
                override fun onAnimationEnd(animation: Animator) {
                    animators.remove(holder)
                    holder.setCheckedState(oldCheckedState)
                    dispatchAnimationFinished(holder)
                }

                override fun onAnimationStart(animation: Animator) {
                    // The check mark is made visible first so that the hide animation has
                    // something to animate.
                    holder.checkbox.visibility = View.VISIBLE
                }
            })
            animatorSet.start()
            animators[holder] = animatorSet
        }

        private fun RecyclerView.ViewHolder.cancelAnimation() {
            if (animators.containsKey(this)) {
                animators[this]?.cancel()
            }
        }

        override fun recordPreLayoutInformation(state: RecyclerView.State,
                                                viewHolder: RecyclerView.ViewHolder,
                                                changeFlags: Int,
                                                payloads: List<Any>): RecyclerView.ItemAnimator.ItemHolderInfo {
            // Only plain change notifications are examined. The first String payload decides the
            // action, and payloads of other types are ignored.
            if (changeFlags == FLAG_CHANGED) {
                val updateActions = payloads.filterIsInstance<String>()
                if (updateActions.isNotEmpty()){
                    return ClientItemHolderInfo(updateActions[0])
                }
            }
            return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        }

        override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
            // Any set still running on this holder is cancelled before a new one starts.
            newHolder.cancelAnimation()
            if (preInfo is ClientItemHolderInfo) {
                val holder = newHolder as ClientsCheckableAdapterViewHolder
                when(preInfo.updateAction) {
                    ACTION_CHECK -> animateClientCheck(holder)
                }
            }
            // Returning false queues nothing for runPendingAnimations, since the check animation
            // has already started and reports its own end.
            return false
        }

        /**
         * Reusing the same holder keeps the old and new states on one view, which
         * animateClientCheck relies on.
         */
        override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

        override fun endAnimation(item: RecyclerView.ViewHolder) {
            super.endAnimation(item)
            item.cancelAnimation()
        }

        override fun endAnimations() {
            super.endAnimations()
            // A copy is iterated because each cancel removes its entry from the map through the
            // end listener.
            animators.values.toList().forEach { it.cancel() }
        }

        class ClientItemHolderInfo(val updateAction: String): RecyclerView.ItemAnimator.ItemHolderInfo()

        companion object {

            const val ACTION_CHECK = "action_client_check"
        }

        /**
         * Puts the check mark and avatar in their resting look for the given state, matching
         * onBindViewHolder.
         */
        private fun ClientsCheckableAdapterViewHolder.setCheckedState(isChecked: Boolean) {
            checkbox.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            checkbox.scaleX = 1.0f
            checkbox.scaleY = 1.0f
            avatar.alpha = if (isChecked) 1f else 0.4f
        }
    }

    /**
     * Called after every toggle with the adapter's selection array.
     */
    interface OnSelectedClientsChangedListener {
        fun onSelectedClientsChanged(selectedClients: SparseArray<SimpleClient>)
    }

}
