/*
 * Lists the games recorded in the local xUtils database with Status 5 and opens the game detail
 * screen when one is tapped. initView and initListener are empty, so all setup happens in
 * initData. initData builds a new adapter, fills it from getList, and switches between the list
 * and the empty-state layout.
 */
package com.ixtalor.hw.fragment.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.adapter.home.MyGameListAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.utils.DbUtils;

import java.util.List;

import org.xutils.ex.DbException;

public class DownGameFragment extends BaseLazyLoadFragment {

    private static String TAG = "DownGameFragment";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    private MyGameListAdapter myGameListAdapter;

    @Override
    public void initView(View view) {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_down_game;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        //获取下载列表
        myGameListAdapter = new MyGameListAdapter(getActivity());
        // A new adapter is created on every call, so a repeated load starts from an empty adapter
        // instead of adding to the old one.
        listView.setAdapter(myGameListAdapter);
        List<PlatformDownInfo> list = getList();
        // A null list, which getList returns when the query fails, is shown the same way as a
        // result with no rows.
        if (list == null || list.size() == 0) {
            listView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("未发现已安装游戏");
        } else {
            listView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            myGameListAdapter.setList(list);
            // The listener is attached only when rows exist. It reads the captured list, so
            // position indexes the same list that was given to setList.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).game_id);
                    // is_bt, is_new and discount are fixed values for every tapped row; only the
                    // id comes from the stored record.
                    intent.putExtra("is_bt", "1");
                    intent.putExtra("is_new", "1");
                    intent.putExtra("discount", "0");
                    intent.setClass(getActivity(), GameInfoNewActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    public List<PlatformDownInfo> getList() {
        List<PlatformDownInfo> list_down = null;
        try {
            // Returns null when the query throws DbException, and the caller treats that as an
            // empty result.
            list_down = DbUtils.getDB().selector(PlatformDownInfo.class).where("Status", "=", 5).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list_down;
    }

}
