/*
 * Merges two separately supplied lists of SpecialEventBean into one RecyclerView. setData replaces
 * the first list and setData2 the second; either call rebuilds the merged list by alternating
 * items from both, then rebinds everything. Each merged item's own type string picks its row
 * layout, event card or custom module, whatever list it came from. Event cards open an activity
 * chosen by topic_type, while module rows fill a nested HomeGameAdapter list and open game details
 * or a full list. Every click also reports an event through DaDianUtils.setDaDianData with a JSON
 * payload.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ActiveActivity;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.activity.home.RecommendedListActivity;
import com.ixtalor.hw.activity.home.TransactionActivity;
import com.ixtalor.hw.bean.SpecialEventBean;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    /**
     * Inputs from setData and setData2, kept so a later call to either can merge with the other's
     * last data, which is empty until first set.
     */
    private List<SpecialEventBean> mList = new ArrayList<>();
    private List<SpecialEventBean> mList2 = new ArrayList<>();
    /**
     * Positions index into this merged list. It is rebuilt from mList and mList2 on every set call
     * and never edited on its own.
     */
    private List<SpecialEventBean> mListAll = new ArrayList<>();

    public SpecialEventAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the first list and re-merges it with the current second list; the result does not
     * depend on whether setData or setData2 ran first.
     */
    public void setData(List<SpecialEventBean> data) {
        mList.clear();
        mList.addAll(data);

        mListAll.clear();
        // Together the three branches alternate items while both lists have one at the index, then
        // append the rest of the longer list. Example: mList [A1, A2, A3] and mList2 [D1] give A1,
        // D1, A2, A3; mList [A1] and mList2 [D1, D2, D3] give A1, D1, D2, D3.
        if (mList.size() == mList2.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
        } else if (mList.size() > mList2.size()) {
            for (int i = 0; i < mList2.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
            // Only mList has items past mList2's size, so they follow in their own order.
            for (int i = mList2.size(); i < mList.size(); i++) {
                mListAll.add(mList.get(i));
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
            for (int i = mList.size(); i < mList2.size(); i++) {
                mListAll.add(mList2.get(i));
            }
        }

        // A full rebind, since the merge can move every item to a new position.
        notifyDataSetChanged();
    }

    /**
     * Mirror of setData for the second list. The merge code is the same in both methods, so a
     * change to the interleaving order must be made in both.
     */
    public void setData2(List<SpecialEventBean> data) {
        mList2.clear();
        mList2.addAll(data);

        mListAll.clear();
        if (mList.size() == mList2.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
        } else if (mList.size() > mList2.size()) {
            for (int i = 0; i < mList2.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
            for (int i = mList2.size(); i < mList.size(); i++) {
                mListAll.add(mList.get(i));
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                mListAll.add(mList.get(i));
                mListAll.add(mList2.get(i));
            }
            for (int i = mList.size(); i < mList2.size(); i++) {
                mListAll.add(mList2.get(i));
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the event card and anything else the
        // custom-module layout. onBindViewHolder casts on the same value, so the two must stay in
        // step.
        if (viewType == 0) {
            return new SpecialEventHolde(LayoutInflater.from(mContext).
                    inflate(R.layout.adapter_special_event, parent, false));
        } else {
            return new SpecialEventHolde2(LayoutInflater.from(mContext).
                    inflate(R.layout.adapter_diy_module, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // mListAll always holds mList.size() + mList2.size() items, matching getItemCount.
        final SpecialEventBean specialEventBean = mListAll.get(position);
        if (getItemViewType(position) == 0) {
            SpecialEventHolde specialEventHolde = (SpecialEventHolde) holder;

            specialEventHolde.tvTitle.setText(specialEventBean.topic_title);
            specialEventHolde.tvTopic.setText(specialEventBean.topic_little_title);
            Utils.fillImageGlide(specialEventHolde.ivImg, specialEventBean.topic_img);


            // Each bind sets a fresh listener bound to this position's bean, replacing any
            // listener left from a recycled holder.
            specialEventHolde.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specialEventBean.topic_type == 1) {
                        mContext.startActivity(new Intent(mContext, ActiveActivity.class).
                                putExtra("topic_id", specialEventBean.topic_id));

                        LogUtils.d("tag", "活动的名称：" + specialEventBean.game_module_name);
                    } else {
                        mContext.startActivity(new Intent(mContext, TransactionActivity.class).
                                putExtra("topic_id", specialEventBean.topic_id));
                    }

                    //打点
                    try {
                        JSONObject object = new JSONObject();
                        // topic_id is turned into a string by concatenation.
                        object.put("topic_id", specialEventBean.topic_id + "");
                        // A JSONException from put is only printed; the activity was already
                        // started above, so a failed report does not block navigation.
                        DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_TOPIC_PIC", "17", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            SpecialEventHolde2 viewHolder = (SpecialEventHolde2) holder;
            //自定义模块
            viewHolder.tv_title_zi_ding_yi.setText(specialEventBean.game_module_name);
            viewHolder.tv_desc_zi_ding_yi.setText(specialEventBean.game_module_desc);
            final List<AppInfo> game_module_game = specialEventBean.game_module_game;
            //自定义列表
            final HomeGameAdapter homeGameAdapter = new HomeGameAdapter(mContext);
            viewHolder.listView_zi_ding_yi.setAdapter(homeGameAdapter);
            viewHolder.listView_zi_ding_yi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent();
                    // i is the tapped index in the nested list and indexes game_module_game
                    // directly, so the nested rows must follow that list's order. The numeric
                    // fields travel as strings.
                    intent.putExtra("id", game_module_game.get(i).id + "");
                    intent.putExtra("is_bt", game_module_game.get(i).is_bt + "");
                    intent.putExtra("is_new", game_module_game.get(i).is_new + "");
                    intent.putExtra("discount", game_module_game.get(i).discount + "");
                    intent.setClass(mContext, GameInfoNewActivity.class);
                    mContext.startActivity(intent);

                    //打点
                    try {
                        JSONObject object = new JSONObject();
                        object.put("game_id", game_module_game.get(i).id + "");
                        // position is 1-based: tapping the first game sends "1".
                        object.put("position", (i + 1) + "");
                        object.put("type", "5");
                        DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_MODULE_GAME", "16", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            //自定义列表的 数据
            homeGameAdapter.setData(game_module_game);
            // This call redraws the nested list whatever setData itself signals.
            homeGameAdapter.notifyDataSetChanged();
            //自定义更多的 跳转
            viewHolder.card_view_diy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RecommendedListActivity.class);
                    // type 0 and the module title are sent with the full game list. The cast
                    // requires the list object itself to implement Serializable, or it throws
                    // ClassCastException.
                    intent.putExtra("type", 0);
                    intent.putExtra("name", specialEventBean.game_module_name);//模块title
                    intent.putExtra("data", (Serializable) game_module_game);//数据
                    mContext.startActivity(intent);
                    //打点
                    try {
                        JSONObject object = new JSONObject();
                        object.put("moudel_name", specialEventBean.game_module_name + "");
                        DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_MODULE_MORE", "15", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Equals mListAll's size, since that list is rebuilt from exactly these two lists.
        return mList.size() + mList2.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type string picks the layout: "diy" gives 1, while "act" and any other value give 0,
        // so unknown types render as event cards.
        String type = mListAll.get(position).type;
        if (type.equals("act")) {
            return 0;
        } else if (type.equals("diy")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Holder for event-card rows; ButterKnife.bind fills its four views through
     * SpecialEventAdapter$SpecialEventHolde_ViewBinding.
     */
    public class SpecialEventHolde extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topic)
        TextView tvTopic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.card_view)
        CardView cardView;

        public SpecialEventHolde(View itemView) {
            super(itemView);
            ButterKnife.bind(SpecialEventHolde.this, itemView);
        }
    }

    //自定义模块
    public class SpecialEventHolde2 extends RecyclerView.ViewHolder {
        /**
         * Hosts the nested HomeGameAdapter that onBindViewHolder builds on each bind.
         */
        @BindView(R.id.tv_title_zi_ding_yi)
        TextView tv_title_zi_ding_yi;
        @BindView(R.id.tv_desc_zi_ding_yi)
        TextView tv_desc_zi_ding_yi;
        @BindView(R.id.listView_zi_ding_yi)
        MyListView listView_zi_ding_yi;
        @BindView(R.id.card_view_diy)
        CardView card_view_diy;

        public SpecialEventHolde2(View itemView) {
            super(itemView);
            ButterKnife.bind(SpecialEventHolde2.this, itemView);
        }
    }



}
