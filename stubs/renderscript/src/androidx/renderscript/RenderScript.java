// Stand-in for androidx.renderscript (support-mode RenderScript), which ships only with the Android
// build tools and is served by no registry. Here the work runs in plain Java on the calling thread.
package androidx.renderscript;

import android.content.Context;

/** A context for allocations and scripts. Nothing native is held, so destroy only marks it closed. */
public class RenderScript {

    private boolean destroyed;

    private RenderScript() {
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript();
    }

    public void destroy() {
        destroyed = true;
    }

    void validate() {
        if (destroyed) {
            throw new IllegalStateException("RenderScript context has been destroyed");
        }
    }
}
