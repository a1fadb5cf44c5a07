// Stand-in for androidx.renderscript (support-mode RenderScript), which ships only with the Android
// build tools and is served by no registry. The blur is a separable Gaussian computed in Java.
package androidx.renderscript;

/**
 * Gaussian blur of an input allocation into an output allocation of the same size. The radius
 * (0 < r <= 25, in pixels) sets the kernel half-width; sigma is half the radius. Colours are
 * blurred premultiplied by alpha, so transparent pixels don't darken their neighbours; edges
 * repeat the border pixel.
 */
public class ScriptIntrinsicBlur {

    private final RenderScript rs;
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur(RenderScript rs) {
        this.rs = rs;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        rs.validate();
        return new ScriptIntrinsicBlur(rs);
    }

    public void setRadius(float radius) {
        if (!(radius > 0f && radius <= 25f)) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25): " + radius);
        }
        this.radius = radius;
    }

    public void setInput(Allocation ain) {
        input = ain;
    }

    public void forEach(Allocation aout) {
        rs.validate();
        if (input == null) {
            throw new IllegalStateException("No input allocation set");
        }
        if (aout.width != input.width || aout.height != input.height) {
            throw new IllegalArgumentException("Input and output allocations differ in size");
        }
        final int w = input.width;
        final int h = input.height;
        final int n = w * h;
        if (n == 0) {
            return;
        }

        float[] kernel = kernel(radius);
        int half = kernel.length - 1;

        // Channels a, r*a, g*a, b*a (premultiplied), each 0..255.
        float[][] src = new float[4][n];
        for (int i = 0; i < n; i++) {
            int c = input.pixels[i];
            float a = c >>> 24;
            src[0][i] = a;
            src[1][i] = ((c >> 16) & 0xff) * a / 255f;
            src[2][i] = ((c >> 8) & 0xff) * a / 255f;
            src[3][i] = (c & 0xff) * a / 255f;
        }

        float[][] tmp = new float[4][n];
        for (int ch = 0; ch < 4; ch++) {
            float[] s = src[ch];
            float[] t = tmp[ch];
            // Horizontal pass.
            for (int y = 0; y < h; y++) {
                int row = y * w;
                for (int x = 0; x < w; x++) {
                    float sum = s[row + x] * kernel[0];
                    for (int k = 1; k <= half; k++) {
                        int left = Math.max(x - k, 0);
                        int right = Math.min(x + k, w - 1);
                        sum += (s[row + left] + s[row + right]) * kernel[k];
                    }
                    t[row + x] = sum;
                }
            }
            // Vertical pass, back into the source array.
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    float sum = t[y * w + x] * kernel[0];
                    for (int k = 1; k <= half; k++) {
                        int up = Math.max(y - k, 0);
                        int down = Math.min(y + k, h - 1);
                        sum += (t[up * w + x] + t[down * w + x]) * kernel[k];
                    }
                    s[y * w + x] = sum;
                }
            }
        }

        for (int i = 0; i < n; i++) {
            float a = src[0][i];
            int ai = clamp(a);
            int r = 0, g = 0, b = 0;
            if (ai > 0) {
                r = clamp(src[1][i] * 255f / a);
                g = clamp(src[2][i] * 255f / a);
                b = clamp(src[3][i] * 255f / a);
            }
            aout.pixels[i] = (ai << 24) | (r << 16) | (g << 8) | b;
        }
    }

    /** One side of a normalised Gaussian kernel: index 0 is the centre weight. */
    private static float[] kernel(float radius) {
        int half = (int) Math.ceil(radius);
        float sigma = Math.max(radius / 2f, 0.5f);
        float[] k = new float[half + 1];
        float total = 0f;
        for (int i = 0; i <= half; i++) {
            k[i] = (float) Math.exp(-(i * i) / (2.0 * sigma * sigma));
            total += i == 0 ? k[i] : 2f * k[i];
        }
        for (int i = 0; i <= half; i++) {
            k[i] /= total;
        }
        return k;
    }

    private static int clamp(float v) {
        int i = Math.round(v);
        return i < 0 ? 0 : Math.min(i, 255);
    }
}
