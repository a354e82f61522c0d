/*
 * Offers a game either to play online through its page address or to download by id, in a themed
 * dialog with a close button. It must be built with the theme constructor, and the name, id,
 * address and both callbacks set before show. onCreate then fills the name and wires the three
 * buttons, and each click reads the field values current at that moment.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.callback.DownGameCallback;
import com.ixtalor.hw.callback.OnlineCallback;

public class H5OlineGameDialog extends Dialog {
    private static String TAG = "H5OlineGameDialog";
    ImageView ivClose;
    TextView tvGameName;
    TextView tvOnline;
    TextView tvDown;

    private OnlineCallback onlineCallback;
    private DownGameCallback downGameCallback;
    private View inflate;
    private String game_name, game_id, html_url;

    public H5OlineGameDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout that onCreate installs.
     */
    public H5OlineGameDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflate = View.inflate(context, R.layout.dialog_h5_online_game, null);
    }

    protected H5OlineGameDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        // A null or empty name keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(game_name)) {
            tvGameName.setText(game_name);
        }

        // html_url and game_id are read at click time, so later setter calls still change what the
        // callbacks receive. The displayed name, by contrast, is fixed once onCreate has run.
        tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onlineCallback and downGameCallback are called without null checks, so both must
                // be set before the buttons can be tapped.
                onlineCallback.onLineCallback(html_url);
            }
        });
        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downGameCallback.onDownGameCallback(game_id);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setOnlineCallback(OnlineCallback onlineCallback) {
        this.onlineCallback = onlineCallback;
    }

    public void setDownGameCallback(DownGameCallback downGameCallback) {
        this.downGameCallback = downGameCallback;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setHtml_url(String html_url) {
        this.html_url = html_url;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }
}
