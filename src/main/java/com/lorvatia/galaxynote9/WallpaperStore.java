/*
 * Persists the wallpaper path list in the app's private SharedPreferences under the key
 * imagerecycler, as a JSON array of objects that each hold an imagename field. loadImages seeds 46
 * bundled asset paths the first time and otherwise parses the stored array; saveImages replaces
 * the stored array with the given list. Both methods reuse the one editor created in the
 * constructor.
 */
package com.lorvatia.galaxynote9;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperStore {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Context context;
    String logTag = "TakeMyAds-----:";

    /**
     * loadImages clears and returns this same list, so callers holding it see it change on the
     * next load.
     */
    List<String> images = new ArrayList<>();

    public WallpaperStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();


    }


    public List<String> loadImages() {
        images.clear();
        String listString = prefs.getString("imagerecycler", null);
        if (listString == null) {
            JSONArray jsonArray = new JSONArray();
            // Seeds photo0.jpg through photo45.jpg from the photos asset folder and writes them at
            // once, so later loads take the else branch.
            for (int i = 0; i < 46; i++) {
                JSONObject jsonObject = new JSONObject();

                try {
                    images.add("file:///android_asset/photos/photo" + i + ".jpg");
                    Log.d(logTag, "getWpBgIds: " + "file:///android_asset/photos/photo" + i + ".jpg");
                    jsonObject.put("imagename", "file:///android_asset/photos/photo" + i + ".jpg");
                    jsonArray.put(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            prefsEditor.putString("imagerecycler", jsonArray.toString());
            prefsEditor.commit();
        } else {
            try {
                JSONArray jsonArray = new JSONArray(listString);
                for (int i = 0; i < jsonArray.length(); i++) {

                    images.add(jsonArray.getJSONObject(i).getString("imagename"));
                }

            } catch (JSONException e) {
                // If the stored JSON is malformed, the list keeps the entries parsed before the
                // error and drops the rest.
                e.printStackTrace();
            }
        }
        return images;
    }


    public void saveImages(List<String> imageList) {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < imageList.size(); i++) {
            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("imagename", imageList.get(i));
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        prefsEditor.putString("imagerecycler", jsonArray.toString());
        // commit writes synchronously, so the list is stored by the time addImage returns.
        prefsEditor.commit();
    }
}
