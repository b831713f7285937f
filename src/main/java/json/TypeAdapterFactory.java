package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Factory for type adapters.
 */
public interface TypeAdapterFactory {

    /**
     * Returns a type adapter for {@code type}.
     *
     * @param gson the serializer asking for the adapter
     * @param type the type token
     *
     * @return TypeAdapter<T>
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
