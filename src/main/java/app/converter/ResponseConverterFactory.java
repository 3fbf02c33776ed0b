/*
 * Retrofit converter for every reply body. It reads the whole body and parses it as one JSON
 * object. A false status becomes a TGResponse with only message and error code. Any other reply is
 * bound by Gson to the type the call declares, and the body is always closed.
 */
package app.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import www.tg.com.tg.Entity.TGResponse;

/**
 * Reads the portal's envelope {status, error_code, message}. When status is false the message is
 * the server's error text, kept as a String whatever the reply type is.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // One lambda per converted type, all sharing the single Gson instance.
        return body -> {
            try {
                // The body must be a JSON object: an array or non-JSON text throws here, and the
                // finally block still closes the body.
                JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                // A reply without a status field counts as success and goes straight to Gson.
                if (json.has("status") && !json.get("status").getAsBoolean()) {
                    TGResponse<String> failed = new TGResponse<>();
                    JsonElement message = json.get("message");
                    // A null or missing message becomes empty text, and an object or array message
                    // is kept as its JSON text.
                    failed.setMessage(message == null || message.isJsonNull() ? ""
                            : message.isJsonPrimitive() ? message.getAsString() : message.toString());
                    // A missing error_code is recorded as 0.
                    failed.setErrorCode(json.has("error_code") ? json.get("error_code").getAsInt() : 0);
                    return failed;
                }
                // Binding from the parsed tree is needed because the body text has already been
                // consumed and can be read only once.
                return gson.fromJson(json, type);
            } finally {
                body.close();
            }
        };
    }
}
