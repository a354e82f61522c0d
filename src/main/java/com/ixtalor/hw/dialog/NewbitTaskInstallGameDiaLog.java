/*
 * Prompts the player either to open the task game or to download it, on the shared core tip layout
 * with cancel shown. type 1 expects the package-name constructor and launches the app's launch
 * intent; any other type expects the game-id constructor and opens GameInfoNewActivity. Each
 * constructor fills only one of packageName and gameId, so the type must match the constructor
 * used.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

/**
 * 新手消费任务：type 1 游戏已安装，按钮打开该游戏（包名）；type 0 还没安装，按钮打开游戏详情（游戏id）去下载。
 */
public class NewbitTaskInstallGameDiaLog extends Dialog {
    private View inflate;
    private int type;
    private String packageName;
    private int gameId;

    public NewbitTaskInstallGameDiaLog(Context context, int themeResId, int type, String packageName) {
        super(context, themeResId);
        this.type = type;
        this.packageName = packageName;
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    public NewbitTaskInstallGameDiaLog(Context context, int themeResId, int type, int gameId) {
        super(context, themeResId);
        this.type = type;
        this.gameId = gameId;
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        TextView content = (TextView) inflate.findViewById(R.id.tv_tip_content);
        TextView ok = (TextView) inflate.findViewById(R.id.tv_tip_ok);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_tip_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only 1 selects the open-game branch; 0 and any other value fall to download.
        if (type == 1) {
            content.setText("进入游戏完成一笔消费即可完成任务");
            ok.setText("打开游戏");
        } else {
            content.setText("您还没有安装任务游戏，请先下载安装");
            ok.setText("去下载");
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting anything so the dialog is gone whichever branch runs.
                dismiss();
                if (type == 1) {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher activity, which is reported with a toast instead of a crash.
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        getContext().startActivity(intent);
                    } else {
                        ToastUtil.showToast("游戏未安装");
                    }
                } else {
                    Intent intent = new Intent(getContext(), GameInfoNewActivity.class);
                    // The id travels as a string, for example gameId 123 becomes extra id = "123".
                    intent.putExtra("id", String.valueOf(gameId));
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
