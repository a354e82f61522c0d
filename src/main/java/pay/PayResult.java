package pay;

/**
 * 支付结果
 */
public class PayResult{

    /**
     * PayManager sets code to 1 on success, 2 on failure and 3 while waiting.
     */
    @g3.c_2("code")
    public int code;
    @g3.c_2("msg")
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
