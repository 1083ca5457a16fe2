/*
 * Reads a text asset into a string. getAssetsTxt opens the name with ".txt" appended from the
 * app's assets and hands the stream to getString, which decodes it as UTF-8 line by line.
 */
package com.base.tools;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class Tools {
    public static String getAssetsTxt(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        // This value stays "" when opening or reading fails, and callers test for that with
        // isEmpty.
        String result = "";
        try {
            InputStream is = assetManager.open(name + ".txt");
            result = getString(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // readLine strips line terminators, and one "\n" is appended per line. As a result
            // "a\r\nb" becomes "a\nb\n", and any non-empty result ends with a newline.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
