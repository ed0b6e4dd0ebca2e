/*
 * Turns a response body into BaseResponseShell<T> in two passes over the same bytes. A buffered
 * copy is read first with data typed as JsonObject. Then the live stream is read with the generic
 * shell. Finally data is rebuilt from the JsonObject text through the element adapter for T. The
 * body is closed afterwards whether parsing succeeds or fails.
 */
package com.lanrenor.network.core.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

/**
 * Custom Converter transfer gson to Object
 * @param <T> Type of response.body
 */
public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, BaseResponseShell<T>> {
    private final Gson gson;
    /**
     * Reads the data payload as the real element type T chosen by Retrofit.
     */
    private final TypeAdapter<T> adapter;
    private final TypeAdapter<BaseResponseShell<T>> shellAdapter;
    private final TypeAdapter<BaseResponseShell<JsonObject>> jsonShellAdapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        // T is a type variable here, so Gson cannot resolve the payload's real type through this
        // adapter; convert overwrites data afterwards using adapter.
        shellAdapter = gson.getAdapter(new TypeToken<BaseResponseShell<T>>() {});
        // Keeps data as a raw JsonObject so it can be re-read with the proper adapter.
        jsonShellAdapter = gson.getAdapter(new TypeToken<BaseResponseShell<JsonObject>>() {});
    }

    @Override
    public BaseResponseShell<T> convert(ResponseBody value) throws IOException {
        BaseResponseShell<T> baseResponseShell = null;
        BufferedSource bufferedSource = value.source();
        // Pulls the entire body into the buffer so the clone below contains all of it.
        bufferedSource.request(Long.MAX_VALUE);
        try {
            // read a copy of the buffered body first so the char stream below still sees the whole body
            JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(new ByteArrayInputStream(bufferedSource.getBuffer().clone().readByteArray()), value.contentType() == null ? Charset.forName("UTF-8") : value.contentType().charset(StandardCharsets.UTF_8)));
            BaseResponseShell<JsonObject> jsonShell = jsonShellAdapter.read(jsonReader);
            JsonReader bodyReader = gson.newJsonReader(value.charStream());
            baseResponseShell = shellAdapter.read(bodyReader);
            // An absent or null payload leaves data null, so getData will throw.
            if (jsonShell != null && jsonShell.data != null) {
                // a String data type takes the object as a JSON string literal, any other type the object itself
                String formatJson = adapter == gson.getAdapter(String.class) ? gson.toJson(jsonShell.data.toString()) : jsonShell.data.toString();
                // For example, data {"a":1} with a String adapter becomes the JSON string
                // "{\"a\":1}", which parses back to the text {"a":1}.
                baseResponseShell.data = adapter.fromJson(formatJson);
            } else {
                baseResponseShell.data = null;
            }
            // Trailing content after the top-level object in the live stream is rejected.
            if (bodyReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        } finally {
            value.close();
        }
        return baseResponseShell;
    }
}
