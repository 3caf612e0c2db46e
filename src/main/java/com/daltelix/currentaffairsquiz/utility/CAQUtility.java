package com.daltelix.currentaffairsquiz.utility;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Small helpers shared by the screens: list filtering and reading a text file from the assets.
 */
public class CAQUtility {

    public interface Predicate<T> {
        boolean apply(T input);
    }

    /**
     * Returns a new collection of the items that the predicate accepts, in their original order.
     */
    public static <T> Collection<T> filter(Collection<T> target, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<>();
        for (T element : target) {
            if (predicate.apply(element)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Reads the asset as UTF-8 text; returns null if it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            int read = is.read(buffer);
            is.close();
            return new String(buffer, 0, Math.max(read, 0), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
