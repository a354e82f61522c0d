/*
 * Drives a fixed four-row list of newbie tasks (search, download, recharge, spend), binding each
 * row from two pieces of data set from outside: game info and per-task progress states. In the
 * rows, a state of 1 makes the button claimable and 2 marks it claimed; on tap, a row whose state
 * is below 1 (0 for the last three) starts its task instead. A claim styles the button as claimed
 * at once and posts a request. The reply either shows the reward dialog and messages handler_main,
 * or rebinds the list so the button falls back to what numInfo says. Tasks unlock in order: each
 * needs every earlier state to be at least 1.
 */
package com.ixtalor.hw.activity.home.newbietask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.NewbitHuiWanCoinArrivalDiaLog;
import com.ixtalor.hw.dialog.NewbitTaskConditionDiaLog;
import com.ixtalor.hw.dialog.NewbitTaskInstallGameDiaLog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.shadow.OtherUtils;
import com.ixtalor.hw.utils.shadow.ViewUtil;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBitTaskAdapter extends BaseAdapter {
    //for log
    private String TAG = "NewBitTaskAdapter";
    /**
     * Used to inflate rows, read colors, build dialogs and start activities; since the intents set
     * no new-task flag, it needs to be an Activity context for startActivity to work.
     */
    private Context context;
    /**
     * Null until setGameData; every click path that reads the game first checks this, and the
     * no-install dialog is only reached from inside such a check.
     */
    private TaskGameInfo gameInfo;
    /**
     * Per-task progress states; while null, rows show only icon and label, no claim can start, and
     * every isXOver check returns false.
     */
    private TaskNumInfo numInfo;
    /**
     * Gets a bare message after each successful claim; what it refreshes is up to its owner.
     */
    private Handler handler_main;

    public NewBitTaskAdapter(Context context, Handler handler_main) {
        this.context = context;
        this.handler_main = handler_main;
    }

    /**
     * Each setter rebinds every visible row, so game data and progress may arrive in either order.
     */
    public void setGameData(TaskGameInfo gameInfo) {
        this.gameInfo = gameInfo;
        notifyDataSetChanged();
    }

    public void setNumData(TaskNumInfo numInfo) {
        this.numInfo = numInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from the icon table, not from data, so four rows show before any data is
        // set; positions 0 to 3 match the switch cases in the holder.
        return NewBitTaskManager.NEW_BIT_TASK_ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item objects; everything is keyed by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new view gets a holder that captures the layout's own button look before anything
        // restyles it; a recycled view reuses the holder stored in its tag.
        if (OtherUtils.isEmpty(convertView)) {
            convertView = View.inflate(context, R.layout.layout_new_bit_task_item, null);
            holder = new Holder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Binding runs for new and reused views alike, because it is what sets the position the
        // click listener branches on.
        holder.updata(position);
        return convertView;
    }

    /**
     * Only the look changes; the click listener decides what to do from numInfo, never from the
     * button's text.
     */
    public void newBitTaskButtonCanReceive(TextView new_bit_task_button) {
        new_bit_task_button.setText("  领取  ");
        new_bit_task_button.setBackgroundResource(R.drawable.btn_newbit_queren);
        new_bit_task_button.setTextColor(context.getResources().getColor(R.color.font_black));
    }

    /**
     * Used for state 2 when binding, and also right after a claim tap, before the server replies.
     */
    public void newBitTaskButtonHaveReceive(TextView new_bit_task_button) {
        new_bit_task_button.setText("已领取");
        new_bit_task_button.setBackgroundResource(R.drawable.btn_newbit_queren_unfinished);
        new_bit_task_button.setTextColor(context.getResources().getColor(R.color.bai));
    }

    /**
     * Shown when a row is tapped before its prerequisite task is done; describe is the message
     * text.
     */
    public void showTaskNoConditionDiaLog(String describe) {
        NewbitTaskConditionDiaLog taskConditionDiaLog = new NewbitTaskConditionDiaLog(context, R.style.loading_dialog, describe);
        taskConditionDiaLog.setCancelable(false);
        taskConditionDiaLog.setCanceledOnTouchOutside(false);
        // Returning true consumes the search key so it does nothing while the dialog is up; other
        // keys fall through, and with setCancelable(false) back does not close it either.
        taskConditionDiaLog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        taskConditionDiaLog.show();
    }

    /**
     * Called only from a successful claim reply.
     */
    public void showHuiWanCoinDiaLog() {
        NewbitHuiWanCoinArrivalDiaLog huiWanCoinArrivalDiaLog = new NewbitHuiWanCoinArrivalDiaLog(context, R.style.loading_dialog, 100);
        huiWanCoinArrivalDiaLog.setCancelable(false);
        huiWanCoinArrivalDiaLog.setCanceledOnTouchOutside(false);
        // Same key handling as the prerequisite dialog.
        huiWanCoinArrivalDiaLog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        huiWanCoinArrivalDiaLog.show();
    }

    /**
     * Per-row view cache, created once per inflated view and rebound many times, so anything
     * row-specific must be reset in updata.
     */
    class Holder {
        ImageView new_bit_task_icon_iv;
        TextView new_bit_task_content, new_bit_task_reward, new_bit_task_button;
        int position;
        /**
         * Button look as the layout left it, taken right after inflation so updata can undo a
         * previous row's claimable or claimed look on a recycled view.
         */
        CharSequence startText;
        Drawable startBackground;
        ColorStateList startTextColors;

        /**
         * The position argument is not stored; this.position is only set by updata, which getView
         * always runs right after construction.
         */
        public Holder(View convertView, int position) {
            this.new_bit_task_icon_iv = (ImageView) ViewUtil.find(convertView, R.id.new_bit_task_icon_iv);
            this.new_bit_task_content = (TextView) ViewUtil.find(convertView, R.id.new_bit_task_content);
            this.new_bit_task_reward = (TextView) ViewUtil.find(convertView, R.id.new_bit_task_reward);
            this.new_bit_task_button = (TextView) ViewUtil.find(convertView, R.id.new_bit_task_button);
            this.startText = this.new_bit_task_button.getText();
            this.startBackground = this.new_bit_task_button.getBackground();
            this.startTextColors = this.new_bit_task_button.getTextColors();
            // The listener branches on the position this holder was last bound to.
            this.new_bit_task_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both are looked up on every tap, since downloads and installs change outside
                    // this list; only the recharge and spend rows use them.
                    String packageName = getNewBitGamePackageName();
                    Boolean isInstall = Utils.isInstall(context, packageName);
                    switch (Holder.this.position) {
                        //搜索游戏
                        case 0:
                            // Search row: while the search state is below 1 the tap marks the flow
                            // as step 1 and opens the main screen with the game name as the
                            // new_bit_game_name extra; at exactly 1 it claims; at 2 it does
                            // nothing.
                            if (!isSearchOver()) {
                                if (NewBitTaskAdapter.this.gameInfo != null) {
                                    // Set before launch so the flag is already in place when the
                                    // started screen reads it.
                                    AppUtils.isNewbieTask = 1;
                                    Intent intent = new Intent();
                                    intent.putExtra("new_bit_game_name", NewBitTaskAdapter.this.gameInfo.getGame().getGameName());
                                    intent.setClass(NewBitTaskAdapter.this.context, MainActivity.class);
                                    NewBitTaskAdapter.this.context.startActivity(intent);
                                }
                            } else {
                                if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointSearch() == 1) {
                                    // Styled as claimed before the request; a failed reply rebinds
                                    // the row, restoring the look numInfo dictates.
                                    newBitTaskButtonHaveReceive(new_bit_task_button);
                                    initHuiWanCoinData("1");
                                }
                            }
                            break;
                        //游戏下载
                        case 1:
                            // Download row needs search at 1 or more: state 0 marks step 2 and
                            // opens the game detail page, state 1 claims, state 2 does nothing;
                            // with search at 0 the prerequisite dialog shows instead.
                            if (isSearchOver()) {
                                if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointDown() == 0) {
                                    if (NewBitTaskAdapter.this.gameInfo != null) {
                                        AppUtils.isNewbieTask = 2;
                                        Intent intent = new Intent();
                                        // The int game id goes out as text, e.g. 57 becomes "57".
                                        intent.putExtra("id", String.valueOf(NewBitTaskAdapter.this.gameInfo.getGame().getGameId()));
                                        intent.setClass(NewBitTaskAdapter.this.context, GameInfoNewActivity.class);
                                        NewBitTaskAdapter.this.context.startActivity(intent);
                                    }
                                } else {
                                    if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointDown() == 1) {
                                        newBitTaskButtonHaveReceive(new_bit_task_button);
                                        initHuiWanCoinData("2");
                                    }
                                }
                            } else {
                                showTaskNoConditionDiaLog("亲爱的会玩家，完成游戏搜索任务后才可以进行游戏下载任务");
                            }
                            break;
                        //游戏充值
                        case 2:
                            // Recharge row needs search and download at 1 or more; with state 0 it
                            // opens the detail page only if the game's package is installed,
                            // otherwise it offers the install dialog; state 1 claims.
                            if (isDownOver()) {
                                if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointRecharge() == 0) {
                                    if (NewBitTaskAdapter.this.gameInfo != null) {
                                        if (isInstall) {
                                            AppUtils.isNewbieTask = 3;
                                            Intent intent = new Intent();
                                            intent.putExtra("id", String.valueOf(NewBitTaskAdapter.this.gameInfo.getGame().getGameId()));
                                            intent.setClass(NewBitTaskAdapter.this.context, GameInfoNewActivity.class);
                                            NewBitTaskAdapter.this.context.startActivity(intent);
                                        } else {
                                            showNewBitTaskNoInstallGameDiaLog();
                                        }
                                    }
                                } else {
                                    if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointRecharge() == 1) {
                                        newBitTaskButtonHaveReceive(new_bit_task_button);
                                        initHuiWanCoinData("3");
                                    }
                                }
                            } else {
                                showTaskNoConditionDiaLog("亲爱的会玩家，完成游戏下载任务后才可以进行游戏充值任务");
                            }
                            break;
                        //游戏消费
                        case 3:
                            // Logged on every tap of the spend row, before any state check.
                            DaDianUtils.setDaDianData(context, "HUIWAN_GAME_NEW_TASK_SPEND_FINISH_BUTTON", "140", "");
                            if (isRechargeOver()) {
                                if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointSpend() == 0) {
                                    // With the game installed, the dialog gets 1 and the package
                                    // name; otherwise, if a game name is known, it gets 0 and the
                                    // game id through showNewBitTaskNoInstallGameDiaLog.
                                    if (NewBitTaskAdapter.this.gameInfo != null && isInstall) {
                                        NewbitTaskInstallGameDiaLog installGameDiaLog = new NewbitTaskInstallGameDiaLog(context,
                                                R.style.loading_dialog, 1, packageName);
                                        installGameDiaLog.setCancelable(false);
                                        installGameDiaLog.setCanceledOnTouchOutside(false);
                                        installGameDiaLog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                                if (i == KeyEvent.KEYCODE_SEARCH) {
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        installGameDiaLog.show();
                                    } else {
                                        if (NewBitTaskAdapter.this.gameInfo != null && NewBitTaskAdapter.this.gameInfo.getGame().getGameName() != null) {
                                            showNewBitTaskNoInstallGameDiaLog();
                                        }
                                    }
                                } else {
                                    if (NewBitTaskAdapter.this.numInfo != null && NewBitTaskAdapter.this.numInfo.getPointSpend() == 1) {
                                        newBitTaskButtonHaveReceive(new_bit_task_button);
                                        initHuiWanCoinData("4");
                                    }
                                }
                            } else {
                                showTaskNoConditionDiaLog("亲爱的会玩家，完成游戏充值任务后才可以进行游戏消费任务");
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Rebinds a row. The reward amount is read from getNum() at position plus one, e.g. row 0
         * reads get(1) and row 3 reads get(4). Any state other than 1 or 2 shows the button
         * styled as the layout first left it.
         */
        public void updata(int position) {
            // Stored first, so a later tap on this view acts on the row it now shows.
            this.position = position;
            // Restoring the layout look before applying state keeps a recycled view from carrying
            // another row's button look.
            this.new_bit_task_button.setText(startText);
            this.new_bit_task_button.setBackgroundDrawable(startBackground);
            this.new_bit_task_button.setTextColor(startTextColors);
            // Both tables are indexed by position, so position must stay below the length of each.
            this.new_bit_task_icon_iv.setImageResource(NewBitTaskManager.NEW_BIT_TASK_ICONS[position]);
            this.new_bit_task_content.setText(NewBitTaskManager.NEW_BIT_TASK_CONTENT[position]);
            // Without progress data the reward text is left untouched and the button keeps the
            // restored layout look.
            if (numInfo != null) {
                switch (position) {
                    //搜索游戏
                    case 0:
                        this.new_bit_task_reward.setText("+" + NewBitTaskAdapter.this.numInfo.getNum().get(1) + "会玩币");
                        if (numInfo.getPointSearch() == 1) {
                            newBitTaskButtonCanReceive(new_bit_task_button);
                        } else if (numInfo.getPointSearch() == 2) {
                            newBitTaskButtonHaveReceive(new_bit_task_button);
                        }
                        break;
                    //游戏下载
                    case 1:
                        this.new_bit_task_reward.setText("+" + NewBitTaskAdapter.this.numInfo.getNum().get(2) + "会玩币");
                        if (numInfo.getPointDown() == 1) {
                            newBitTaskButtonCanReceive(new_bit_task_button);
                        } else if (numInfo.getPointDown() == 2) {
                            newBitTaskButtonHaveReceive(new_bit_task_button);
                        }
                        break;
                    //游戏充值
                    case 2:
                        this.new_bit_task_reward.setText("+" + NewBitTaskAdapter.this.numInfo.getNum().get(3) + "会玩币");
                        if (numInfo.getPointRecharge() == 1) {
                            newBitTaskButtonCanReceive(new_bit_task_button);
                        } else if (numInfo.getPointRecharge() == 2) {
                            newBitTaskButtonHaveReceive(new_bit_task_button);
                        }
                        break;
                    //游戏消费
                    case 3:
                        this.new_bit_task_reward.setText("+" + NewBitTaskAdapter.this.numInfo.getNum().get(4) + "会玩币");
                        if (numInfo.getPointSpend() == 1) {
                            newBitTaskButtonCanReceive(new_bit_task_button);
                        } else if (numInfo.getPointSpend() == 2) {
                            newBitTaskButtonHaveReceive(new_bit_task_button);
                        }
                        break;
                }
            }
        }

        /**
         * 获取新手游戏包名
         */
        private String getNewBitGamePackageName() {
            List<PlatformDownInfo> downInfos = new ArrayList<>();
            downInfos = DownloadManager.getInstance().getDownLoadList();
            String packageName = "";
            // Scans the whole download list; when several entries share the game's platform id the
            // last one wins, and with gameInfo null nothing matches.
            for (int i = 0; i < downInfos.size(); i++) {
                if (NewBitTaskAdapter.this.gameInfo != null && NewBitTaskAdapter.this.gameInfo.getPlatformGame().getPlatformGameId() == downInfos.get(i).platform_game_id) {
                    packageName = downInfos.get(i).packname;
                }
            }
            return packageName;
        }

        private void showNewBitTaskNoInstallGameDiaLog() {
            // The install dialog is built with 0 and the game id, unlike the spend row's installed
            // case, which passes 1 and the package name.
            NewbitTaskInstallGameDiaLog installGameDiaLog = new NewbitTaskInstallGameDiaLog(context, R.style.loading_dialog, 0, NewBitTaskAdapter.this.gameInfo.getGame().getGameId());
            installGameDiaLog.setCancelable(false);
            installGameDiaLog.setCanceledOnTouchOutside(false);
            installGameDiaLog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_SEARCH) {
                        return true;
                    }
                    return false;
                }
            });
            installGameDiaLog.show();
        }
    }

    /**
     * A task counts as done once its state is 1 or 2, claimed or not, and each check also requires
     * all earlier tasks; e.g. search 2, download 1, recharge 0 gives isDownOver true and
     * isRechargeOver false.
     */
    public Boolean isSearchOver() {
        if (numInfo != null && numInfo.getPointSearch() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isDownOver() {
        if (numInfo != null && numInfo.getPointSearch() >= 1 && numInfo.getPointDown() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isRechargeOver() {
        if (numInfo != null && numInfo.getPointSearch() >= 1 && numInfo.getPointDown() >= 1 && numInfo.getPointRecharge() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 会玩币任务领取数据获取
     */
    String type;

    /**
     * Posts the claim for task type "1" to "4" (search, download, recharge, spend). It does
     * nothing when no user is logged in. The type is kept in a field for the reply handler, and
     * each reply sets it back to the type its own request sent.
     */
    private void initHuiWanCoinData(String type) {
        this.type = type;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("type", type);
            // Captured per call because a later claim may overwrite the shared field before this
            // reply arrives.
            final String sentType = type;
            // The no-argument Handler binds to the calling thread's looper, and claims start from
            // click listeners on the UI thread, so replies are handled there.
            HttpCom.POST(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    NewBitTaskAdapter.this.type = sentType;
                    // Called directly rather than posted, so the type just restored is the one the
                    // shared handler reads.
                    handler.handleMessage(msg);
                }
            }, "https://api.example/app.php/v3.user/achieveTask", params, false);
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Server-side failure: the reply's msg text is toasted, then the list rebinds so a
                // button styled as claimed on tap goes back to what numInfo says; the rebind runs
                // even if the reply is not valid JSON.
                case -1:
                    try {
                        JSONObject jObj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jObj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();
                    break;

                // Success: messages handler_main, shows the reward dialog and logs the claimed
                // type; if the reply does not parse, none of these happen, and the list is not
                // rebound, so the button stays styled as claimed until new progress data is set.
                case 1:
                    LogUtils.i(TAG, "新手教程会玩币奖励领取: " + msg.obj.toString());
                    try {
                        JSONObject jObj = new JSONObject(msg.obj.toString());
                        JSONObject object = jObj.optJSONObject("data");
                        //在刷新一遍会玩币
                        Message message = new Message();
                        // A fresh message carrying only this what code and no payload.
                        message.what = 1118484;
                        handler_main.sendMessage(message);
                        //新手教程会玩币领取预留
                        showHuiWanCoinDiaLog();
                        // The logged type is the one the replying request sent.
                        JSONObject DaObj = new JSONObject();
                        DaObj.put("type", type);
                        DaDianUtils.setDaDianData(context, "HUIWAN_GAME_NEW_TASK_RECEIVE", "123", DaObj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Network failure: the same rebinding as a server error undoes the claimed look.
                case 2:
                    ToastUtil.showToast("网络异常");
                    notifyDataSetChanged();
                    break;
            }
        }
    };
}
