/*
 * Holds the app's request URLs, built by joining fixed base strings with endpoint paths, plus a
 * few shared strings, and sends form-style POST requests through one xUtils HttpUtils client. The
 * response is parsed as JSON, and its integer "code" decides the outcome: 1 is success, other
 * values are passed on, and a parse or network error is reported as 2. POST and POST_IMG put the
 * result in an Android Message sent to the caller's Handler, while POST2 calls a NetKitCallback
 * instead. Static fields are set up in text order when the class is first used, so getLocalVersion
 * and x.app() both run at that moment. Each send is asynchronous, so the POST methods return
 * before any result arrives.
 */
package com.ixtalor.hw.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.NetKitCallback;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.file.FileUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 接口类
 */
public class HttpCom {
    /**
     * Log tag used by every LogUtils.e call in this class.
     */
    private static String TAG = HttpCom.class.getSimpleName();
    public static final String AppId = "YOUR_WECHAT_APP_ID";
    public static final String FeilName = "HWAPP";
    public static String daDianUrl = "https://point.example";

    /**
     * Stores the fully qualified class name as a string, not the class itself.
     */
    public static String DownServer = manager.DownloadManager.class.getName();//下载的服务

    public static String TimeServer = manager.TimeService.class.getName();
    /**
     * 协议
     */
    public static String XieYi = "http://media.example/media.php?s=/Article/agreement.html";
    /**
     * Reads versionCode from this app's own PackageInfo, passing flags 0. If the package lookup
     * throws NameNotFoundException, the method returns 0, so callers can get 0 as a valid result.
     * The cast to BaseApplication throws ClassCastException if the application object is any other
     * type.
     */
    public static int getLocalVersion() {
        int localVersion = 0;
        try {
            BaseApplication application = (BaseApplication) BaseApplication.getApplication();
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            LogUtils.e(TAG, "本地版本号：" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    /**
     * Builds a new FileUtil on every call and returns its getHost value unchanged, with no
     * caching, so two calls can see different hosts if the stored value changes.
     */
    public static String getURL(){
        FileUtil fileUtil  = new FileUtil();
        String host = fileUtil.getHost();
        return host;
    }
    /**
     * 版本号
     */
    public static String local_version = "v" + getLocalVersion() + ".";
    /**
     * 下载中心页面类名
     */
    public static final String DeownloadCenter = "class " + x.app().getPackageName()
            + ".activity.home.DownloadActivity";

    /**
     * 总接口
     */

    public static final String ZONGURL = "http://app.example";
    /**
     * 常规接口
     */
    public static final String URL_NORMAL = "https://app.example/app.php/";
    /**
     * 接口
     */
    public static final String URL = "https://app.example/app.php/v3.";
    /**
     * 登陆接口
     */
    public static final String UserLoginURL = URL + "login/userLogin";
    /**
     * 获取用户信息
     */
    public static final String UserInfoUrl = URL + "user/getUserInfo";

    /**
     * 上传用户信息
     */
    public static final String UserURL = URL + "user/updateUserInfo";
    /**
     * 修改头像
     */
    public static final String headerImgEdit = URL + "user/headerImgEdit";


    /**
     * 分类游戏列表
     */
    public static final String FenleiURL = URL + "game/getClassifyGameList";
    /**
     * 校验验证码
     */
    public static final String UserverifyCodeURL = URL + "login/verifyCode";
    /**
     * 发送验证码
     */
    public static final String YanzhengURL = URL + "login/sendCode";

    /**
     *用户修改密码
     */
    public static final String PasswordURL = URL + "user/userChangePassword";
    /**
     * 忘记密码重置
     */
    public static final String UserForgetPassURL = URL + "login/resetPassword";
    /**
     * 更换手机号
     */
    public static final String changeUserTelOne = URL + "user/changeUserTelOne";
    /**
     * URL and each path here are string literals joined by a static final String, so every
     * endpoint is a compile-time constant. Java copies such constants into the classes that use
     * them, so a change to URL only takes effect in callers that are recompiled.
     */
    public static final String changeUserTelTwo = URL + "user/changeUserTelTwo";

    /**
     *用户反馈
     */
    public static final String FankuiURL = URL + "user/userOpinion";

    /**
     * 游戏评论点赞
     */
    public static final String agree = URL + "game/agree";

    /**
     * 首页
     */

    public static final String TuijianweiURL = URL + "game/getGameLists";
    /**
     * 推荐位
     */
    public static final String TuijianweiURL2 = URL + "user/getGameLists";
    /**
     * 手机号登陆注册
     */
    public static final String PhoneResgiterURL = URL + "login/userRegister";

    /**
     * 获取游戏详情页接口
     */
    public static final String GameDetUrl = URL + "game/getGameInfo";
    /**
     * 获取游戏详情页接口（登录状态）
     */
    public static final String loginGameDetUrl = URL + "user/getGameInfo";

    /**
     * 获取二维码
     */
    public static final String GameImage = URL_NORMAL + "down/getImage";
    /**
     * 获取二维码（登录状态）
     */
    public static final String GameImageLogin = URL+ "user/getImage";


    /**
     *获取支付类型列表
     */
    public static final String PayUrl = URL + "Pay/unionPay";

    /**
     * 更新获取信息页面
     **/
    public static final String VersionUrl = URL_NORMAL + "down/AppVersion";
    /**
     * 关于我们
     */
    public static final String AboutUsURL = URL_NORMAL + "down/getAboutUs";

    /**
     * 游戏下载统计
     */
    public static final String downRecordUrl = URL_NORMAL + "down/downGame";
    /**
     * 游戏下载中转页面
     */
    public static final String GetdownURL = URL + "game/getPlatformGame";
    /**
     * 开服表
     */
    public static final String GameDetKaifuUrl = URL + "server/getServerList";
    /**
     * Same final path as GameDetKaifuUrl, but under the user/ prefix. Throughout this class, user/
     * paths are the logged-in variants of game/ or other public paths.
     */
    public static final String getServerList = URL + "user/getServerList";
    /**
     * 礼包列表
     */
    public static final String GameDetGiftUrl = URL + "game/getGiftList";
    /**
     * 游戏详情发表评论
     */
    public static final String GameDetFBPLUrl = URL + "user/userComment";

    /**
     * 领取礼包
     */
    public static final String LingQuUrl = URL + "gift/receiveGift";
    /**
     * 礼包列表(登陆状态)
     */
    public static final String IsLoginGameDetGiftUrl = URL + "gift/getGiftList";
    /**
     * 更新收入金额接口
     **/
    public static final String getMoneyUrl = URL + "user/getMoney";
    /**
     * 收入记录接口
     **/
    public static final String getShouruUrl = URL + "user/getInMoney";
    /**
     * 支出记录接口
     **/
    public static final String getZhichuUrl = URL + "user/getOutMoney";
    /**
     * 游戏分类下载
     */
    public static final String GameClassUrl = URL + "game/getGameClassifyList";
    /**
     * 消息列表
     */
    public static final String isLoginGetMessagesUrl = URL + "user/getMessages";
    /**
     * 活动列表
     */
    public static final String isLoginGetActiveUrl = URL + "user/getActive";
    /**
     * Public game/ list that sits beside the logged-in isLoginGetActiveUrl above.
     */
    public static final String GameActiveListUrl = URL + "game/getGameActiveList";
    /**
     * 预约游戏接口
     **/
    public static final String yuyueUrl = URL + "user/bookingGame";
    /**
     * 游戏攻略列表
     */
    public static final String GameZXGLUrl = URL + "game/getZXGLList";
    /***获取常见问题列表***/
    public static final String GetQuestionUrl = URL + "article/getQuestion";
    /**
     * 返利地址
     */
    public static final String GameFanliUrl = URL + "article/getFanliUrl";

    /***获取常折扣**/
    public static final String DiscountURL = URL + "pay/getDiscount";
    /**
     * 折扣信息
     */
    public static final String zhoukouInfoUrl = URL + "game/discount";
    /**
     * 优惠券列表
     */
    public static final String CouponListUrl = URL + "game/getCouponList";
    /**
     * 领取优惠券列表
     */
    public static final String IsLoginCouponListUrl = URL + "coupon/getCouponList";

    /**
     * 领取优惠券
     */
    public static final String LingQuCouponUrl = URL + "coupon/receiveCoupon";
    /**
     * 我的优惠券列表
     */
    public static final String myCouponListUrl = URL + "coupon/myCouponList";
    /**
     * 我的优惠券使用列表
     */
    public static final String myPayCouponListUrl = URL + "coupon/myPayCouponList";
    /**
     * 我的礼包列表
     */
    public static final String MyGiftURL = URL + "gift/getGiftRecordList";
    //游戏详情贡献榜
    public static final String getRankGameLogin = URL + "user/getRankGame";
    /**
     * Public counterpart of getRankGameLogin; the two differ only in the game/ versus user/
     * prefix.
     */
    public static final String getRankGame = URL + "game/getRankGame";
    //游戏详情开服表
    public static final String getServeTodayLogin = URL + "user/getServeToday";
    /**
     * The prefix is written "Game/" with a capital G. The string is sent exactly as written.
     */
    public static final String getServeToday = URL + "Game/getServeToday";
    /**
     * 更改开服开关
     */
    public static final String changeUserOpenStatus = URL + "order/changeUserOpenStatus";
    /**
     * 获取订单列表
     */
    public static final String payRecordUrl = URL + "order/getUserOrders";
    /**
     * Although it is grouped with the order/ endpoints, this path lives under user/.
     */
    public static final String getUserDownLineOrder = URL + "user/downLineOrder";
    /**
     * 获取单个订单信息
     */
    public static final String getOneOrder = URL + "order/getOneOrder";
    /**
     * 获取话题排行榜
     */
    public static final String getTopicLogin = URL + "user/getTopic";
    /**
     * Public counterpart of getTopicLogin, under the "Business/" prefix with a capital B.
     */
    public static final String getTopic = URL + "Business/getTopic";
    /**
     * Logged-in variant of the game/getClassifyGameList path held in FenleiURL.
     */
    public static final String getClassifyGameList = URL + "user/getClassifyGameList";
    //奖励页面
    public static final String getAppIndexContent = URL + "game/getAppIndexContent";
    /**
     * 获取平台币
     */
    public static final String getPlatform = URL + "pay/getPlatform";
    /**
     * 平台币充值
     */
    public static final String ptbPayUrl = URL + "user/ptbPay";
    /**
     * 余额充值
     */
    public static final String yuePayUrl = URL + "Pay/yuePay";
    /**
     * 设置提现账户
     */
    public static final String settleAdd = URL + "user/settleAdd";
    /**
     * Shares the user/ prefix with settleAdd above, but targets a separate path.
     */
    public static final String configurationAdd = URL + "user/configurationAdd";
    //收益提现
    public static final String profitTixianUrl = URL + "user/profitTixian";
    //游戏分类搜索
    public static final String getGameTypeActiveList = URL + "game/getGameTypeActiveList";
    /**
     * Under game/, like getGameTypeActiveList just above.
     */
    public static final String getNewGameTopicList = URL + "game/getNewGameTopicList";
    //我的评论
    public static final String getMyBusinessInfo = URL + "user/getBusinessInfo";
    /**
     * Both of the next two paths, like this one, are under user/ and need no public variant.
     */
    public static final String myComment = URL + "user/myComment";
    public static final String myNewestComment = URL + "user/myNewestComment";
    /**
     * Only the path is fixed here; any status value has to travel in the request parameters.
     */
    public static final String setCollectionStatus = URL + "user/setCollectionStatus";
    //评论
    public static final String getNewComment = URL + "game/getNewComment";
    /**
     * Logged-in pair of getNewComment. getChildComment and getChildCommentLogin below follow the
     * same game/ versus user/ pattern.
     */
    public static final String getNewCommentLogin = URL + "user/getNewComment";
    public static final String getChildComment = URL + "game/getChildComment";
    public static final String getChildCommentLogin = URL + "user/getChildComment";

    //绑定账户列表
    public static final String getBindAccountsURL = URL + "pay/getBindAccounts";
    //获取配置账号，服务器
    public static final String getDiyModule = URL + "game/getDiyModule";
    /**
     * Logged-in variant of getDiyModule.
     */
    public static final String getDiyModuleLogin = URL + "user/getDiyModule";
    //热游商家推荐
    public static final String getGameDayFeatureAnother = URL + "game/getGameDayFeatureAnother";
    /**
     * Logged-in variant of getGameDayFeatureAnother.
     */
    public static final String getGameDayFeatureAnotherLogin = URL + "user/getGameDayFeatureAnother";


    /**
     * The next four paths are all under user/ and have no public variants.
     */
    public static final String getInviteInfoUrl = URL + "user/getInviteInfo";
    public static final String getInviteInfoListUrl = URL + "user/getInviteInfoList";
    public static final String opinionReplyUrl = URL + "user/opinionReply";
    public static final String myOpinionReply = URL + "user/myOpinionReply";

    public static final String getIsPromote = URL + "user/getIsPromote";
    /**
     * The field name differs from the path it points to, "user/shareCallBack"; callers get that
     * path.
     */
    public static final String notifyShareUrl = URL + "user/shareCallBack";
    /**
     * Uses the "Upload/" prefix with a capital U, unlike the lowercase userUploadOss path below.
     */
    public static final String getUploadOss = URL + "Upload/getUploadOss";
    //游戏指南
    public static final String getCompass = URL + "game/compass";
    /**
     * From here to getBusinessArticles, the endpoints are plain concatenations with no paired
     * variants, except where noted.
     */
    public static final String getAskPaper = URL + "user/getAskPaper";
    public static final String getMyCollection = URL + "user/getMyCollection";
    public static final String userDownGame = URL + "user/userDownGame";
    public static final String getSettle = URL + "user/getSettle";
    public static final String userUploadOss = URL + "user/userUploadOss";
    public static final String balanceTixian = URL + "user/balanceTixian";
    public static final String bookingServer = URL + "user/bookingServer";
    public static final String getUnionNativePayOrderInfo = URL + "pay/getUnionNativePayOrderInfo";
    /**
     * Points at the game/about path.
     */
    public static final String aboutHuiWan = URL + "game/about";
    public static final String userPrivacy = URL + "game/userPrivacy";
    public static final String getGameCurrency = URL + "game/getGameCurrency";
    public static final String achieveTask = URL + "user/achieveTask";
    public static final String signOnPoint = URL + "user/signOnPoint";
    public static final String getPointCouponList = URL + "coupon/getPointCouponList";
    public static final String getPointTaskGame = URL + "user/getPointTaskGame";
    public static final String pointIndex = URL + "user/pointIndex";
    public static final String pointRecord = URL + "user/pointRecord";
    public static final String receivePointCoupon = URL + "coupon/receivePointCoupon";
    /**
     * The path is "user/overtask", all in lowercase.
     */
    public static final String overTask = URL + "user/overtask";
    public static final String writeSignOnAndLastLogin = URL + "user/writeSignOnAndLastLogin";
    public static final String modBusinessAccount = URL + "user/modBusinessAccount";
    public static final String getArticleInfo = URL + "user/getArticleInfo";
    public static final String getMyBusinessAccountAmount = URL + "user/getMyBusinessAccountAmount";
    public static final String editBusinessAccount = URL + "user/editBusinessAccount";
    /**
     * Under pay/, like getUnionNativePayOrderInfo above.
     */
    public static final String getNativePayOrderInfo = URL + "pay/getNativePayOrderInfo";
    public static final String getGameSize = URL + "game/getGameSize";
    public static final String myOrderGame = URL + "user/myOrderGame";
    public static final String myReserveGame = URL + "user/myReserveGame";
    public static final String myAllNewCommentNum = URL + "user/myAllNewCommentNum";
    public static final String getPointTaskNum = URL + "user/getPointTaskNum";
    public static final String hxRegister = URL + "user/hxRegister";
    public static final String businessSellOrderList = URL + "user/businessSellOrderList";
    public static final String getChatLink = URL + "user/getChatLink";
    public static final String getChatValue = URL + "user/getChatValue";
    /**
     * Uses the "Game/" prefix with a capital G, like getServeToday.
     */
    public static final String getTopicList = URL + "Game/getTopicList";
    public static final String getBusinessType = URL + "business/getBusinessType";
    public static final String getBusinessListByIdType = URL + "business/getBusinessListByIdType";
    public static final String getWoliveQueue = URL + "user/getWoliveQueue";
    public static final String getWoliveUnreadMessages = URL + "user/getWoliveUnreadMessages";
    public static final String getBusinessArticles = URL + "user/getBusinessArticles";

    /**
     * The business/ prefix serves the public listings, while user/ paths such as getBusinessGame
     * serve the logged-in ones.
     */
    public static final String getBusinessFeature = URL + "business/getBusinessFeature";
    public static final String getBusinessGameList = URL + "business/getBusinessGameList";
    public static final String getBusinessInfo = URL + "business/getBusinessInfo";
    public static final String getBusinessGame = URL + "user/getBusinessGame";
    public static final String getBusinessPlatform = URL + "user/getBusinessPlatform";
    /**
     * The next three paths use the "PlatformGame/" prefix, written with capitals exactly as shown.
     */
    public static final String getNewPlatformGameList = URL + "PlatformGame/getNewPlatformGameList";
    public static final String getOpenPlatformGameVipNum = URL + "PlatformGame/getOpenPlatformGameVipNum";
    public static final String OpenPlatformGameVip = URL + "PlatformGame/OpenPlatformGameVip";
    public static final String getCommentLikeStatus = URL + "user/getCommentLikeStatus";
    public static final String getIndexGameLists = URL + "game/getIndexGameLists";
    /**
     * Under user/, so it is a logged-in endpoint.
     */
    public static final String isUnion = URL + "user/isUnion";
    //扫码
    public static final String makeios = URL + "user/makeios";
    /**
     * Public game/ path paired with makeios under user/.
     */
    public static final String makeIosInfo = URL + "game/makeIosInfo";
    //商家交易订单
    public static final String cancelBusinessOrder = URL + "user/cancelBusinessOrder";
    /**
     * Under game/, not user/, unlike most of the business order endpoints around it.
     */
    public static final String businessRule = URL + "game/businessRule";
    public static final String getOneBusinessArticle = URL + "user/getOneBusinessArticle";
    public static final String changeBusinessPrice = URL + "user/changeBusinessPrice";
    public static final String getOrderArticles = URL + "user/getOrderArticles";
    /**
     * The path segment is "BusinessPay" with a capital B, and the next constant uses
     * "BusinessPayAccount".
     */
    public static final String businessPay = URL + "user/BusinessPay";
    public static final String businessPayAccount = URL + "user/BusinessPayAccount";
    public static final String businessOrderPay = URL + "user/businessOrderPay";
    /**
     * The field name differs from the path it points to, "user/businessOrderList".
     */
    public static final String businessRecordList = URL + "user/businessOrderList";
    public static final String businessAccountApply = URL + "user/businessAccountApply";

    /**
     * These five paths share the getMyBusinessAccount prefix and differ only in their suffix.
     */
    public static final String getMyBusinessAccountRun = URL + "user/getMyBusinessAccountRun";
    public static final String getMyBusinessAccountDown = URL + "user/getMyBusinessAccountDown";
    public static final String getMyBusinessAccountSale = URL + "user/getMyBusinessAccountSale";
    public static final String getMyBusinessAccountBack = URL + "user/getMyBusinessAccountBack";
    public static final String getMyBusinessAccountWait = URL + "user/getMyBusinessAccountWait";


    /**
     * Display text only: the percentage and cap figures inside it are not used in any calculation
     * in this class. The field is mutable and static.
     */
    public static String fenxiang = "邀请您的好友在示例平台下载游戏并进行现金充值，" +
            "您将会获得充值支付金额5%的现金邀请奖励，每位好友给您的奖励100现金封顶，邀请人数不限";
    /**
     * Mutable static display text.
     */
    public static String guize = "活动规则解释权归示例平台所有";
    /**
     * Shared client used by POST and POST2. POST_IMG creates its own client instead.
     */
    private static com.lidroid.xutils.HttpUtils http;

    static {
        // Runs once, after the field initializers above it. The constructor argument is the
        // connection timeout in milliseconds, here 30000 (30 seconds).
        http = new com.lidroid.xutils.HttpUtils(30000);
    }

    /**
     * 发送POST请求，结果通过handler返回；code为111时清除本地登录信息
     */
    public static void POST(final Handler handler, String url, final Map<String, String> params,final boolean isShowDialog) {
        // Everything, including the send call, is inside this try. If building the body throws,
        // for example UnsupportedEncodingException from StringEntity, the method logs and returns,
        // and the handler never receives a message.
        try {
            // The body is the string built from the params map by RequestParamUtil, sent as the
            // raw entity rather than as separate form fields.
            final String requestParamString = RequestParamUtil.getRequestParamString(params);//请求参数
            RequestParams paramsUtils = new RequestParams();
            paramsUtils.setBodyEntity(new StringEntity(requestParamString.toString()));
            // A null or empty url only logs. No request is made and no message is sent, so a
            // screen waiting on the handler gets nothing.
            if (!TextUtils.isEmpty(url)) {
                LogUtils.e(TAG, "请求地址url = " + url);
                LogUtils.e(TAG, "请求参数 = " + requestParamString);
                // One Message is made per call and filled in by whichever callback runs.
                final Message msg = new Message();
                    // Asynchronous: this call queues the request and POST returns at once. All
                    // results arrive later through the handler.
                    http.send(HttpRequest.HttpMethod.POST, url, paramsUtils, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String response = RequestUtil.getResponse(responseInfo);
                            LogUtils.e(TAG, "response:" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // getInt throws JSONException when "code" is missing or not
                                // numeric. That falls into the catch below and is reported as what
                                // 2.
                                int code = object.getInt("code");
                                // Success: what is 1 and obj holds the raw response string, so the
                                // handler parses it again.
                                if (code == 1) {
                                    msg.what = 1;
                                    msg.obj = response;
                                    handler.sendMessage(msg);
                                } else {
                                    // Code 111 removes every stored UserInfo row and shows a
                                    // toast. The message is still sent with what 111, so the
                                    // screen can react too. For example, {"code":111} clears the
                                    // rows, shows the toast, and then delivers what=111 with obj
                                    // set to that JSON.
                                    if (code == 111) {
                                        DbUtils.getDB().delete(UserInfo.class);
                                        ToastUtil.showToast("登录信息过期，请重新登录");
                                    }
                                    // Any other code is passed through as is; for example, code 0
                                    // arrives as what 0 with the response in obj. A server code of
                                    // 2 arrives with the same what as a failure, and handlers can
                                    // tell them apart only because obj is set here.
                                    msg.what = code;
                                    msg.obj = response;
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                // Parse failure: what is 2 and obj stays null, so the response
                                // body does not reach the handler.
                                msg.what = 2;
                                handler.sendMessage(msg);
                                LogUtils.e(TAG, e.toString());
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Network or HTTP failure: what is 2 and obj is null. The library's
                            // error text s is only logged.
                            msg.what = 2;
                            handler.sendMessage(msg);
                            LogUtils.e(TAG, "onFailure" + String.valueOf(msg));
                            LogUtils.e(TAG, "msg1:" + s + "，error:" + e);
                        }
                        @Override
                        public void onCancelled() {
                            // A cancelled request sends no message.
                            super.onCancelled();
                        }
                    });

            } else {
                // Reached only for an empty url, even though the log text also mentions params.
                LogUtils.e(TAG, "fun#post url is null or params is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("", e.getMessage());
        }
    }

    /**
     * Works like POST, with four differences: the body comes from RequestParamTokenUtil, each call
     * makes a new client with the default constructor, code 111 gets no special handling, and
     * logging goes through the shadow LogUtils.
     */
    public static void POST_IMG(final Handler handler, String url, final Map<String, String> params,final boolean isShowDialog) {
        // Calls toString on params before any other check, so null params throws
        // NullPointerException to the caller.
        com.ixtalor.hw.utils.shadow.LogUtils.d("map", params.toString()==null?"map null":params.toString());
        final String requestParamString = RequestParamTokenUtil.getRequestParamString(params);//请求参数
        RequestParams paramsUtils = new RequestParams();
        try {
            // If encoding fails, the exception is only printed. The request below is still sent,
            // but without the body entity.
            paramsUtils.setBodyEntity(new StringEntity(requestParamString.toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Local client created per call. It hides the shared static field, so the 30000 ms timeout
        // does not apply here.
        com.lidroid.xutils.HttpUtils http = new com.lidroid.xutils.HttpUtils();
        // An empty url only logs, and the handler hears nothing.
        if (!TextUtils.isEmpty(url)) {
            com.ixtalor.hw.utils.shadow.LogUtils.d("", "fun#post url = " + url);
            final Message msg = new Message();
            http.send(HttpRequest.HttpMethod.POST, url, paramsUtils, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String response = RequestUtil.getResponse(responseInfo);
                    com.ixtalor.hw.utils.shadow.LogUtils.d("response", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // A failure to read "code" is caught by this inner try, and a failure to
                        // parse the JSON by the outer one. Both send what 2 with obj null.
                        try {
                            int code = object.getInt("code");
                            if (code == 1) {
                                msg.what = 1;
                                msg.obj = response;
                                handler.sendMessage(msg);
                            } else {
                                // Every code other than 1, including 111, is passed through as
                                // what with the raw response, and local login data is left
                                // untouched.
                                msg.what = code;
                                msg.obj = response;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                }
                @Override
                public void onFailure(HttpException e, String s) {
                    // Transport failure: what is 2 with no obj, the same as in POST.
                    msg.what = 2;
                    handler.sendMessage(msg);
                    com.ixtalor.hw.utils.shadow.LogUtils.d("response", "onFailure" + String.valueOf(msg));
                }
            });

        } else {
            com.ixtalor.hw.utils.shadow.LogUtils.d("", "fun#post url is null add params is null");
        }

    }

    /**结果通过回调返回**/
    public static void POST2(final NetKitCallback mNetKitCallback, final String url, String s, final Map<String, String> params) {
        // As in POST_IMG, null params throws NullPointerException here before any request is made.
        LogUtils.e(TAG, params.toString() == null ? "map null" : params.toString());
        final String requestParamString = RequestParamUtil.getRequestParamString(params);//请求参数
        RequestParams paramsUtils = new RequestParams();

        try {
            // If encoding fails, the request is still sent, just without the body.
            paramsUtils.setBodyEntity(new StringEntity(requestParamString.toString()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Recreates the shared client with the same 30000 ms timeout if the field has been set to
        // null.
        if (http == null) {
            http = new com.lidroid.xutils.HttpUtils(30000);
        }
        // An empty url only logs, and mNetKitCallback is never called.
        if (!TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "请求地址url = " + url);
            LogUtils.e(TAG, "请求参数 = " + requestParamString);

            final Message msg = new Message();
            http.send(HttpRequest.HttpMethod.POST, url, paramsUtils, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String response = RequestUtil.getResponse(responseInfo);
                    // The log prefixes the response with its url, so replies to concurrent
                    // requests can be told apart.
                    LogUtils.e(TAG, "response:" + url + "---->" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        int code = object.getInt("code");
                        // Only code 1 reaches onSuccess, with code and raw response.
                        if (code == 1) {
                            mNetKitCallback.onSuccess(code, response);
                        } else {
                            // Every other code, 111 included, goes to onFailure with the response
                            // body. Unlike POST, stored login data is not cleared.
                            mNetKitCallback.onFailure(code, response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparseable JSON or a missing "code" becomes onFailure(2, response), so
                        // the callback still receives the raw text.
                        mNetKitCallback.onFailure(2, response);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // On a transport failure, the second argument is the library's error text, not
                    // a response body, so callers cannot parse it as JSON.
                    mNetKitCallback.onFailure(2, s);
                    com.ixtalor.hw.utils.shadow.LogUtils.d("response", "onFailure" + url + "---->" + String.valueOf(msg));
                    com.ixtalor.hw.utils.shadow.LogUtils.d("response", url + "---->msg1:" + s + " error:" + e);
                }

                @Override
                public void onCancelled() {
                    // Cancellation calls neither onSuccess nor onFailure on mNetKitCallback.
                    super.onCancelled();
                }
            });

        } else {
            // Reached only for an empty url.
            LogUtils.e(TAG, "fun#post url is null add params is null");
        }
    }

}
