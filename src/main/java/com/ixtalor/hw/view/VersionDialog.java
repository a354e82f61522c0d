/*
 * Offers an app update: it shows release notes and, on OK, downloads a package from the given URL
 * with xUtils, then hands the saved file to the installer. The URL and notes come only through the
 * four-argument constructor, and onCreate binds the views and fills in the notes. While the
 * download runs, the OK button is disabled and swapped for a progress area showing speed, size and
 * percentage. onFinished swaps them back.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionDialog extends Dialog {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.down_layout)
    RelativeLayout downLayout;
    @BindView(R.id.spend)
    TextView spend;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.progressbar)
    RoundCornerProgressBar progressbar;
    public View inflate;
    @BindView(R.id.update_content)
    TextView update_content;
    /**
     * name, neirong and niu are kept as fields, but this class reads only url and updateContent.
     */
    private String name, neirong;
    private boolean niu = true;
    private DialogInterface.OnClickListener dianji;
    private String url;
    private String updateContent;

    public VersionDialog(Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_version, null);
    }

    public VersionDialog(Context context, int themeResId, String updateUrl, String update_content) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_version, null);
        this.url = updateUrl;
        this.updateContent = update_content;
    }

    protected VersionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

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


    @OnClick({R.id.cancel, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // The button is disabled first, so a second tap cannot start another download while
            // one is running.
            case R.id.ok:
                ok.setText("更新中请稍后...");
                ok.setEnabled(false);
                // With no URL, no download callback will ever run, so the button text and enabled
                // state are restored here straight away.
                if (url != null) {
                    StartDown(url);
                } else {
                    Log.e("下载链接为空", "下载链接为空");
                    ToastUtil.showToast("下载失败，下载链接参数有误");
                    ok.setText("立即更新");
                    ok.setEnabled(true);
                }
                break;
        }
    }

    protected void StartDown(String url) {
        RequestParams mParams = new RequestParams(url);
        // The request is a GET whose response is written to a file path. xUtils reports progress,
        // success, error and finish through the callback below.
        mParams.setAutoResume(true); // 设置是否在下载是自动断点续传
        mParams.setAutoRename(false); // 设置是否根据头信息自动命名文件
        // setCancelFast asks xUtils to stop the request quickly when it is cancelled.
        mParams.setCancelFast(true);
        // The save path comes from the "firstupdate" name, and onSuccess rebuilds the same path to
        // install, so the two names must stay equal.
        mParams.setSaveFilePath(Utils.getApkFile("firstupdate").getAbsolutePath());
        x.http().get(mParams, new Callback.ProgressCallback<File>() {
            // 进度更新
            private long lastCurrent = 0;

            @Override
            public void onSuccess(File arg0) {
                // Installs from the path rebuilt from the same name rather than from the File
                // passed in, using Utils' own context.
                Utils.installApp(Utils.getContext(), Utils.getApkFile("firstupdate"));
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUpLoading) {

                // Each progress update keeps the OK button hidden and the progress area visible.
                ok.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                // Rounds the percentage to the nearest whole number: 3,000 of 8,000 bytes gives
                // 37.5, plus 0.5 is 38.0, which truncates to 38.
                int cen = (int) (current * 100.0f / total + 0.5f);
                String speed = Utils.getSpent(lastCurrent, current);
                lastCurrent = current;
                String text1 = Utils.getSize(current, total);
                spend.setText(speed);
                size.setText(text1);
                progressbar.setProgress(cen);
            }

            @Override
            public void onWaiting() {
                // Shows the progress area with zeroed readings while the request waits to start.
                ok.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                spend.setText("0kb/s");
                size.setText("0M/0M");
                progressbar.setProgress(0);
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancel, so the OK button is restored
                // here in one place for every outcome.
                downLayout.setVisibility(View.GONE);
                ok.setVisibility(View.VISIBLE);
                ok.setText("立即更新");
                ok.setEnabled(true);
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Shows a failure toast and closes the dialog; the button reset is left to
                // onFinished.
                ToastUtil.showToast("下载失败");
                dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }
        });

    }
}
