/*
 * Tests TaskActivity, which downloads a task's app file and then offers to install it. With
 * storage permission granted, the first start click downloads the file, reports the task state and
 * relabels the button, and a second click opens the installer. With the permission denied, the
 * activity shows a toast and finishes, with a different toast depending on whether a rationale is
 * shown. open builds the activity with extras whose apk_url points at the test server.
 */
package com.dormetia.tantanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormetia.tantanqiu.ui.activity.TaskActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TaskActivityTest extends AppTestBase {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private TaskActivity open() {
        Intent intent = new Intent().putExtra("task_key", "task_a").putExtra("app_name", "阅读器")
                .putExtra("logo_url", "").putExtra("apk_url", server.url("/apk/a.apk").toString());
        return Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
    }

    @Test
    public void grantedItDownloadsWithProgressReportsTheTaskAndOpensTheInstaller() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        signIn("{\"id\":\"42\"}");
        // The served file is 100000 'x' characters, so its saved length can be checked exactly.
        replies.put("/apk/a.apk", new String(new char[100000]).replace('\0', 'x'));
        TaskActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("阅读器", ((TextView) dialog.findViewById(R.id.tv_down_app_name)).getText().toString());
        final Button start = dialog.findViewById(R.id.btn_task_start);
        start.performClick();
        // The button turns to "立即安装" once the download ends, so the test waits on that label.
        waitFor(() -> "立即安装".equals(start.getText().toString()));
        // The file is saved under the app's files directory as apk/<task_key>.apk.
        File apk = new File(activity.getFilesDir(), "apk/task_a.apk");
        assertEquals(100000, apk.length());
        String state = next("/task/state").getBody().readUtf8();
        assertTrue(state, state.contains("\"user_id\":\"42\"") && state.contains("\"task_id\":\"task_a\"") && state.contains("\"state\":\"2\""));

        // The same button, clicked again after the download, opens the installer with the file's
        // content URI from the app's file provider.
        start.performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.dormetia.tantanqiu.fileprovider/apk/task_a.apk", install.getDataString());
    }

    @Test
    public void aDenialEndsTheTaskWithItsReason() throws Exception {
        TaskActivity neverAsk = open();
        // Without a grant, opening the activity requests the storage permission.
        assertEquals(STORAGE, shadowOf(neverAsk).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the denial is delivered by hand with
        // request code 6.
        neverAsk.onRequestPermissionsResult(6, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("存储权限已被拒绝，请在设置中开启", ShadowToast.getTextOfLatestToast());
        assertTrue(neverAsk.isFinishing());

        // When a rationale is due, the activity asks in an AlertDialog first, and declining that
        // dialog gives a different toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        TaskActivity rationale = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(rationale::isFinishing);
        assertEquals("没有存储权限，无法下载", ShadowToast.getTextOfLatestToast());
    }
}
