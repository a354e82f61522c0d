package app.http;

/**
 * 接口环境：HttpUtils.init 交给 ApiConfig 的环境
 */
public interface InitCallback {
}
