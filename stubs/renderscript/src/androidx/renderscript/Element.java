// Stand-in for androidx.renderscript (support-mode RenderScript), which ships only with the Android
// build tools and is served by no registry. Only the 4 x unsigned 8 bit (RGBA) element is used.
package androidx.renderscript;

/** The type of one cell of an allocation; the only kind offered is 4 unsigned bytes, one ARGB pixel. */
public class Element {

    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        rs.validate();
        return new Element();
    }
}
