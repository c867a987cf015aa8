/*
 * Loads a font from the app assets and, through reflection, swaps Typeface's private static system
 * font map for a new map holding only that font under "serif". The whole map is replaced, not one
 * entry, and the field is static, so the change reaches the whole process.
 */
package alrolio.watch.anime.hd._features;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FontChanger {

    public static void overrideFont(Context context) {

        Typeface normal = Typeface.createFromAsset(context.getAssets(), "poppinsfont.ttf");

        Map<String, Typeface> newMap = new HashMap<>();

        newMap.put("serif", normal);

        try {

            final Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");

            staticField.setAccessible(true);

            staticField.set(null, newMap);

        } catch (NoSuchFieldException | IllegalAccessException e) {

            // If the private field is absent or can't be written, the error is only printed and
            // the map stays as it was.
            e.printStackTrace();

        }

    }
}
