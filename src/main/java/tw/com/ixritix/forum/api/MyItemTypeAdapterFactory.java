/*
 * Gson factory that wraps the adapter for every type. Each value is first read as a JsonElement
 * tree. An empty array at $.user, $.predictions or $.data is swapped for an empty object, so a
 * class expecting an object gets an empty one instead of an array. The tree is then converted by
 * the next adapter in line. Writes go straight to that delegate. nullSafe makes a JSON null read
 * and write as null without reaching this code.
 */
package tw.com.ixritix.forum.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class MyItemTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create (Gson gson, TypeToken type) {

        // getDelegateAdapter skips this factory, so the wrapper does not call itself over and
        // over.
        final TypeAdapter delegate =

                gson.getDelegateAdapter(this, type);

        final TypeAdapter elementAdapter =

                gson.getAdapter(JsonElement.class);

        return new TypeAdapter<Object>() {

            @Override
            public Object read (JsonReader in) throws IOException {

                JsonElement jsonElement = (JsonElement)elementAdapter.read(in);

                if (jsonElement.isJsonObject()){
                    jsonElement = jsonElement.getAsJsonObject();
                } else if (jsonElement.isJsonArray() && jsonElement.getAsJsonArray().size() == 0) {
                    // An empty array at these paths is read as an empty object
                    String jsonPath = in.getPath().toString();
                    if (jsonPath.equals("$.user")) {
                        jsonElement = new JsonObject();
                    } else if (jsonPath.equals("$.predictions")) {
                        jsonElement = new JsonObject();
                    } else if (jsonPath.equals("$.data")) {
                        jsonElement = new JsonObject();
                    }
                }

                // Objects, non-empty arrays and primitives reach the delegate unchanged.
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write (JsonWriter out, Object value) throws IOException {

                delegate.write(out, value);

            }

        }.nullSafe();
    }
}
