/*
 * Lets the user pick one of four question topics (recharge, download, event, other) and sends a
 * ready-made consultation sentence to OnGameQuestionCallback. The four rows act like radio buttons
 * sharing the check field. The send button builds the sentence from check and, for TYPE_GAME, the
 * game name. The close button runs an optional extra listener before dismissing. Type, name and
 * callback must be set before show, and the dialog cannot be closed with the back key.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.hw.R;
import com.ixtalor.hw.callback.OnGameQuestionCallback;

public class KeFuNewGameDialog extends Dialog {

    /**
     * Only TYPE_GAME puts the game name into the sentence; TYPE_OTHER or any other value leaves it
     * out.
     */
    public static final int TYPE_GAME = 1;
    public static final int TYPE_OTHER = 3;
    private static String TAG = "KeFuGameDialog";
    public View inflate;
    private int type = TYPE_GAME;
    private RelativeLayout layoutCz, layoutXz, layoutHd, layoutQt;
    private ImageView ivCz, ivXz, ivHd, ivQt;
    /**
     * Selected topic: 0 none, 1 recharge, 2 download, 3 event, 4 other. The row listeners set it
     * and the send button reads it.
     */
    private int check = 0;
    private ImageView ivClose;
    private TextView tvGameName;
    private TextView tvSubmit;
    //游戏名称
    private String gameName = "";
    private OnGameQuestionCallback gameQuestionCallback;
    /**
     * Holds the last sentence built on send; each later send overwrites it.
     */
    private String content;
    private View.OnClickListener cancelClickListener;

    public KeFuNewGameDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout that onCreate installs and searches.
     */
    public KeFuNewGameDialog(Context context, int theme) {
        super(context, theme);
        inflate = View.inflate(context, R.layout.dialog_send_question_new, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        layoutCz = (RelativeLayout) findViewById(R.id.layout_cz);
        layoutXz = (RelativeLayout) findViewById(R.id.layout_xz);
        layoutHd = (RelativeLayout) findViewById(R.id.layout_hd);
        layoutQt = (RelativeLayout) findViewById(R.id.layout_qt);
        ivCz = (ImageView) findViewById(R.id.iv_cz);
        ivXz = (ImageView) findViewById(R.id.iv_xz);
        ivHd = (ImageView) findViewById(R.id.iv_hd);
        ivQt = (ImageView) findViewById(R.id.iv_qt);

        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvSubmit = (TextView) findViewById(R.id.tv_send);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        if (!TextUtils.isEmpty(gameName)) {
            tvGameName.setText(gameName);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //游戏名称
                String mGameName = "";
                // For example, with type TYPE_GAME, gameName "ABC" and check 2, the callback
                // receives 我想咨询ABC下载相关问题. With any other type, the name part is empty.
                if (type == TYPE_GAME) {
                    mGameName = gameName;
                }
                switch (check) {
                    // With nothing selected, a toast asks the user to pick a topic and the
                    // callback is not called.
                    case 0:
                        Toast.makeText(getContext(), "请选择咨询问题", Toast.LENGTH_SHORT).show();
                        return;
                    case 1:
                        //充值
                        content = "我想咨询" + mGameName + "充值相关问题";
                        break;
                    case 2:
                        //下载
                        content = "我想咨询" + mGameName + "下载相关问题";
                        break;
                    case 3:
                        //活动
                        content = "我想咨询" + mGameName + "活动相关问题";
                        break;
                    case 4:
                        //其他
                        content = "我想咨询" + mGameName + "其它问题";
                        break;
                }
                // gameQuestionCallback must be set before the user can send. The dialog stays open
                // after sending, so closing it is up to the callback.
                gameQuestionCallback.gameQuestionCallback(content);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra listener is optional and runs before dismiss.
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(view);
                }
                KeFuNewGameDialog.this.dismiss();
            }
        });

        layoutCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row stores its own code, marks its own icon with xz1 and resets the other
                // three to wxz, so exactly one icon looks selected.
                check = 1;
                ivCz.setImageResource(R.drawable.xz1);
                ivXz.setImageResource(R.drawable.wxz);
                ivHd.setImageResource(R.drawable.wxz);
                ivQt.setImageResource(R.drawable.wxz);
            }
        });

        layoutXz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = 2;
                ivCz.setImageResource(R.drawable.wxz);
                ivXz.setImageResource(R.drawable.xz1);
                ivHd.setImageResource(R.drawable.wxz);
                ivQt.setImageResource(R.drawable.wxz);
            }
        });

        layoutHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = 3;
                ivCz.setImageResource(R.drawable.wxz);
                ivXz.setImageResource(R.drawable.wxz);
                ivHd.setImageResource(R.drawable.xz1);
                ivQt.setImageResource(R.drawable.wxz);
            }
        });

        layoutQt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check = 4;
                ivCz.setImageResource(R.drawable.wxz);
                ivXz.setImageResource(R.drawable.wxz);
                ivHd.setImageResource(R.drawable.wxz);
                ivQt.setImageResource(R.drawable.xz1);
            }
        });
        // The back key and outside taps no longer close the dialog, which leaves the close icon as
        // the way out.
        setCancelable(false);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setOnGameQuestionCallback(OnGameQuestionCallback gameQuestionCallback) {
        this.gameQuestionCallback = gameQuestionCallback;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
}
