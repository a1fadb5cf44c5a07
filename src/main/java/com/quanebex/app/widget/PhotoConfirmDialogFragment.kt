/*
 * Shows a photo file scaled down in an alert dialog and reports OK or Cancel on an Otto bus as a
 * PhotoConfirmEvent carrying the file and the decoded size. The title resource and file path come
 * from the arguments, or from saved state after recreation. onCreateDialog injects the bus and
 * builds the dialog. onResume decodes the image off the main thread and enables OK once it is
 * shown, and onPause disposes of that work.
 */
package com.quanebex.app.widget

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.utils.PhotoUtils
import com.squareup.otto.Bus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject

class PhotoConfirmDialogFragment: DialogFragment() {

    @Inject
    lateinit var bus: Bus

    /**
     * Stays 0 when neither bundle holds a title.
     */
    private var titleId = 0

    lateinit var photoFile: File

    lateinit var imageView: AsyncImageView

    private lateinit var disposable: Disposable

    /**
     * Stays 0 until a decode finishes, so a cancel pressed before loading reports a size of 0 by
     * 0.
     */
    var photoWidth = 0

    var photoHeight = 0

    private fun postConfirmEvent(dialogInterface: DialogInterface, button: Int) {
        bus.post(PhotoConfirmEvent(photoFile, true, photoWidth, photoHeight))
    }

    private fun postCancelEvent(dialogInterface: DialogInterface, button: Int) {
        bus.post(PhotoConfirmEvent(photoFile, false, photoWidth, photoHeight))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.let {
            titleId = it.getInt(KEY_TITLE_ID)
            // The path must be present; if it is not, photoFile stays uninitialized and the first
            // later use throws.
            it.getString(KEY_PHOTO_FILE)?.let { photoFile = File(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection happens here so that bus is set before either button can post.
        App.getLegacyAppComponent(requireContext()).injectPhotoConfirmDialogFragment(this)

        imageView = AsyncImageView(requireContext())
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.adjustViewBounds = true
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        return AlertDialog.Builder(requireContext())
            .setTitle(titleId)
            .setView(imageView)
            .setPositiveButton(R.string.ok, this::postConfirmEvent)
            .setNegativeButton(R.string.cancel, this::postCancelEvent)
            .create()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending decode from touching the dialog after pause; onResume starts a new
        // decode.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

        disposable = Observable.fromCallable<Bitmap> {
            // The decode is sampled against a 1024 by 1680 bound, and a null result is turned into
            // an IOException.
            PhotoUtils.decodeSampledBitmap(photoFile.path, 1024, 1680)
                ?: throw IOException("error loading bitmap from file")
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy {
                (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                // The size recorded is that of the decoded bitmap, which may be smaller than the
                // image stored in the file.
                photoWidth = it.width
                photoHeight = it.height
                imageView.showBitmap(it, true)
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TITLE_ID, titleId)
        outState.putString(KEY_PHOTO_FILE, photoFile.path)
    }

    companion object {

        private const val KEY_TITLE_ID = "title_id"

        private const val KEY_PHOTO_FILE = "photo_file"

        fun newInstance(titleResourceId: Int, photoFile: File): PhotoConfirmDialogFragment {
            return PhotoConfirmDialogFragment().apply {
                // The capacity of 1 is only a hint; the bundle grows to hold both entries.
                arguments = Bundle(1).apply {
                    putInt(KEY_TITLE_ID, titleResourceId)
                    putString(KEY_PHOTO_FILE, photoFile.path)
                }
            }
        }
    }

    /**
     * Width and height are nullable here, although this fragment always passes Int values.
     */
    class PhotoConfirmEvent(private val photoFile:File, private val confirmed: Boolean, private val width:Int?, private val height:Int?) {

        fun getHeight() = height

        fun getPhotoFile() = photoFile

        fun getWidth() = width

        fun isConfirmed() = confirmed
    }
}
