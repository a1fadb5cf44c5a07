package com.quanebex.app.utils.kotlin

/**
 * Utility class to achieve sorted list by properly delegating official compareValues to selector
 */
class SortedByOfItComparator<T : Any>(private val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // compareValues sorts a null selector result before any non-null value.
        return compareValues(selector(o1), selector(o2))
    }
}
