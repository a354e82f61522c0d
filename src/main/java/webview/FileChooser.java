/*
 * Connects web-page file requests to the system picker and camera, answering them through
 * ValueCallback objects. Each opener replaces the pending callbacks of its kind and starts an
 * activity, with request code 10002 for the picker and 10001 for the camera. The host must pass
 * its result to onActivityResult, which answers the pending callbacks with the chosen file or an
 * empty result and then clears them. pendingFile carries the camera's target file from openCamera
 * to that result.
 */
package webview;

import app.util.Logger;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import android.support.v4.content.FileProvider;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

public class FileChooser {

    private File pendingFile;

    /**
     * Holds array-style callbacks, which receive a Uri array; uriCallbacks takes a single Uri.
     * Both sets are cleared once answered, so an answered callback is not answered again.
     */
    private CopyOnWriteArraySet<ValueCallback<Uri[]>> pathCallbacks = new CopyOnWriteArraySet<>();
    private CopyOnWriteArraySet<ValueCallback<Uri>> uriCallbacks = new CopyOnWriteArraySet<>();

    private String buildAcceptType(String acceptType) {
        String acceptTypes = "";
        if (acceptType.contains("video")) {
            acceptTypes += "video/*";
        }
        if (acceptType.contains("image")) {
            if (!acceptTypes.equals("")) {
                acceptTypes += "|";
            }
            acceptTypes += "image/*";
        }
        return acceptTypes;
    }

    public interface OnFileSelectedListener {
        void onFileSelected(File file);
    }

    private OnFileSelectedListener fileListener;

    /**
     * Creates an empty IMG_yyyyMMdd_HHmmss.jpg in a subfolder of the public Pictures directory for
     * the camera to write into, making the folder if needed. Two calls in the same second return
     * the same existing file. An IOException returns null.
     */
    public File createImageFile(Activity activity) {
        File storageDir;
        try {
            storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "ExampleGames");

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".jpg";
            File imageFile = new File(storageDir.getAbsolutePath() + File.separator + imageFileName);

            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is routed by request code. Any other result answers pending pathCallbacks
        // with an empty array and uriCallbacks with null, and clears them.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // With no pendingFile, control breaks to the toast after the switch and the
                    // callbacks stay pending.
                    if (pendingFile != null) {
                        deliverFile(pendingFile);
                        return;
                    }
                    break;
                case 10002:
                    if (data == null) {
                        cancelPending();
                        return;
                    }
                    // Resolves the picked content URI to a file path through the _data column. A
                    // null cursor, an empty cursor and a null path all end in cancelPending, and
                    // the finally block closes the cursor even on the early return.
                    String column = "_data";
                    String[] projection = new String[]{column, column};
                    Cursor cursor = activity.getContentResolver().query(data.getData(), projection, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int colRealIndex = cursor.getColumnIndexOrThrow(column);
                                String realPath = cursor.getString(colRealIndex);
                                if (realPath != null) {
                                    deliverPath(realPath);
                                } else {
                                    ToastUtil.show2("获取失败");
                                    cancelPending();
                                }
                                return;
                            }
                        } finally {
                            cursor.close();
                        }
                    }

                    cancelPending();
                    return;
                case 10003:
                    // With no fileListener, the result is dropped silently. With one, the listener
                    // gets pendingFile only when both data and pendingFile are non-null; otherwise
                    // the toast below is shown.
                    if (fileListener != null) {
                        if (data != null && pendingFile != null) {
                            fileListener.onFileSelected(pendingFile);
                            return;
                        }
                    } else {
                        return;
                    }
                    break;
                default:
                    return;
            }
            ToastUtil.show2("获取失败");

        } else {
            cancelPending();
        }
    }

    /**
     * Answers every pending callback with an empty result, meaning an empty Uri array for
     * array-style callbacks and null for single-Uri ones, then clears both sets.
     */
    private void cancelPending() {
        Uri[] cancel = new Uri[0];
        for (ValueCallback<Uri[]> callback : pathCallbacks) {
            callback.onReceiveValue(cancel);
        }
        pathCallbacks.clear();
        for (ValueCallback<Uri> callback : uriCallbacks) {
            callback.onReceiveValue(null);
        }
        uriCallbacks.clear();
    }

    /**
     * Only array-style callbacks receive the camera photo; single-Uri callbacks are left pending.
     */
    private void deliverFile(File pendingFile) {
        // Callbacks are cleared after delivery.
        Uri[] uri = new Uri[]{Uri.fromFile(pendingFile)};
        for (ValueCallback<Uri[]> callback : pathCallbacks) {
            callback.onReceiveValue(uri);
        }
        pathCallbacks.clear();
    }

    /**
     * Gives both kinds the same file URI: the array callbacks as a one-element array and the
     * single ones as its only element.
     */
    private void deliverPath(String realPath) {
        Uri[] uri = new Uri[]{Uri.fromFile(new File(realPath))};
        for (ValueCallback<Uri[]> callback : pathCallbacks) {
            callback.onReceiveValue(uri);
        }
        pathCallbacks.clear();
        for (ValueCallback<Uri> callback : uriCallbacks) {
            callback.onReceiveValue(uri[0]);
        }
        uriCallbacks.clear();
    }

    /**
     * Replaces only the single-Uri callbacks and shares request code 10002 with
     * openPictureChooser, so its result goes through the same cursor lookup.
     */
    public void openGallery(Activity activity, ValueCallback<Uri> uriValueCallback) {
        uriCallbacks.clear();
        uriCallbacks.add(uriValueCallback);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*|video/*");
        activity.startActivityForResult(intent, 10002);
    }

    public void openPictureChooser(Activity activity, ValueCallback<Uri[]> filePathCallback, String acceptType) {
        Logger.warn("startPictureForUris", "打开相机相册");
        pathCallbacks.clear();
        pathCallbacks.add(filePathCallback);
        Intent intent = new Intent(Intent.ACTION_PICK);
        String acceptTypes = buildAcceptType(acceptType);
        if (acceptTypes.equals("")) {
            acceptTypes = "image/*|video/*";
        }
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, acceptTypes);
        activity.startActivityForResult(intent, 10002);
    }

    public void openCamera(Activity activity, ValueCallback<Uri[]> filePathCallback) {
        pathCallbacks.clear();
        pathCallbacks.add(filePathCallback);

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        StringBuilder err = new StringBuilder();
        // pendingFile is set before launch so that the 10001 result can deliver it. From Android N
        // on, a FileProvider content URI is used, and its authority (the package name plus
        // .fileprovider) must match a declared provider. The grant flags let the camera app write
        // there. Any exception while building or launching goes to the failure path below.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                File photoFile = createImageFile(activity);
                pendingFile = photoFile;

                Uri photoURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getApplicationInfo().packageName + ".fileprovider", photoFile)
                        : Uri.fromFile(photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(takePictureIntent, 10001);
                return;
            } catch (Exception e) {
                err.append("启动相机失败,msg:");
                err.append(e.getMessage());
            }
        } else {
            err.append("intent.resolveActivity(activity.getPackageManager()) ==NULL ");
        }
        // On failure the cause is logged and a toast shown. The pending callback is answered with
        // an empty result.
        Log.e("MediaCompatTools", err.toString());
        ToastUtil.show2("启动相机失败");
        cancelPending();
    }

}
