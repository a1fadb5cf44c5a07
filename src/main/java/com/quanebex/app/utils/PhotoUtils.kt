/*
 * Loads images from a file path or content URI, downsampled to fit a maximum size and turned
 * upright using their EXIF orientation, and writes them out as JPEG at quality 75 to a file or a
 * byte array. Each decode makes two passes. The first, bounds-only pass feeds
 * calculateInSampleSize, and the second pass uses the power-of-two factor it returns. rotateBitmap
 * then applies the angle from getExifRotation. The object keeps no state, and it hands temp-file
 * creation and the check for the pictures directory to FileUtils.
 */
package com.quanebex.app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.exifinterface.media.ExifInterface

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

object PhotoUtils {
    /**
     * Doubles the factor until both dimensions fit, using integer division on outWidth/outHeight
     * from a bounds-only decode. For example, 4000x3000 against 1024x1680 goes 1→2→4, because
     * 4000/4=1000 and 3000/4=750 both fit. The result is always a power of two.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options,
                                      reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2
        }

        return inSampleSize
    }

    /**
     * Returns false whenever anything in the try throws. That includes a null bitmap from a failed
     * decode, which throws at the !! below.
     */
    fun saveBitmapToFile(context: Context, imageUri: Uri, outputFile: File, maxWidth: Int, maxHeight: Int): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            val bitmap = decodeSampledBitmapFromUri(context, imageUri, maxWidth, maxHeight)
            outputStream = FileOutputStream(outputFile)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
            return true
        } catch (x: Exception) {
            x.printStackTrace()
            Timber.d(x, "Error writing image to file: %1\$s", outputFile)
            return false
        } finally {
            // Errors from closing are only logged, so they never change the result that was
            // already returned.
            try {
                if (outputStream != null) {
                    outputStream.close()
                }
            } catch (x: IOException) {
                Timber.d(x, "Error closing bitmap output stream")
            }

        }
    }

    /**
     * Paints the source through a clamped shader into an oval that fills its bounds. A square
     * input gives a circle and a non-square one gives an ellipse. Pixels outside the oval stay
     * transparent in the ARGB_8888 output.
     */
    fun createCircularBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }

        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        if (output == null) {
            return null
        }

        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader

        val bitmapRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        canvas.drawOval(bitmapRect, paint)

        // The input is recycled, so callers must not use the bitmap they passed in after this
        // call.
        bitmap.recycle()

        return output
    }

    @Throws(IOException::class) fun createImageFile(context: Context): File {
        return FileUtils.createTempFile(context, "img_", Environment.DIRECTORY_PICTURES, ".jpg")
    }

    /**
     * Returns 90, 180 or 270 for the matching EXIF rotate tags. Any other value gives 0, as do a
     * missing tag, an unreadable file and a null path, because the !! throws inside the try.
     */
    fun getExifRotation(imagePath: String?): Int {
        var orientation = 0
        try {
            val exif = ExifInterface(imagePath!!)
            val rotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)

            when (rotation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    orientation = 90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    orientation = 180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    orientation = 270
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return orientation
    }

    fun isUrl(photoUri: String): Boolean {
        return !TextUtils.isEmpty(photoUri) && Regex("^\\w+://.*").containsMatchIn(photoUri)
    }

    fun isFileInPictures(context: Context, file: File?): Boolean {
        return FileUtils.isTempFile(context, file, Environment.DIRECTORY_PICTURES)
    }

    fun decodeSampledBitmap(imagePath: String, maxWidth: Int, maxHeight: Int): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This pass only fills outWidth/outHeight and allocates no pixels.
        BitmapFactory.decodeFile(imagePath, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val originalImage = BitmapFactory.decodeFile(imagePath, options)
        // A failed real decode returns null without reading EXIF.
        if (originalImage == null) {
            return originalImage
        }
        return rotateBitmap(originalImage, getExifRotation(imagePath))
    }

    fun decodeSampledBitmapFromUri(context: Context, imageUri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Decode inputStream<Bitmap> with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The bounds pass consumes this stream, so the real decode opens a second one below.
            var inputStream = context.contentResolver.openInputStream(imageUri)
            BitmapFactory.decodeStream(inputStream, null, options)
            if (inputStream != null) {
                inputStream.close()
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)

            // Decode inputStream<Bitmap> with inSampleSize set
            options.inJustDecodeBounds = false
            inputStream = context.contentResolver.openInputStream(imageUri)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            if (inputStream != null) {
                inputStream.close()
            }
            if (bitmap != null) {
                // check rotation
                val filePath = FileUtils.getFilePath(context, imageUri)
                bitmap = rotateBitmap(bitmap, getExifRotation(filePath))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.d(e, "Error loading image from uri: %1\$s", imageUri.getPath())
        }
        return bitmap
    }

    fun getJpegBytes(imagePath: String, maxWidth: Int, maxHeight: Int): ByteArray {
        val bitmap = decodeSampledBitmap(imagePath, maxWidth, maxHeight)
        // Returns an empty array rather than null when decoding fails, so callers should check its
        // size.
        if (bitmap == null)  {
            return ByteArray(0)
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)

        return byteArrayOutputStream.toByteArray()
    }

    fun getCompressedJpegBytes(imagePath: String): ByteArray {
        // Caps the image at 1024 wide by 1680 high before compressing.
        return getJpegBytes(imagePath, 1024, 1680)
    }

    /**
     * Angle 0 returns the same instance. Any other angle makes a new filtered bitmap and leaves
     * the input unrecycled. A 90° turn swaps the dimensions, so 800x600 becomes 600x800.
     */
    fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        if (rotation == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
