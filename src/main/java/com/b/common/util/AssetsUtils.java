/*
 * Reads a text asset into a StringBuilder and parses it with Gson into the requested class.
 */
package com.b.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {

    private AssetsUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static StringBuilder getString(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine strips line terminators and nothing is added back, so lines are joined with
            // no separator: "a\nb" reads as "ab".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            // A missing or unreadable asset is logged, and an empty or partial builder is
            // returned; for empty input Gson's fromJson gives getJsonObject a null result.
            Log.w("UTAG", "Unknown error", e);
        }
        return stringBuilder;
    }


    public static <T> T getJsonObject(String fileName, Context context, Class<T> beanClass) {
        StringBuilder data = getString(fileName, context);
        Gson gson = new Gson();
        return gson.fromJson(data.toString(), beanClass);
    }

}
