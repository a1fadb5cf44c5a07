/*
 * Lists clients and, in selectable mode, keeps the chosen ones in a SparseArray keyed by user id.
 * Clicks reach toggleSelection through the holder's callback. That method updates the map and
 * hands the same live map to the listener, while the holder flips its own checkbox. saveState and
 * restoreState carry the selection and a modified flag through a Bundle.
 */
package com.quanebex.app.ui.clientgroups.view

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class ClientsAdapter(
    selectedClients: SparseArray<Client>?,
    private val selectableMode: Boolean,
    private val selectedClientsListener: (SparseArray<Client>) -> Unit = {},
) : ListBackedRecycleAdapter<Client, ClientItemViewHolder>() {

    companion object {
        private const val KEY_SELECTED_CLIENTS = "key_selected_clients"
        private const val KEY_IS_MODIFIED = "key_is_modified"
    }

    private var isModified = false
    // The initializer assigns the backing field directly, so construction skips the setter's
    // notifyDataSetChanged. Later assignments, which only restoreState makes, redraw every row.
    var selectedClients = selectedClients ?: SparseArray()
        private set(value) {
            field = value
            notifyDataSetChanged()
        }

    private fun toggleSelection(position: Int) {
        val selected = getItem(position)
        // Example: user id 42 is absent, so it is added, and a second click removes it. No notify
        // is needed because the holder toggles its checkbox itself.
        if (selectedClients[selected.user.id] != null) {
            selectedClients.remove(selected.user.id)
        } else {
            selectedClients.put(selected.user.id, selected)
        }
        isModified = true
        selectedClientsListener(selectedClients)
    }

    override fun bindItem(holder: ClientItemViewHolder, position: Int, data: Client) {
        holder.bind(data, selectedClients[data.user.id] != null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ClientItemViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_client, parent, false)
        // Without selectable mode the holder gets no callback, which hides every checkbox.
        val clickHandler = if (selectableMode) ::toggleSelection else null
        return ClientItemViewHolder(layout, clickHandler)
    }

    fun restoreState(bundle: Bundle) {
        isModified = bundle.getBoolean(KEY_IS_MODIFIED)
        val clients = bundle.getSparseParcelableArray<Client>(KEY_SELECTED_CLIENTS)
        selectedClients = clients ?: SparseArray()
    }

    fun saveState(bundle: Bundle) {
        bundle.putSparseParcelableArray(KEY_SELECTED_CLIENTS, selectedClients)
        bundle.putBoolean(KEY_IS_MODIFIED, isModified)
    }

    fun replaceSelection(clients: List<Client>) {
        // Mutates the map in place and so bypasses the setter, which is why the notify is
        // explicit.
        selectedClients.clear()
        for (client in clients) {
            selectedClients.put(client.user.id, client)
        }
        notifyDataSetChanged()
    }
}
