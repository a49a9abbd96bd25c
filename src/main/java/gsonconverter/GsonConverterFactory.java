/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with one
 * shared Gson instance. For each declared body type, it looks up Gson's TypeAdapter for that exact
 * type. Requests are then wrapped in GsonRequestBodyConverter and responses in MultiRoleHandler,
 * and each wrapper receives both the Gson and the adapter. Only the type affects which adapter is
 * chosen.
 */
package gsonconverter;

import app.network.MultiRoleHandler;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        TypeAdapter adapter = this.gson.getAdapter(typeToken);
        return new GsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        TypeAdapter adapter = this.gson.getAdapter(typeToken);
        return new MultiRoleHandler(this.gson, adapter);
    }
}
