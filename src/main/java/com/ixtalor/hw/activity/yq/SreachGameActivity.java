/*
 * Searches games by name, for a type passed in the launching Intent, and lists the results sorted
 * by each name's pinyin spelling. The search button posts the trimmed keyword with that type.
 * handler parses the reply through DNSGameList, which also works out each game's pinyin and header
 * letter, then sorts the list and hands it to SelectGameAdapter. Before any search, and whenever a
 * search returns nothing or fails, the list is hidden and an error text is shown.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.SelectGameAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.SelectGameBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SreachGameActivity extends BaseActivity {
    private String TAG = "SreachGameActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private List<SelectGameBean> gameInfos;
    private SelectGameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_game);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null replaces the field's
        // empty-string default.
        type = getIntent().getStringExtra("type");
        back.setVisibility(View.VISIBLE);
        title.setText("选择游戏");
        recyclerView.setVisibility(View.GONE);
        errorText.setText("请输入游戏名");
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets the same type that is later sent with each search.
        mAdapter = new SelectGameAdapter(this,type);
        recyclerView.setAdapter(mAdapter);
    }




    @OnClick({R.id.back, R.id.sreach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sreach:
                sreach();
                break;
        }
    }

    /**
     * An empty or whitespace-only keyword only shows a toast, and no request is sent.
     */
    private void sreach() {
        String keyWord = editText.getText().toString().trim();
        if (keyWord.isEmpty()) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("game_name", keyWord);
        params.put("type", type);
        HttpCom.POST(handler, "https://app.example/app.php/v3.business/getBusinessGameList", params, false);
    }


    private String type = "";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "游戏列表数据: " + msg.obj.toString());
                    // DNSGameList returns null for a non-1 code or bad JSON, and an empty list
                    // when there is no data, so this check treats both as "no results".
                    gameInfos = DNSGameList(msg.obj.toString());
                    if (gameInfos != null && gameInfos.size() > 0) {
                        // String.compareTo orders by character code. For example, "WANG" comes
                        // before "ZHAN", and uppercase pinyin comes before lowercase letters kept
                        // from non-Chinese names.
                        Collections.sort(gameInfos, new Comparator<SelectGameBean>() {
                            @Override
                            public int compare(SelectGameBean o1, SelectGameBean o2) {
                                return o1.getPinyin().compareTo(o2.getPinyin());
                            }
                        });
                        mAdapter.setList(gameInfos);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        errorText.setText("未搜索到内容");
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // A failed request and any unknown what value both show the network-error text.
                case 2:
                    recyclerView.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    recyclerView.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 游戏列表
     *
     * @param string
     */
    private List<SelectGameBean> DNSGameList(String string) {
        // Turns the reply into beans, adding the pinyin and header letter used for sorting and
        // grouping. It returns null when the code is not 1 or the JSON does not parse.
        List<SelectGameBean> gameBean1 = new ArrayList<>();
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(string);
            int code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");

                // A missing data array ends the loop at once and yields an empty, non-null list.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    SelectGameBean gameBean = new SelectGameBean();
                    gameBean.setBusiness_game_icon(data.optString("business_game_icon"));
                    gameBean.setBusiness_game_id(data.optInt("business_game_id"));
                    gameBean.setBusiness_num(data.optInt("business_num"));
                    gameBean.setGame_icon(data.optString("game_icon"));
                    gameBean.setImg_url(data.optString("img_url"));
                    String gameName = data.optString("business_game_name");
                    gameBean.setBusiness_game_name(gameName);
                    String pinyin = getPinyin(gameName);
                    gameBean.setPinyin(pinyin);
                    // The header is the first letter of the pinyin, such as "W" for "WANG", or "#"
                    // when the name is empty.
                    gameBean.setHeaderWord(pinyin.isEmpty() ? "#" : pinyin.substring(0, 1));
                    gameBean1.add(gameBean);
                }
            } else {
                // null here, rather than an empty list, marks a rejected reply.
                gameBean1 = null;
                LogUtils.d("游戏列表返回状态值", "" + msg);
            }
        } catch (JSONException e) {
            gameBean1 = null;
            e.printStackTrace();
            LogUtils.d("游戏列表返回状态值", "" + msg);
        }
        return gameBean1;
    }

    /**
     * Builds an uppercase, toneless pinyin string one character at a time, dropping whitespace;
     * characters without a pinyin reading are kept as they are.
     */
    public static String getPinyin(String string) {
        StringBuilder pinyin = new StringBuilder();
        char[] arr = string.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            if (Character.isWhitespace(arr[i])) {
                continue;
            }
            try {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                if (temp != null) {
                    // Characters with several readings use only the first one.
                    pinyin.append(temp[0]);
                } else {
                    // pinyin4j returns null for non-Chinese characters, so they are appended
                    // unchanged. For example, "Game 2" becomes "Game2".
                    pinyin.append(arr[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a conversion error the character is kept as it is, so one bad character does
                // not stop the rest of the name.
                pinyin.append(arr[i]);
            }
        }
        return pinyin.toString();
    }

}
