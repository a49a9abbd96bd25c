// Stand-in for BlurView's RenderScriptBlur (Dimezis BlurView, served by no registry here): RenderScript
// does not run on the JVM; BlurView.java draws a plain frosted layer instead.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * Creates no RenderScript context here, unlike the library's constructor.
     */
    public RenderScriptBlur(Context context) {
    }
}
