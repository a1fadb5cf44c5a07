/*
 * A developer screen that lists sample text styles drawn over the backgrounds used elsewhere in
 * the app, with no login required. onCreate inflates the layout, binds the RecyclerView, builds a
 * list of TextStyleItem entries and hands it to TextStyleViewerAdapter in a vertical list with
 * dividers. Each entry pairs a label with TextItem samples and a background, given as a color
 * resource, a drawable resource, a raw color int, or a drawable plus a color resource. Three
 * private TextItem lists supply the samples, reused whole or cut down by index.
 */
package com.quanebex.app.developer

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.developer.view.TextItem
import com.quanebex.app.developer.view.TextStyleItem
import com.quanebex.app.developer.view.TextStyleViewerAdapter
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.utility.getColorResId
import com.quanebex.app.ui.framework.QuaneBexBaseActivity
import com.quanebex.app.widget.DividerItemDecoration

class TextStyleViewerActivity : QuaneBexBaseActivity() {

    /**
     * Filled in only by ButterKnife.bind in onCreate, which is why it is lateinit rather than
     * nullable.
     */
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * Returns false for the base activity's requiresLogin hook, so this screen does not declare a
     * need for a signed-in user.
     */
    override fun requiresLogin() = false

    /**
     * The steps run in a fixed order: super, then inflate, then bind, then build the data, and
     * only then touch recyclerView, the one bound view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_text_style_viewer)
        // Must follow setContentView, because binding looks up R.id.recycler_view in the inflated
        // layout. Reading recyclerView before this throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        // Slices pick samples by index. defaultTextItems.slice(listOf(1, 4, 5, 6)) gives Primary,
        // Light, Medium and Action. listOf(1, 4, 5) drops Action. inverseTextItems.slice(1..1)
        // keeps only the inverse Primary text. slice returns a read-only List, so each result is
        // copied into a new ArrayList, while unsliced entries pass the same shared list instance.
        // Color.rgb(118, 118, 118) packs an opaque gray int, alpha 255. The schedule entries share
        // one drawable and differ only by the color from Appointment.Type.getColorResId(). The
        // purple one omits backgroundColorResId, so it gets TextStyleItem's default for that
        // parameter.
        val textStyleItems = arrayListOf(

            TextStyleItem(
                name = "Default Background",
                textItems = defaultTextItems,
                backgroundColorResId = R.color.anytimeWhite
            ),
            TextStyleItem(
                name = "Card Background (#FFFFFF)",
                textItems = defaultTextItems,
                backgroundResId = com.vi.datasdk.R.color.cardview_light_background
            ),
            TextStyleItem(
                name = "Gray Background (#F5F5F5)",
                textItems = defaultTextItems,
                backgroundResId = R.color.anytimeLightGray
            ),
            TextStyleItem(
                name = "Goals Header Background",
                textItems = inverseTextItems,
                backgroundResId = R.color.goalsHeader
            ),
            TextStyleItem(
                name = "Health Feed Header Background",
                textItems = extraInverseTextItems,
                backgroundColor = Color.rgb(118, 118, 118)
            ),
            TextStyleItem(
                name = "Prompt Card Yellow",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                backgroundResId = R.drawable.feed_item_medal_bg
            ),
            TextStyleItem(
                name = "Prompt Card Purple",
                textItems = inverseTextItems,
                backgroundResId = R.drawable.feed_item_videos_bg
            ),
            TextStyleItem(
                name = "Prompt Card Gray",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                backgroundResId = R.drawable.feed_item_notification_of_the_day_bg
            ),
            TextStyleItem(
                name = "Goal met",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.goal_completed_text
            ),
            TextStyleItem(
                name = "Almost there",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.coachingNotice
            ),
            TextStyleItem(
                name = "Progressing",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.homeBodyTextPrimary
            ),
            TextStyleItem(
                name = "No Activity",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.anytimeRed
            ),
            TextStyleItem(
                name = "Under 30 days",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.mediumGray
            ),
            TextStyleItem(
                name = "Chat Received Message",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                backgroundResId = R.drawable.chat_received_message_background, is9Png = true
            ),
            TextStyleItem(
                name = "Chat Sent Message",
                textItems = ArrayList(inverseTextItems.slice(listOf(1, 4, 5, 6))),
                backgroundResId = R.drawable.chat_sent_message_background, is9Png = true
            ),
            TextStyleItem(
                name = "Chat Date Background",
                textItems = ArrayList(inverseTextItems.slice(1..1)),
                backgroundColorResId = R.color.chatDatePillBackground
            ),
            TextStyleItem(
                name = "Goal normal",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.grey_700
            ),
            TextStyleItem(
                name = "Goal completed",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundColorResId = R.color.progress_gray
            ),
            TextStyleItem(
                name = "Info background",
                textItems = arrayListOf(
                    TextItem("Info Text v1",
                        com.vi.datasdk.R.style.TextAppearance_AppCompat, textColorResId = R.color.alertInfo),
                    TextItem("Info Text v2", com.vi.datasdk.R.style.TextAppearance_AppCompat)
                ),
                backgroundColorResId = R.color.alertInfoBg
            ),
            TextStyleItem(
                name = "Warning background",
                textItems = arrayListOf(
                    TextItem("Warning text", com.vi.datasdk.R.style.TextAppearance_AppCompat_Small),
                    TextItem("Warning text v2", com.vi.datasdk.R.style.TextAppearance_AppCompat)
                ),
                backgroundColorResId = R.color.alertWarnBg
            ),
            TextStyleItem(
                name = "Workouts Action",
                textItems = arrayListOf(
                    TextItem("Action text", com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse)
                ),
                backgroundColorResId = R.color.running
            ),
            TextStyleItem(
                name = "Schedule Item Blue",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundResId = R.drawable.schedule_item_bg,
                backgroundColorResId = Appointment.Type.PERSONAL_TRAINING.getColorResId()
            ),
            TextStyleItem(
                name = "Schedule Item Orange",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundResId = R.drawable.schedule_item_bg,
                backgroundColorResId = Appointment.Type.GENERAL.getColorResId()
            ),
            TextStyleItem(
                name = "Schedule Item Purple",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                backgroundResId = R.drawable.schedule_item_bg
            )
        )

        // The ?. skips the call when the theme supplies no support action bar, so the screen still
        // opens without an up arrow.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter gets the full list built above. Changes to the list after this point are not
        // signalled to it.
        val adapter = TextStyleViewerAdapter(textStyleItems)

        // A LinearLayoutManager built with only a context lays items out vertically, one entry per
        // row.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // onCreate runs once per activity instance against a freshly inflated RecyclerView, so
        // this decoration is not stacked on repeated creation.
        recyclerView.addItemDecoration(
            DividerItemDecoration.create(
                context = this,
                separateMode = DividerItemDecoration.SeparateMode.ALL
            )
        )
    }

    /**
     * Index positions matter here, because the slices in onCreate refer to them: 0 Default, 1
     * Primary, 2 Secondary, 3 Tertiary, 4 Light, 5 Medium, 6 Action. Although declared below
     * onCreate, this property initializer runs while the activity is constructed, so the list is
     * already filled when onCreate reads it. The first item sets no textAppearanceResId and so
     * takes TextItem's default for that parameter.
     */
    private val defaultTextItems = arrayListOf(
        TextItem(name = "Default text"),
        TextItem(name = "Primary text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Body1),
        TextItem(name = "Secondary text", textAppearanceResId = R.style.AnytimeBody2),
        TextItem(name = "Tertiary text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Small),
        TextItem(name = "Light text", textAppearanceResId = R.style.AnytimeSubtitle1),
        TextItem(name = "Medium text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium),
        TextItem(name = "Action", textAppearanceResId = R.style.dashboard_action)
    )

    /**
     * Keeps the same names and index order as defaultTextItems, so the same slice indices pick the
     * matching inverse style. Action reuses the inverse appearance of index 0. It is passed whole
     * to the Goals header and the purple prompt card, and sliced for the chat entries.
     */
    private val inverseTextItems = arrayListOf(
        TextItem(name = "Default text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse),
        TextItem(name = "Primary text", textAppearanceResId = R.style.AnytimeBody2_inverse),
        TextItem(name = "Secondary text", textAppearanceResId = R.style.AnytimeBody2_inverse_dark),
        TextItem(name = "Tertiary text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Small_Inverse),
        TextItem(name = "Light text", textAppearanceResId = R.style.AnytimeSubtitle1_inverse),
        TextItem(name = "Medium text", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium_Inverse),
        TextItem(name = "Action", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse)
    )

    /**
     * A shorter list of only three inverse samples, indices 0 to 2, used whole for the Health Feed
     * header. Slicing it with the indices used above, such as 4 or 5, would throw
     * IndexOutOfBoundsException.
     */
    private val extraInverseTextItems = arrayListOf(
        TextItem(name = "Default text Inverse", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse),
        TextItem(name = "Light text Inverse", textAppearanceResId = R.style.AnytimeSubtitle1_inverse),
        TextItem(name = "Medium text Inverse", textAppearanceResId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium_Inverse)
    )
}
