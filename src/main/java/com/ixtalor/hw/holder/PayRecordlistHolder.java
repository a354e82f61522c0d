/*
 * Shows one payment record row: order number, account, game, a whole-number amount, formatted
 * time, platform, payment status and delivery status, with each status text choosing its own
 * background. initView inflates and binds the row. refreshView then fills it and sets a button
 * that opens the game detail screen for the order's game.
 */
package com.ixtalor.hw.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.base.BaseHolder;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.utils.MCUtils;

import org.xutils.x;

public class PayRecordlistHolder extends BaseHolder<PayRecordlistBean> {
    TextView game_name;
    TextView message;
    LinearLayout message_ll;
    TextView order_number;
    TextView pay_account;
    TextView pay_amount;
    TextView pay_status;
    TextView notify_status;
    TextView pay_time;
    TextView platform_name;
    TextView again_buy;

    public PayRecordlistHolder() {
    }

    @Override
    protected void refreshView(final PayRecordlistBean payrecordlistbean, int position, final Activity activity) {
        order_number.setText(payrecordlistbean.order_number);
        pay_account.setText(payrecordlistbean.pay_account);
        game_name.setText(payrecordlistbean.game_name);
        // Parses order_amount as a double and truncates toward zero, so "12.80" shows as 12. A
        // non-numeric or null amount throws.
        pay_amount.setText("" + Double.valueOf(Double.parseDouble(payrecordlistbean.order_amount)).intValue());
        pay_time.setText(MCUtils.getData(payrecordlistbean.pay_time, "yyyy-MM-dd HH:mm:ss"));
        platform_name.setText("(" +payrecordlistbean.platform_name + ")");
        // Hidden first so a recycled row starts without the message; only the "被驳回" branch below
        // shows it again.
        message_ll.setVisibility(View.GONE);
        pay_status.setText(payrecordlistbean.pay_status);
        // Only the exact text "支付成功" gets black text on its shape. Any other status text gets
        // white text, and a null status throws.
        if (payrecordlistbean.pay_status.equals("支付成功")) {
            pay_status.setBackgroundResource(R.drawable.order_not_shipped_shape);
            pay_status.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            pay_status.setBackgroundResource(R.drawable.order_shipped_shape);
            pay_status.setTextColor(activity.getResources().getColor(R.color.white));
        }
        notify_status.setText(payrecordlistbean.notify_status);
        if (payrecordlistbean.notify_status.equals("未发货")) {
            notify_status.setBackgroundResource(R.drawable.wei_fa_huo);
            message_ll.setVisibility(View.GONE);
        } else if (payrecordlistbean.notify_status.equals("已发货")) {
            message_ll.setVisibility(View.GONE);
            notify_status.setBackgroundResource(R.drawable.yi_fa_huo);
        } else if (payrecordlistbean.notify_status.equals("被驳回")) {
            message_ll.setVisibility(View.VISIBLE);
            notify_status.setBackgroundResource(R.drawable.bo_hui);
            message.setText(payrecordlistbean.message);
        } else {
            message_ll.setVisibility(View.GONE);
            notify_status.setBackgroundResource(R.drawable.yi_tui_kuan);
        }
        // A new listener replaces the old one on each refresh, so a recycled row opens the game
        // from its current record. The extras set the is_bt and is_new flags to "1" and the
        // discount to "0".
        again_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent();
                intent2.putExtra("id", payrecordlistbean.order_game_id);
                intent2.putExtra("is_bt", "1");
                intent2.putExtra("is_new", "1");
                intent2.putExtra("discount", "0");
                intent2.setClass(activity, GameInfoNewActivity.class);
                activity.startActivity(intent2);
            }
        });
    }

    @Override
    protected View initView() {
        View view = View.inflate(x.app(), R.layout.holder_payrecord_list, null);
        ButterKnife.bind(this, view);
        view.setTag(this);
        return view;
    }
}
