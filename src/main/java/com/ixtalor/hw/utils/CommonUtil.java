/*
 * Writes a bitmap as a PNG named by the current millisecond into the public Pictures directory. It
 * then asks the media scanner to index the file and toasts success or failure.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册
 */
public class CommonUtil {

    public static void saveBitmap2file(Bitmap bitmap, Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            // mkdirs returns false rather than throwing; a directory that still can't be written
            // fails at the FileOutputStream below.
            dir.mkdirs();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // This broadcast lets gallery apps list the new file without waiting for a later media
            // scan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtil.showToast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("保存失败");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
