/*
 * Shows a face-to-face invitation card: a QR code for a share link ending in the logged-in user's
 * uid, drawn over a background picture that Glide downloads. Both sit inside one container.
 * Pressing save snapshots that container and hands the image to CommonUtil, and back closes the
 * screen. The QR code is drawn only when a user is logged in, and the background appears only
 * after its download finishes, so a snapshot taken earlier lacks whatever is still missing.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.CommonUtil;
import com.ixtalor.hw.utils.QRCodeUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;

public class FaceToFaceInvitationActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.qrcode_img_rl)
    RelativeLayout qrcode_img_rl;
    @BindView(R.id.save_qrcode)
    TextView save_qrcode;
    //背景图url
    private String bgUrl = "http://test.sample-host.example/static/app/images/invite_bg.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftf_invitation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("当面邀请");
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // The payload is the share path followed by the uid, so each user gets a distinct
            // code, rendered 500 by 500 in black on white.
            String pic_str = "http://app.sample-host.example/share/" + userInfo.uid;
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(pic_str, 500, 500, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);

            qrcode_img.setImageBitmap(bitmap);
        }
        Glide.with(FaceToFaceInvitationActivity.this).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The downloaded bitmap becomes the container's background rather than an
                // ImageView's content, so it lies behind the QR image and is part of the saved
                // snapshot.
                BitmapDrawable bd = new BitmapDrawable(resource);
                qrcode_img_rl.setBackground(bd);

            }
        });
    }


    @OnClick({R.id.back, R.id.save_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save_qrcode:
                // Enabling and building the drawing cache lets the container's current pixels,
                // background and QR code together, be read back as one bitmap.
                qrcode_img_rl.setDrawingCacheEnabled(true);
                qrcode_img_rl.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(qrcode_img_rl.getDrawingCache());
                CommonUtil.saveBitmap2file(bitmap, this.getApplicationContext());
                // The cache is switched off again once the copy exists; the copy made above is
                // what gets saved.
                qrcode_img_rl.setDrawingCacheEnabled(false);
                break;
        }
    }


    private void onSaveSuccess(final File file) {
        // The media-scan broadcast makes the saved file show up in gallery apps; running on the UI
        // thread lets this be called from a worker thread even though it shows a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtil.showToast("保存成功");
            }
        });
    }
}
