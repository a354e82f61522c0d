/*
 * Declares a factory that supplies a TypeAdapter for a requested TypeToken.
 */
package json;

import jsonreflect.TypeToken;

public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken);
}
