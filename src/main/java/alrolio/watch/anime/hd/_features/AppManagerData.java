/*
 * Static helpers over SharedPreferences for ad settings. getFan and getMax read the JSON text
 * stored under an ad code, from the "fan_units" or "max_units" file, and parse it with Gson into
 * an AdItem. IncreaseAdCounter and ResetAdCounter share "_configs": the first raises "ad_attempt"
 * up to the ceiling stored as "ad_counter", and the second sets it back to 0 only once that
 * ceiling is reached, so alternating calls cycle the count. api_URL returns a fixed address unless
 * a system property overrides it.
 */
package alrolio.watch.anime.hd._features;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import alrolio.watch.anime.hd._data_models.AdItem;

public class AppManagerData {


    public static AdItem getFan(Activity mActivity, String ADcode){

        SharedPreferences my_units = mActivity.getSharedPreferences("fan_units", Context.MODE_PRIVATE);
        // When the code has no stored entry, the code itself is handed to Gson as JSON text, so a
        // code that isn't valid JSON can make fromJson throw instead of returning an item.
        String jsonAdItem = my_units.getString(ADcode, ADcode);

        Gson gson = new Gson();
        return gson.fromJson(jsonAdItem, AdItem.class);
    }

    public static AdItem getMax(Activity mActivity, String ADcode){

        SharedPreferences my_units = mActivity.getSharedPreferences("max_units", Context.MODE_PRIVATE);
        // Same lookup and fallback as getFan, but in the "max_units" file.
        String jsonAdItem = my_units.getString(ADcode, ADcode);

        Gson gson = new Gson();
        return gson.fromJson(jsonAdItem, AdItem.class);
    }

    public static void IncreaseAdCounter(Activity mActivity){

        SharedPreferences manager = mActivity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        // Both values default to 0, so with no ceiling stored the test below fails and nothing is
        // written. With a ceiling of 3, calls move the count 0→1→2→3, and it then stays at 3.
        int ad_attempt_max = manager.getInt("ad_counter", 0);
        int ad_attempt = manager.getInt("ad_attempt", 0);

        if (ad_attempt < ad_attempt_max) {
            SharedPreferences.Editor editor = manager.edit();
            editor.putInt("ad_attempt", ad_attempt + 1);
            editor.apply();
        }

    }

    public static void ResetAdCounter(Activity mActivity){

        SharedPreferences manager = mActivity.getSharedPreferences("_configs", Context.MODE_PRIVATE);

        int ad_attempt_max = manager.getInt("ad_counter", 0);
        int ad_attempt = manager.getInt("ad_attempt", 0);

        // With ceiling 3, a count of 3 is written back to 0 and a count of 2 is left alone. With
        // no ceiling stored, 0 >= 0 holds, so any call writes 0.
        if (ad_attempt >= ad_attempt_max) {
            SharedPreferences.Editor editor = manager.edit();
            editor.putInt("ad_attempt", 0);
            editor.apply();
        }



    }

    /**
     * Returns the fixed Base64 string decoded as UTF-8 text, unless the api_url system property
     * points the launch address elsewhere.
     */
    public static String api_URL(){
        String api_url = System.getProperty("api_url");
        // Only null falls through, so a set property wins even when it is empty.
        if (api_url != null) return api_url;

        String f ="aHR0cHM6Ly9kcml2ZS5nb29nbGUuY29tL3VjP2lkPTFTQVB3aWIyeDNHV0c4SXhxYkIwVEhGREtwSzBHNndiVSZleHBvcnQ9ZG93bmxvYWQ=";
        // The string is decoded again on every call; nothing is cached.
        byte[] data = Base64.decode(f, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8) ;


    }




}
