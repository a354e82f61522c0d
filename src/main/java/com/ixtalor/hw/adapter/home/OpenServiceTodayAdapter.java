/*
 * Shows server-opening entries as a grouped RecyclerView list. Each OpenServiceBean is one group,
 * with its time string as the header, and each entry in its server list is one child row. A child
 * row shows the game icon, name, open time, service, classify name and a discount badge. Tapping a
 * row opens GameInfoNewActivity and then records an event chosen by type. The list and type come
 * from the three-argument constructor and are read by the count and bind methods.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.OpenServiceBean;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenServiceTodayAdapter extends GroupedRecyclerViewAdapter {
    /**
     * The constructor stores this reference without copying it, so group and child counts follow
     * any later change to the caller's list.
     */
    private List<OpenServiceBean> serviceNewBeans;
    /**
     * Selects the event that a row click records. 0 and 1 each have their own event name and code;
     * any other value records nothing.
     */
    private int type;
    private static String TAG=OpenServiceTodayAdapter.class.getSimpleName();


    public OpenServiceTodayAdapter(Context context, boolean showGroupFirstHeader) {
        super(context, showGroupFirstHeader);
    }

    public OpenServiceTodayAdapter(Context context, List<OpenServiceBean> serviceNewBeans,int type) {
        super(context);
        this.serviceNewBeans = serviceNewBeans;
        this.type = type;
    }

    /**
     * Every group gets a header, bound below with the group's time.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    /**
     * No group has a footer, which is why the footer binder is empty and getFooterLayout returns
     * 0.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Returns null, instead of throwing, when groupPosition is at or past the end of the list.
     */
    public String getGroupContent(int groupPosition) {
        if (serviceNewBeans.size() > groupPosition) {
            return serviceNewBeans.get(groupPosition).time;
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return serviceNewBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return serviceNewBeans.get(groupPosition).server.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
            holder.setText(R.id.tv_open_service, serviceNewBeans.get(groupPosition).time);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The entry is final so the click listener below can read its game_id and
        // server_open_time.
        final OpenServiceBean.ServerBean serverBean = serviceNewBeans.get(groupPosition).server.get(childPosition);
        Utils.fillImageGlide((ImageView)holder.get(R.id.iv_game_icon), serverBean.game_icon);
        TextView textView1 = (TextView)holder.get(R.id.tv_game_discount);
        String is_discountAll=serverBean.discount;
        // An empty or null discount hides the badge.
        if(!TextUtils.isEmpty(is_discountAll)){
            // Exactly "10.00" also hides the badge. The match is on the string, so "10" or "10.0"
            // would still show one.
            if(is_discountAll.equals("10.00")){
                textView1.setVisibility(View.GONE);
            }else{
                textView1.setVisibility(View.VISIBLE);
                // Worked example: "9.50" loses its last character and becomes "9.5", then 折 is
                // appended, giving "9.5折".
                String temp=is_discountAll.substring(0,is_discountAll.length()-1); //去掉最后一位字符
                is_discountAll=temp+"折";
                int postion=0; //要缩放的文字的起始位置
                int lenth=0;//要缩放的文字的结束位置
                lenth=is_discountAll.length();//要缩放的文字的结束位置，即字符串结尾
                postion=lenth-1;//要缩放的文字的起始位置，即最后一个字
                // The span covers only the final character, the appended 折, and draws it at 65% of
                // the text size. For "9.5折" that is start 3, end 4.
                SpannableString ss = new SpannableString(is_discountAll);
                ss.setSpan(new RelativeSizeSpan((float) 0.65), postion, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView1.setText(ss);
            }
        }else{
            textView1.setVisibility(View.GONE);
        }
        ((RelativeLayout)holder.get(R.id.root_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity starts before the try block, so a JSONException only loses the
                // event, not the navigation. is_bt and is_new are fixed to "0" and "1" for every
                // row.
                mContext.startActivity(new Intent(mContext, GameInfoNewActivity.class).putExtra(
                        "id", serverBean.game_id + "").putExtra(
                        "is_bt",  "0").putExtra("is_new","1"));
                try {
                    // Both branches send the same JSON of game_id and server_open_time; only the
                    // event name and code differ.
                    switch (type){
                        case 0:
                            JSONObject object2 = new JSONObject();
                            object2.put("game_id", serverBean.game_id);
                            object2.put("server_open_time", serverBean.server_open_time);
                            DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_NEWSERVER_TODAY",
                                    "24", object2.toString());
                            break;
                        case 1:
                            JSONObject object3 = new JSONObject();
                            object3.put("game_id", serverBean.game_id);
                            object3.put("server_open_time", serverBean.server_open_time);
                            DaDianUtils.setDaDianData(mContext, "HUIWAN_GAME_NEWSERVER_TOMORROW",
                                    "25", object3.toString());
                            break;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        holder.setText(R.id.tv_game_name,serverBean.game_name)
                .setText(R.id.tv_open_time,serverBean.server_open_time)
                .setText(R.id.tv_service,serverBean.service_name)
                .setText(R.id.tv_game_type,serverBean.server_game_classify_name);
    }

    @Override
    public int getHeaderLayout(int viewType) {
            return R.layout.adapter_open_service_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_open_service;
    }





}
