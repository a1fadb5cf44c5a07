/*
 * Picasso transformation that crops a bitmap to the shape of the target ImageView, centring the
 * crop on the first face the platform FaceDetector finds. It scales by width only and crops only
 * when the scaled bitmap overflows the view. Without a face, the crop starts at the left edge, one
 * eighth of the way down.
 */
package com.quanebex.app.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

public class FaceCropTransformation implements Transformation {

  /**
   * View size, read once at construction; it also forms the cache key.
   */
  private int viewWidth;
  private int viewHeight;

  public FaceCropTransformation(ImageView imageView) {
    viewWidth = imageView.getWidth();
    viewHeight = imageView.getHeight();
  }

  @Override public String key() {
    return "faceCrop(" + viewWidth + "x" + viewHeight + ")";
  }

  @Override public Bitmap transform(Bitmap source) {
    int bitmapWidth = source.getWidth();
    int bitmapHeight = source.getHeight();

    // Example: a 1000x2000 bitmap for a 500x400 view gives a scale of 0.5 and a scaled size of
    // 500x1000, so only the height overflows.
    float scale = (float) viewWidth / bitmapWidth;
    float scaledWidth = bitmapWidth * scale;
    float scaledHeight = bitmapHeight * scale;

    if (scaledWidth > viewWidth || scaledHeight > viewHeight) {
      int offsetX = 0;
      int offsetY = bitmapHeight / 8;

      FaceDetector faceDetector = new FaceDetector(bitmapWidth, bitmapHeight, 1);
      FaceDetector.Face[] faces = new FaceDetector.Face[1];
      int faceCount = faceDetector.findFaces(source, faces);
      if (faceCount > 0) {
        PointF pointF = new PointF();
        faces[0].getMidPoint(pointF);
        if (scaledWidth > viewWidth) {
          offsetX = (int) (Math.max(0, pointF.x * scale - viewWidth / 2) / scale);
        }
        if (scaledHeight > viewHeight) {
          // The face midpoint is mapped to view pixels, shifted to the view's centre, clamped at 0
          // and mapped back. For a face at y=800 above, the offset is (400-200)/0.5 = 400.
          offsetY = (int) (Math.max(0, pointF.y * scale - viewHeight / 2) / scale);
        }
      }

      // The crop is measured in bitmap pixels and limited by the view size divided by the scale. It
      // is also clamped so it stays inside the bitmap.
      int newWidth = Math.min(bitmapWidth - offsetX, (int) (viewWidth / scale));
      // Continuing the example, the height is min(1600, 800) = 800, giving a 1000x800 crop.
      int newHeight = Math.min(bitmapHeight - offsetY, (int) (viewHeight / scale));
      Bitmap output = Bitmap.createBitmap(source, offsetX, offsetY, newWidth, newHeight);
      // createBitmap can return the source itself when the region covers it fully, so recycling is
      // skipped then to keep the result usable.
      if (output != source) {
        source.recycle();
      }
      source = output;
    }

    return source;
  }
}
