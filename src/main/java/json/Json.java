/*
 * Turns the JSON returned by the Alipay order request into a ZFBPayInfo.
 */
package json;

import android.app.Activity;

import com.ixtalor.hw.bean.ZFBPayInfo;
import com.ixtalor.hw.utils.shadow.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付接口返回数据解析
 */
public class Json {

    /**
     * 解析支付宝下单返回的 data：orderInfo、orderSign、md5Sign、outTradeNo；解析不出的字段为 null
     */
    public static ZFBPayInfo DNSZFBPay(Activity activity, String json) {
        ZFBPayInfo info = new ZFBPayInfo();
        try {
            // Throws when the text is not JSON or has no data object; the catch then logs it and
            // returns info with none of the four fields set.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // The null fallback makes a missing key give null rather than an empty string.
            info.orderInfo = data.optString("orderInfo", null);
            info.orderSign = data.optString("orderSign", null);
            info.md5Sign = data.optString("md5Sign", null);
            info.outTradeNo = data.optString("outTradeNo", null);
        } catch (JSONException e) {
            LogUtils.d("解析支付宝订单异常", e.toString());
        }
        return info;
    }
}
