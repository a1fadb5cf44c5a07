// Stand-in for androidx.renderscript (support-mode RenderScript), which ships only with the Android
// build tools and is served by no registry. An allocation here is a Java copy of a bitmap's pixels.
package androidx.renderscript;

import android.graphics.Bitmap;

/** A width x height grid of ARGB pixels (not premultiplied, as Bitmap.getPixels gives them). */
public class Allocation {

    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /** Copies the bitmap's pixels in. */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        rs.validate();
        int width = b.getWidth();
        int height = b.getHeight();
        int[] pixels = new int[width * height];
        b.getPixels(pixels, 0, width, 0, 0, width, height);
        return new Allocation(width, height, pixels);
    }

    /** Writes the pixels into a mutable bitmap of the same size. */
    public void copyTo(Bitmap b) {
        if (b.getWidth() != width || b.getHeight() != height) {
            throw new IllegalArgumentException("Bitmap size " + b.getWidth() + "x" + b.getHeight()
                    + " does not match allocation size " + width + "x" + height);
        }
        b.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
