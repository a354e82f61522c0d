/*
 * Second step of password recovery: it checks a new password typed twice and sends it to the
 * resetPassword endpoint. It also sends the account and verification code that the host
 * ForgetPassActivity holds from step one. The checks run in order: not empty, format by
 * Utils.isPassword, then equality; the first one that fails shows its toast and stops. vhandler
 * shows the server's msg, or on code 1 shows success and finishes the activity, which closes the
 * recovery screen.
 */
package com.ixtalor.hw.fragment.forgetpassword;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.ForgetPassActivity;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassTweFragment extends Fragment {
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.onePass)
    EditText onePass;
    @BindView(R.id.twePass)
    EditText twePass;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_forgetpasstwe,null);
        ButterKnife.bind(this,view);
        return view;
    }

//完成

    @OnClick(R.id.ok)
    public void onClick() {
        // The decor view's window token is used so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

        String one=onePass.getText().toString();
        String two=twePass.getText().toString();
        if("".equals(one)){
            ToastUtil.showToast("请输入新密码");
        }else if(!Utils.isPassword(one)){
            ToastUtil.showToast("密码为6-12位的大小写字母、数字组成");
        }else {
            // The second entry is not checked on its own; it only has to equal the first exactly,
            // including case.
            if (one.equals(two)) {
                ForgetPassActivity forgetPassActivity = (ForgetPassActivity) getActivity();
                Map<String, String> params = new HashMap<>();
                // Account and Yanzheng are read from the activity. Step one hands its account and
                // code over through setAccount and setYanZheng, so this step needs step one to
                // have succeeded first.
                params.put("account", forgetPassActivity.Account);
                params.put("phone_code", forgetPassActivity.Yanzheng);
                params.put("password",one);
                HttpCom.POST(vhandler, "https://api.appserver.example/app.php/v3.login/resetPassword", params, false);

            } else {
                ToastUtil.showToast("两次密码不一致");
            }
        }
    }

    Handler vhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    LogUtils.d("忘记密码json",msg.obj.toString());
                    try {
                        JSONObject object=new JSONObject(msg.obj.toString());
                        // getInt throws when code is missing; the catch then only logs.
                        int code=object.getInt("code");
                        String msg1=object.optString("msg");
                        if(code==1){
                            ToastUtil.showToast("密码修改成功");
                            // The fragment may be detached by the time the reply arrives, in which
                            // case there is no activity to finish.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showShortToast(msg1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("忘记密码json",msg.obj.toString());
                    }
                    break;
                // Shows the server's msg. A what value other than 1 or 2 is ignored.
                case 2:
                    try {
                        JSONObject object=new JSONObject(msg.obj.toString());
                        String msg1=object.optString("msg");
                        ToastUtils.showShortToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
