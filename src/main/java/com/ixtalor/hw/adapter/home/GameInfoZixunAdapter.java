/*
 * Lists article entries (ZixunBean) for one game. Each row shows a title, a description, an image
 * loaded through Utils.fillImageGlide and a relative time built from create_time. Tapping a row
 * opens GameInfoActiveActivity with a GameActiveBean that carries only the title and infoUrl. It
 * then records a tracking event with the article id and the game id given to the constructor.
 * addData replaces the list wholesale and redraws every row.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoActiveActivity;
import com.ixtalor.hw.bean.GameActiveBean;
import com.ixtalor.hw.bean.ZixunBean;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 游戏详情底部推荐部分
* */
public class GameInfoZixunAdapter extends RecyclerView.Adapter<GameInfoZixunAdapter.GameinfZixunHolder> {

    private Context mContext;
    private ArrayList<ZixunBean> list = new ArrayList<>();
    /**
     * Set once at construction and sent with every click event of this adapter.
     */
    private String gameId;

    public GameInfoZixunAdapter(Context context,String gameId) {
        this.mContext=context;
        this.gameId = gameId;
    }

    /**
     * Clears first and then copies, so an empty list clears all rows and the caller keeps its own
     * list.
     */
    public void addData(ArrayList<ZixunBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GameinfZixunHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameinfZixunHolder holder=new GameinfZixunHolder(LayoutInflater.from(mContext).inflate( R.layout.gameinfo_zixun, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GameinfZixunHolder holder, int position) {
        // Declared final so the click listener created below reads this row's bean.
        final ZixunBean zixunBean = list.get(position);
        holder.zixunTitle.setText(zixunBean.title);
        holder.zixunDes.setText(zixunBean.des);
        Utils.fillImageGlide(holder.zixunImg, zixunBean.imageUrl);
        // Concatenating with "" turns create_time, whatever its type, into the String the date
        // helper takes.
        String unit = DateUtils.getTimeRangeTwo("" + zixunBean.create_time);
        holder.tvTime.setText(unit);
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled view opens the bean it currently shows.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 资讯文章页即 GameInfoActiveActivity（activity_zixun）：标题 + infoUrl 的网页
                Intent intent =new Intent(mContext, GameInfoActiveActivity.class);
                Bundle bundle =new Bundle();
                // Only title and infoUrl are filled, and the bean's other fields keep their
                // default values.
                GameActiveBean info = new GameActiveBean();
                info.title = zixunBean.title;
                info.infoUrl = zixunBean.infoUrl;
                // Passed as a Serializable extra under the key "info".
                bundle.putSerializable("info",info);
                intent.putExtras(bundle);
                // The activity is started before the tracking block, so a JSON failure cannot stop
                // navigation.
                mContext.startActivity(intent);
                // JSONObject.put throws the checked JSONException, which is caught and printed
                // here, so a tracking failure never affects the tap.
                try {
                    JSONObject json = new JSONObject();
                    json.put("article_id", zixunBean.article_id);
                    json.put("game_id", gameId);
                    // The event name and the code "121" are passed as-is, together with the JSON
                    // text of article_id and game_id.
                    DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_DETAIL_NEWS", "121", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /*
     *游戏详情底部推荐
     * */
    class GameinfZixunHolder extends RecyclerView.ViewHolder {

        ImageView zixunImg;
        TextView zixunTitle;
        TextView zixunDes;
        LinearLayout rootLayout;
        TextView tvTime;
        public GameinfZixunHolder(View itemView) {
            super(itemView);
            zixunImg = itemView.findViewById(R.id.game_zixun_img);
            zixunTitle = itemView.findViewById(R.id.game_zixun_title);
            zixunDes = itemView.findViewById(R.id.game_zixun_des);
            tvTime = itemView.findViewById(R.id.tv_time);
            rootLayout = itemView.findViewById(R.id.root_layout);
            // Both text styles are fixed once per holder, since they do not depend on the bound
            // bean.
            zixunTitle.setTypeface(Typeface.DEFAULT_BOLD);
            zixunDes.setTypeface(Typeface.DEFAULT_BOLD);
        }

    }


}
