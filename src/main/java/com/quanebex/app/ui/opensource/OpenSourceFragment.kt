/*
 * Shows a fixed list of bundled libraries with their licenses, and opens a library's link when its
 * row is tapped. The constructor only registers behaviors. The block given to BindViewBehavior
 * reads the bound recyclerView, so it can only run after views are bound. That block builds the
 * adapter with a click callback, fills it from createSoftwares, and wires the list with a linear
 * layout and dividers. onCreateView only inflates the layout, and all population happens in that
 * block.
 */
package com.quanebex.app.ui.opensource

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.vi.datasdk.R
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.TitleBehavior
// Aliased so that Fragment.requireContext() does not shadow the extension
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.DividerItemDecoration

class OpenSourceFragment : BehaviorFragment(), DefaultScrollBehavior {

    /**
     * Butter Knife fills this from the inflated layout, so it must not be touched before binding.
     */
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    init {
        addBehaviors(
            TitleBehavior(R.string.nav_oss_licenses),
            AnalyticsBehavior("Open Source"),
            BindViewBehavior(this) {
                // The callback receives the Software of the tapped row, and this forwards it to
                // openSoftwareLink.
                softwareAdapter = SoftwareRecyclerAdapter(requiredContext()) { software ->
                    openSoftwareLink(software)
                }
                softwareAdapter.addItems(createSoftwares())
                // Rows are stacked vertically in a single column.
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = softwareAdapter
                // Each row chooses its own divider inset through the adapter's
                // ViewHolder.dividerInset, so clickable rows get full dividers.
                recyclerView.addItemDecoration(
                    DividerItemDecoration.create(
                        requiredContext(),
                        DividerItemDecoration.SeparateMode.ALL
                    )
                )
            }
        )
    }

    /**
     * This has no initializer, so its position after the init block does not matter. It is
     * assigned only when the binding block runs, and reading it earlier throws an
     * uninitialized-lateinit error.
     */
    lateinit var softwareAdapter: SoftwareRecyclerAdapter

    /**
     * This builds a new list on each call, with the two License objects shared between entries.
     * Every entry has a license with a non-null name, so every row takes the adapter's clickable
     * branch; for example, "Tink" shows "Apache 2.0 License" under its title.
     */
    private fun createSoftwares(): List<Software> {
        val apache = License("Apache 2.0 License", "https://www.apache.org/licenses/LICENSE-2.0.txt")
        val bsd = License("BSD License", "https://opensource.org/licenses/BSD-2-Clause")

        return listOf(
            Software("Android-EncryptUtils", "https://github.com/gfx/Android-EncryptUtils/",
                apache
            ),
            Software("Butter Knife", "https://jakewharton.github.io/butterknife/",
                apache
            ),
            Software("Dagger", "https://square.github.io/dagger/",
                apache
            ),
            Software("Google Guava", "https://github.com/google/guava/",
                apache
            ),
            Software("joda-time-android", "https://github.com/dlew/joda-time-android/",
                apache
            ),
            Software("MPAndroidChart", "https://github.com/PhilJay/MPAndroidChart",
                apache
            ),
            Software("OkHttp", "https://square.github.io/okhttp/",
                apache
            ),
            Software("Otto", "https://square.github.io/otto/",
                apache
            ),
            Software("Picasso", "https://square.github.io/picasso/",
                apache
            ),
            Software("Retrofit", "https://square.github.io/retrofit/",
                apache
            ),
            Software("Timber", "https://github.com/JakeWharton/timber/",
                apache
            ),
            Software("ValidationKomensky", "https://github.com/inmite/android-validation-komensky/",
                apache
            ),
            Software("Rebound", "https://facebook.github.io/rebound/",
                bsd
            ),
            Software("AHBottomNavigation", "https://github.com/aurelhubert/ahbottomnavigation/",
                apache
            ),
            Software("Country Code Picker Library", "https://github.com/hbb20/CountryCodePickerProject/",
                apache
            ),
            Software("Tink", "https://github.com/google/tink/",
                apache
            )
        )
    }

    /**
     * The system picks which activity handles ACTION_VIEW for the entry's URI.
     */
    private fun openSoftwareLink(software: Software) {
        startActivity(Intent(Intent.ACTION_VIEW, software.uri))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_software, container, false)
    }
}
