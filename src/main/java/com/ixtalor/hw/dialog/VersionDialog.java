/*
 * Presents an update prompt with the given change text and, once confirmed, downloads an APK from
 * the given url with xUtils and hands the saved file to Utils.installApp.
 * VersionDialog_ViewBinding fills the view fields and routes taps on cancel and ok to onClick, so
 * onCreate must set the content view before binding. During the download the progress callback
 * swaps the ok button for downLayout and updates the speed, size and percentage bar. onFinished
 * then restores the button.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 更新软件提示的一个对话框
 */
public class VersionDialog extends Dialog {

    TextView cancel;
    RelativeLayout downLayout;
    TextView ok;
    RoundCornerProgressBar progressbar;
    TextView size;
    TextView spend;
    TextView update_content;
    public View inflate;
    private String url;
    private String updateContent;
    /**
     * The cancel button invokes this before dismissing, so it must be set through
     * setCancelListener before that button can be tapped.
     */
    private View.OnClickListener cancelListener;

    public VersionDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that inflates dialog_version and stores the url and text that
     * onCreate and onClick read. Dialogs built with the other constructors have no content view to
     * set.
     */
    public VersionDialog(Context context, int themeResId, String url, String updateContent) {
        super(context, themeResId);
        this.inflate = LinearLayout.inflate(context, R.layout.dialog_version, null);
        this.url = url;
        this.updateContent = updateContent;
    }

    protected VersionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private String name;
    private boolean niu = true;
    private String neirong;
    private DialogInterface.OnClickListener dianji;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        update_content.setText(updateContent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                cancelListener.onClick(view);
                dismiss();
                break;
            case R.id.ok:
                // Disabling ok stops repeated taps from starting a second download. onFinished
                // enables it again.
                ok.setText("更新中请稍后...");
                ok.setEnabled(false);
                // A null url starts no request, so only the log entry and the toast follow.
                if (null != url) {
                    StartDown(url);
                } else {
                    LogUtils.d("下载链接为空", "下载链接为空");
                    ToastUtil.showToast("下载失败，下载链接参数有误");
                }
                break;
            default:
                break;
        }

    }


    /**
     * Returns this so the call can be chained straight after construction.
     */
    public VersionDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * 开始更新
     *
     * @param url
     */
    protected void StartDown(String url) {
        RequestParams params = new RequestParams(url);
        // autoResume lets xUtils continue a partly downloaded file. With autoRename false the file
        // keeps the fixed path from getApkFile("firstupdate"), the same file onSuccess passes to
        // the installer.
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setCancelFast(true);
        params.setSaveFilePath(Utils.getApkFile("firstupdate").getAbsolutePath());
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                //自动安装
                Utils.installApp(Utils.getContext(), Utils.getApkFile("firstupdate"));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showToast("下载失败");
                dismiss();
                // After the failure toast the whole process exits, not just the dialog.
                System.exit(0);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                downLayout.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
                ok.setText("立即更新");
                ok.setEnabled(true);
            }

            // Holds the byte count from the previous onLoading call so Utils.getSpent can compare
            // it with the current count. It lives in this callback object, so it starts at 0 for
            // each download.
            private long lastCurrent = 0;

            @Override
            public void onWaiting() {
                ok.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                spend.setText("0kb/s");
                size.setText("0M/0M");
                progressbar.setProgress(0);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                ok.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                String spends = Utils.getSpent(lastCurrent, current);
                lastCurrent = current;
                String sizes = Utils.getSize(current, total);
                spend.setText(spends);
                size.setText(sizes);
                // Rounds the percentage to the nearest whole number: 512 of 1024 gives 50.0 + 0.5
                // = 50.5, cast to 50, and 999 of 1000 gives 99.9 + 0.5 = 100.4, cast to 100.
                progressbar.setProgress((int) (current * 100f / total + 0.5f));

            }
        });
    }
}
