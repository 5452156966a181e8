/*
 * Runs one download task from start to end. The task's key, name, logo and APK URL arrive as
 * intent extras. The storage permission is checked through the dispatcher that
 * PermissionsDispatcher generates, and DownApkDialog appears once it is granted. The dialog's
 * button first starts a background download into files/apk/<key>.apk, with progress posted to the
 * UI thread. After a download completes, the same button opens the package installer through the
 * FileProvider; a failure closes the screen.
 */
package com.dormetia.tantanqiu.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dormetia.tantanqiu.App;
import com.dormetia.tantanqiu.R;
import com.dormetia.tantanqiu.presenter.Presenter;
import com.dormetia.tantanqiu.presenter.UpdateTaskInfoPresenterImp;
import com.dormetia.tantanqiu.ui.custom.DownApkDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 下载任务: asks for storage, then downloads the task's APK with progress, reports the task done
 * (state 2) and offers to install it.
 */
@RuntimePermissions
public class TaskActivity extends BaseActivity implements DownApkDialog.TaskDownListener {

    private String taskKey;
    private String appName;
    private String logoUrl;
    private String apkUrl;
    private File apkFile;
    /**
     * Set on the UI thread once the file is fully written; it switches taskDownStart from
     * downloading to installing.
     */
    private boolean isDownFinish;
    private DownApkDialog downApkDialog;
    private UpdateTaskInfoPresenterImp updateTaskInfoPresenterImp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initVars() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taskKey = bundle.getString("task_key");
            appName = bundle.getString("app_name");
            logoUrl = bundle.getString("logo_url");
            apkUrl = bundle.getString("apk_url");
        }
        // Without an extras bundle, taskKey stays null and the file is named null.apk.
        apkFile = new File(new File(getFilesDir(), "apk"), taskKey + ".apk");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is null, so BasePresenterImp drops the task-state reply.
        updateTaskInfoPresenterImp = new UpdateTaskInfoPresenterImp(null, this);
        // This dispatcher is generated from the annotations below. It calls showReadStorage
        // directly when the permission is held; otherwise it requests the permission, possibly
        // after the rationale.
        TaskActivityPermissionsDispatcher.showReadStorageWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showReadStorage() {
        downApkDialog = new DownApkDialog(this, R.style.common_dialog);
        downApkDialog.setTaskDownListener(this);
        downApkDialog.show();
        // The button first reads 开始下载, and its taps arrive at taskDownStart.
        downApkDialog.initBtnShowTx("开始下载", logoUrl, appName);
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showRationaleForReadStorage(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("下载安装包需要存储权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed() issues the system permission request again.
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() leads to onReadStorageDenied, which closes the screen.
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onReadStorageDenied() {
        Toast.makeText(this, "没有存储权限，无法下载", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onReadStorageNeverAskAgain() {
        Toast.makeText(this, "存储权限已被拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needed so the generated dispatcher sees the grant result and calls the matching
        // annotated method.
        TaskActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The first tap downloads; the tap on "立即安装" after it opens the installer.
     */
    @Override
    public void taskDownStart() {
        if (isDownFinish) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is shared as a content URI through the FileProvider. The authority passed
            // here must match the provider declared for this app.
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile),
                    "application/vnd.android.package-archive");
            // The READ grant lets the installer open the content URI, and NEW_TASK starts it in
            // its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // Android forbids network I/O on the main thread, so the download runs on a plain thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downApk();
            }
        }).start();
    }

    private void downApk() {
        // try-with-resources closes the response, and with it the connection, whether the download
        // succeeds or fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx or bodiless reply is turned into an exception, so the single catch below
            // reports it like any I/O failure.
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // Creates files/apk on first use; FileOutputStream fails if the directory does not
            // exist.
            apkFile.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; progress then stays 0 until
            // downFinish.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Multiplying first, in long, keeps precision. For example, 4,000,000 of
                    // 10,000,000 bytes gives 400,000,000 / 10,000,000 = 40.
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // One Runnable is posted per buffer read, so the dialog may receive the same
                    // percentage many times.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downApkDialog.updateProgress(progress);
                        }
                    });
                }
            }
            // Reached only after the stream is fully written and closed, so isDownFinish is set
            // only for a complete file.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isDownFinish = true;
                    downApkDialog.downFinish();
                    // Reports state 2 for this task; with no signed-in user, the id sent is an
                    // empty string.
                    updateTaskInfoPresenterImp.updateTaskState(App.mUserInfo != null ? App.mUserInfo.getId() : "", taskKey, 2);
                }
            });
        } catch (final Exception e) {
            // Any failure, including the HTTP check above, shows its message on the UI thread and
            // closes the screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(TaskActivity.this, "下载失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }
}
