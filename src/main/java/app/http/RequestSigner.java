/*
 * Turns a parameter map into a request body. Both signing methods add a version entry and a
 * millisecond time_stamp to the caller's map and sort the entries by key. They copy the entries
 * into a JSONObject and hash the last four timestamp digits, the sorted parameters and a fixed
 * secret string. signParams returns that JSON with a sign field. md5SignParams hashes twice, adds
 * md5_sign and returns the JSON Base64-encoded, and decodeResponse undoes Base64 on responses.
 */
package app.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.activity.AppUtils;
import app.util.Logger;
import app.util.ObjectUtil;

import com.ixtalor.hw.utils.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名帮助类
 */
public class RequestSigner {

    /**
     * Holds the versionCode read by the latest signParams call; it is 0 until then and is not set
     * by md5SignParams.
     */
    public static int versionCode;

    /**
     * 为参数签名
     */
    public static String signParams(Map<String, String> p) {
        try {
            Context context = AppUtils.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            // The version is written into the caller's map, so it becomes part of both the JSON
            // and the signed string.
            p.put("version_code", versionCode + "");
            Logger.debug("本地版本号：" , versionCode + "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Only the last four digits feed the signature; a timestamp ending in 8765 contributes
        // "8765".
        p.put("time_stamp", timeStamp);

        List<Map.Entry<String,String>> entries = new ArrayList<>(p.entrySet());
        // Sorting by key makes the signed string independent of HashMap order; String.compareTo
        // orders case-sensitively by character code.
        Collections.sort(entries, new Comparator<Map.Entry<String,String>>() {
            @Override
            public int compare(Map.Entry<String,String> o1, Map.Entry<String,String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        JSONObject jo = new JSONObject();
        StringBuilder sb = new StringBuilder();
        try{
            for(Map.Entry<String,String> entry:entries){
                jo.put(entry.getKey().trim(),entry.getValue());
                // Entries with empty values stay in the JSON but are left out of the signed
                // string.
                if (!ObjectUtil.isEmptyObject(entry.getValue())) {
                    // For entries a=1, b=2 and an empty c, the builder holds "a=1&b=2&" at this
                    // point.
                    sb.append(entry.getKey() + "=" + entry.getValue());
                    sb.append("&");
                }
            }
            // Drops the trailing ampersand; time_stamp is always non-empty, so the builder is
            // never empty here.
            String requestStr =  sb.substring(0,sb.length()-1);
            Logger.debug("RequestParamUtil","代签名字符串：" + requestStr);
            // sign is added after the loop, so it is not part of the string it signs.
            jo.put("sign",CryptoUtils.encode(CryptoUtils.md5(timeStamp.substring(
                    timeStamp.length() - 4) +
                    requestStr.trim() +
                    "SIGN_SECRET_PLACEHOLDER")));
            Logger.debugLong("RequestParamUtil","发送的参数" +jo.toString());
            return jo.toString();
        }catch (JSONException e){

        }
        // Reached only after a JSONException; the body then becomes an empty string.
        return "";
    }

    /**
     * 取时间戳后4位、按键排序后的参数值和秘钥拼接，两次md5后得到md5_sign，再加密整个请求体
     */
    public static String md5SignParams(Map<String, String> p) {
        String versionName = "";
        try {
            Context context = AppUtils.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            // Here version_code holds the versionName text, not the numeric versionCode.
            p.put("version_code", versionName);
            Logger.debug("本地版本名：" , versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());

        p.put("time_stamp", timeStamp);

        List<Map.Entry<String,String>> entries = new ArrayList<>(p.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String,String>>(){
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        JSONObject jo = new JSONObject();
        String dataString = "";
        try {
            for (Map.Entry<String, String> entry : entries) {
                jo.put(entry.getKey().trim(), entry.getValue());
                // Values are joined with no keys or separators, and empty ones are included;
                // values "1" and "2" give "12".
                dataString += entry.getValue();
            }
            // If md5 returns null, this throws a NullPointerException, which the JSONException
            // catch does not stop.
            String md5 = Objects.requireNonNull(CryptoUtils.md5(
                    timeStamp.substring(timeStamp.length() - 4) + dataString.trim() + "MD5_SIGN_SECRET_PLACEHOLDER"));
            // The first hash is hashed again before encoding, and the result goes under md5_sign.
            jo.put("md5_sign", CryptoUtils.encode(CryptoUtils.md5(md5)));

            Logger.debugLong("RequestParamUtil", "发送的参数" +jo.toString());
            // The JSON is turned into bytes in the platform default charset before Base64
            // encoding.
            return Base64.encode(jo.toString().getBytes());
        }
        catch (JSONException e){
            return "";
        }
    }


    /**
     * Base64-decodes str and reads the bytes as UTF-8; on any exception, it logs the message and
     * returns "".
     */
    public static String decodeResponse(String str) {
        try {
            byte[] source = Base64.decode(str);
            return new String(source, "utf-8");
        }
        catch (Exception e){
            Logger.debug("RequestParamUtil",e.getMessage());
        }
        return "";
    }
}
