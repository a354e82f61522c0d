/*
 * Feeds a horizontal RecyclerView with up to ten games open for reservation, using the same row
 * layout and reserve button logic as the list adapter. Binding styles the button by is_reservation
 * and sets the click paths: no logged-in user opens LoginActivity, an unreserved game goes to
 * yuyue, and the card goes to OnItemClickLitener. yuyue posts the user's uid and token with the
 * game id and hands yuyueHandler to HttpCom.POST; handleMessage toasts by msg.what and calls
 * OnYuyueClickLitener for 1. setList replaces the held rows and redraws.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.NewGameYuYueBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeYuyueSnapHelperAdapter extends RecyclerView.Adapter<HomeYuyueSnapHelperAdapter.GalleryViewHoler> {

    private Context mContext;

    /**
     * Called only from handleMessage when msg.what is 1; the bound bean is not updated here, so a
     * new reservation shows only after the owner calls setList with fresh rows.
     */
    private OnYuyueClickLitener litener;

    private OnItemClickLitener itemLitener;

    private List<NewGameYuYueBean> mList = new ArrayList<>();

    public HomeYuyueSnapHelperAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Copies into mList, so the rows change only when this is called again.
     */
    public void setList(List<NewGameYuYueBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<NewGameYuYueBean> list){

    }

    public void setOnYuyueClickLitener(OnYuyueClickLitener litener) {
        this.litener = litener;
    }

    public void setOnItemClickLitener(OnItemClickLitener itemLitener) {
        this.itemLitener = itemLitener;
    }


    @Override
    public GalleryViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the parent's layout params
        // while RecyclerView does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_heng_yu_yue_item, viewGroup, false);
        GalleryViewHoler holer = new GalleryViewHoler(view);
        return holer;
    }

    @Override
    public void onBindViewHolder(GalleryViewHoler holer, int i) {
        final NewGameYuYueBean yuYueBean = mList.get(i);
        holer.tvGameName.setText(yuYueBean.game_name);
        holer.tvYuyueNum.setText(yuYueBean.reservation_num+"人想玩");
        Utils.fillImageGlide(holer.ivGameImg, yuYueBean.game_icon);
        // 0 enables the button with the yellow shape; any other value disables it with the gray
        // shape. Every property is set in both branches so a recycled holder drops the previous
        // game's state.
        if (yuYueBean.is_reservation == 0){
            holer.tvYuYue.setEnabled(true);
            holer.tvYuYue.setText("预约");
            holer.tvYuYue.setTextColor(mContext.getResources().getColor(R.color.zi_black));
            holer.tvYuYue.setBackgroundResource(R.drawable.btn_yellow_radius20_shape);
        } else {
            holer.tvYuYue.setEnabled(false);
            holer.tvYuYue.setText("已预约");
            holer.tvYuYue.setTextColor(mContext.getResources().getColor(R.color.white));
            holer.tvYuYue.setBackgroundResource(R.drawable.btn_gray_radius20_shape);
        }
        // Rebound on each bind so the listener captures the bean of the current position, not the
        // one a recycled holder showed before.
        holer.tvYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before yuyue because yuyue reads uid and token from
                // Utils.getLoginUser(); only a game with is_reservation 0 is posted.
                if (Utils.getLoginUser() != null){
                    if (yuYueBean.is_reservation == 0){
                        yuyue(yuYueBean.reservation_game_id);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holer.rootLayou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemLitener != null){
                    itemLitener.onItemClick(yuYueBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows: 14 held games show 10, 6 show 6, so positions past 9 are never bound.
        if (mList.size() > 10){
            return 10;
        }
        return mList.size();
    }

    class GalleryViewHoler extends RecyclerView.ViewHolder {

        public ImageView ivGameImg;
        public TextView tvGameName;
        public TextView tvYuyueNum;
        public TextView tvYuYue;
        public CardView rootLayou;

        public GalleryViewHoler(View itemView) {
            super(itemView);
            ivGameImg = itemView.findViewById(R.id.iv_game_img);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvYuyueNum = itemView.findViewById(R.id.tv_yu_yue_num);
            tvYuYue = itemView.findViewById(R.id.tv_yu_yue);
            rootLayou = itemView.findViewById(R.id.root_layout);
        }
    }

    public interface OnYuyueClickLitener {
        void onYuyueClick();
    }

    public interface OnItemClickLitener {
        void onItemClick(NewGameYuYueBean bean);
    }

    /**
     * Built without a Looper argument, so it uses the looper of the thread creating the adapter
     * and replies are handled there.
     */
    Handler yuyueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String data = object.optString("data");
                        String message = object.optString("msg");
                        // Fixed success text is shown; the reply's data and msg fields are read
                        // but not displayed.
                        ToastUtil.showToast("预约成功");
                        if (litener != null){
                            litener.onYuyueClick();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 2 and -1 both toast the server's "msg" field; a reply that is not a JSON
                // object is only printed, and any other what value is ignored.
                case 2:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String message = object.optString("msg");
                        ToastUtil.showToast(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String message = object.optString("msg");
                        ToastUtil.showToast(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Needs a non-null login user; the game id goes out as a decimal string, e.g. 42 becomes "42".
     */
    public void yuyue(int id){
        HashMap map = new HashMap<>();
        map.put("user_uuid", Utils.getLoginUser().uid);
        map.put("token", Utils.getLoginUser().token);
        map.put("game_id", id+"");
        HttpCom.POST(yuyueHandler, "https://app.example/app.php/v3.user/bookingGame", map, false);
    }

}
