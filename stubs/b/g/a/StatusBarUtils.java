/*
 * Replacement for the app's status-bar library, which is not served here.
 */
package b.g.a;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * Colours the status bar; the view is not used.
     */
    public static void apply(Activity activity, int color, View view) {
        activity.getWindow().setStatusBarColor(color);
    }
}
