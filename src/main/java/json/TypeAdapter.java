package json;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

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
    public abstract void write(JsonWriter out, T value) throws IOException;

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
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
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
    public abstract T read(JsonReader in) throws IOException;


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
            public T read(JsonReader in) throws IOException {
                // On a NULL token, null is returned and the wrapped read is never called.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(in);
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // A Java null never reaches the wrapped write.
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }
        };
    }
}
