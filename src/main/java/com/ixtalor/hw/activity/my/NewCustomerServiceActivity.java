/*
 * Hosts the customer-service chat page in a Tencent X5 WebView and decides whether to ask the user
 * a question first. onCreate reads game and order extras from the launching intent and posts the
 * login user's credentials to a queue endpoint. When is_has_queue is 0, woliveHandler shows a
 * question or order dialog chosen by type; otherwise it loads the chat URL directly. A dialog
 * choice stores its text and loads the chat page. The text is pushed into the page through
 * javascript:getInformations only after the page calls JSHook.h5CustomerLoadFinish(2). Page upload
 * requests are routed through an image picker, and the result comes back in onActivityResult.
 */
package com.ixtalor.hw.activity.my;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.OnGameQuestionCallback;
import com.ixtalor.hw.dialog.KeFuNewGameDialog;
import com.ixtalor.hw.dialog.SendOrderNumberDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 客服界面</br>
 */
public class NewCustomerServiceActivity extends BaseActivity {

    /**
     * Log tag passed to every LogUtils call in this activity.
     */
    private static String TAG = "NewCustomerServiceActivity";
    @BindView(R.id.kefu_back)
    RelativeLayout back;
    @BindView(R.id.kefu_title)
    TextView title;
    @BindView(R.id.kefu_webView)
    WebView webView;
    @BindView(R.id.tou)
    ImageView tou;

    /**
     * Filled from the "type" extra and is -1 when the extra is missing. showTypeDialog maps 1 and
     * 3 to the question dialog and 2 to the order dialog when an order number exists; any other
     * value loads the chat page straight away.
     */
    private int type;//消息类型
    private String chatUrl; //客服链接
    private String gameName;
    private String gameAccount;
    private String orderId;//订单号
    private String orderTime;//下单时间
    private String orderAmount;//订单金额
    private String orderStates;//订单状态
    /**
     * Set by sendTextMessage and never cleared, so each later ready signal from the page sends the
     * same text again.
     */
    private String textJsMessage;//发送给js的文字消息
    /**
     * Becomes true only when the page reports load type 2; sendJsMessage does nothing until then.
     */
    private boolean isSendJsMessage;
    /**
     * Request code that onActivityResult matches so it handles only the image picker's result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending file-chooser callback from onShowFileChooser. It is held until onActivityResult
     * answers it and is then reset to null, so each upload request gets exactly one reply.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    //手动填写的referer
    private String referer = "http://www.service.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_service);
        ButterKnife.bind(this);
        title.setText("客服");
        back.setVisibility(View.VISIBLE);
        // Back first finishes the activity and then runs the page's closePage script; the WebView
        // still exists at that point, because finish only schedules destruction.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e(TAG, "invoke back click");
                finish();
                closePage();
            }
        });
        initData();
        // loadUrl later reads this field, so a missing "chat_url" extra leaves it null.
        chatUrl = getIntent().getStringExtra("chat_url");
        LogUtils.e(TAG, "传过来的：" + chatUrl);

        WebSettings run = webView.getSettings();
        // JavaScript must stay enabled for the JSHook bridge and for the javascript: calls in
        // sendJsMessage and closePage; DOM storage and the database keep the chat page's state.
        run.setJavaScriptEnabled(true);
        run.setUseWideViewPort(true);
        run.setLoadWithOverviewMode(true);
        run.setAppCacheEnabled(true);
        run.setCacheMode(WebSettings.LOAD_DEFAULT);
        run.setDomStorageEnabled(true);
        run.setDatabaseEnabled(true);
        run.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        run.setSupportZoom(false);
        run.setBuiltInZoomControls(false);
        run.setDisplayZoomControls(false);
        run.setAllowFileAccess(true);
        run.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        // Exposes JSHook to page scripts as the global object "android".
        webView.addJavascriptInterface(new JSHook(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                            url.startsWith("mailto:") || url.startsWith("tel:")
                            || url.startsWith("mqqwpa://")) {
                        Intent browseIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(browseIntent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtils.e(TAG, "web onPageFinished：" + s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling the handler stops the page load when the certificate check fails.
                sslErrorHandler.cancel();  //证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                super.openFileChooser(valueCallback, acceptType, capture);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });
    }

    /**
     * Extras are read before the request, so the handler's dialogs see them. The user_uuid and
     * token fields are added only for a logged-in user, so a guest posts an empty map. The + ""
     * turns a null uid or token into the text "null".
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_num");
            gameName = intent.getStringExtra("game_name");
            gameAccount = intent.getStringExtra("game_account");
            orderTime = intent.getStringExtra("order_time");
            orderAmount = intent.getStringExtra("order_amount");
            orderStates = intent.getStringExtra("order_states");
            type = intent.getIntExtra("type", -1);
        }
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> maps = new HashMap<>();
        if (loginUser != null) {
            maps.put("user_uuid", loginUser.uid + "");
            maps.put("token", loginUser.token + "");
        }
        HttpCom.POST(woliveHandler, "https://app.service.example/app.php/v3.user/getWoliveQueue", maps, false);
    }

    /**
     * On what 1, parses data.is_has_queue: 0 leads to showTypeDialog, and any other value loads
     * the chat directly. If the JSON cannot be parsed, it falls back to loading the chat. Network
     * failures (2) and any other code only show a toast, so the page stays blank.
     */
    private Handler woliveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.e(TAG, "客服会话状态：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        int isHasQueue = data.getInt("is_has_queue");
                        if (isHasQueue == 0) {
                            showTypeDialog();
                        } else {
                            loadUrl();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadUrl();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    LogUtils.e(TAG, "网络异常");
                    break;
                default:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * 根据类型显示dialog
     */
    private void showTypeDialog() {
        // Example: type 2 with an empty order number skips the dialog and loads the chat page, the
        // same as an unknown type such as -1.
        switch (type) {
            case 1:
                showGameDialog(gameName, type);
                break;
            case 2:
                if (!TextUtils.isEmpty(orderId)) {
                    showDialog();
                } else {
                    loadUrl();
                }
                break;
            case 3:
                showGameDialog("客服", type);
                break;
            default:
                loadUrl();
                break;
        }
    }

    /**
     * The gameName parameter shadows the field; type 3 passes the fixed title "客服" instead of the
     * game name. Picking a question sends it as text and closes the dialog. show is skipped when
     * the activity is already finishing, for example after the user left before the queue reply
     * arrived.
     */
    private void showGameDialog(String gameName, int type) {
        KeFuNewGameDialog keFuGameDialog = new KeFuNewGameDialog(NewCustomerServiceActivity.this, R.style.loading_dialog_kf);
        keFuGameDialog.setGameName(gameName);
        keFuGameDialog.setType(type);
        keFuGameDialog.setCancelClickListener(cancelDialog);
        keFuGameDialog.setOnGameQuestionCallback(new OnGameQuestionCallback() {
            @Override
            public void gameQuestionCallback(String problemName) {
                sendTextMessage(problemName);
                if (keFuGameDialog != null) {
                    keFuGameDialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            keFuGameDialog.show();
        }
    }

    /**
     * Only non-empty fields are passed to the dialog. The message sent on confirm concatenates the
     * raw fields, so a null field appears as the text "null", for example "游戏账号：null".
     */
    private void showDialog() {
        SendOrderNumberDialog orderNumberDialog = new SendOrderNumberDialog(NewCustomerServiceActivity.this, R.style.loading_dialog_kf);
        if (!TextUtils.isEmpty(gameName)) {
            orderNumberDialog.setGameName(gameName);
        }
        if (!TextUtils.isEmpty(gameAccount)) {
            orderNumberDialog.setGameAccount(gameAccount);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            orderNumberDialog.setOrderTime(orderTime);
        }
        if (!TextUtils.isEmpty(orderStates)) {
            orderNumberDialog.setOrderStates(orderStates);
        }
        if (!TextUtils.isEmpty(orderAmount)) {
            orderNumberDialog.setOrderAmount(orderAmount);
        }
        if (!TextUtils.isEmpty(orderId)) {
            orderNumberDialog.setOrderNumber(orderId);
        }
        orderNumberDialog.setCancelClickListener(cancelDialog);
        orderNumberDialog.setOnClickListenerl(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String message = "游戏名：" + gameName + "\n" +
                        "订单号：" + orderId + "\n" +
                        "游戏账号：" + gameAccount + "\n" +
                        "下单时间：" + orderTime + "\n" +
                        "订单状态：" + orderStates + "\n" +
                        "订单金额：" + orderAmount;
                sendTextMessage(message);
                if (orderNumberDialog != null) {
                    orderNumberDialog.dismiss();
                }
            }
        });
        orderNumberDialog.show();
    }


    /**
     * 点击事件
     */
    private View.OnClickListener cancelDialog = new View.OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //发送信息
    protected void sendTextMessage(String TextMessage) {
        if (TextUtils.isEmpty(TextMessage)) {
            return;
        }
        LogUtils.e(TAG, "客服message：" + TextMessage);
        textJsMessage = TextMessage;
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(chatUrl);
    }

    /**
     * Needs both stored text and the ready flag; if either is missing, nothing is sent.
     */
    private void sendJsMessage() {
        if (TextUtils.isEmpty(textJsMessage) || !isSendJsMessage) {
            return;
        }
        LogUtils.e(TAG, "Dialog传客服js send：" + textJsMessage);
        // 消息作为转义后的JS字符串传入，避免引号等字符破坏脚本
        webView.loadUrl("javascript:getInformations(" + JSONObject.quote(textJsMessage) + ")");
    }

    /**
     * Methods here are called from page JavaScript, not from the UI thread; h5CustomerLoadFinish
     * posts through webView so that loadUrl runs on the view's thread.
     */
    public class JSHook {
        @JavascriptInterface
        public void h5CustomerLoadFinish(int type) {
            LogUtils.e(TAG, "h5CustomerLoadFinish_type:" + type);
            // Only load type 2 enables sending; other types are only logged.
            if (type == 2) {
                isSendJsMessage = true;
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendJsMessage();
                    }
                }, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Asks any content provider for an openable image and wraps the request in a system chooser
     * titled "Image Chooser".
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Returns early when no callback is pending. If uploadMessageAboveL is set, it is answered
     * first; the single-Uri result computed here serves only the older uploadMessage path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * A cancelled picker or missing data answers with null, which ends the page's upload request
     * with no file. Otherwise the array is filled from the ClipData items, but a non-null data
     * string replaces that array with its single Uri. The callback is cleared afterwards so the
     * next chooser can store a new one.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 关闭聊天窗口
     */
    private void closePage() {
        webView.loadUrl("javascript:closePage()");
        LogUtils.e(TAG, "invoke closePage method!");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down finishes the activity and closes the chat page. Returning false without
        // calling super leaves every other key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            closePage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
