/*
 * Treats null, empty text and the literal text "null" as empty values. isEmptyObject judges any
 * object by its String.valueOf form, so a custom toString returning "" or "null" counts as empty,
 * and a toString that throws counts as empty too. isValidString applies the same test to strings
 * with the answer inverted.
 */
package app.util;

public class ObjectUtil {

    public static boolean isEmptyObject(Object obj) {
        if (obj == null) {
            return true;
        }
        try {
            String str = String.valueOf(obj);
            if (str.equals("null")) {
                return true;
            } else if (str.equals("")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isValidString(String item) {
        try {
            if (item == null) {
                return false;
            }
            return !(item.equals("null") || item.equals(""));
        } catch (Exception e) {
            return false;
        }
    }
}
