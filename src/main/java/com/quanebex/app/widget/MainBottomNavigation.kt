/*
 * Extends the bottom navigation bar so that each tab is a NavigationTypeItem and is selected and
 * tracked by NavigationType instead of by position. Every selection made through setCurrentItem or
 * a tab tap records selectedType and marks only the chosen item view as selected. Each tab keeps a
 * notification title that is appended to its content description. A Bundle of fragment saved
 * states, the selected type and the titles are written with the view state and read back on
 * restore.
 */
package com.quanebex.app.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.resolveAttrResource
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

class MainBottomNavigation(context: Context?, attrs: AttributeSet?) : AHBottomNavigation(context, attrs) {
	
	companion object {
		/**
		 * Size of notificationTitles; a position at or beyond 5 would index past that array.
		 */
		private const val NUM_ITEMS = 5
		
		private const val KEY_SUPER_STATE = "key_super_state"
		private const val KEY_FRAGMENT_STATES = "key_fragment_states"
		private const val KEY_SELECTED_TYPE = "key_selected_type"
		private const val KEY_NOTIFICATIONS = "key_notifications"
	}
	
	/**
	 * Fragment.SavedState values keyed by tag, kept here so they survive the view's own state save
	 * and restore.
	 */
	var fragmentSavedStates = Bundle()
	/**
	 * NONE makes selectType a no-op until a real type is set.
	 */
	var selectedType = NavigationType.NONE
	var notificationTitles = arrayOfNulls<String>(NUM_ITEMS)
	
	var tabSelectedListener: AHBottomNavigation.OnTabSelectedListener? = null
	
	init {
		// A result of 0 means the attribute did not resolve, so the library's inactive color is
		// kept.
		this.context.resolveAttrResource(android.R.attr.textColorSecondary, 0).takeIf { it != 0 }
			?.also { setInactiveColor(ContextCompat.getColor(this.context, it)) }
		
		setNotificationTextColorResource(android.R.color.white)
		setNotificationBackgroundColor(ContextCompat.getColor(this.context, R.color.badge_red))
		setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
	}
	
	/**
	 * Item views are taken from the child at index 1; this yields null if that child is not a
	 * ViewGroup or the position has no view.
	 */
	private fun getItemView(position: Int) = (getChildAt(1) as? ViewGroup)?.getChildAt(position)
	
	private fun updateSelectedViews(position: Int) {
		for (itemPos in 0 until itemsCount) getItemView(itemPos)?.isSelected = position == itemPos
	}
	
	private fun notifyTabSelected(position: Int, wasSelected: Boolean): Boolean {
		// With no listener set, the tap counts as not selected and selectedType stays the same,
		// but the views below are still marked.
		var selected:Boolean = this.tabSelectedListener?.onTabSelected(position, wasSelected) ?: false
		if (selected) selectedType = getTypeAt(position)
		updateSelectedViews(position)
		return selected
	}
	
	private fun updateContentDescription(itemPosition: Int) {
		val item = getNavigationItem(itemPosition)
		val notificationDesc = notificationTitles[itemPosition]
		// A null or blank title adds nothing; "3 new" would append ", 3 new" to the desc_tab text.
		val notificationPrefix = if (notificationDesc.isNullOrBlank()) "" else ", ${notificationTitles[itemPosition]}"
		getItemView(itemPosition)?.contentDescription = context.getString(R.string.desc_tab, item.getTitle(context)) + notificationPrefix
	}
	
	fun setNavigationItems(items: List<NavigationTypeItem>?) {
		removeAllItems()
		addItems(items)
		for (pos in 0 until itemsCount) updateContentDescription(pos)
		// Reselects the remembered type without firing the listener, and falls back to position 0
		// if that type is no longer present.
		selectType(selectedType, false)
	}
	
	fun clearNotificationTitles() {
		// Replaces the array before the loop, so the per-position resets also rebuild the content
		// descriptions.
		notificationTitles = arrayOfNulls(NUM_ITEMS)
		for (i in 0 until itemsCount) {
			setNotification("", i)
			setNotificationTitle("", i)
		}
	}
	
	fun getNavigationItem(position: Int) = super.getItem(position) as NavigationTypeItem
	
	fun findItemByType(type: NavigationType) = indexOfType(type).let {
		// Turns the -1 from indexOfType into null.
		if (it == -1) null else super.getItem(it) as NavigationTypeItem
	}
	
	fun indexOfType(type: NavigationType?): Int {
		for (pos in 0 until itemsCount) {
			val t = getTypeAt(pos)
			if (t == type) return pos
		}
		return -1
	}
	
	fun getTypeAt(position: Int) = getNavigationItem(position).type
	fun getFragmentState(tag: String) = fragmentSavedStates.getParcelable<Fragment.SavedState>(tag)
	fun putFragmentState(tag: String, savedState: Fragment.SavedState?) = fragmentSavedStates.putParcelable(tag, savedState)
	
	fun selectType(type: NavigationType, useCallback: Boolean) {
		if (type == NavigationType.NONE) return
		val pos = indexOfType(type)
		if (pos != -1) setCurrentItem(pos, useCallback)
		else if (itemsCount > 0) setCurrentItem(0, useCallback)
	}
	
	fun setNotificationTitle(description: String?, itemPosition: Int) {
		// Stores null as an empty string, which updateContentDescription treats as no
		// notification.
		notificationTitles[itemPosition] = description ?: ""
		updateContentDescription(itemPosition)
	}
	
	fun getCurrentItemType() = getNavigationItem(currentItem).type
	fun setCurrentItemByType(type: NavigationType) = selectType(type, true)
	
	override fun setOnTabSelectedListener(listener: AHBottomNavigation.OnTabSelectedListener) {
		tabSelectedListener = listener
		// The library gets a wrapper so that every tap passes through notifyTabSelected before the
		// caller's listener decides.
		super.setOnTabSelectedListener(AHBottomNavigation.OnTabSelectedListener { position, wasSelected ->
			notifyTabSelected(position, wasSelected)
		})
	}
	
	/**
	 * Only a Bundle is unpacked and its inner super state passed on; any other Parcelable goes to
	 * the library unchanged.
	 */
	override fun onRestoreInstanceState(state: Parcelable) = super.onRestoreInstanceState(if (state is Bundle) {
		fragmentSavedStates = state.getBundle(KEY_FRAGMENT_STATES)!!
		val savedState = state.getParcelable<Parcelable>(KEY_SUPER_STATE)!!
		// Stored as an ordinal, so the order of NavigationType's constants must match between save
		// and restore.
		selectedType = NavigationType.values()[state.getInt(KEY_SELECTED_TYPE)]
		selectType(selectedType, false)
		notificationTitles = state.getStringArray(KEY_NOTIFICATIONS)!!
		savedState
	} else state)
	
	override fun onSaveInstanceState(): Parcelable = Bundle().also {
		it.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
		it.putBundle(KEY_FRAGMENT_STATES, fragmentSavedStates)
		it.putInt(KEY_SELECTED_TYPE, selectedType.ordinal)
		it.putStringArray(KEY_NOTIFICATIONS, notificationTitles)
	}
	
	override fun setCurrentItem(position: Int, useCallback: Boolean) {
		super.setCurrentItem(position, useCallback)
		// Reads the type from currentItem after the library has applied the position.
		selectedType = getTypeAt(currentItem)
		updateSelectedViews(position)
	}
	
}
