/*
 * Handles storage, location and phone-state permission groups for an e_2 activity and reports the
 * outcome to a PermissionManager.PermissionListener. Each request method first compares a_2.a
 * results for the group's names with PERMISSION_GRANTED, and calls onAllowed at once if all of
 * them match. Otherwise it may build a PermissionDialog from a title-and-explanation Bundle. It
 * then hands the group's names to a_2.e with a listener that calls Z1 on that dialog and forwards
 * onGranted or onDenied to the caller's listener.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.e_2;

import app.activity.AppUtils;
import app.dialog.PermissionDialog;
import app.grant.PermissionResultListener;

public class PermissionHelper {

    /**
     * Full permission names are split by string concatenation. Each array is passed whole to
     * a_2.e, and STORAGE_PERMISSIONS also goes to a_2.c in hasStoragePermission.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            "android.permission" +
                    ".READ_EXTERNAL_STORAGE", "android.permission" +
            ".WRITE_EXTERNAL_STORAGE"};
    private static final String[] PHONE_PERMISSIONS = {"android.permission" +
            ".READ_PHONE_STATE"};
    private static final String[] LOCATION_PERMISSIONS = {
            "android.permission" +
                    ".ACCESS_COARSE_LOCATION", "android.permission" +
            ".ACCESS_FINE_LOCATION"};

    /**
     * explain is unboxed, so it must not be null. Only onAllowed and onDenied are called from
     * these request methods; onApproved never is.
     */
    public static void requestStorage(final e_2 activity, final Boolean explain,
                                      final PermissionManager.PermissionListener listener) {
        // Both names must compare equal to PERMISSION_GRANTED. If either does not, both names go
        // to a_2.e, including the one that already matched.
        if (androidx.core.content.a_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.a_2.a(activity, "android.permission" +
                        ".WRITE_EXTERNAL_STORAGE") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            listener.onAllowed();
        } else {
            PermissionDialog localDialog = null;
            // With explain false, no dialog is created, dialog stays null and the callbacks skip
            // Z1.
            if (explain) {
                Bundle bundle = new Bundle();
                // The explain_title and explain_content keys carry the Chinese title and
                // explanation read by PermissionDialog.newInstance. After that, l2 gets
                // activity.v() and a Chinese heading.
                bundle.putString("explain_title", "允许示例应用访问存储空间权限");
                bundle.putString("explain_content", "用于下载安装游戏");
                localDialog = PermissionDialog.newInstance(activity.getFragmentManager(), bundle);
                localDialog.l2(activity.v(), "权限申请");
            }
            // Copied into a final local so the anonymous listener can capture it.
            final PermissionDialog dialog = localDialog;
            com.github.dfqin.grantor.a_2.e(activity,
                    new PermissionResultListener() {
                        @Override
                        public void onGranted(String[] permissions) {
                            // Here Z1 runs before listener.onAllowed, whereas the location and
                            // phone-state grant paths call onAllowed first.
                            if (explain) {
                                if (dialog != null) {
                                    dialog.Z1();
                                }
                            }
                            listener.onAllowed();
                        }

                        @Override
                        public void onDenied(String[] permissions) {
                            if (explain) {
                                if (dialog != null) {
                                    dialog.Z1();
                                }
                            }
                            listener.onDenied();

                        }
                    }, STORAGE_PERMISSIONS, !explain, null);
        }
    }

    public static void requestLocation(final e_2 activity, final Boolean explain,
                                       final PermissionManager.PermissionListener listener) {
        // Both the coarse and the fine location names must match PERMISSION_GRANTED. If only one
        // matches, both names still go to a_2.e.
        if (androidx.core.content.a_2.a(activity, "android.permission" +
                ".ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.a_2.a(activity, "android.permission" +
                        ".ACCESS_FINE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            listener.onAllowed();
        } else {
            PermissionDialog dialog = null;
            if (explain) {
                Bundle bundle = new Bundle();
                bundle.putString("explain_title", "允许示例应用访问应用位置权限");
                bundle.putString("explain_content", "用于示例账号登录安全预警、账号异地登录风险识别");

                dialog = PermissionDialog.newInstance(activity.getFragmentManager(), bundle);
                dialog.l2(activity.v(), "权限申请");
            }
            final PermissionDialog localDialog = dialog;

            com.github.dfqin.grantor.a_2.e(activity,
                    new PermissionResultListener() {
                        @Override
                        public void onGranted(String[] permissions) {
                            listener.onAllowed();
                            if (explain) {
                                if (localDialog != null) {
                                    localDialog.Z1();
                                }
                            }
                        }

                        @Override
                        public void onDenied(String[] permissions) {
                            if (explain) {
                                if (localDialog != null) {
                                    localDialog.Z1();
                                }
                            }
                            listener.onDenied();
                        }
                    }, LOCATION_PERMISSIONS, !explain, null);
        }
    }

    /**
     * Same flow for the single READ_PHONE_STATE name; only the dialog title and explanation
     * differ.
     */
    public static void requestPhoneState(final e_2 activity, final Boolean explain,
                                         final PermissionManager.PermissionListener listener) {
        if (androidx.core.content.a_2.a(activity, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            listener.onAllowed();
        } else {
            PermissionDialog localDialog = null;
            if (explain) {
                Bundle bundle = new Bundle();
                bundle.putString("explain_title", "允许示例应用访问设备信息权限");
                bundle.putString("explain_content", "用于适配屏幕、信息推送、识别设备、安全风控");
                localDialog = PermissionDialog.newInstance(activity.getFragmentManager(), bundle);
                localDialog.l2(activity.v(), "权限申请");
            }
            final PermissionDialog dialog = localDialog;
            com.github.dfqin.grantor.a_2.e(activity,
                    new PermissionResultListener() {
                        @Override
                        public void onGranted(String[] permissions) {
                            listener.onAllowed();
                            if (explain) {
                                if (dialog != null) {
                                    dialog.Z1();
                                }
                            }
                        }

                        @Override
                        public void onDenied(String[] permissions) {
                            if (explain) {
                                if (dialog != null) {
                                    dialog.Z1();
                                }
                            }
                            listener.onDenied();

                        }
                    }, PHONE_PERMISSIONS, !explain, null);
        }

    }

    /**
     * Uses the application Context from AppUtils instead of an activity and returns what a_2.c
     * gives for the two storage names. Unlike the request methods, it calls no listener.
     */
    public static boolean hasStoragePermission() {
        return com.github.dfqin.grantor.a_2.c(AppUtils.getContext(), STORAGE_PERMISSIONS);
    }
}
