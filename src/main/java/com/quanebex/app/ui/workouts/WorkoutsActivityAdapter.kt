/*
 * Feeds ViewPager2 one page per WorkoutsFilter constant, in enum order.
 */
package com.quanebex.app.ui.workouts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WorkoutsActivityAdapter(fragment: Fragment, private val workoutArguments: WorkoutArguments) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount() = WorkoutsFilter.values().size

    override fun createFragment(position: Int): Fragment {
        // The position indexes enum order, so 0 builds UpcomingFragment with the flag and 1 builds
        // a plain HistoryFragment.
        val item = WorkoutsFilter.values()[position]
        return when (item) {
            WorkoutsFilter.UPCOMING -> UpcomingFragment.newInstance(workoutArguments.showDeltaIntakeSuccess)
            WorkoutsFilter.HISTORY -> HistoryFragment()
        }
    }
}
