/*
 * Collects stateless string helpers: null-safe checks and defaults, stack-trace and
 * system-property reads, a lowercase SHA-1 hex digest, and two gzip-then-Base64 encoders. The
 * helpers that catch exceptions return a fallback value instead (null, the given default or an
 * empty string).
 */
package util.text;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class StringUtils {

    public static String stackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    /**
     * Returns the default when the map is null, the key is absent or the key maps to null. An
     * empty string stored in the map is returned as is.
     */
    public static String getMapValue(Map<String, String> map, String key, String defalut) {
        if (map == null) return defalut;
        String value = map.get(key);
        if (value == null) return defalut;
        return value;
    }

    public static boolean isBlank(String str) {
        if (str == null)
            return true;
        int len = str.length();
        if (len == 0)
            return true;
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        }
        return true;
    }

    public static boolean isSame(String s1, String s2) {
        if (s1 == null)
            return s2 == null;
        else return s1.equals(s2);
    }

    /**
     * Calls android.os.SystemProperties.get(key, def) through reflection. Any failure, such as the
     * class or method being unavailable, yields def.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            Method method = Class.forName("android" + ".os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Checks the string's bytes in the platform default charset and fails on any byte from 0 to 31
     * or equal to 127. An empty string passes.
     */
    public static boolean isPrintable(String str) {
        for (byte b : str.getBytes()) {
            if ((b >= 0 && b <= 31) || (b >= 127)) {
                return false;
            }
        }
        return true;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Blank input returns null without hashing. Otherwise the UTF-8 bytes are hashed, and each
     * digest byte becomes two lowercase hex digits, giving 40 characters. Any exception also
     * yields null.
     */
    public static String sha1(String str) {
        try {
            if (isBlank(str))
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                builder.append(String.format("%02x", digest[i]));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces a 4-byte little-endian header holding src.length(), followed by the gzip of src's
     * UTF-8 bytes, all encoded as URL-safe Base64. The header counts UTF-16 chars, not bytes:
     * "héllo" gives header 05 00 00 00 although its UTF-8 form is 6 bytes. Blank input is not
     * filtered here, and any exception yields an empty string.
     */
    public static String gzipBase64Prefixed(String src) {
        try {
            byte[] sizeArr = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(src.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(src.length());
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(src.getBytes("UTF-8"));
            gzipOutputStream.close();
            byteArrayOutputStream.close();
            byte[] mergeSizeHeader = new byte[byteArrayOutputStream.toByteArray().length + 4];
            System.arraycopy(sizeArr, 0, mergeSizeHeader, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, mergeSizeHeader, 4, byteArrayOutputStream.toByteArray().length);
            return Base64.encodeToString(mergeSizeHeader, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }

    public static String gzipBase64(String src) {
        if (isBlank(src)) {
            return "";
        }
        try {
            InputStream in = new ByteArrayInputStream(src.getBytes("utf-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzout = new GZIPOutputStream(out);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf, 0, buf.length)) != -1) {
                gzout.write(buf, 0, len);
            }
            // The compressed bytes are read only after close, which writes the gzip trailer.
            // NO_WRAP keeps line breaks out of the result. Blank input and any exception both give
            // an empty string.
            gzout.flush();
            gzout.close();
            byte[] gzipBytes = out.toByteArray();
            out.flush();
            out.close();
            in.close();
            return new String(Base64.encode(gzipBytes, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return "";
    }
}
