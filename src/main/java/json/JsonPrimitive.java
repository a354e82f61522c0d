/*
 * Wraps one JSON scalar, a Boolean, a Number or a String, and gives typed reads of it. setValue is
 * the single entry for values: it turns a Character into a one-character String and rejects other
 * types, so later reads only meet those three kinds. equals and hashCode work as a pair. Whole
 * numbers compare by long value and other numbers by double value, and hashCode follows the same
 * split so that equal primitives hash alike.
 */
package json;

import jsoninternal.LazyNumber;
import jsoninternal.Preconditions;

import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement {
    private static final Class<?>[] PRIMITIVE_TYPES = {Integer.TYPE, Long.TYPE, Short.TYPE, Float.TYPE, Double.TYPE, Byte.TYPE, Boolean.TYPE, Character.TYPE, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    private Object value;

    public JsonPrimitive(Boolean bool) {
        setValue(bool);
    }

    public JsonPrimitive(Number number) {
        setValue(number);
    }

    public JsonPrimitive(String str) {
        setValue(str);
    }

    private static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        if (jsonPrimitive.value instanceof Number) {
            Number number = (Number) jsonPrimitive.value;
            return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
        }
        return false;
    }

    /**
     * When the double holds a whole number, it is folded like Long.hashCode; otherwise its IEEE
     * bits are folded. For example, 5.0 gives 5 and -1.0 gives 0, because the all-ones long XORed
     * with its upper half leaves zero in the low 32 bits.
     */
    private static int hashDouble(double d) {
        long longValue = (long) d;
        long bits = longValue == d ? longValue : Double.doubleToLongBits(d);
        return (int) (bits ^ (bits >>> 32));
    }

    private static boolean isStringOrPrimitive(Object obj) {
        if (obj instanceof String) {
            return true;
        }
        Class<?> cls = obj.getClass();
        for (Class<?> cls2 : PRIMITIVE_TYPES) {
            if (cls2.isAssignableFrom(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            if (this.value == null) {
                if (jsonPrimitive.value == null) {
                    return true;
                }
            } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                if (getNumber().longValue() == jsonPrimitive.getNumber().longValue()) {
                    return true;
                }
            } else if ((this.value instanceof Number) && (jsonPrimitive.value instanceof Number)) {
                double doubleValue = getNumber().doubleValue();
                double doubleValue2 = jsonPrimitive.getNumber().doubleValue();
                if (doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2))) {
                    return true;
                }
            } else if (this.value.equals(jsonPrimitive.value)) {
                return true;
            }
        }
        return false;
    }

    public boolean asBooleanValue() {
        // A non-Boolean value goes through Boolean.parseBoolean of getString. That is true only
        // for "true" in any letter case, so the number 1 reads as false.
        return isBoolean() ? getBoolean().booleanValue() : Boolean.parseBoolean(getString());
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long longValue = getNumber().longValue();
            // Whole values hash with the same fold as Long.hashCode, so hashing agrees with equals:
            // Integer 5, Long 5L and Double 5.0 all hash to 5.
            return hashDouble(longValue);
        } else if (this.value instanceof Number) {
            // Non-integral numbers hash through the same double rounding, which matches the double
            // comparison in equals, so -0.0 and 0.0 hash alike.
            return hashDouble(getNumber().doubleValue());
        } else {
            return this.value.hashCode();
        }
    }

    Boolean getBoolean() {
        return (Boolean) this.value;
    }

    public Number getNumber() {
        Object obj = this.value;
        // A String value is wrapped in a LazyNumber so that numeric text can be read as a number.
        // A Boolean value fails the cast with ClassCastException.
        return obj instanceof String ? new LazyNumber((String) this.value) : (Number) obj;
    }

    public String getString() {
        if (isNumber()) {
            return getNumber().toString();
        }
        if (isBoolean()) {
            return getBoolean().toString();
        }
        return (String) this.value;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    void setValue(Object obj) {
        if (obj instanceof Character) {
            this.value = String.valueOf(((Character) obj).charValue());
            return;
        }
        Preconditions.checkArgument((obj instanceof Number) || isStringOrPrimitive(obj));
        this.value = obj;
    }
}
