package com.quanebex.app;

/**
 * Styleable attribute arrays read by custom views, in the form of R.styleable: attribute ids sorted
 * ascending, indexed by position.
 */
public final class BlurStyleables {

    /**
     * BlurImageView: 0 = blurRadius (float), 1 = overlayColor (color).
     */
    public static final int[] BlurImageView = {R.attr.blurRadius, R.attr.overlayColor};

    private BlurStyleables() {
    }
}
