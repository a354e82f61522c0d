/*
 * Base for writers that turn a value of type T into JSON. Subclasses implement write, and nullSafe
 * wraps an adapter so that null becomes a JSON null. toJsonTree writes into an in-memory
 * JsonBuffer, returns the tree it built, and rethrows any IOException as JsonIOException.
 */
package json;

import jsonbind.JsonBuffer;
import jsonstream.JsonWriter;

import java.io.IOException;

public abstract class TypeAdapter<T> {
    public abstract void write(JsonWriter jsonWriter, T t) throws IOException;

    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    TypeAdapter.this.write(out, value);
                }
            }
        };
    }

    public final JsonElement toJsonTree(T value) {
        try {
            JsonBuffer jsonTreeWriter = new JsonBuffer();
            write(jsonTreeWriter, value);
            return jsonTreeWriter.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
