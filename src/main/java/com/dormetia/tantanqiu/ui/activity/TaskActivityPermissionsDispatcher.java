/*
 * Runs TaskActivity.showReadStorage only once WRITE_EXTERNAL_STORAGE is granted, using
 * PermissionsDispatcher. showReadStorageWithPermissionCheck calls it at once when the permission
 * is already held. Otherwise it either hands TaskActivity a PermissionRequest so a rationale can
 * be shown, or asks the system directly with request code 6. The activity must forward the
 * system's answer to onRequestPermissionsResult, which runs showReadStorage when granted,
 * onReadStorageNeverAskAgain when no rationale would be shown any more, and onReadStorageDenied
 * otherwise.
 */
package com.dormetia.tantanqiu.ui.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class TaskActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWREADSTORAGE = 6;

  private static final String[] PERMISSION_SHOWREADSTORAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private TaskActivityPermissionsDispatcher() {
  }

  static void showReadStorageWithPermissionCheck(TaskActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREADSTORAGE)) {
      target.showReadStorage();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWREADSTORAGE)) {
        target.showRationaleForReadStorage(new TaskActivityShowReadStoragePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWREADSTORAGE, REQUEST_SHOWREADSTORAGE);
      }
    }
  }

  static void onRequestPermissionsResult(TaskActivity target, int requestCode,
      int[] grantResults) {
    // Request codes other than 6 are ignored.
    switch (requestCode) {
      case REQUEST_SHOWREADSTORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showReadStorage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWREADSTORAGE)) {
            target.onReadStorageNeverAskAgain();
          } else {
            target.onReadStorageDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Passed to showRationaleForReadStorage: proceed repeats the system request, and cancel reports
   * a denial. The WeakReference keeps it from holding the activity alive, and both methods do
   * nothing once the activity has been collected.
   */
  private static final class TaskActivityShowReadStoragePermissionRequest implements PermissionRequest {
    private final WeakReference<TaskActivity> weakTarget;

    private TaskActivityShowReadStoragePermissionRequest(TaskActivity target) {
      this.weakTarget = new WeakReference<TaskActivity>(target);
    }

    @Override
    public void proceed() {
      TaskActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWREADSTORAGE, REQUEST_SHOWREADSTORAGE);
    }

    @Override
    public void cancel() {
      TaskActivity target = weakTarget.get();
      if (target == null) return;
      target.onReadStorageDenied();
    }
  }
}
