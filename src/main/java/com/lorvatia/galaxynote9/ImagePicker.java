/*
 * Turns activity results into a pick-then-crop flow. A result for AppConstants.requestCode carries
 * the chosen document URI, which FileUtils.getPath resolves to a file that is handed to UCrop at a
 * 9:16 ratio. A successful crop passes its output path to the ImagePathListener, a cancelled crop
 * relaunches the picker intent built in the constructor, and a crop error shows a toast. The host
 * activity must forward its onActivityResult calls here and call setListener before any crop
 * finishes.
 */
package com.lorvatia.galaxynote9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import java.io.File;

public class ImagePicker {
    Intent pickIntent;
    Activity activity;
    SharedPreferences.Editor prefsEditor;
    ImagePathListener listener;
    String tag = "TakeMyImages---";

    public ImagePicker(Activity activity, SharedPreferences.Editor prefsEditor) {
        this.activity = activity;
        this.prefsEditor = prefsEditor;


        createPickIntent();

    }

    void createPickIntent() {
        pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {


            // The code handles RESULT_OK for the two request codes and RESULT_ERROR for any
            // request code; other results, such as a cancelled pick, fall through with no action.
            if (resultCode == Activity.RESULT_OK && requestCode == AppConstants.requestCode) {
                if (data != null) {
                    Uri sourceUri = data.getData();

                    // mkdir creates only the last folder, so that UCrop's output directory exists
                    // before the crop starts.
                    File myDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/");
                    if (!myDir.exists()) {
                        myDir.mkdir();
                    }
                    File file;

                    try {
                        // Any failure while resolving the URI to a file path ends the flow with a
                        // toast.
                        file = new File(FileUtils.getPath(activity, sourceUri));
                    } catch (Exception e) {
                        Toast.makeText(activity, "This image could not be opened", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (file != null && file.exists()) {

                        Uri sUri = Uri.fromFile(file);
                        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
                        // Naming the output by the current milliseconds gives each crop its own
                        // file, such as myImages/<millis>.jpg.
                        Uri dUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.folderName + "/" + System.currentTimeMillis() + ".jpg"));
                        Log.d(tag, "createBitmap: " + dUri.toString());
                        // Results are capped at screen size: on a 1080 by 2340 display the crop is
                        // at most 1080 wide and 2340 high.
                        UCrop.of(sUri, dUri).withAspectRatio(9f, 16f).withMaxResultSize(displaymetrics.widthPixels, displaymetrics.heightPixels).start(activity);


                    } else {

                        Toast.makeText(activity, "This image does not exist", Toast.LENGTH_LONG).show();
                    }
                }


            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.a(data);
                listener.onImagePicked(resultUri.getPath());


            } else if (resultCode == Activity.RESULT_CANCELED && requestCode == UCrop.REQUEST_CROP) {

                activity.startActivityForResult(pickIntent, AppConstants.requestCode);

            } else if (resultCode == UCrop.RESULT_ERROR) {
                Log.e(tag, "crop failed", UCrop.b(data));
                Toast.makeText(activity, "This image could not be cropped", Toast.LENGTH_LONG).show();

            }

    }


    public void setListener(ImagePathListener listener) {
        this.listener = listener;

    }


    public interface ImagePathListener {
        public void onImagePicked(String path);
    }
}
