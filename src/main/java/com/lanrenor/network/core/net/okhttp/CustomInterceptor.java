/*
 * Rewrites each outgoing POST body by merging the device fields from PrivateFiledConverterFactory
 * into its JSON object. When the Retrofit method carries EncryptType COMMON, it then swaps the
 * merged JSON for the encrypted wrapper from EncryptConverterFactory. Other methods send the
 * merged JSON as is. In debug builds it also reads the whole response and logs the URL, the body
 * or media type, and the elapsed time. It then returns a rebuilt response whose body can still be
 * read.
 */
package com.lanrenor.network.core.net.okhttp;

import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrenor.network.BuildConfig;
import com.lanrenor.network.core.net.common.CommonProxy;
import com.lanrenor.network.core.net.retrofit.EncryptConverterFactory;
import com.lanrenor.network.core.net.retrofit.EncryptType;
import com.lanrenor.network.core.net.retrofit.PrivateFiledConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

import retrofit2.Invocation;

public class CustomInterceptor implements Interceptor{
    /**
     * Every rewritten body is sent as UTF-8 JSON, whatever the original content type was.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private PrivateFiledConverterFactory privateFiledConverterFactory;
    private Gson gson;
    private EncryptConverterFactory encryptConverterFactory;
    public CustomInterceptor() {
        privateFiledConverterFactory = PrivateFiledConverterFactory.create();
        gson = new Gson();
        encryptConverterFactory = EncryptConverterFactory.create(gson);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request  request       = chain.request();
        Request  newRequest    = null;
        long     startTime     = SystemClock.elapsedRealtime();

        if ("POST".equals(request.method())) {
            StringBuilder oldStringBuilder = new StringBuilder();
            // A length of 0 or -1 (unknown) skips the copy, so the new body holds only the device
            // fields.
            if (request.body().contentLength() > 0) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
                request.body().writeTo(sink);
                sink.flush();
                sink.close();
                oldStringBuilder.append(outputStream.toString());
                outputStream.flush();
                outputStream.close();
            }
            String deviceMapStr = gson.toJson(privateFiledConverterFactory.getDeviceMap());
            // Mutates oldStringBuilder in place; every later step reads the merged JSON from it.
            connectNewRequestJson(oldStringBuilder, deviceMapStr);

            if (CommonProxy.debug()) {
                Log.d(CommonProxy.TAG(), "connectRequest:" + oldStringBuilder.toString());
            }
            byte encryptType = EncryptType.NONE;

            // Retrofit tags each request with the Invocation of the service method that built it,
            // and its annotations decide encryption here.
            Annotation[] annotations = request.tag(Invocation.class).method().getAnnotations();
            if(annotations != null){
                for(Annotation annotation : annotations){
                    if (annotation.annotationType().equals(EncryptType.class)){
                        encryptType = ((EncryptType)annotation).EncryptType();
                    }
                }
            }
            RequestBody newRequestBody;
            // Without the annotation the type stays NONE, so only methods explicitly marked COMMON
            // (or annotated with the default) get encrypted.
            if(encryptType != EncryptType.COMMON){
                newRequestBody = RequestBody.create(MEDIA_TYPE , ByteString.encodeString(oldStringBuilder.toString(), StandardCharsets.UTF_8));
            }else{
                String encrypt = encryptConverterFactory.encrypt(oldStringBuilder.toString());
                newRequestBody = RequestBody.create(MEDIA_TYPE, ByteString.encodeString(encrypt, StandardCharsets.UTF_8));
                if (CommonProxy.debug()) {
                    Log.d(CommonProxy.TAG(), "encryptRequest:" + encrypt);
                }
            }
            // Keeps the URL and headers but replaces the body, so the length matches the new
            // content.
            newRequest = request.newBuilder().method("POST", newRequestBody).build();
        }
        Response response = chain.proceed(newRequest == null ? request : newRequest);
        // Release builds return the network response untouched and skip all logging below.
        if (!BuildConfig.DEBUG) {
            return response;
        }

        StringBuilder logMsg = new StringBuilder();

        logMsg.append(request.url());
        MediaType responseMediaType = response.body().contentType();
        // bytes() consumes the original body, which is why a new body is built from the string and
        // returned instead.
        String    oldResponseStr    = new String(response.body().bytes(), StandardCharsets.UTF_8);
        ResponseBody newResponseBody = ResponseBody.create(responseMediaType, oldResponseStr);
        Response newResponse    = response.newBuilder().body(newResponseBody).build();
        //非json格式响应类型进行logcat打印
        if (!"application".equals(responseMediaType.type())) {
            logMsg.append("\nsubtype : ")
                    .append(responseMediaType.subtype())
                    .append(" , type : ")
                    .append(responseMediaType.type())
            ;
        } else {
            logMsg.append("\n response:").append(unicodeToCn(oldResponseStr));
        }
        // Measured from before the request rewrite, so it includes encryption and the network
        // round trip.
        logMsg.append("\nuseTime:")
                .append(SystemClock.elapsedRealtime() - startTime)
                .append("ms")
        ;
        Log.d(CommonProxy.TAG(), logMsg.toString());

        return newResponse;
    }

    /**
     * Splices the device fields in after the opening brace: body {"a":1} and fields {"t":2} give
     * {"t":2,"a":1}. An empty body takes the field JSON whole. The body is assumed to be a JSON
     * object starting with '{'.
     */
    private void connectNewRequestJson(StringBuilder oldStringBuilder, String commonRequest) {
        if (CommonProxy.debug()) {
            Log.d(CommonProxy.TAG(), "srcRequest:" + oldStringBuilder);
            Log.d(CommonProxy.TAG(), "commonRequest:" + commonRequest);
        }
        if (oldStringBuilder.length() == 0) {
            oldStringBuilder.append(commonRequest);
        } else {
            // The comma goes in first and the fields at the same index after, pushing the comma
            // behind them.
            oldStringBuilder.insert(1, ",");
            oldStringBuilder.insert(1, commonRequest.substring(1, commonRequest.length() - 1));
        }
    }

    private String unicodeToCn(String unicode) {
        String str = unicode;
        try {
            Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
            Matcher matcher = pattern.matcher(str);
            char ch;
            while (matcher.find()) {
                ch = (char) Integer.parseInt(matcher.group(2), 16);
                str = str.replace(matcher.group(1), ch + "");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return str;
    }

    /**
     * Decodes the buffer with the content type's charset, falling back to UTF-8 when the type or
     * its charset is absent.
     */
    private static String buffer2String(Buffer buffer, MediaType contentType) {
        Charset charset = Charset.forName("UTF-8");
        return buffer.readString(contentType == null ? charset : contentType.charset(charset));
    }
}
