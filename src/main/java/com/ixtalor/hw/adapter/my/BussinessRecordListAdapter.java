/*
 * Shows a user's business order records in a RecyclerView. Rows are supplied through setList
 * (replace) or addList (append), and either call redraws the list. For each row, onBindViewHolder
 * loads the game icon, turns the pair of payment and notify status codes into a status label, and
 * fills in the order fields. changTvSize shrinks the fractional part of the price text.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class BussinessRecordListAdapter extends RecyclerView.Adapter<BussinessRecordListAdapter.BussinessHolder> {
    /**
     * Owned copy of the rows; the lists passed in are copied, not kept.
     */
    private List<BussinessRecordBean> list = new ArrayList<>();
    private Context mContext;

    public BussinessRecordListAdapter(Context context) {
        this.mContext = context;

    }

    public void setList(List<BussinessRecordBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addList(List<BussinessRecordBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BussinessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a LayoutInflater taken from the stored context on each call, passing the
        // parent only for layout parameters.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.bussiness_record_list_adapter, parent, false);
        return new BussinessHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BussinessHolder holder, int position) {
        BussinessRecordBean bean = list.get(position);
        // The image address is the bean's oss prefix joined directly to the icon path, with no
        // separator added.
        Utils.fillImageGlide(holder.ivGameImg, bean.oss + bean.business_game_icon);
        int status = bean.business_order_pay_status;
        int status1 = bean.business_order_notify_status;
        // Cleared first because holders are reused. Combinations not matched below, such as pay
        // status 1 with notify status 2, or pay status 2, would otherwise keep the label of an
        // earlier row.
        holder.tvTradingStatus.setText("");
        // Pay 0 gives pending payment. Pay 1 gives trade complete if notify is 1, or awaiting
        // delivery if notify is 0. Pay 4 gives order cancelled, and pay -1 gives refunded.
        if (status == 0) {
            holder.tvTradingStatus.setText("待支付");
        } else if (status == 1) {
            if (status1 == 1) {
                holder.tvTradingStatus.setText("交易完成");
            } else if (status1 == 0) {
                holder.tvTradingStatus.setText("待发货");
            }
        } else if (status == 4) {
            holder.tvTradingStatus.setText("订单已取消");
        } else if (status == -1) {
            holder.tvTradingStatus.setText("已退款");
        }
        holder.tvOrderId.setText("订单号：" + bean.business_order_number);
        holder.tvBusinessName.setText(bean.business_order_name);
        holder.tvBuyCount.setText("x" + bean.business_order_num);
        holder.tvGameName.setText(bean.business_game_name);
        // The amount is displayed as given, with a smaller font from the decimal point onward.
        holder.tvPrice.setText(changTvSize(bean.business_order_pay_amount));
        holder.tvTime.setText("申请时间：" + Utils.stampToTime2seconed(bean.business_order_create_time + ""));
    }

    /**
     * Applies a 0.6 relative size from the first '.' to the end of the text. For "12.50", indexOf
     * gives 2, so ".50" (indexes 2 to 5) is shrunk. "12" has no point and is returned with no
     * span.
     */
    private SpannableString changTvSize(String num) {
        SpannableString ss = new SpannableString(num);
        if (num.contains(".")) {
            int indexOf = num.indexOf(".");
            ss.setSpan(new RelativeSizeSpan(0.6f), indexOf, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views of one order row. Their package-visible fields are filled in by the binder.
     */
    class BussinessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.tv_trading_status)
        TextView tvTradingStatus;
        @BindView(R.id.iv_game_img)
        FilletImageView ivGameImg;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public BussinessHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
