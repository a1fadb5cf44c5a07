/*
 * Helpers for TextView text and its spans: building initials, firing or detecting clickable spans,
 * and turning URLSpans in a range into ClickableSpans that hand their URL to a callback.
 * setLinkClickAction runs linkifyRange then styleLinks, and the spans it installs call
 * setLinkClickAction again after each click.
 */
package com.quanebex.app.utils.kotlin

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quanebex.app.R
import java.util.Locale

// Upper-cased first letters of the first [letters] words.
fun CharSequence.takeWordsUpper(letters: Int = 2) =
  split(' ')
    .take(letters)
    .map { it.firstOrNull() ?: "" }
    .joinToString(separator = "")
    .uppercase(Locale.getDefault())

@SuppressLint("ClickableViewAccessibility")
fun TextView.performClick() {
  val spannedString = SpannableString(text)
  // Only the first ClickableSpan found is clicked, with this view as the widget; with none,
  // nothing happens.
  val spans = spannedString.getSpans(0, text.length, ClickableSpan::class.java)
  if (spans.isNotEmpty()) {
    spans[0].onClick(this)
  }
}

fun TextView.styleLinks() {
  setLinkTextColor(ContextCompat.getColorStateList(context, R.color.colorPlaceholder500))
  // LinkMovementMethod is what delivers taps to the ClickableSpans; long click is turned off on
  // the view.
  movementMethod = LinkMovementMethod.getInstance()
  isLongClickable = false
}

fun TextView.setLinkClickAction(action: (url: String) -> Unit, startIndex: Int, endIndex: Int) {
  text = linkifyRange(text, action, startIndex, endIndex)
  styleLinks()
}

fun TextView.hasClickableSpan(): Boolean {
  val spannedString = SpannableString(text)
  val spans = spannedString.getSpans(0, text.length, ClickableSpan::class.java)
  return spans.isNotEmpty()
}

fun CharSequence.stripLinks(): CharSequence {
  val spannableString = SpannableString.valueOf(this)
  val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
  // Removes the text covered by each URLSpan, last start first so earlier offsets stay valid; e.g.
  // "see here now" with a span on "here" gives "see  now".
  return spans.sortedByDescending { spannableString.getSpanStart(it) }.fold(this) { current, span ->
    current.removeRange(spannableString.getSpanStart(span), spannableString.getSpanEnd(span))
  }
}

@SuppressLint("ClickableViewAccessibility")
private fun linkifyRange(
  source: CharSequence,
  action: (url: String) -> Unit,
  startIndex: Int,
  endIndex: Int,
): CharSequence {
  val ss = SpannableStringBuilder(source)

  var urls = ss.getSpans(startIndex, endIndex, URLSpan::class.java)

  if (urls.isEmpty()) {
    val clickableSpans = ss.getSpans(startIndex, endIndex, ClickableSpan::class.java)

    // Existing non-URL clickable spans in the range leave the text untouched, so a second call on
    // already linkified text changes nothing.
    if (clickableSpans.isNotEmpty()) {
      return source
    }
    // With no spans, the whole source text becomes the URL; e.g. "Terms" with range 0..5 passes
    // "Terms" to action.
    ss.setSpan(URLSpan(source.toString()), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    urls = ss.getSpans(startIndex, endIndex, URLSpan::class.java)
  }

  for (span in urls) {
    val start = ss.getSpanStart(span)
    val end = ss.getSpanEnd(span)
    val flags = ss.getSpanFlags(span)

    val url = span.url

    ss.removeSpan(span)

    ss.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          action(url)
          val textView = widget as? TextView
          textView?.setLinkClickAction(action, startIndex, endIndex)
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.isUnderlineText = false
        }
      }, start, end, flags
    )
  }
  return ss
}
