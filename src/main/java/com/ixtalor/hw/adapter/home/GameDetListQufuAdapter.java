/*
 * Shows a game's server-opening schedule as a RecyclerView list and lets the user book or cancel
 * an opening reminder for an upcoming server. setList copies beans into the adapter's own list,
 * and onBindViewHolder styles each row by server type, start time and reservation state. A tap on
 * the reminder button posts a booking request, and its reply arrives on the handler field. A
 * successful reply calls the listener from setOnListenter, then shows a confirmation dialog or a
 * cancel toast. The adapter never changes a bean's reserve_server itself, so a row changes only
 * after new data is passed to setList.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.ReserveServerCallback;
import com.ixtalor.hw.dialog.ReserveServerDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GameDetListQufuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = "GameDetListQufuAdapter";
    /**
     * Public and also returned by getList, so outside code can change it directly; such changes
     * appear only after a notify call.
     */
    public List<StartFuBean> list = new ArrayList<>();
    private LayoutInflater inflater;

    private Context mContext;
    private ReserveServerCallback reserveServerCallback;

    public GameDetListQufuAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The caller's beans are copied into the adapter's own list, replacing what was there, and
     * every row is redrawn.
     */
    public void setList(List<StartFuBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<StartFuBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.holder_gamedet_qufu, parent, false);
        return new KFBHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StartFuBean startFuBean = this.list.get(position);
        //0为默认的，1为动态开服
        int server_type = startFuBean.server_type;
        // Holders are recycled, so each branch below sets its texts, colours, images and the
        // reserve button's visibility again; anything left unset keeps the values of the row that
        // last used the holder.
        KFBHolder kfbHolder = (KFBHolder) holder;

        //动态开服
        if (server_type == 1) {
            // A server_type of 1 has no fixed name or time, so placeholder texts stand in, the
            // greyed styles apply and the reminder button is hidden. No click listener is set in
            // this branch, but a hidden button takes no taps.
            kfbHolder.tvServerStatus.setText("动态开服");
            kfbHolder.tvServerName.setText("以游戏区服名为准");
            kfbHolder.tvTimeNyr.setText("以游戏内公告");
            kfbHolder.tvTimeShi.setText("为准");
            kfbHolder.tvServerStatus.setBackgroundResource(R.drawable.game_info_server_states_not_bg);
            kfbHolder.tvServerStatus.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_not_color));
            kfbHolder.tvServerName.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_not_color));
            kfbHolder.tvTimeNyr.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_not_color));
            kfbHolder.tvTimeShi.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_not_color));
            kfbHolder.ivServerBg.setImageResource(R.drawable.game_info_server_no);
            kfbHolder.layoutServer.setBackgroundResource(R.drawable.game_info_server_not_bg);
            kfbHolder.tvServiceReserve.setVisibility(View.GONE);
        } else {
            // start_time holds Unix seconds as text: MCUtils.getDataYMD gives the date label and
            // getDataHM below gives hour and minute.
            kfbHolder.tvServerName.setText(startFuBean.server_name);
            //日月年
            kfbHolder.tvTimeNyr.setText(MCUtils.getDataYMD(startFuBean.start_time));
            //时分
            kfbHolder.tvTimeShi.setText(getDataHM(startFuBean.start_time));
            //是否开服
            boolean fuBoolean = Utils.getFu(startFuBean.start_time);
            // Utils.getFu judges from start_time whether the server is already open; an open
            // server gets the active styles and no reminder button.
            if (fuBoolean) {
                //开服
                kfbHolder.tvServiceReserve.setVisibility(View.GONE);
                kfbHolder.tvServerStatus.setText("已开服");
                kfbHolder.tvServerStatus.setBackgroundResource(R.drawable.game_info_server_states_bg);
                kfbHolder.tvTimeNyr.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_color));
                kfbHolder.tvTimeShi.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_color));
                kfbHolder.tvServerStatus.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_color));
                kfbHolder.tvServerName.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_color));
                kfbHolder.ivServerBg.setImageResource(R.drawable.game_info_server_open);
                kfbHolder.layoutServer.setBackgroundResource(R.drawable.game_info_server_bg);
            } else {
                //不开服
                //是否预约
                kfbHolder.tvServiceReserve.setVisibility(View.VISIBLE);
                // A server not yet open is greyed, and the reminder button is shown with its label
                // and style chosen from reserve_server.
                kfbHolder.tvServerStatus.setText("即将开服");
                kfbHolder.tvServerStatus.setBackgroundResource(R.drawable.game_info_server_states_not_bg);
                kfbHolder.tvTimeNyr.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_not_color));
                kfbHolder.tvTimeShi.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_not_color));
                kfbHolder.tvServerStatus.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_not_color));
                kfbHolder.tvServerName.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_name_not_color));
                kfbHolder.ivServerBg.setImageResource(R.drawable.game_info_server_no);
                kfbHolder.layoutServer.setBackgroundResource(R.drawable.game_info_server_not_bg);
                //已预约
                if (startFuBean.reserve_server == 1) {
                    // reserve_server 1 means a reminder exists, so the button offers to cancel it;
                    // any other value offers to set one.
                    kfbHolder.tvServiceReserve.setBackgroundResource(R.drawable.game_info_service_reserve_bg);
                    kfbHolder.tvServiceReserve.setTextColor(ContextCompat.getColor(x.app(), R.color.game_info_service_time_not_color));
                    kfbHolder.tvServiceReserve.setText("取消提醒");
                } else {
                    kfbHolder.tvServiceReserve.setBackgroundResource(R.drawable.game_info_service_reserve_not_bg);
                    kfbHolder.tvServiceReserve.setTextColor(ContextCompat.getColor(x.app(), R.color.white));
                    kfbHolder.tvServiceReserve.setText("提醒我");
                }

            }
            //提醒我
            kfbHolder.tvServiceReserve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // reserve_server is read when the button is tapped, not when the row was
                    // bound. Each bind installs a new listener, so a recycled button acts for its
                    // current bean.
                    int reserve_server = startFuBean.reserve_server;
                    reserveServer(reserve_server,startFuBean.server_id);
                }
            });
        }
    }



    //预约
    private void reserveServer(int reserveBoolean,String server_id) {
        // Without a logged-in user no request is sent, and the login screen opens instead.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            params.put("server_id", server_id);
            // status is the state to move to: 0 cancels when reserve_server is 1, and 1 books a
            // reminder for any other value.
            if (reserveBoolean==1){
                //如果已经预约就是取消
                params.put("status", "0");
            }else {
                //如果未预约就是预约
                params.put("status", "1");
            }
            // The request is asynchronous; its outcome reaches handler below, which decides what
            // the user sees.
            String url = "https://app.example/app.php/v3.user/bookingServer";
            //请求开服提醒预约
            HttpCom.POST(handler, url, params, false);

        }else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    //请求开服提醒
    private Handler handler = new Handler() {
        // Made without a Looper argument, this handler runs on the thread that built the adapter,
        // which must have a Looper for the toasts and dialog. msg.what -2 means a network failure,
        // 1 a reply with the body in obj, and any other value a generic failure.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -2:
                    ToastUtil.showToast("网络异常，请重试");
                    break;
                case 1:
                    String result = msg.obj.toString();
                    LogUtils.loger(TAG, "开服提醒预约结果：" + result);
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Only code 1 counts as success; other codes end with no message, and an
                        // unparsable body only prints a stack trace.
                        int code = obj.optInt("code");
                        if (code == 1) {
                            String data = obj.optString("data");
                            // The listener is called without a null check, so setOnListenter must
                            // run before any successful reply.
                            reserveServerCallback.onReserveServerCallback();
                            // data "1" means a reminder is now booked and shows the dialog; any
                            // other value is reported as a successful cancel.
                            if (data.equals("1")) {
                                showDialog();
                            } else {
                                ToastUtil.showToast("取消开服提醒成功");
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    ToastUtil.showToast("开启失败，请重试");
                    break;
            }

        }
    };

    /**
     * A later call replaces the earlier listener.
     */
    public void setOnListenter(ReserveServerCallback reserveServerCallback) {
        this.reserveServerCallback = reserveServerCallback;
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class MovingKFBHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_server_status)
        TextView tvServerStatus;
        @BindView(R.id.tv_server_name)
        TextView tvServerName;

        public MovingKFBHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for every row this adapter creates; ButterKnife.bind fills the annotated fields
     * through the generated binding, which throws if an id is absent.
     */
    public class KFBHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_nyr)
        TextView tvTimeNyr;
        @BindView(R.id.tv_time_shi)
        TextView tvTimeShi;
        @BindView(R.id.iv_server_bg)
        ImageView ivServerBg;
        @BindView(R.id.tv_server_status)
        TextView tvServerStatus;
        @BindView(R.id.tv_server_name)
        TextView tvServerName;
        @BindView(R.id.tv_service_reserve)
        TextView tvServiceReserve;
        @BindView(R.id.layout_server)
        LinearLayout layoutServer;

        public KFBHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 获取日期时和分
     */
    public static String getDataHM(String time) {
        // An empty string gives an empty label; null or non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        if ("".equals(time)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Seconds times 1000 give milliseconds, formatted on a 24-hour clock in the device's
        // default time zone; for example "3600" becomes 3,600,000 ms, which reads "01:00" in UTC.
        String dateStr = simpleDateFormat.format(new Date(Long.parseLong(time) * 1000));
        return dateStr;
    }

    private void showDialog() {
        // A new dialog with the loading_dialog style is built for each confirmed booking and shown
        // on the adapter's context.
        ReserveServerDialog loadDialog = new ReserveServerDialog(this.mContext, R.style.loading_dialog);
        loadDialog.show();
    }

}
