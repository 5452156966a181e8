/*
 * Replacement for the app's log library, which is not served here: writes to android.util.Log.
 */
package b.i.a;

import android.util.Log;

public class AppLog {

    private static final String TAG = "tantanqiu";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
