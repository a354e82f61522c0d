/*
 * Shows a paged, pull-to-refresh list of comments for one topic, whose id arrives as the "key"
 * intent extra, and lets the user post top-level comments or replies. Refresh and load-more build
 * the same page request, picking the logged-in or guest endpoint by login state, and hand the
 * response to refreshHandler or loadMoreHandler. Those handlers parse it with DNSPinglun and then
 * replace or append adapter rows. Every comment submission posts to commentHandler, whether it
 * comes from the bottom input box, a reply popup opened through the adapter, or a popup opened at
 * start for a passed-in CommentMeBean. On success commentHandler closes the popup and reloads from
 * page one.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.GameDetListPinglunAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.callback.ReplyListener;
import com.ixtalor.hw.dialog.PopupWindow_Comment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommActivity extends BaseActivity {

	private String TAG = "CommActivity";

	@BindView(R.id.error_text) TextView errorText;
	@BindView(R.id.error_layout) RelativeLayout errorLayout;
	@BindView(R.id.pinglun) Button pinglun;

	@BindView(R.id.back_action) RelativeLayout backAction;
	@BindView(R.id.title) TextView title;

	@BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.recycler_view) RecyclerView recyclerView;

	@BindView(R.id.et_comment) EditText etComment;
	@BindView(R.id.tv_submit) TextView tvSubmit;

	private GameDetListPinglunAdapter gameDetListPinglunAdapter;

	/**
	 * Collects every parsed row across refresh and load-more; initAndReflsh clears it so it
	 * restarts with page one.
	 */
	private ArrayList<PinglunBean> gameInfos = new ArrayList<>();

	/**
	 * Page number of the last requested page, 1-based: refresh resets it to 1, load-more raises
	 * it, and a failed load-more lowers it back.
	 */
	private int limit = 1;
	/**
	 * Holds the most recently shown popup; commentHandler dismisses whichever one this points to
	 * after a post reply arrives.
	 */
	private PopupWindow_Comment commentDialog;

	private int id;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// Must run before initview and the handlers touch any bound view, otherwise those fields
		// are still null.
		ButterKnife.bind(this);
		Bundle bd = getIntent().getExtras();
		// Read before initview and initAndReflsh because every request sends it as topic_id.
		id = (int) bd.get("key");
		title.setText("活动评论");
		initview();
		// Only the first load happens here; later reloads come from the pull-to-refresh listener
		// set in initview and from a successful post.
		initAndReflsh();
		initData();
	}

	private void initData() {
		// Deferred to a posted Runnable so the popup is shown once the root view is attached,
		// since showAtLocation needs that view's window.
		findViewById(R.id.root_layout).post(new Runnable() {
			@Override public void run() {
				//活动评论
				CommentMeBean commentMeBean =
						(CommentMeBean) getIntent().getSerializableExtra("commentMeBean");
				// The popup opens only when the launching intent carried a CommentMeBean;
				// otherwise this screen starts with just the list.
				if (commentMeBean != null) {
					commentDialog =
							new PopupWindow_Comment(getActivity(), null, null, commentMeBean);
					commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY,
							0, 0);

					commentDialog.setCommentListener(new CommentListener() {
						// The token returned by the popup is sent as comment_parent_id, so the new
						// comment is filed under that parent.
						@Override public void onCommentListener(String comment, String token) {
							UserInfo loginUser = Utils.getLoginUser();
							if (loginUser == null) {
								ToastUtil.showToast("请先登录");
								return;
							}

							if ("".equals(comment)) {
								ToastUtil.showToast("请输入评论内容");
								return;
							}
							if (comment.length() < 3) {
								ToastUtil.showToast("输入内容过少");
								return;
							}

							Map<String, String> parames = new HashMap<>();
							parames.put("comment", comment);
							parames.put("comment_parent_id", token);
							parames.put("topic_id", id + "");
							parames.put("token", loginUser.token);
							parames.put("user_uuid", loginUser.uid);

							HttpCom.POST(commentHandler, "https://app.example/app.php/v3.user/userComment",
									parames, false);
						}
					});
				}
			}
		});
	}

	private void initview() {
		pinglun.setVisibility(View.VISIBLE);

		smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
		smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

		recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		gameDetListPinglunAdapter = new GameDetListPinglunAdapter(getActivity());
		recyclerView.setAdapter(gameDetListPinglunAdapter);
		//评论回调监听
		gameDetListPinglunAdapter.setReplyListener(new ReplyListener() {
			@Override public void onReplyListener(Object bean, int type) {
				showCommentDialog(bean, type);
			}
		});
		//退出
		backAction.setClickable(true);
		backAction.setVisibility(View.VISIBLE);
		backAction.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
				System.gc();
			}
		});

		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override public void onRefresh(RefreshLayout refreshlayout) {
				initAndReflsh();
			}
		});

		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override public void onLoadMore(RefreshLayout refreshlayout) {
				onLoadMord();
			}
		});

		//提交到评论
		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				UserInfo loginUser = Utils.getLoginUser();
				if (loginUser == null) {
					ToastUtil.showToast("请先登录");
					return;
				}

				String comment = etComment.getText().toString();
				// Checks run in order: login, then non-empty, then at least three characters. For
				// example "ab" stops at the length check, while "abc" is posted.
				if ("".equals(comment)) {
					ToastUtil.showToast("请输入评论内容");
					return;
				}
				if (comment.length() < 3) {
					ToastUtil.showToast("输入内容过少");
					return;
				}

				Map<String, String> parames = new HashMap<>();
				parames.put("comment", comment);
				// A parent id of "0" marks a top-level comment, unlike the popups, which pass the
				// parent token they were opened for.
				parames.put("comment_parent_id", "0");
				parames.put("topic_id", id + "");
				parames.put("token", loginUser.token);
				parames.put("user_uuid", loginUser.uid);

				HttpCom.POST(commentHandler, "https://app.example/app.php/v3.user/userComment", parames,
						false);
			}
		});
	}

	//上拉加载更多
	private void onLoadMord() {
		// Raised before the request so it names the next page: after a refresh limit is 1, so the
		// first load-more asks for p=2.
		limit++;

		UserInfo loginUser = Utils.getLoginUser();
		// Logged-in users hit the user endpoint with uid and token; guests hit the game endpoint
		// with only page and topic.
		if (loginUser != null) {
			Map<String, String> parames = new HashMap<>();
			parames.put("p", limit + "");
			parames.put("topic_id", id + "");
			parames.put("user_uuid", loginUser.uid);
			parames.put("token", loginUser.token);

			HttpCom.POST(loadMoreHandler, "https://app.example/app.php/v3.user/getNewComment", parames,
					false);
		} else {
			Map<String, String> parames = new HashMap<>();
			parames.put("p", limit + "");
			parames.put("topic_id", id + "");

			HttpCom.POST(loadMoreHandler, "https://app.example/app.php/v3.game/getNewComment", parames,
					false);
		}
	}

	//刷新
	private void initAndReflsh() {
		// The list and page are reset before the request so the reply is shown as page one and the
		// next load-more asks for page 2.
		gameInfos.clear();
		limit = 1;
		UserInfo loginUser = Utils.getLoginUser();
		if (loginUser != null) {
			Map<String, String> parames = new HashMap<>();
			parames.put("p", limit + "");
			parames.put("topic_id", id + "");
			parames.put("user_uuid", loginUser.uid);
			parames.put("token", loginUser.token);

			HttpCom.POST(refreshHandler, "https://app.example/app.php/v3.user/getNewComment", parames,
					false);
		} else {
			Map<String, String> parames = new HashMap<>();
			parames.put("p", limit + "");
			parames.put("topic_id", id + "");

			HttpCom.POST(refreshHandler, "https://app.example/app.php/v3.game/getNewComment", parames,
					false);
		}
	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs on
	 * the UI thread. what 1 carries the response body in obj, and 2 means the request failed.
	 */
	Handler refreshHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			// Called before the switch so the refresh spinner stops for every message, including
			// unknown what values.
			smartRefreshLayout.finishRefresh();
			switch (msg.what) {
				case 1:
					ArrayList<PinglunBean> pinglunBeans = DNSPinglun(msg.obj.toString());
					if (pinglunBeans != null && pinglunBeans.size() > 0) {
						gameInfos.addAll(pinglunBeans);
						// setList shows only this page, replacing whatever rows the adapter held.
						gameDetListPinglunAdapter.setList(pinglunBeans);
					} else {
						// DNSPinglun returns null for a non-1 code or a parse error, and that case
						// clears the list just as an empty page does.
						gameDetListPinglunAdapter.setList(new ArrayList<PinglunBean>());
						ToastUtil.showToast("暂无评论~");
					}
					break;
				case 2:
					ToastUtil.showToast("网络异常");
					break;
			}
		}
	};

	Handler loadMoreHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			smartRefreshLayout.finishLoadMore();
			switch (msg.what) {
				case 1:
					ArrayList<PinglunBean> pinglunBeans = DNSPinglun(msg.obj.toString());
					if (pinglunBeans != null && pinglunBeans.size() > 0) {
						gameInfos.addAll(pinglunBeans);
						gameDetListPinglunAdapter.addList(pinglunBeans);
					} else {
						// A null or empty page leaves the adapter rows as they are and only shows
						// a toast.
						ToastUtil.showToast("已经到底了~");
					}
					break;
				case 2:
					// Rolls the page back so a retry asks for the same page. For example, if a
					// request for p=3 fails, limit returns to 2 and the next load-more asks for 3
					// again.
					limit--;
					ToastUtil.showToast("网络异常");
					break;
			}
		}
	};

	//显示评论弹出框
	private void showCommentDialog(Object o, int type) {
		// Any type other than 0 or 1 opens no popup.
		if (type == 0) {//评论游戏
			PinglunBean pinglunBean = (PinglunBean) o;
			com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG,
					"评论++++：" + pinglunBean.name + "  " + pinglunBean.conte);
			// The constructor takes the top-level comment in the second slot, a reply in the
			// third, and a CommentMeBean in the fourth; the rest stay null.
			commentDialog = new PopupWindow_Comment(getActivity(), pinglunBean, null, null);
			commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
			commentDialog.setCommentListener(new CommentListener() {
				@Override public void onCommentListener(String comment, String token) {
					UserInfo loginUser = Utils.getLoginUser();
					if (loginUser == null) {
						ToastUtil.showToast("请先登录");
						return;
					}

					if ("".equals(comment)) {
						ToastUtil.showToast("请输入评论内容");
						return;
					}
					if (comment.length() < 3) {
						ToastUtil.showToast("输入内容过少");
						return;
					}

					Map<String, String> parames = new HashMap<>();
					parames.put("comment", comment);
					parames.put("comment_parent_id", token);
					parames.put("topic_id", id + "");
					parames.put("token", loginUser.token);
					parames.put("user_uuid", loginUser.uid);

					HttpCom.POST(commentHandler, "https://app.example/app.php/v3.user/userComment",
							parames, false);
				}
			});
		}
		if (type == 1) {//评论用户
			PinglunBean.ChildBean pinglunBean = (PinglunBean.ChildBean) o;
			com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG,
					"评论++++：" + pinglunBean.name + "  " + pinglunBean.conte);
			commentDialog = new PopupWindow_Comment(getActivity(), null, pinglunBean, null);
			commentDialog.showAtLocation((View) findViewById(R.id.root_layout), Gravity.NO_GRAVITY, 0, 0);
			commentDialog.setCommentListener(new CommentListener() {
				@Override public void onCommentListener(String comment, String token) {
					UserInfo loginUser = Utils.getLoginUser();
					if (loginUser == null) {
						ToastUtil.showToast("请先登录");
						return;
					}

					if ("".equals(comment)) {
						ToastUtil.showToast("请输入评论内容");
						return;
					}
					if (comment.length() < 3) {
						ToastUtil.showToast("输入内容过少");
						return;
					}

					Map<String, String> parames = new HashMap<>();
					parames.put("comment", comment);
					parames.put("comment_parent_id", token);
					parames.put("topic_id", id + "");
					parames.put("token", loginUser.token);
					parames.put("user_uuid", loginUser.uid);

					HttpCom.POST(commentHandler, "https://app.example/app.php/v3.user/userComment",
							parames, false);
				}
			});
		}
	}

	//评论提交返回
	Handler commentHandler = new Handler() {
		// Besides 1 and 2, what -1 carries a JSON body whose msg is shown to the user.
		@Override public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (commentDialog != null) {
						// Dismissed before parsing, so the popup closes even when the body fails
						// to parse.
						commentDialog.dismiss();
					}

					try {
						JSONObject jb = new JSONObject(msg.obj.toString());
						int code = jb.getInt("code");
						JSONObject data = jb.optJSONObject("data");
						// The server msg is toasted for any code; with code 1 a second toast may
						// follow it.
						ToastUtil.showToast(jb.optString("msg"));
						if (code == 1) {
							initAndReflsh();
							// data is optional, so a missing object counts as 0. For example,
							// returnNum 5 triggers the extra toast ending in "+5", and 0 shows
							// nothing more.
							int returnNum = data != null ? data.optInt("returnNum") : 0;
							etComment.setText("");
							if (returnNum > 0) {
								ToastUtil.showToast("评论任务完成会玩币 +" + returnNum);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.d("解析游戏评论失败", e.toString());
					}
					break;
				case 2:
					ToastUtil.showToast("网络异常");
					break;
				case -1:
					try {
						JSONObject jb = new JSONObject(msg.obj.toString());
						ToastUtil.showToast(jb.optString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.d("解析游戏评论失败", e.toString());
					}
					break;
			}
		}
	};

	/**
	 * Turns one page response into rows. It returns an empty list for code 1 with an empty data
	 * array, and null for any other code or any parse exception.
	 */
	public static ArrayList<PinglunBean> DNSPinglun(String str) {
		LogUtils.d("游戏评论json", str);
		ArrayList<PinglunBean> gameInfos = new ArrayList<PinglunBean>();
		try {
			JSONObject jsonobject = new JSONObject(str);
			// getInt throws if code is missing; the catch below turns that into a null result.
			int code = jsonobject.getInt("code");
			if (code == 1) {
				JSONArray jb = jsonobject.getJSONArray("data");
				for (int i = 0; i < jb.length(); i++) {

					PinglunBean gameInfo = new PinglunBean();
					JSONObject jd = jb.getJSONObject(i);
					gameInfo.name = jd.optString("name");
					gameInfo.conte = jd.optString("conte");
					gameInfo.time = jd.optString("time");
					gameInfo.icon = jd.optString("header_img_url");
					gameInfo.user_level = jd.optInt("user_level");
					gameInfo.id = jd.optInt("id");
					// The top-level gameid comes from optInt, so a missing value becomes "0". The
					// reply gameid below uses optString, so a missing value there becomes an empty
					// string.
					gameInfo.gameid = jd.optInt("gameid") + "";

					gameInfo.comment_islike = jd.optInt("comment_islike");
					gameInfo.comment_like_count = jd.optInt("comment_like_count");
					gameInfo.is_marvellous = jd.optInt("is_marvellous");
					gameInfo.marvellous_level = jd.optInt("marvellous_level");

					JSONArray child = jd.optJSONArray("child");//评论用户
					// child is assigned only when the array has entries; otherwise the row keeps
					// whatever child value PinglunBean starts with.
					if (child != null && child.length() > 0) {//有回复

						List<PinglunBean.ChildBean> nestedTiming = new ArrayList<>();
						for (int j = 0; j < child.length(); j++) {

							//子对象
							PinglunBean.ChildBean childBean = new PinglunBean.ChildBean();

							JSONObject chj = child.optJSONObject(j);
							childBean.id = chj.optInt("id");
							childBean.name = chj.optString("name");
							childBean.conte = chj.optString("conte");
							childBean.time = chj.optString("time");
							childBean.icon = chj.optString("header_img_url");
							childBean.user_level = chj.optInt("user_level");
							childBean.gameid = chj.optString("gameid");

							childBean.user_to_name = chj.optString("user_to_name");//被回复用户昵称
							childBean.user_to_header_img_url =
									chj.optString("user_to_header_img_url");//被回复用户头像

							childBean.comment_islike = chj.optInt("comment_islike");
							childBean.comment_like_count = chj.optInt("comment_like_count");

							nestedTiming.add(childBean);
						}
						gameInfo.child = nestedTiming;
					}
					gameInfos.add(gameInfo);
				}
			} else {
				// getString throws when msg is absent, and that path also ends in the catch and
				// returns null.
				String msg = jsonobject.getString("msg");
				ToastUtil.showToast(msg);
				LogUtils.d("游戏评论状态值", msg);
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d("解析游戏评论出错", e.toString());
			return null;
		}
		return gameInfos;
	}
}
