/*
 * Picasso transformation that scales a bitmap down toward a target size, keeping its aspect ratio
 * and never enlarging it. It also forces an even width, and both sides are at least 2 pixels.
 */
package com.quanebex.app.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

import timber.log.Timber;

public class ImageViewResizeTransformation implements Transformation {
  private final int targetWidth;
  private final int targetHeight;

  public ImageViewResizeTransformation(int width, int height) {
    this.targetWidth = width;
    this.targetHeight = height;

    // One side may be 0 but not both, because the size checks in transform need a non-zero side to
    // scale by.
    if (targetWidth == 0 && targetHeight == 0) {
      String errorMsg = "At least width or height must not be 0.";
      Timber.e(errorMsg);
      throw new IllegalArgumentException(errorMsg);
    }
  }

  public ImageViewResizeTransformation(ImageView imageView) {
    this(imageView.getWidth(), imageView.getHeight());
  }

  @Override public String key() {
    return "imageViewResize(" + targetWidth + "x" + targetHeight + ")";
  }

  @Override public Bitmap transform(Bitmap source) {
    int bitmapWidth = source.getWidth();
    int bitmapHeight = source.getHeight();
    float bitmapAspectRatio = (float) bitmapWidth / bitmapHeight;

    int newWidth = bitmapWidth;
    int newHeight = bitmapHeight;

    // Only shrink, never enlarge
    if (bitmapWidth * targetHeight > bitmapHeight * targetWidth) {
      // The cross-multiplied test picks the side that limits: a bitmap relatively wider than the
      // target is fitted by height, so the result covers the target. Example: 2000x1000 into
      // 400x400 gives height 400 and width 800. A zero target side is never the one chosen.
      if (bitmapHeight > targetHeight) {
        newHeight = targetHeight;
        newWidth = (int) (newHeight * bitmapAspectRatio);
      }
    } else if (bitmapWidth > targetWidth) {
      newWidth = targetWidth;
      newHeight = (int) (targetWidth / bitmapAspectRatio);
    }

    // Keep the width even
    if (newWidth % 2 > 0) {
      newWidth--;
    }

    newWidth = Math.max(newWidth, 2);
    newHeight = Math.max(newHeight, 2);

    // Scales without filtering. The source is recycled only when a new bitmap came back.
    Bitmap result = Bitmap.createScaledBitmap(source, newWidth, newHeight, false);
    if (result != source) {
      source.recycle();
    }
    return result;
  }
}
