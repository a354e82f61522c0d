/*
 * Runs a photo pick in steps. takePhoto or selectPhoto starts a system activity, and the host
 * forwards onActivityResult to attachToActivityForResult. With cropping on, a crop activity runs
 * before the listener gets the final file. outputFile and outputUri carry state from request to
 * result, so the instance that started a request must receive its result, and newOutput replaces
 * them at each step.
 */
package com.ixtalor.hw.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图（可裁剪成正方形），结果文件交给 PhotoSelectListener
 */
public class LQRPhotoSelectUtils {
    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;
    private static final int REQ_ZOOM_PHOTO = 10003;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;
    private File outputFile;
    private Uri outputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCrop = shouldCrop;
    }

    /**
     * The camera app writes to outputUri, so the Uri permission flags let it write there. The
     * passed activity, not the stored one, receives the result.
     */
    public void takePhoto(Activity activity) {
        newOutput();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Unknown request codes match no case, so the host may forward every result here.
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (shouldCrop) {
                    // outputUri is read here before crop calls newOutput, so the crop reads the
                    // photo and writes to a fresh file.
                    crop(outputUri);
                } else {
                    listener.onFinish(outputFile, outputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (shouldCrop) {
                    crop(data.getData());
                } else {
                    newOutput();
                    // Copies the picked content into a cache file so the listener always gets a
                    // local file. A failed copy leaves outputFile null and skips the listener.
                    copy(data.getData());
                    if (outputFile != null) {
                        listener.onFinish(outputFile, outputUri);
                    }
                }
                break;
            case REQ_ZOOM_PHOTO:
                // The crop activity wrote to the output that crop set up, which outputFile still
                // holds.
                listener.onFinish(outputFile, outputUri);
                break;
        }
    }

    private void crop(Uri input) {
        newOutput();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // With return-data false, the 300x300 square is saved to outputUri rather than returned as
        // a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private void newOutput() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        outputFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile);
        } else {
            outputUri = Uri.fromFile(outputFile);
        }
    }

    private void copy(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting the partial file and clearing both fields is what tells the caller the copy
            // failed.
            outputFile.delete();
            outputFile = null;
            outputUri = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
