/*
 * Tests the app's start through its launcher: tab switching, the sign-in request and one-time
 * device report, and the red envelope dialog shown to a new install. launch and shownTab are
 * static so that TabsTest can reuse them. The server, replies, next, signIn, click and waitFor
 * used here come from AppTestBase.
 */
package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dormetia.tantanqiu.ui.activity.MainActivity;
import com.dormetia.tantanqiu.ui.fragment.GameFragment;
import com.dormetia.tantanqiu.ui.fragment.MakeMoneyFragment;
import com.dormetia.tantanqiu.ui.fragment.MyFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    /** Starts the launcher of the manifest, as Android does. */
    static MainActivity launch() throws Exception {
        // The activity is resolved from the package's launch intent rather than named directly, so
        // the test follows the manifest. The cast fails if the launcher is not MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /**
     * The fragment in main_container is the tab currently on screen.
     */
    static Object shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void launcherShowsThreeTabsAndSwitchesThem() throws Exception {
        signIn("{\"id\":\"42\"}");
        // Marks the red envelope as already shown, so the launch opens no dialog over the tabs.
        SPUtils.getInstance().put("new_hongbao_shown", true);
        MainActivity main = launch();
        assertTrue(shownTab(main) instanceof GameFragment);
        click(main.findViewById(R.id.btn_tab_my));
        assertTrue(shownTab(main) instanceof MyFragment);
        click(main.findViewById(R.id.btn_tab_make_money));
        assertTrue(shownTab(main) instanceof MakeMoneyFragment);
    }

    @Test
    public void startSignsInKeepsTheUserAndReportsTheDeviceOnce() throws Exception {
        // No signIn call is made here, so the start itself has to call /user/login.
        replies.put("/user/login", "{\"code\":1,\"data\":{\"id\":\"42\",\"nickName\":\"游客42\"}}");
        launch();
        waitFor(() -> App.mUserInfo != null);
        assertTrue(next("/user/login").getBody().readUtf8().contains("\"device_id\""));
        String report = next("/log/report").getBody().readUtf8();
        assertTrue(report, report.contains("\"user_id\":\"42\"") && report.contains("\"deviceid\""));
        // No third request arrives within 500 ms, which shows the device is reported once and
        // login is not repeated.
        assertEquals(null, server.takeRequest(500, TimeUnit.MILLISECONDS));

        // With the static user cleared, onCreate must restore the user kept from the login at
        // once, because the assertion follows without any wait.
        App.mUserInfo = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("游客42", App.mUserInfo.getNickName());
    }

    @Test
    public void redEnvelopeOpensThenDoublesAfterTheVideoOncePerInstall() throws Exception {
        signIn("{\"id\":\"42\"}");
        replies.put("/user/new_money", "{\"code\":1,\"data\":{\"money\":0.3}}");
        launch();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView money = dialog.findViewById(R.id.tv_new_per_money);
        TextView close = dialog.findViewById(R.id.tv_close_hb);
        dialog.findViewById(R.id.iv_open_hb).performClick();
        // The reply's 0.3 is shown with two decimals, as "0.30".
        waitFor(() -> "0.30".equals(money.getText().toString()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_hb_detail).getVisibility());
        assertEquals("直接领取", close.getText().toString());
        // Opening the envelope sends type 1, and doubling it after the video sends type 2.
        assertTrue(next("/user/new_money").getBody().readUtf8().contains("\"type\":1"));

        replies.put("/user/new_money", "{\"code\":1,\"data\":{\"money\":0.6}}");
        dialog.findViewById(R.id.iv_double_money).performClick();
        waitFor(() -> "0.60".equals(money.getText().toString()));
        assertEquals("点击关闭", close.getText().toString());
        assertTrue(next("/user/new_money").getBody().readUtf8().contains("\"type\":2"));
        close.performClick();
        assertFalse(dialog.isShowing());

        // A second launch shows no new dialog: the latest dialog is still the one that was closed.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
