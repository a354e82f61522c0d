package com.lcw.library.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for ImagePicker's picker screen, written from the app's calls: a grid of the device's
 * images (and videos if asked), a tap chooses / unchooses one up to the max count (one kind only
 * with single type), a long press previews it, the first cell takes a photo when the camera is
 * shown; the confirm button returns the chosen paths as "selectItems".
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_CAMERA = 1, REQUEST_PERMISSION = 2;
    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> media = new ArrayList<>();
    private final Set<String> videos = new HashSet<>();
    private ArrayList<String> selected;
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = new ArrayList<>(picker.imagePaths);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff333333);
        TextView title = new TextView(this);
        title.setText(picker.title);
        title.setTextColor(0xffffffff);
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected));
                finish();
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        adapter = new Cells();
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            loadMedia();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            Toast.makeText(this, "没有权限无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadMedia() {
        media.clear();
        if (picker.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (picker.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        adapter.notifyDataSetChanged();
    }

    private void query(Uri uri, boolean video) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            media.add(path);
            if (video) {
                videos.add(path);
            }
        }
        cursor.close();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + picker.maxCount + ")");
    }

    private void toggle(String path) {
        if (selected.remove(path)) {
            updateConfirm();
            return;
        }
        if (selected.size() >= picker.maxCount) {
            Toast.makeText(this, "最多选择" + picker.maxCount + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        if (picker.singleType && !selected.isEmpty() && videos.contains(selected.get(0)) != videos.contains(path)) {
            Toast.makeText(this, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(path);
        updateConfirm();
    }

    private void preview(String path) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picker.imageLoader.loadPreImage(image, path);
        dialog.setContentView(image);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // The photo kept here is only the small thumbnail that Android's camera intent returns in
        // the "data" extra when no output file is given, so it is saved as a low-resolution JPEG
        // rather than a full-size picture.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        media.add(0, file.getPath());
        toggle(file.getPath());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (picker.imageLoader != null) {
            picker.imageLoader.clearMemoryCache();
        }
    }

    private class Cells extends BaseAdapter {
        private int offset() {
            return picker.showCamera ? 1 : 0;
        }

        @Override
        public int getCount() {
            return media.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : media.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 4;
            FrameLayout cell = new FrameLayout(ImagePickerActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 200));
            final String path = (String) getItem(position);
            if (path == null) {
                TextView camera = new TextView(ImagePickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xff666666);
                camera.setTextColor(0xffffffff);
                cell.addView(camera);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    }
                });
                return cell;
            }
            ImageView image = new ImageView(ImagePickerActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picker.imageLoader.loadImage(image, path);
            cell.addView(image);
            TextView check = new TextView(ImagePickerActivity.this);
            check.setText("✓");
            check.setTextColor(0xffffffff);
            check.setBackgroundColor(0xff2e9fff);
            check.setPadding(12, 0, 12, 0);
            check.setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                    notifyDataSetChanged();
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    preview(path);
                    return true;
                }
            });
            return cell;
        }
    }
}
