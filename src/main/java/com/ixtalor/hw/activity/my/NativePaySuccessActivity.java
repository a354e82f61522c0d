/*
 * Confirmation screen shown after a payment completes, displaying the amount passed in the
 * total_fee extra. Both the close icon and the back text simply finish the activity. When
 * AppUtils.isNewbieTask equals 3 it also shows a NewbieDialog that can't be dismissed by back or
 * outside taps; dismissing it closes this screen. It then calls DaDianUtils.setDaDianData with a
 * fixed event name and code.
 */
package com.ixtalor.hw.activity.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.dialog.NewbieDialog;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;

import java.text.DecimalFormat;

public class NativePaySuccessActivity extends BaseActivity
{
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_back)
	TextView tvBack;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_native_pay_success);
		ButterKnife.bind(this);
		DecimalFormat df = new DecimalFormat("0.00");
		// A missing extra yields 0, shown as "￥0.00". For instance, 12.5f becomes "￥12.50".
		float pay_price = getIntent().getFloatExtra("total_fee", 0.00f);
		SpannableString spannableString = new SpannableString("￥" + df.format(pay_price));
		// Spans only index 0 to 1, the currency sign, shrinking it to 60% of the digits' size.
		spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvPrice.setText(spannableString);

		ivClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		tvBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});


		if (AppUtils.isNewbieTask == 3)
		{

			NewbieDialog dialog= new NewbieDialog(this, R.style.loading_dialog, "恭喜您已经完成充值任务，充值查询中，稍后就可以领取奖励了",true);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					// Consuming the search key keeps that key from acting on the dialog; every
					// other key falls through to default handling.
					if (keyCode == KeyEvent.KEYCODE_SEARCH)
					{
						return true;
					} else
					{
						return false;
					}
				}
			});
			// Tying finish to dismissal means the user leaves this screen as soon as the newbie
			// dialog closes, with no second tap needed.
			dialog.setOnDismissListener(dialog1 -> finish());
			dialog.show();

			DaDianUtils.setDaDianData(getActivity(),"HUIWAN_GAME_NEW_TASK_RECHARGE_PLAYER","137","");
		}
	}

}
