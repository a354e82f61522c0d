/*
 * Splits the raw string on semicolons and keeps the resultStatus value with every brace stripped;
 * empty input leaves the code null.
 */
package pay;

import android.text.TextUtils;

/**
 * 解析支付宝同步返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResultParser {
    private String resultCode;

    public PayResultParser(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A later resultStatus part overwrites an earlier one; "resultStatus={9000}" yields
        // "9000".
        for (String part : rawResult.split(";")) {
            part = part.trim();
            if (part.startsWith("resultStatus=")) {
                resultCode = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }

    /**
     * 结果码，如 9000 支付成功、8000 处理中；没有时为 null
     */
    public String getResultCode() {
        return resultCode;
    }
}
