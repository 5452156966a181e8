/*
 * Starts the manifest's launcher activity under Robolectric and prints the visible text of each
 * screen to standard output. It prints the launcher first, then any dialog the launch left showing
 * (which it then dismisses), then tab indices 1 and 2 through selectTab. Last, it builds and
 * prints the activity that a click on layout_act_rule starts. Before each print, settle lets
 * queued main-thread work run. The recursive print then walks the view tree depth first, indenting
 * two spaces per level.
 */
package com.dormetia.tantanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetia.tantanqiu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app's launcher as Android would, against the server of the base_url
 * setting, and prints what each screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        print("launcher", main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        // Only indices 1 and 2 are selected here, because the starting tab was already printed as
        // the launcher.
        for (int tab = 1; tab < 3; tab++) {
            main.selectTab(tab);
            settle();
            print("tab " + tab, main.getWindow().getDecorView());
        }
        // Tab 1 is shown again so that layout_act_rule is part of the window before it is clicked.
        main.selectTab(1);
        main.findViewById(R.id.layout_act_rule).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity cards = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        print(cards.getClass().getSimpleName(), cards.getWindow().getDecorView());
    }

    /**
     * Runs 100 rounds of idling the main looper, each followed by a 20 ms sleep, so about 2 s in
     * all. This gives work on other threads, such as server replies, time to post back and run
     * before anything is printed.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(String title, View root) {
        System.out.println("==== " + title);
        print(root, "");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // A list prints only its adapter's row count, not its rows, so rows that are not laid out
        // still get counted.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println(indent + "[list of " + list.getAdapter().getItemCount() + " rows]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
