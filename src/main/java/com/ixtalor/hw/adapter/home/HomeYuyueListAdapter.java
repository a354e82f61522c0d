/*
 * Feeds an AdapterView with games open for reservation; each row shows name, reservation count,
 * icon and a reserve button styled by is_reservation. Tapping the button with no logged-in user
 * opens LoginActivity; with a user and an unreserved game it calls yuyue, which posts user_uuid,
 * token and game_id and hands yuyueHandler to HttpCom.POST. handleMessage toasts by msg.what and,
 * for 1, calls the optional OnYuyueClickLitener, while tapping the row card calls the optional
 * OnItemClickLitener. setList replaces all held rows and redraws.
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
import android.widget.BaseAdapter;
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
import org.xutils.x;

public class HomeYuyueListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Called only from handleMessage when msg.what is 1; the row's is_reservation is not changed
     * here, so the button keeps its look until the owner passes new rows to setList.
     */
    private OnYuyueClickLitener litener;

    private OnItemClickLitener itemLitener;

    private List<NewGameYuYueBean> mList = new ArrayList<>();

    public HomeYuyueListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Copies into mList rather than keeping the caller's list, so the rows change only through
     * this call.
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
    public int getCount() {
        return mList.size();
    }

    @Override
    public NewGameYuYueBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YuyueViewHoler holer;
        // A view is inflated only when AdapterView has none to reuse; its holder is kept in the
        // view's tag, so findViewById runs once per view and reused views get their holder back
        // from getTag.
        if (convertView == null){
            convertView = LayoutInflater.from(x.app()).inflate(R.layout.home_heng_yu_yue_item, null);
            holer = new YuyueViewHoler(convertView);
            convertView.setTag(holer);
        } else {
            holer = (YuyueViewHoler) convertView.getTag();
        }
        if (mList != null && mList.size() > 0) {
            final NewGameYuYueBean yuYueBean = mList.get(position);
            holer.tvGameName.setText(yuYueBean.game_name);
            holer.tvYuyueNum.setText(yuYueBean.reservation_num+"人想玩");
            Utils.fillImageGlide(holer.ivGameImg, yuYueBean.game_icon);
            // A value of 0 gives an enabled button with the yellow shape; any other value disables
            // it with the gray shape. Both branches set every property because reused views carry
            // the previous row's styling.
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
            // Listeners are reassigned on each getView so a reused view acts on the bean of the
            // row it now shows.
            holer.tvYuYue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check comes first because yuyue reads uid and token from
                    // Utils.getLoginUser(); is_reservation is checked again so only unreserved
                    // games are posted.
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
        return convertView;
    }

    class YuyueViewHoler extends RecyclerView.ViewHolder {

        public ImageView ivGameImg;
        public TextView tvGameName;
        public TextView tvYuyueNum;
        public TextView tvYuYue;
        public CardView rootLayou;

        public YuyueViewHoler(View itemView) {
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
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the adapter and handleMessage runs there.
     */
    Handler yuyueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The success toast uses fixed text; data and msg are read from the reply but not
                // shown.
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String data = object.optString("data");
                        String message = object.optString("msg");
                        ToastUtil.showToast("预约成功");
                        if (litener != null){
                            litener.onYuyueClick();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 2 and -1 both show the server's "msg" field; a reply that is not a JSON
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
     * Requires a logged-in user, as the button's click listener ensures. The id is sent as a
     * decimal string, e.g. 42 becomes "42".
     */
    public void yuyue(int id){
        HashMap map = new HashMap<>();
        map.put("user_uuid", Utils.getLoginUser().uid);
        map.put("token", Utils.getLoginUser().token);
        map.put("game_id", id+"");
        HttpCom.POST(yuyueHandler, "https://app.example/app.php/v3.user/bookingGame", map, false);
    }

}
