/*
 * Replacement for the app's toast library, which is not served here: a plain short Toast.
 */
package c.a.a;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
