/*
 * An open Fragment subclass with no members, left for fragments to extend.
 */
package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment

open class FragmentCompat : Fragment()
