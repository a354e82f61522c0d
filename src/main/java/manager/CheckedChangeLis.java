/*
 * Switch listener that loads the stored settings, or a new row with id 1 when none exists, writes
 * 1 or 0 into the field chosen by the switch's view id and saves the row. Switches with other ids
 * change nothing.
 */
package manager;

import android.app.Activity;
import android.widget.CompoundButton;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;

import org.xutils.ex.DbException;

/**
 * 系统设置的三个开关写入本地设置（SettingInfo id 1）：开 1，关 0
 */
public class CheckedChangeLis implements CompoundButton.OnCheckedChangeListener {
    private Activity activity;

    public CheckedChangeLis(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingInfo setting = Utils.getSettingBean();
        // With no stored settings, the first toggle creates row 1 holding only this switch's
        // value.
        if (setting == null) {
            setting = new SettingInfo();
            setting.id = 1;
        }
        int value = isChecked ? 1 : 0;
        int id = buttonView.getId();
        if (id == R.id.wangluo) {
            setting.wlti = value;
        } else if (id == R.id.delete) {
            setting.delete = value;
        } else if (id == R.id.anzhuang) {
            setting.tan = value;
        } else {
            // Returns before saving, so a switch with another id writes nothing.
            return;
        }
        try {
            // saveOrUpdate inserts row 1 if it is new and updates it otherwise; a failure is only
            // printed.
            DbUtils.getDB().saveOrUpdate(setting);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
