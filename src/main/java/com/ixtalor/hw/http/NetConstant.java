/*
 * Holds the user-facing message texts for network errors, payment results, empty lists and input
 * prompts, kept in one place so screens show the same wording.
 */
package com.ixtalor.hw.http;

/**
 * Fields in an interface are implicitly public, static and final, so each entry is a compile-time
 * constant.
 */
public interface NetConstant {
    String ACCOUNT_EXIT = "您确认退出当前账号吗？";
    String ACCOUT_NOT_TOP_UP = "当前帐号无法完成充值,请输入正确账号！";
    String ALI_PAY_ERROR = "支付宝错误";
    String AFTER_ALL = "已经到底了~";
    String CHOOSE_TOP_UP_PLATFORM = "充值选择平台";
    String DATA_ERROR = "数据异常";
    String GAME_NOT_TIME = "该游戏为非即时到账,请随时关注订单";
    String INPUT_ACCOUNT = "请输入游戏账号";
    String INPUT_AREA_CLOTHING = "请输入区服信息";
    String INPUT_HINT_SEARCH = "请输入搜索内容";
    String INPUT_PASS = "请输入密码";
    String INPUT_ROLE_INFO = "请输入角色名";
    String INPUT_TOP_UP_ACCOUNT = "请输入充值账号";
    String MD5_SGIN_DIFFERENT = "MD5加密sign不一致！";
    String NET_EEROR = "网络异常";
    String NET_FAIL = "网络失败";
    String NOF_FIND_QQ = "本机未安装QQ应用";
    String NO_DATA = "暂无数据";
    String OPEN_QQ = "即将打开QQ联系客服";
    String PAY_ERROR = "支付出错";
    String PAY_FAIL = "支付失败";
    String PAY_PROGRESS = "支付结果确认中";
    String PAY_SUCESS = "支付成功";
    String TOP_UP = "金币充值";
    String UPLOAD_ERROR_NOT_FIND_FILE = "上传错误文件不存在";
    String UPLOAD_ICON_SUCESS = "头像上传成功";
    String TEST_GAME = "测试游戏";
    String ACCOUNT_TOP_UP = "账户充值";


}
