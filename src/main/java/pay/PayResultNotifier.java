/*
 * Logs a PayResult and copies its code and msg into a map under the keys "code" and "msg".
 */
package pay;

import app.util.Logger;

import java.util.HashMap;

public class PayResultNotifier {

    public static void notifyResult(PayResult result) {
            Logger.debug("PayMessageSend", "支付结果:" + result);
            HashMap<String, Object> args = new HashMap<>();
            args.put("code", result.code);
            args.put("msg", result.msg);
    }
}
