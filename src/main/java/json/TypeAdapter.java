package json;

import java.io.IOException;

/**
 * Converts Java objects to and from Json.
 */
public abstract class TypeAdapter<T> {

    /**
     * Writes one Json value (an array, object, string, number, boolean or null)
     * for {@code value}.
     *
     * @param out JsonWriter
     * @param value T
     *
     * @throws IOException ioException
     */
    public abstract void write(i6.c_2 out, T value) throws IOException;

    /**
     * Converts {@code value} to a Json tree.
     *
     * @param value T
     * @return JsonElement
     */
    public final JsonElement toJsonTree(T value) {
        // Any IOException from write is rethrown unchecked as JsonIOException, so callers of
        // toJsonTree need no throws clause.
        try {
            f6.f_2 jsonWriter = new f6.f_2();
            write(jsonWriter, value);
            return jsonWriter.u0();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Reads one Json value (an array, object, string, number, boolean or null)
     * and converts it to a Java object. Returns the converted object.
     *
     * @return the converted Java object. May be null.
     *
     * @throws IOException ioException
     */
    public abstract T read(i6.a_2 in) throws IOException;


    /**
     * This wrapper method is used to make a type adapter null tolerant: a Json null
     * is read as a Java null, and a Java null is written as a Json null.
     *
     * @return null safe instance of this TypeAdapter.
     */
    public final TypeAdapter<T> nullSafe() {
        // The wrapper hands only non-null values to this adapter, so this adapter never sees a
        // null on either side.
        return new TypeAdapter<T>() {
            @Override
            public T read(i6.a_2 in) throws IOException {
                // On a NULL token, null is returned and the wrapped read is never called.
                if (in.p0() == i6.b_2.NULL) {
                    in.l0();
                    return null;
                }
                return TypeAdapter.this.read(in);
            }

            @Override
            public void write(i6.c_2 out, T value) throws IOException {
                // A Java null never reaches the wrapped write.
                if (value == null) {
                    out.e0();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }
        };
    }
}
