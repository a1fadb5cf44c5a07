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

/**
 * A screen that shows each text appearance on every background it is meant for, so contrast can be
 * checked by eye.
 */
class TextStyleViewerActivity : QuaneBexBaseActivity() {

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * No login is needed to open this screen.
     */
    override fun requiresLogin() = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_text_style_viewer)
        // Must follow setContentView, because binding looks up R.id.recyclerView in the inflated
        // layout. Reading recyclerView before this throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)

        // The three text lists are declared below but are property initializers, so they are built
        // when the activity is constructed and are never null here. Slice indices pick from those
        // lists by position: listOf(1, 4, 5, 6) gives Primary, Light, Medium and Action; listOf(1,
        // 4, 5) drops Action; 1..1 keeps only Primary. Reordering or shortening a list changes
        // these panels, and an index past the end throws IndexOutOfBoundsException. Panels without
        // a slice share the same list instance, not a copy.
        val textStyleItems = arrayListOf(

            TextStyleItem(
                label = "Default Background",
                textItems = defaultTextItems,
                bgColorResId = R.color.anytimeWhite
            ),
            TextStyleItem(
                label = "Card Background (#FFFFFF)",
                textItems = defaultTextItems,
                bgResId = com.vi.datasdk.R.color.cardview_light_background
            ),
            TextStyleItem(
                label = "Gray Background (#F5F5F5)",
                textItems = defaultTextItems,
                bgResId = R.color.anytimeLightGray
            ),
            TextStyleItem(
                label = "Goals Header Background",
                textItems = inverseTextItems,
                bgResId = R.color.goalsHeader
            ),
            TextStyleItem(
                label = "Health Feed Header Background",
                textItems = extraInverseTextItems,
                bgColor = Color.rgb(118, 118, 118)
            ),
            TextStyleItem(
                label = "Prompt Card Yellow",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                bgResId = R.drawable.feed_item_medal_bg
            ),
            TextStyleItem(
                label = "Prompt Card Purple",
                textItems = inverseTextItems,
                bgResId = R.drawable.feed_item_videos_bg
            ),
            TextStyleItem(
                label = "Prompt Card Gray",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                bgResId = R.drawable.feed_item_notification_of_the_day_bg
            ),
            TextStyleItem(
                label = "Goal met",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.goal_completed_text
            ),
            TextStyleItem(
                label = "Almost there",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.coachingNotice
            ),
            TextStyleItem(
                label = "Progressing",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.homeBodyTextPrimary
            ),
            TextStyleItem(
                label = "No Activity",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.anytimeRed
            ),
            TextStyleItem(
                label = "Under 30 days",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.mediumGray
            ),
            TextStyleItem(
                label = "Chat Received Message",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5, 6))),
                bgResId = R.drawable.chat_received_message_background, bgPadding = true
            ),
            TextStyleItem(
                label = "Chat Sent Message",
                textItems = ArrayList(inverseTextItems.slice(listOf(1, 4, 5, 6))),
                bgResId = R.drawable.chat_sent_message_background, bgPadding = true
            ),
            TextStyleItem(
                label = "Chat Date Background",
                textItems = ArrayList(inverseTextItems.slice(1..1)),
                bgColorResId = R.color.chatDatePillBackground
            ),
            TextStyleItem(
                label = "Goal normal",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.grey_700
            ),
            TextStyleItem(
                label = "Goal completed",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgColorResId = R.color.progress_gray
            ),
            TextStyleItem(
                label = "Info background",
                textItems = arrayListOf(
                    TextItem("Info Text v1",
                        com.vi.datasdk.R.style.TextAppearance_AppCompat, bgResId = R.color.alertInfo),
                    TextItem("Info Text v2", com.vi.datasdk.R.style.TextAppearance_AppCompat)
                ),
                bgColorResId = R.color.alertInfoBg
            ),
            TextStyleItem(
                label = "Warning background",
                textItems = arrayListOf(
                    TextItem("Warning text", com.vi.datasdk.R.style.TextAppearance_AppCompat_Small),
                    TextItem("Warning text v2", com.vi.datasdk.R.style.TextAppearance_AppCompat)
                ),
                bgColorResId = R.color.alertWarnBg
            ),
            TextStyleItem(
                label = "Workouts Action",
                textItems = arrayListOf(
                    TextItem("Action text", com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse)
                ),
                bgColorResId = R.color.running
            ),
            TextStyleItem(
                label = "Schedule Item Blue",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgResId = R.drawable.schedule_item_bg,
                bgColorResId = Appointment.Type.PERSONAL_TRAINING.getColorResId()
            ),
            TextStyleItem(
                label = "Schedule Item Orange",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgResId = R.drawable.schedule_item_bg,
                bgColorResId = Appointment.Type.GENERAL.getColorResId()
            ),
            TextStyleItem(
                label = "Schedule Item Purple",
                textItems = ArrayList(defaultTextItems.slice(listOf(1, 4, 5))),
                bgResId = R.drawable.schedule_item_bg
            )
        )

        // Safe call, since supportActionBar is null when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = TextStyleViewerAdapter(textStyleItems)

        // RecyclerView lays out no rows without a layout manager. A vertical list shows the panels
        // one per row, in list order.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // SeparateMode.ALL draws a divider between every pair of panels.
        recyclerView.addItemDecoration(
            DividerItemDecoration.create(
                context = this,
                separateMode = DividerItemDecoration.SeparateMode.ALL
            )
        )
    }

    /**
     * Order matters: the slices in onCreate select entries by index, so insert new styles at the
     * end.
     */
    private val defaultTextItems = arrayListOf(
        TextItem(text = "Default text"),
        TextItem(text = "Primary text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Body1),
        TextItem(text = "Secondary text", resId = R.style.AnytimeBody2),
        TextItem(text = "Tertiary text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Small),
        TextItem(text = "Light text", resId = R.style.AnytimeSubtitle1),
        TextItem(text = "Medium text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium),
        TextItem(text = "Action", resId = R.style.dashboard_action)
    )

    /**
     * Kept index-aligned with defaultTextItems so the same slice indices pick the matching inverse
     * style.
     */
    private val inverseTextItems = arrayListOf(
        TextItem(text = "Default text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse),
        TextItem(text = "Primary text", resId = R.style.AnytimeBody2_inverse),
        TextItem(text = "Secondary text", resId = R.style.AnytimeBody2_inverse_dark),
        TextItem(text = "Tertiary text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Small_Inverse),
        TextItem(text = "Light text", resId = R.style.AnytimeSubtitle1_inverse),
        TextItem(text = "Medium text", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium_Inverse),
        TextItem(text = "Action", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse)
    )

    /**
     * Shorter than the other two lists, so the index slices used on them must not be applied here.
     */
    private val extraInverseTextItems = arrayListOf(
        TextItem(text = "Default text Inverse", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Inverse),
        TextItem(text = "Light text Inverse", resId = R.style.AnytimeSubtitle1_inverse),
        TextItem(text = "Medium text Inverse", resId = com.vi.datasdk.R.style.TextAppearance_AppCompat_Medium_Inverse)
    )
}
