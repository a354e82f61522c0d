/*
 * Changes the user's password. The OK button runs a chain of local checks on three fields and, if
 * all pass, posts the old and new passwords with the login token and id. On success, handler
 * clears the stored login user, opens the login screen and closes both this screen and
 * EditActivity. A server rejection shows the server's own message. The checks stop at the first
 * failure, so each tap shows at most one toast.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ModifyPassWord extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.edtYuan)
    EditText edtYuan;
    @BindView(R.id.edtNew)
    EditText edtNew;
    @BindView(R.id.edtAgin)
    EditText edtAgin;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Hold the last values read from the three fields and are refreshed on every tap of OK.
     */
    private String teyuan;
    private String tenew;
    private String teagin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                UpdataPass();
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.d("修改密码json", msg.obj.toString());
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        try {
                            // A missing or non-numeric "code" is reported as a network error by
                            // the inner catch. Text that is not JSON at all only prints a stack
                            // trace.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                try {
                                    // Deleting every UserInfo row ends the local session before
                                    // the login screen is opened.
                                    DbUtils.getDB().delete(UserInfo.class);
                                    startActivity(new Intent(ModifyPassWord.this,LoginActivity.class));
                                    // Assumes EditActivity.activity holds the EditActivity that
                                    // led here; finishing it and this activity leaves the login
                                    // screen on top.
                                    EditActivity.activity.finish();
                                    finish();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast("网络异常");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                // Code -1 carries the server's JSON reply, and its "msg" text is shown as is, or
                // empty when the key is absent.
                case -1:
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void UpdataPass() {
        teyuan = edtYuan.getText().toString();
        tenew = edtNew.getText().toString();
        teagin = edtAgin.getText().toString();
        if ("".equals(teyuan)) {
            ToastUtil.showToast("请输入原密码");
        } else if ("".equals(tenew)) {
            ToastUtil.showToast("请输入新密码");
        } else if (!Utils.isPassword(tenew)) {
            ToastUtil.showToast("密码为6-12位的大小写字母、数字组成");
        } else if ("".equals(teagin)) {
            ToastUtil.showToast("请再次输入密码");
        } else if (!tenew.equals(teagin)) {
            ToastUtil.showToast("两次输入不一致");
        } else if (teyuan.equals(tenew)) {
            ToastUtil.showToast("新密码不能和旧密码一致");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("old_pwd", teyuan);
            params.put("new_pwd", tenew);
            params.put("token", Utils.getLoginUser().token);
            params.put("user_uuid", Utils.getLoginUser().uid);
            HttpCom.POST(handler, "https://app.market.example/app.php/v3.user/userChangePassword", params, false);
        }

    }
}
