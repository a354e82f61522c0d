/*
 * Drives the profile edit screen. It shows the avatar, account and nickname, and opens the
 * nickname, password, payout account and phone-rebind screens. Avatar changes take this path: a
 * tap builds the photo picker and shows a popup, itemsOnClick checks or requests permissions, the
 * picker result returns through onActivityResult, and onFinish decodes the file. The image is then
 * rounded by toRoundBitmap, written to disk by Savetolocal and sent to the server by Upload2,
 * which on success updates the in-memory user and the avatar view. Logout deletes the stored user
 * after a confirmation dialog.
 */
package com.ixtalor.hw.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.dialog.PopupWindow_Paizhao;
import com.ixtalor.hw.http.RequestParamUtil;
import com.ixtalor.hw.http.RequestUtil;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.LQRPhotoSelectUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.file.FileUtils;
import com.ixtalor.hw.utils.image.ImageUtils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/*
* 个人主页编辑信息
* */
public class EditActivity extends BaseActivity {
    private String TAG = "EditActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.XG_nickname)
    RelativeLayout XGNickname;
    @BindView(R.id.XG_password)
    RelativeLayout XGPassword;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.XG_shouhuo)
    RelativeLayout XGshouhuo;
    @BindView(R.id.layout_set_alipay)
    RelativeLayout layoutSetAlipay;
    @BindView(R.id.renzheng)
    RelativeLayout renzheng;
    @BindView(R.id.tuichu)
    TextView tuichu;
    /**
     * 头像编辑
     */
    @BindView(R.id.touxiang)
    RelativeLayout touxiang;

    @BindView(R.id.xx)
    ImageView xx;
    private PopupWindow_Paizhao menuWindow;
    private UserInfo loginUser;
    @BindView(R.id.back)
    RelativeLayout back;
    /**
     * Static, and replaced by a new instance on each avatar upload.
     */
    private static HttpUtils http;
    /**
     * Static reference to the latest created instance, set in onCreate.
     */
    public static EditActivity activity;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Built only when the avatar row is tapped. The permission and result callbacks below use it.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        activity = this;
        Utils.initActionBarPosition(this, tou);
        title.setText("编辑资料");
        back.setVisibility(View.VISIBLE);
        loginUser = Utils.getLoginUser();
        // An avatar URL that is null or empty falls back to the bundled default head image.
        if (loginUser.tou != null && !loginUser.tou.equals("")) {
            Utils.fillImageGlide(icon, loginUser.tou);
        } else {
            icon.setImageResource(R.drawable.head_islogin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a nickname changed on the ModifyNickName screen appears on
        // return.
        loginUser = Utils.getLoginUser();
        tvAccount.setText(loginUser.account);
        nickname.setText(loginUser.nickname);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are handed to the picker, which then calls the onFinish
        // listener set up in onClick.
        super.onActivityResult(requestCode, resultCode, data);
        //回调处理，一定要有
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }

    //退出登录
    private void SignoutLoading() {
        // Asks for confirmation. Only the OK button logs out, and dismissing the dialog keeps the
        // session.
        final MillionDialog millionDialog = new MillionDialog(EditActivity.this, R.style.MillionDialogStyle);
        millionDialog.setContext("您确认退出当前账号吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                try {

                    // Deletes every stored UserInfo row. The screen closes only if the delete
                    // succeeds. After a DbException it stays open and the error is only printed.
                    DbUtils.getDB().delete(UserInfo.class);
                    finish();

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        millionDialog.show();
    }

    /**
     * Overwrites the single file mctx.jpg in the icon directory on each call, then uploads that
     * file. If any IOException occurs, the upload is skipped and the failure is logged.
     */
    private void Savetolocal(Bitmap bitmap) {
        try {
            //获取创建的文件路径
            String dir = FileUtils.getIconDir().getAbsolutePath();
            //创建图片
            File file = new File(dir, "mctx" + ".jpg");
            file.createNewFile();
            //保存到本地
            FileOutputStream stream = new FileOutputStream(file);
            // The bytes are PNG-encoded despite the .jpg name. This matches the image/png data URI
            // that Upload2 builds from the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            LogUtils.d("保存头像", "成功");
            // This path is built the same way as the file written above.
            Upload2(dir + "/mctx" + ".jpg");

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d("保存头像", "失败");
        }
    }

    /**
     * 上传头像
     *
     * @param filePath
     */
    private void Upload2(String filePath) {
        // Sends the avatar file as a base64 data URI, together with the user's uid and token, in
        // one POST body. The reply is handled asynchronously by the callback below.
        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, filePath);
        Map<String, String> map = new HashMap<>();
        map.put("user_uuid", Utils.getLoginUser().uid);
        map.put("token", Utils.getLoginUser().token);
        //获取base64
        String imageToBase64 = "data:image/png;base64," + ImageUtils.imageToBase642(filePath);
        map.put("image", imageToBase64);
        // RequestParamUtil turns the map into one string, which is sent as the raw request body,
        // not as form fields.
        String paramString = RequestParamUtil.getRequestParamString(map);
        // 创建请求参数
        RequestParams params = new RequestParams();
        // 设置请求参数
        try {
            params.setBodyEntity(new StringEntity(paramString.toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        http = new HttpUtils();
        String url = "https://app.mall.example/app.php/v3.user/headerImgEdit";
        if (!TextUtils.isEmpty(url)) {
            LogUtils.d("", "fun#post url = " + url);
            RequestCallBack<String> callback = new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> response) {
                    String responseData = RequestUtil.getResponse(response);
                    LogUtils.d("1", "上传成功：" + responseData);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        int code = jsonObject.optInt("code");
                        // code 1 means success, and the new URL is read from data.header_img_url.
                        // Any other code shows 头像修改失败.
                        if (code == 1) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String header_img_url = data.optString("header_img_url");
                            // Only the in-memory UserInfo is updated here. Nothing in this method
                            // writes the new URL to the database.
                            loginUser.tou = header_img_url;
                            Utils.fillImageGlide(icon, loginUser.tou);
                        } else {
                            ToastUtil.showToast("头像修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException exception, String msg) {
                    // A transport failure is only logged. The rounded preview set in onFinish
                    // stays on screen.
                    LogUtils.d("1", "上传失败：" + exception.getExceptionCode() + ":" + msg);
                }
            };
            http.send(HttpRequest.HttpMethod.POST, url, params, callback);
        } else {
            LogUtils.d("", "fun#post url is null add params is null");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // These request codes match the requestPermissions calls in itemsOnClick: 1 for storage
        // when opening the album, 2 for camera plus storage. For code 1 only grantResults[0],
        // READ_EXTERNAL_STORAGE, is checked; for code 2 all three results must be granted.
        switch (requestCode) {
            case 1: //申请SD卡读取权限
                //判断是否被允许
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLqrPhotoSelectUtils.selectPhoto();
                } else {
                    ToastUtil.showToast("没有权限无法打开相册");
                }
                break;
            case 2://申请照相机读取权限
                //判断是否被允许
                if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    mLqrPhotoSelectUtils.takePhoto(EditActivity.this);
                } else {
                    ToastUtil.showToast("没有权限无法设置头像");
                }
                break;
            default:
                break;
        }
    }

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed first, whichever item was tapped.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.xiangce:
                    // The gallery needs both storage permissions. If either is missing, both are
                    // requested with code 1, and onRequestPermissionsResult opens the gallery once
                    // they are granted.
                    if (ActivityCompat.checkSelfPermission(EditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(EditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        mLqrPhotoSelectUtils.selectPhoto();
                    } else {
                        //申请读取SD卡权限
                        ActivityCompat.requestPermissions(EditActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                    }
                    break;
                case R.id.paizhao:
                    // Below API 23 the photo is taken without a runtime check. From it on, all three
                    // permissions must already be granted, or request code 2 asks for them.
                    if (Build.VERSION.SDK_INT < 23) {
                        mLqrPhotoSelectUtils.takePhoto(EditActivity.this);
                    } else {
                        if (ActivityCompat.checkSelfPermission(EditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(EditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(EditActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            mLqrPhotoSelectUtils.takePhoto(EditActivity.this);
                        } else {
                            //申请读取照相机权限
                            requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /*
     * 把图片转换成圆形
     * */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        // Crops to a circle whose diameter is the shorter side, drawn in the top-left corner of an
        // output the same size as the input. For example, a 300x200 input gives side 200: a circle
        // filling (0,0) to (200,200), with the right 100-pixel strip left transparent.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side;
        if (width < height) {
            side = width;
        } else {
            side = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, side, side);
        // Integer division happens before the float conversion, so for side 201 the radius is
        // 100.0.
        float roundPx = side / 2;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the image pixels only where the circle was drawn. Everything outside the
        // circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 整张图缩放绘制到左上角的正方形区域内
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }


    /**
     * Each row opens its own screen. The avatar row also builds the picker, and the back and
     * logout rows finish this activity, logout after confirmation.
     */
    @OnClick({R.id.XG_nickname, R.id.XG_password, R.id.XG_shouhuo, R.id.layout_set_alipay, R.id.tuichu, R.id.touxiang, R.id.back,R.id.XG_huan_bang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.XG_nickname:
                startActivity(new Intent(this, ModifyNickName.class));
                break;
            case R.id.XG_password:
                startActivity(new Intent(this, ModifyPassWord.class));
                break;
            case R.id.layout_set_alipay:
                startActivity(new Intent(this, AlipayAccountActivity.class));
                break;
            case R.id.tuichu:
                SignoutLoading();
                break;
            case R.id.touxiang:
                // A fresh picker is made on each tap, so onActivityResult always talks to the
                // picker behind the popup shown below.
                mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
                    @Override
                    public void onFinish(File outputFile, Uri outputUri) {
                        LogUtils.d("图片路径：", outputUri.toString());
                        LogUtils.d("图片文件路径：", outputFile.getAbsolutePath());
                        try {
                            FileInputStream in = new FileInputStream(outputFile);
                            Bitmap bitmap;
                            try {
                                // The stream is closed even if decoding or rounding throws. The
                                // rounded bitmap is then shown and saved.
                                bitmap = toRoundBitmap(BitmapFactory.decodeStream(in));
                            } finally {
                                in.close();
                            }
                            // The rounded image is set as the view's background, while onCreate
                            // set the view's image.
                            icon.setBackground(new BitmapDrawable(bitmap));
                            //保存到本地
                            Savetolocal(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, true);
                // itemsOnClick receives the gallery or camera choice. The popup sits at the bottom
                // centre of the R.id.my view.
                menuWindow = new PopupWindow_Paizhao(EditActivity.this, itemsOnClick);
                menuWindow.showAtLocation((View) findViewById(R.id.my), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.XG_huan_bang:
                startActivity(new Intent(this, OriginalPhoneVerificationActivity.class));
                break;
        }
    }

    /**
     * When a what 1 reply parses as JSON with status "1", renzheng is made visible. A parse
     * failure leaves it as laid out.
     */
    Handler isOpenRealNameHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = msg.obj.toString();
                    try {
                        JSONObject json = new JSONObject(str);
                        // optString gives "" when "status" is missing, so the row stays hidden.
                        String status = json.optString("status");
                        if ("1".equals(status)) {
                            renzheng.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };

}
