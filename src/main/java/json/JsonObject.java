package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * A class representing an object type in Json. An object consists of
 * name-value pairs where names are strings, and values are any other type of {@link JsonElement}.
 * This allows for a creating a tree of JsonElements. This is a member of the {@link JsonElement} tree as
 * well.
 * <p>
 * This class does not support duplicate member names, i.e. one name cannot be mapped to more than one
 * value.
 *
 * @see JsonElement
 */
public final class JsonObject extends JsonElement {
    private final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<String, JsonElement>();

    @Override
    public boolean equals(Object o) {
        // Two objects are equal only when their members are equal, and hashCode below uses the
        // same members, so equal objects hash alike.
        return (o == this) || (o instanceof JsonObject)
                && ((JsonObject) o).members.equals(members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    /**
     * Adds a member, which is a name-value pair, to self. A null value is stored as {@link JsonNull}.
     *
     * @param property name of the member.
     * @param value    the member object.
     */
    public void add(String property, JsonElement value) {
        // A null value is stored as JsonNull, so no stored value is ever null and readers of the
        // entries need no null check.
        members.put(property, value == null ? JsonNull.INSTANCE : value);
    }

    /**
     * Returns the set of the entries in self.
     *
     * @return the set of the entries in self.
     */
    public Set<Map.Entry<String, JsonElement>> entrySet() {
        return members.entrySet();
    }

    @Override
    public JsonObject deepCopy() {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
            result.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

}
