/*
 * Shows a dialog that lets the user take a photo, record a video or pick media from the gallery,
 * and hands each result to a listener found in the parent fragment or the host activity. Each
 * button first checks its runtime permission, then starts an activity under its own request code,
 * and onActivityResult routes the result by that code. Images are copied into new files through
 * PhotoUtils. Videos go through MediaRepo while a spinner shows, and the dialog is dismissed once
 * a result is delivered. The target files for camera captures are kept in instance state so a
 * result arriving after activity recreation can still be matched to its file.
 */
package com.quanebex.app.widget

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.AfaVideo
import com.quanebex.app.domain.MediaRepo
import com.quanebex.app.app
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.RuntimePermissionUtils
import com.quanebex.app.utils.kotlin.ToastExt
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * [DialogFragment] which provides the user with options for providing photos.
 *
 */
class PickMediaDialogFragment : DialogFragment() {
    /**
     * Read from the arguments or saved state in onCreate; it picks the picker contract and the
     * plural form of the gallery button label.
     */
    private var allowMultiple = false
    /**
     * When set, it shows the video button and widens the gallery filter to video; read from the
     * arguments or saved state in onCreate.
     */
    private var allowVideo = false

    /**
     * Zero means no title is set on the dialog.
     */
    private var titleResourceId = 0
    /**
     * Target file for the camera photo; it is set before the camera starts and reset to null at
     * the end of every onActivityResult call.
     */
    private var capturedImageFile: File? = null
    private var captureVideoFile: File? = null
    private var photoListener: OnPhotoSelectedListener? = null
    private var videoListener: OnVideoSelectedListener? = null

    /**
     * Lazy, so the contract is built only on first use, after onCreate has restored allowMultiple.
     */
    private val activityResultContractLazy = lazy {
        if (allowMultiple) {
            // The multiple-item picker is created with a limit of 10 items.
            ActivityResultContracts.PickMultipleVisualMedia(10)
        } else {
            ActivityResultContracts.PickVisualMedia()
        }
    }

    interface OnPhotoSelectedListener {
        fun onPhotoSelected(photoFile: File)
    }

    interface OnVideoSelectedListener {
        fun onVideoSelected(afaVideo: AfaVideo)
        /**
         * Has an empty default body, so video listeners may ignore errors.
         */
        fun onVideoError(e: Throwable) {}
    }

    /**
     * Exposes the contract only through its intent-building side; the result is parsed by hand in
     * onActivityResult, not by the contract.
     */
    private val activityResultContract: ActivityResultContract<PickVisualMediaRequest, *>
        get() = activityResultContractLazy.value

    /**
     * Copies the picked image into a new image file and passes that file to the photo listener.
     *
     * @param imageUri the URI of the image to read
     */
    private fun processGalleryImage(imageUri: Uri) {
        try {
            // The listener is called only when saveBitmapToFile returns true; on false or any
            // exception nothing is delivered, and the exception is only logged at debug level.
            PhotoUtils.createImageFile(requireContext()).let { imageFile ->
                if (PhotoUtils.saveBitmapToFile(requireContext(), imageUri, imageFile, 2000, 2000)) {
                    photoListener?.onPhotoSelected(imageFile)
                }
            }
        } catch (noSuchElement: Exception) {
            // Log the exception, but continue processing the rest of the images, failure may not be critical to the process
            Timber.d(noSuchElement, "Error reading image")
        }
    }

    /**
     * Holds the most recent video subscription; onActivityResult checks it for null to decide
     * whether to dismiss at once or leave dismissal to the video callbacks.
     */
    private var disposable: Disposable? = null
    /**
     * Collects every video subscription so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Prepares a picked or recorded video off the main thread, shows a spinner while it runs, then
     * reports success or error and dismisses the dialog.
     */
    private fun processGalleryVideo(imageUri: Uri) {
        val videoRepo = requireActivity().app.let {
            MediaRepo(it)
        }
        disposable = videoRepo.createPreparedChatVideo(imageUri)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The spinner is keyed by this class name in the child fragment manager, and
                // doFinally dismisses it with that same key.
                SpinWaitDialogFragment.showForRequester(
                    childFragmentManager,
                    javaClass.name
                )
            }
            .doFinally {
                SpinWaitDialogFragment.dismiss(childFragmentManager, PickMediaDialogFragment::class.java.name)
            }
            .subscribeBy(
                onError = {
                    videoListener?.onVideoError(it)
                    dismissAllowingStateLoss()
                },
                onSuccess = {
                    videoListener?.onVideoSelected(it)
                    dismissAllowingStateLoss()
                }
            ).also { disposables.add(it) }
    }

    override fun onDestroy() {
        // Disposing here stops a pending preparation from calling the listener or dismissing a
        // destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    @OnClick
    fun captureImage() {
        // If this returns false the method stops; onRequestPermissionsResult calls captureImage
        // again once the camera permission is granted.
        if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(this, CAMERA_REQUEST_CODE, Manifest.permission.CAMERA)) {
            return
        }
        // resolveActivity returns null when no app handles the capture intent, and then nothing is
        // started.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // Ensure that there's a camera activity to handle the intent
            resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the photo should go
                try {
                    // If file creation throws, capturedImageFile stays null and the camera is not
                    // launched.
                    capturedImageFile = PhotoUtils.createImageFile(requireContext())
                } catch (ex: IOException) {
                    Timber.e(ex.localizedMessage)
                }

                // Continue only if there is a file for the photo
                capturedImageFile?.also {
                    // The camera app cannot write to the app's private path directly, so it gets a
                    // content URI from the FileProvider plus read and write grants.
                    val photoURI: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        FILE_PROVIDER,
                        it
                    )
                    putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    AppUtils.attachUri(
                        this,
                        photoURI,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    // The photo itself lands in capturedImageFile; onActivityResult only checks
                    // the result code, not the returned intent.
                    startActivityForResult(this, CAMERA_TYPE)
                }
            }
        }
    }

    @OnClick
    fun captureVideo() {
        // Uses a separate request code so a granted permission re-runs captureVideo, not
        // captureImage.
        if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(this, VIDEO_REQUEST_CODE, Manifest.permission.CAMERA)) {
            return
        }
        // A quality value of 0 asks the camera app for low-quality video.
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(
            MediaStore.EXTRA_VIDEO_QUALITY,
            0
        ).apply {
            resolveActivity(requireActivity().packageManager)?.also {
                // Create the File where the video should go
                try {
                    // The video target is made with the same helper as photo files.
                    captureVideoFile = PhotoUtils.createImageFile(requireContext())
                } catch (ex: IOException) {
                    Timber.e(ex.localizedMessage)
                }

                // Continue only if there is a file for the video
                captureVideoFile?.also {
                    val videoUri: Uri = FileProvider.getUriForFile(
                        requireContext(),
                        FILE_PROVIDER,
                        it
                    )
                    putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                    AppUtils.attachUri(
                        this,
                        videoUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    startActivityForResult(this, VIDEO_TYPE)
                }
            }
        }
    }


    @OnClick
    fun chooseFromGallery() {
        // On API 30 and above the system photo picker is used, which needs no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val mediaKind = if (allowVideo) {
                ActivityResultContracts.PickVisualMedia.ImageAndVideo
            } else {
                ActivityResultContracts.PickVisualMedia.ImageOnly
            }
            val visualRequest = PickVisualMediaRequest(mediaKind)
            // Launched with plain startActivityForResult, so the picker result is handled in
            // onActivityResult under MULTIPLE_PHOTO_PICKER_TYPE.
            startActivityForResult(
                activityResultContract.createIntent(requireContext(), visualRequest)
                ,
                MULTIPLE_PHOTO_PICKER_TYPE
            )
        } else {
            // On older APIs, reading shared storage needs READ_EXTERNAL_STORAGE first; a grant
            // re-runs this method.
            if (!RuntimePermissionUtils.requestFragmentPermissionsIfMissing(
                    this,
                    STORAGE_REQUEST_CODE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                return
            }
            Intent(Intent.ACTION_GET_CONTENT).apply {
                // The wildcard type combined with EXTRA_MIME_TYPES limits the offered content to
                // images, and mp4 video when video is allowed.
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES, if (allowVideo) arrayOf(
                        "image/*",
                        "video/mp4"
                    ) else arrayOf("image/*")
                )
                // With false, the picker returns a single item in data rather than in clipData.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                startActivityForResult(this, PHOTO_PICKER_TYPE)
            }
        }
    }

    /**
     * Handles all three sources; a cancelled or failed result delivers nothing and only clears the
     * capture files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_PICKER_TYPE || requestCode == MULTIPLE_PHOTO_PICKER_TYPE) {
                // Multiple picks arrive in clipData, a single one in data. For example, three
                // picked items give a list of three URIs, one item gives a list of one, and no
                // data gives an empty list.
                val uris: List<Uri> = imageReturnedIntent?.clipData?.let {
                    (0 until it.itemCount).map { itemIndex -> it.getItemAt(itemIndex).uri }
                }
                    ?: imageReturnedIntent?.data?.let { listOf(it) }
                    ?: listOf()
                for (uri in uris) {
                    // MIME types such as image/jpeg go to the image path and video/mp4 to the
                    // video path; a URI whose type is null or matches neither is skipped.
                    val type = requiredContext().contentResolver.getType(uri)
                    when {
                        type?.contains("image").isTrue() -> {
                            processGalleryImage(uri)
                        }

                        type?.contains("video").isTrue() -> {
                            processGalleryVideo(uri)
                        }
                    }
                }
                // Only image picks, or nothing picked, leave disposable null, so the dialog closes
                // here; a video pick closes it from its own callbacks.
                if (disposable == null) {
                    dismissAllowingStateLoss()
                }
            } else if (requestCode == CAMERA_TYPE && capturedImageFile != null) {
                photoListener?.onPhotoSelected(capturedImageFile!!)
                dismissAllowingStateLoss()
            } else if (requestCode == VIDEO_TYPE && captureVideoFile != null) {
                captureVideoFile?.let {
                    // The recorded file is read back through a file URI for the same preparation
                    // path as gallery videos.
                    val videoUri = Uri.fromFile(it)
                    processGalleryVideo(videoUri)
                }
            }
        }
        // Cleared on every result so a later, unrelated result cannot reuse an old capture target.
        capturedImageFile = null
        captureVideoFile = null
    }

    /**
     * A parent fragment is preferred over the host activity for each listener type; if neither
     * implements it, results of that type are silently dropped.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        val parent = parentFragment
        if (parent is OnPhotoSelectedListener) {
            photoListener = parent
        } else if (activity is OnPhotoSelectedListener) {
            photoListener = activity
        }
        if (parent is OnVideoSelectedListener) {
            videoListener = parent
        } else if (activity is OnVideoSelectedListener) {
            videoListener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the arguments; both use the same keys, so either bundle
        // restores the flags.
        val state = savedInstanceState ?: arguments
        if (state != null) {
            titleResourceId = state.getInt(EXTRA_TITLE)
            allowMultiple = state.getBoolean(EXTRA_ALLOW_MULTIPLE)
            allowVideo = state.getBoolean(EXTRA_ALLOW_VIDEO)

            // Check state bundle for the path to the photo taken with the camera
            val photoPath = state.getString(EXTRA_PHOTO_PATH)
            val videoPath = state.getString(EXTRA_VIDEO_PATH)

            // Restores a capture target that was pending when the activity was recreated, so
            // onActivityResult can still deliver it.
            if (photoPath != null) {
                capturedImageFile = File(photoPath)
            }

            if (videoPath != null) {
                captureVideoFile = File(videoPath)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // When the resourceId is not set, the dialog will not display a titlebar
        if (titleResourceId > 0) {
            dialog.setTitle(titleResourceId)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_fragment_pick_media, container, false)
        ButterKnife.bind(this, v)

        // The non-null assertions require that the layout contains both buttons.
        val buttonChooseFromGallery = v.findViewById<Button>(R.id.buttonChooseFromGallery)!!
        val buttonChooseFromVideo = v.findViewById<Button>(R.id.buttonChooseFromVideo)!!
        if (allowVideo) {
            buttonChooseFromVideo.isVisible = true
            buttonChooseFromGallery.text = resources.getString(R.string.choose_image_video)
        } else {
            // A count of 2 selects the plural label and 1 the singular one.
            buttonChooseFromGallery.text = resources.getQuantityString(R.plurals.choose_photo, if (allowMultiple) 2 else 1)
        }
        return v
    }

    /**
     * A grant re-runs the action that asked for it; a denial of one of this dialog's three codes
     * shows a toast. Other codes fall through to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (RuntimePermissionUtils.allPermissionsGranted(grantResults)) {
            when {
                requestCode == STORAGE_REQUEST_CODE -> {
                    chooseFromGallery()
                }
                requestCode == CAMERA_REQUEST_CODE -> {
                    captureImage()
                }
                requestCode == VIDEO_REQUEST_CODE -> {
                    captureVideo()
                }
                else -> {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                }
            }
        } else {
            if (requestCode == STORAGE_REQUEST_CODE || requestCode == CAMERA_REQUEST_CODE
                || requestCode == VIDEO_REQUEST_CODE
            ) {
                ToastExt.show(
                    requireContext(),
                    getString(R.string.permission_denied)
                )
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    // Save the full path to the picture taken with the camera to restore the path to the file on Activity recreation
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TITLE, titleResourceId)
        outState.putBoolean(EXTRA_ALLOW_MULTIPLE, allowMultiple)
        outState.putBoolean(EXTRA_ALLOW_VIDEO, allowVideo)
        if (capturedImageFile != null) {
            outState.putString(EXTRA_PHOTO_PATH, capturedImageFile!!.absolutePath)
        }
        if (captureVideoFile != null) {
            outState.putString(EXTRA_VIDEO_PATH, captureVideoFile!!.absolutePath)
        }
    }

    /**
     * Activity request codes 0, 1, 2 and 7 and permission codes 4, 5 and 6 are all distinct, so no
     * result can be routed to the wrong branch.
     */
    companion object {
        private const val PHOTO_PICKER_TYPE = 2
        private const val MULTIPLE_PHOTO_PICKER_TYPE = 7
        private const val CAMERA_TYPE = 0
        private const val VIDEO_TYPE = 1

        private const val STORAGE_REQUEST_CODE = 4
        private const val CAMERA_REQUEST_CODE = 5
        private const val VIDEO_REQUEST_CODE = 6

        private const val FILE_PROVIDER = "com.quanebex.app.fileprovider"

        private const val EXTRA_TITLE = "title_id"
        private const val EXTRA_PHOTO_PATH = "photo_path"
        private const val EXTRA_VIDEO_PATH = "video_path"
        private const val EXTRA_ALLOW_MULTIPLE = "allow_multiple"
        private const val EXTRA_ALLOW_VIDEO = "allow_video"

        /**
         * JvmOverloads also gives Java callers an overload without allowVideo, which then defaults
         * to false.
         */
        @JvmOverloads
        fun newInstance(
            @StringRes titleResourceId: Int, allowMultiple: Boolean, allowVideo: Boolean = false
        ): PickMediaDialogFragment = PickMediaDialogFragment().apply {
            arguments = Bundle(1).apply {
                putInt(EXTRA_TITLE, titleResourceId)
                putBoolean(EXTRA_ALLOW_MULTIPLE, allowMultiple)
                putBoolean(EXTRA_ALLOW_VIDEO, allowVideo)
            }
        }
    }
}
