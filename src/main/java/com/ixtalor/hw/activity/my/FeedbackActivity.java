/*
 * Collects a feedback message, a category and up to five picked images, then posts them to the
 * server. With images, submitting takes two stages: it first requests OSS upload credentials, then
 * handlerOss configures OSSUploadHelper, uploads each image, joins the results and calls
 * submitFeedback. Without images it calls submitFeedback directly with an empty image string. The
 * reply reaches the second handler, which closes the shared progress dialog and reports the
 * outcome. imgUrlList feeds the grid adapter, the picker's preselection and the upload loop.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.FeedbackImageAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.OSSDeployBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.FeedbackRemoveListener;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.dialog.FankuiDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.OSSUploadHelper;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

   private static String TAG = FeedbackActivity.class.getSimpleName();
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.rb_game)
    RadioButton rbGame;
    @BindView(R.id.rb_buy)
    RadioButton rbBuy;
    @BindView(R.id.rb_bug)
    RadioButton rbBug;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.add_phone)
    ImageView addPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.payCaption)
    ImageView payCaption;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChuliDialog chuliDialog;
    private ArrayList<String> imgUrlList;       //要上传的图片集合
    private FeedbackImageAdapter feedbackImageAdapter;
    private Map<String, String> imageMap = new HashMap<>();
    /**
     * Category code sent as fk_type. It starts as "1" and submitFeedback overwrites it from the
     * checked radio button, so it keeps its last value when no button is checked.
     */
    private String fk_type = "1";
    /**
     * Source code sent as fk_resource, taken from the launching intent; only the value "4" allows
     * game_id to be sent.
     */
    private String fk_resource = "1";
    /**
     * Time in milliseconds of the last submit tap that was accepted, used to debounce the submit
     * button.
     */
    private long lastTime = 0;

    private String game_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//弹出键盘时顶起布局
        setContentView(R.layout.activity_feed_backe);
        ButterKnife.bind(this);
        imgUrlList = new ArrayList<>();
        // The int extra defaults to 1 and becomes a string by concatenation, so 4 becomes "4", the
        // form compared in submitFeedback.
        fk_resource = getIntent().getIntExtra("fk_resource", 1) + "";
        game_id = getIntent().getStringExtra("game_id");
        String game_name = getIntent().getStringExtra("game_name");
        // A passed game name pre-fills the message box, so on its own it already passes the
        // non-empty check in submit.
        if (game_name != null && !game_name.isEmpty()) {
            feedbackContent.setText(game_name);
            // 将光标移动至输入框最后
            feedbackContent.setSelection(feedbackContent.getText().length());
        }
        // initView must run first because it creates the adapter that initListener attaches the
        // removal listener to.
        initView();
        initListener();
        initData();
    }

    private void initData() {
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("意见反馈");
        chaxun.setTextColor(getResources().getColor(R.color.zi_black));
        chaxun.setText("反馈记录");

        // Tapping outside does not close the progress dialog; the code closes it through
        // dialogDismiss.
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        chuliDialog.setCanceledOnTouchOutside(false);

        // Five columns match the picker's limit of five images, so a full selection fits in one
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        feedbackImageAdapter = new FeedbackImageAdapter(imgUrlList);
        recyclerView.setAdapter(feedbackImageAdapter);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than a second after the last accepted one are ignored without updating
                // lastTime: with lastTime at 10000, a tap at 10600 is dropped and a tap at 11200
                // shows the dialog and submits.
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastTime > 1000) {
                    lastTime = nowTime;
                    chuliDialog.show();
                    submit();
                }
            }
        });

        feedbackImageAdapter.setRemoveListener(new FeedbackRemoveListener() {
            @Override
            public void remove(String url) {
                // Removal is by value, and the adapter is then handed the list again so the grid
                // redraws.
                imgUrlList.remove(url);
                feedbackImageAdapter.setNewData(imgUrlList);
            }
        });

        addPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage();
            }
        });
        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, AtMeActivity.class);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a warning: each change at 300 characters or more shows a toast, but nothing
                // here trims or blocks the text.
                String str = editable.toString();
                if (!TextUtils.isEmpty(str)) {
                    if (str.length() >= 300) {
                        ToastUtil.showToast("您输入的内容超过300字了");
                    }
                }
            }
        });
    }

    private void checkImage() {
        // The current list is passed in as the preselection, and onActivityResult checks for
        // request code 1, so reopening the picker edits the existing selection instead of adding
        // to it.
        ImagePicker
                .getInstance()
                //设置标题
                .setTitle("标题")
                //设置是否显示拍摄
                .showCamera(true)
                //设置是否显示图片
                .showImage(true)
                //设置是否显示视频
                .showVideo(false)
                //设置是否单选
                .setSingleType(true)
                //设置图片视频最大选择数
                .setMaxCount(5)
                //设置已选图片
                .setImagePaths(imgUrlList)
                //设置图片加载器
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        Utils.fillImageGlide(imageView, imagePath);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Utils.fillImageGlide(imageView, imagePath);
                    }

                    @Override
                    public void clearMemoryCache() {
                        //这里是清除缓存的方法,根据需要自己实现
                    }
                })
                //打开选择器
                .start(this, 1);
    }

    private void submit() {
        // Checks run before any request; a missing login or blank trimmed text closes the progress
        // dialog that the click handler opened and shows a toast.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            String trim = feedbackContent.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                dialogDismiss();
                ToastUtil.showToast("请输入反馈信息");
                return;
            }
            if (imgUrlList != null && imgUrlList.size() > 0) {  //有上传的图片，先去上传获取OSSDeploy 然后买进行图片上传
                getOSSDeploy();
            } else {      //没有上传的图片，直接上传其他信息
                submitFeedback("");
            }
        } else {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
        }
    }

    /**
     * Created with no looper argument during construction on the main thread, so its messages are
     * handled on the main looper.
     */
    Handler handlerOss = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // The credential reply's "data" object is copied field by field into an
                // OSSDeployBean, which configures OSSUploadHelper before any image is uploaded.
                case 1:
                    LogUtils.loger(TAG, "OSS配置：" + message.obj.toString());
                    try {
                        JSONObject object = new JSONObject(message.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        OSSDeployBean ossDeployBean = new OSSDeployBean();
                        ossDeployBean.setSecurityToken(data.optString("SecurityToken"));
                        ossDeployBean.setAccessKeyId(data.optString("AccessKeyId"));
                        ossDeployBean.setAccessKeySecret(data.optString("AccessKeySecret"));
                        ossDeployBean.setExpiration(data.optString("Expiration"));
                        ossDeployBean.setBucketName(data.optString("bucketName"));
                        ossDeployBean.setSavePath(data.optString("savePath"));
                        ossDeployBean.setEndpoint(data.optString("endpoint"));

                        OSSUploadHelper.setOSSClient(ossDeployBean);

                        // Upload results are joined with commas, and the empty check prevents a
                        // leading comma: results a, b and c give "a,b,c", and if the first result
                        // is empty the next one starts the string.
                        if (imgUrlList != null && imgUrlList.size() > 0) {
                            String imgString = "";    //要上传的图片url集合
                            for (int i = 0; i < imgUrlList.size(); i++) {
                                String imgUrl = OSSUploadHelper.uploadImage(imgUrlList.get(i));
                                if (TextUtils.isEmpty(imgString)) {
                                    imgString += imgUrl;
                                } else {
                                    imgString = imgString + "," + imgUrl;
                                }
                            }
                            submitFeedback(imgString);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "OSS配置数据：解析异常" + e.getMessage());
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络失败");
                    break;
                // Unknown codes also close the dialog, so the user can tap submit again.
                default:
                    dialogDismiss();
                    LogUtils.e(TAG, "提交失败：" + message.toString());
                    break;
            }
        }
    };

    /**
     * 获取OSSDeploy
     */
    private void getOSSDeploy() {
        // Login is checked again because the credential request needs the token and uid.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("type", "1");
        // The reply goes to handlerOss, so the credential step stays apart from the feedback
        // result that the other handler processes.
        HttpCom.POST(handlerOss, "https://app.sample-host.example/app.php/v3.user/userUploadOss", map, false);
    }

    /**
     * Closes the progress dialog for every result first. On 1, unless the user has left the screen,
     * a confirmation dialog is shown whose OK button closes this screen. On -1 the server's "msg"
     * field is shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            dialogDismiss();
            switch (message.what) {
                case 1:
                    LogUtils.loger(TAG, "反馈结果：" + message.obj.toString());
                    // The OK listener captures confirmDialog, so a tap both closes the dialog and
                    // finishes the activity.
                    FankuiDialog confirmDialog = new FankuiDialog(FeedbackActivity.this, R.style.MillionDialogStyle);
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        confirmDialog.show();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;
                case -1:
                    // If the body fails to parse as JSON, only the stack trace is printed and no
                    // message is shown.
                    LogUtils.e(TAG, "提交失败：" + message.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(message.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.e(TAG, "提交失败：" + message.toString());

                    break;
            }
        }
    };

    private void submitFeedback(String imgString) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            dialogDismiss();
            ToastUtil.showToast("请先登录");
            return;
        }
        String feedback = feedbackContent.getText().toString().trim();
        // When nothing is checked this returns -1, which matches no case, so fk_type keeps its
        // previous value.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.rb_game:
                fk_type = "1";
                break;
            case R.id.rb_buy:
                fk_type = "2";
                break;
            case R.id.rb_bug:
                fk_type = "3";
                break;
            case R.id.rb_other:
                fk_type = "4";
                break;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("fk_message", feedback);
        // The comma-joined upload result, or an empty string when no images were picked.
        map.put("fk_img", imgString);
        // The game id is attached only when fk_resource is "4" and the id is non-empty; otherwise
        // the key is left out of the request.
        if(!TextUtils.isEmpty(game_id)&&fk_resource.equals("4")){
            map.put("fk_game_id", game_id);
        }
        map.put("fk_resource", fk_resource);
        map.put("fk_type", fk_type);
        HttpCom.POST(handler, "https://app.sample-host.example/app.php/v3.user/userOpinion", map, false);
    }

    /**
     * Closes the progress dialog only while it is showing, so the many paths that call this can
     * repeat the call without effect.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            if (chuliDialog != null) {
                chuliDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker's "selectItems" list replaces imgUrlList as a whole, so the upload loop and
        // the removal listener then work on the new list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imgUrlList = data.getStringArrayListExtra("selectItems");
            feedbackImageAdapter.setNewData(imgUrlList);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the list drops the picked paths when the screen is destroyed.
        if (imgUrlList != null) {
            imgUrlList.clear();
        }
    }
}
