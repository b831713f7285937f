package json;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

/**
 * A class representing a Json primitive value.  A primitive value
 * is either a String, a Java primitive, or a Java primitive wrapper type.
 */
public final class JsonPrimitive extends JsonElement {

    private Object value;

    public JsonPrimitive(Boolean bool) {
        setValue(bool);
    }

    public JsonPrimitive(Number number) {
        setValue(number);
    }

    public JsonPrimitive(String string) {
        setValue(string);
    }

    /**
     * check whether an instance is of integral type.
     *
     * @param primitive primitive value
     * @return true if primitive is an integral otherwise false
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    private static final Class<?>[] PRIMITIVE_TYPES = {
            int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class, char.class,
            Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class,
            Character.class
    };

    /**
     * target must not be null, because getClass is called on it.
     */
    private static boolean isPrimitiveOrString(Object target) {
        if (target instanceof String) {
            return true;
        }

        Class<?> classOfPrimitive = target.getClass();
        for (Class<?> standardPrimitive : PRIMITIVE_TYPES) {
            // A primitive class such as int.class only matches itself. Values arrive boxed, so in
            // practice the wrapper classes are what match.
            if (standardPrimitive.isAssignableFrom(classOfPrimitive)) {
                return true;
            }
        }
        return false;
    }

    public boolean isString() {
        return value instanceof String;
    }

    /**
     * The constructors only pass a Boolean, Number or String. A Character becomes a one-character
     * String, e.g. 'x' is stored as "x", and isString then returns true.
     */
    void setValue(Object primitive) {
        if (primitive instanceof Character) {
            value = String.valueOf(((Character) primitive).charValue());
        } else {
            // Check whether it is a Number, a primitive wrapper or a String
            $Gson$Preconditions.checkArgument(primitive instanceof Number
                    || isPrimitiveOrString(primitive));
            value = primitive;
        }
    }

    /**
     * Check whether both of the this and obj are either equal or NaN.
     * Compares the numeric value of the underlying data as double, if possible
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }

        JsonPrimitive rhsPrimitive = (JsonPrimitive) obj;
        if (value == null) {
            if (rhsPrimitive.value == null) {
                return true;
            }
            return false;
        }

        // Special case for integral types
        if (isIntegral(this) && isIntegral(rhsPrimitive)) {
            return getAsNumber().longValue() == rhsPrimitive.getAsNumber().longValue();
        }
        // Mixed numbers compare as doubles, so Integer 1 equals Double 1.0. Two NaNs count as
        // equal here, although == says they are not.
        if (value instanceof Number && rhsPrimitive.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = rhsPrimitive.getAsNumber().doubleValue();
            return a == b
                    || Double.isNaN(a) && Double.isNaN(b);
        }
        // A String and a Number never compare numerically here, so "1" does not equal 1.
        return value.equals(rhsPrimitive.value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            // Fixed hash for a null value, matching equals, where two nulls are equal.
            return 31;
        }

        // Special case for integral types
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }


    /**
     * returns this Json primitive as a boolean.
     *
     * @return this Json primitive as a boolean.
     */
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return getAsBooleanWrapper();
        } else {
            // Boolean.parseBoolean returns true only for "true" in any case; every other string,
            // including "1", gives false.
            return Boolean.parseBoolean(getAsString());
        }
    }

    Boolean getAsBooleanWrapper() {
        return (Boolean) value;
    }

    /**
     * returns this Json primitive as a double.
     *
     * @return this Json primitive as a double.
     */
    public double getAsDouble() {
        // A String value is parsed, so a non-numeric string throws NumberFormatException.
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    /**
     * returns this Json primitive as an int.
     *
     * @return this Json primitive as an int.
     */
    public int getAsInt() {
        // A Number narrows by intValue, e.g. 3.9 gives 3. A String must parse as an int, or
        // NumberFormatException is thrown.
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    /**
     * returns this Json primitive as a long.
     *
     * @return this Json primitive as a long.
     */
    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    /**
     * returns this Json primitive as a number.
     *
     * @return this Json primitive as a number.
     */
    public Number getAsNumber() {
        // A Boolean value is neither a String nor a Number, so the cast fails with
        // ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * returns this Json primitive as a String.
     *
     * @return this Json primitive as a String.
     */
    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        } else if (isBoolean()) {
            return getAsBooleanWrapper().toString();
        } else {
            return (String) value;
        }
    }

    /**
     * check whether this element is of primitive type boolean.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * check whether this element is of primitive type Number.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }
}
