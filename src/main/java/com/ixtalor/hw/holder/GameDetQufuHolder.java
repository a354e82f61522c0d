/*
 * A list row for one game server: it shows the server name and the date and time it opens, and
 * styles the row by whether Utils.getFu reports the server as open. refreshView chooses one of two
 * colour and drawable sets, then fills the date from MCUtils and the hour and minute from
 * getDataHM. ButterKnife binds the views in initView.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.x;

public class GameDetQufuHolder extends BaseHolder<StartFuBean> {
    @BindView(R.id.qufu)
    TextView qufu;
    @BindView(R.id.time_nyr)
    TextView timeNyr;
    @BindView(R.id.time_shi)
    TextView timeShi;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.clock)
    TextView clock;

    @Override
    protected void refreshView(StartFuBean data, int position, Activity mActivity) {
        qufu.setText(data.server_name);
        // When getFu returns true, the row gets the 已开服 text and the dialog_title colours;
        // otherwise it gets 即将开服 and the blue colours.
        boolean fu = Utils.getFu(data.start_time);
        if (fu) {
            zhuangtai.setText("已开服");
            zhuangtai.setTextColor(ContextCompat.getColor(x.app(), R.color.dialog_title));
            qufu.setTextColor(ContextCompat.getColor(x.app(), R.color.dialog_title));
            qufu.setBackgroundResource(R.drawable.shape_yikaifu);
            clock.setBackgroundResource(R.drawable.clock_read);
            timeNyr.setTextColor(ContextCompat.getColor(x.app(), R.color.dialog_title));
            timeShi.setTextColor(ContextCompat.getColor(x.app(), R.color.dialog_title));
        } else {
            zhuangtai.setText("即将开服");
            clock.setBackgroundResource(R.drawable.clock_unread);
            zhuangtai.setTextColor(ContextCompat.getColor(x.app(), R.color.color_activity_new_blue));
            qufu.setTextColor(ContextCompat.getColor(x.app(), R.color.color_activity_new_blue));
            qufu.setBackgroundResource(R.drawable.shape_weikaifu);
            timeNyr.setTextColor(ContextCompat.getColor(x.app(), R.color.color_activity_new_blue));
            timeShi.setTextColor(ContextCompat.getColor(x.app(), R.color.color_activity_new_blue));
        }
        // Both time labels are set from the same start_time string whatever the branch.
        timeNyr.setText(MCUtils.getDataYMD(data.start_time));
        timeShi.setText(getDataHM(data.start_time));

    }

    @Override
    protected View initView() {
        // The view is tagged with this holder so the holder can be found again from the view.
        View view = LinearLayout.inflate(x.app(), R.layout.holder_gamedet_qufu, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }

    /**
     * start_time is taken as seconds since the epoch and is multiplied by 1000 for Date, then
     * formatted as 24-hour HH:mm in the device's default time zone: "0" gives "00:00" in UTC. An
     * empty string returns "", while null or non-numeric text makes Long.parseLong throw
     * NumberFormatException.
     */
    public static String getDataHM(String data) {
        if ("".equals(data)) {
            return "";
        } else {
            SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
            Date date = new Date(Long.parseLong(data) * 1000L);
            String str = sdr.format(date);
            return str;
        }
    }
}
