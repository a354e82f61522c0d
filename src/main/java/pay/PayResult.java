/*
 * Holds a payment outcome code and message, which the handler fills in and toString prints for
 * logging.
 */
package pay;

import com.google.gson.annotations.SerializedName;

/**
 * 支付结果
 */
public class PayResult{

    /**
     * The serialized names match the field names.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
