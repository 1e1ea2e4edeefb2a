/*
 * Gson deserializer that turns a JSON value into an Integer. It first tries getAsInt, then
 * Integer.parseInt on the string form. A string that is not a number, such as "abc", yields null
 * instead of an error.
 */
package tw.com.ixritix.forum.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class UserDeserializer implements JsonDeserializer {

    public UserDeserializer() {}

    @Override
    public final Object deserialize (JsonElement element, Type type, JsonDeserializationContext context) {

        try {
            return Integer.valueOf(element.getAsInt());
        } catch (NumberFormatException | ClassCastException e) {
            try {
                // Second attempt after getAsInt fails; if this also fails, the caught
                // NumberFormatException returns null.
                return Integer.parseInt(element.getAsString());
            } catch (NumberFormatException e2) {
                return null;
            }

        }

    }

}
