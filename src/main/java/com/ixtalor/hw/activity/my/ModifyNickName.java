/*
 * Lets a logged-in user change their nickname. The Save button checks the text field and posts it
 * with the user's token and id, and handler applies the server's reply. On code 1 the returned
 * profile fields are copied onto the locally stored login user and saved to the database, and then
 * the screen closes. Only message code 1 is acted on; other codes are ignored.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.json.JSONObject;

public class ModifyNickName extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.Save)
    TextView Save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(ModifyNickName.this,tou);
    }

    @OnClick({R.id.back, R.id.Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Save:
                UpdataName();
                break;
        }
    }
    private void UpdataName() {
        // Only the exact empty string is rejected, so a name made only of spaces is sent as typed.
        String newpass = edtName.getText().toString();
        if ("".equals(newpass)) {
            ToastUtil.showToast("请输入昵称");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();

            params.put("nickname", newpass);
            // Requires a logged-in user, since the result of getLoginUser() is dereferenced
            // directly for both the token and the id.
            params.put("token", Utils.getLoginUser().token);
            params.put("user_uuid", Utils.getLoginUser().uid);
            HttpCom.POST(handler , "https://app.market.example/app.php/v3.user/updateUserInfo", params, false);
        }

    }

    /**
     * Main-thread handler for the update response; msg.what 1 carries the JSON text in obj.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    LogUtils.d("修改昵称json",msg.obj.toString());
                    JSONObject jsonObject ;
                    try {
                        jsonObject =new JSONObject(msg.obj.toString());
                        try {
                            // getInt throws when "code" is missing or not numeric; the inner catch
                            // absorbs that, leaving the screen open.
                            int code =jsonObject.getInt("code");
                            if (code==1){
                                // The nickname saved locally is the server's "nick_name" value,
                                // not the edited text. Balance, avatar URL and account are
                                // refreshed from the same "data" object.
                                UserInfo userInfo =Utils.getLoginUser();
                                JSONObject obj =jsonObject.getJSONObject("data");
                                userInfo.nickname = obj.optString("nick_name");
                                userInfo.balance = obj.optString("balance");
                                userInfo.tou = obj.optString("header_img_url");
                                userInfo.account = obj.optString("account");
                                DbUtils.getDB().saveOrUpdate(userInfo);
                                if (userInfo!=null){
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
