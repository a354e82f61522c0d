/*
 * Produces a MAC address string, or "0" when Config does not allow collection. It first finds the
 * interface holding the first non-loopback IPv4 address and formats that interface's hardware
 * address. If the result is null, "" or "null", it walks every interface and takes the first one
 * with a hardware address. Both formatters produce uppercase, colon-separated two-digit hex, so
 * results look the same whichever path found them.
 */
package app.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Objects;

public class MacAddressUtil {

    /**
     方法描述:根据byte转字符串
      **/
    private static String bytesToMac(byte[] bytes) {
        // Null or empty input gives null, which the caller treats as a signal to keep searching.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuilder mStringBuilder = new StringBuilder();
        for (byte b : bytes) {
            // %02X formats a byte as its unsigned value, so a byte of -1 becomes FF and 10 becomes
            // 0A; each pair carries a trailing colon, and the last one is removed below, e.g.
            // "0A:FF:" becomes "0A:FF".
            mStringBuilder.append(String.format("%02X:", b));
        }
        if (mStringBuilder.length() >0) {
            mStringBuilder.deleteCharAt(mStringBuilder.length() -1);
        }
        return mStringBuilder.toString();
    }


    /**
     * 方法描述:根据本机IP所在的网络接口获取当前手机的MAC
     **/
    private static String getMacFromInterface() {
        try {
            InetAddress ia = getLocalIpAddress();
            // A null address from getLocalIpAddress, no matching interface, or an interface
            // without a hardware address all end in a NullPointerException, which the catch turns
            // into "".
            byte[] buf = NetworkInterface.getByInetAddress(ia).getHardwareAddress();
            StringBuilder macSb = new StringBuilder();
            for (int i = 0; i < buf.length; i++) {
                if (i != 0) {
                    macSb.append(':');
                }
                // Masking with 0xFF makes the byte unsigned before hex conversion, and 0 + str is
                // string concatenation, so byte 10 becomes "a" and is padded to "0a" before the
                // final upper-casing.
                String str = Integer.toHexString(buf[i] & 0xFF);
                macSb.append(str.length() == 1 ? 0 + str : str);
            }
            return macSb.toString().toUpperCase();
        } catch (NullPointerException | SocketException e) {
            return "";
        }

    }

    //Mac  userd
    private static InetAddress getLocalIpAddress() {
        // Returns the first address that is neither loopback nor contains a colon, which rules out
        // IPv6 text. addr is reset to null for each skipped address so the outer loop stops only
        // on a real match, and null comes back when none exists or the enumeration fails.
        InetAddress addr = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nextElement = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = nextElement.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    addr = enumIpAddr.nextElement();
                    if (addr.isLoopbackAddress()) {
                        addr = null;
                    } else if (!Objects.requireNonNull(addr.getHostAddress()).contains(":")) {
                        break;
                    } else {
                        addr = null;
                    }
                }

                if (addr != null) {
                    break;
                }
            }
        } catch (NullPointerException | SocketException e) {
            e.printStackTrace();
        }
        return addr;
    }


    /**
     * 方法描述:返回当前手机的MAC地址
     **/
    public static String getMacAddress() {
        // Returns "0" without touching any interface when collection isn't allowed; otherwise the
        // fallback may still return null or "" when nothing is found.
        if (!Config.getInstance().allowed) return "0";
        String interfaceMac = getMacFromInterface();
        interfaceMac = ObjectUtil.isValidString(interfaceMac) ? interfaceMac : getMacFromNetworkInterfaces();
        return interfaceMac;
    }

    /**
     * 方法描述:遍历所有网络接口获取当前手机的MAC，找不到时返回 null
     **/
    private static String getMacFromNetworkInterfaces() {
        try {
            // Returns null when no interface has a hardware address, but "" when the enumeration
            // throws, for example when getNetworkInterfaces yields null.
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                byte[] bytes = networkInterface.getHardwareAddress();
                String macAddress = bytesToMac(bytes);
                if (macAddress != null) {
                    return macAddress;
                }
            }
            return null;
        } catch (NullPointerException | SocketException e) {
            e.printStackTrace();
        }
        return "";
    }


}
