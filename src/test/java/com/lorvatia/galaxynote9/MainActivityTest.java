/*
 * Robolectric tests that drive MainActivity end to end. They cover the wallpaper list stored in
 * SharedPreferences under "imagerecycler", opening a wallpaper full screen, picking and cropping a
 * new one, the pick and crop error paths, and the recommended-app links. Each test builds its own
 * activity with start() and reaches the pager's pages through page(). The crop test runs the stub
 * UCropActivity for real and feeds its result back through receiveResult. That exercises the pick,
 * crop, append and store steps in their real order.
 */
package com.lorvatia.galaxynote9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of the bundled wallpapers; the tests expect them named with indexes 0 to 45 and a
     * .jpg suffix.
     */
    static final String PHOTO = "file:///android_asset/photos/photo";

    /**
     * setup() drives create, start, resume and visible, so the layout, pager and adapters exist
     * when this returns.
     */
    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Position 0 is the wallpaper grid and 1 the app list; the cast fails if a child is not a
     * RecyclerView.
     */
    static RecyclerView page(MainActivity activity, int position) {
        // The pager's first child is its title strip, then come the pages in order.
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.pager)).getChildAt(position + 1);
    }

    /**
     * This is the app's own preference file; Robolectric resets it between tests, so each test is
     * a first launch unless it writes the key itself.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.lorvatia.galaxynote9", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartListsAndStoresTheBundledWallpapers() throws Exception {
        // First launch shows all 46 bundled photos and writes them as a JSON array of objects,
        // each with an "imagename" string.
        assertEquals(46, page(start(), 0).getAdapter().getItemCount());
        JSONArray stored = new JSONArray(prefs().getString("imagerecycler", null));
        assertEquals(46, stored.length());
        assertEquals(PHOTO + "45.jpg", stored.getJSONObject(45).getString("imagename"));
    }

    @Test
    public void laterStartsListTheStoredListUpToAMalformedEntry() {
        prefs().edit().putString("imagerecycler", "[{\"imagename\":\"" + PHOTO + "0.jpg\"},{\"imagename\":\"/sdcard/myImages/1.jpg\"}]").commit();
        assertEquals(Arrays.asList(PHOTO + "0.jpg", "/sdcard/myImages/1.jpg"), start().imagesAdapter.imagePaths);

        // The second object lacks "imagename", so loading stops there: only "a" is listed and "c"
        // after it is dropped.
        prefs().edit().putString("imagerecycler", "[{\"imagename\":\"a\"},{\"name\":\"b\"},{\"imagename\":\"c\"}]").commit();
        assertEquals(Arrays.asList("a"), start().imagesAdapter.imagePaths);
    }

    @Test
    public void tapOnAWallpaperOpensItFullScreenAfterTheAd() throws Exception {
        MainActivity activity = start();
        page(activity, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Idling the main looper runs work the click posted, which here ends with FullWallpaper
        // being started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullWallpaper.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index", -1));
        assertEquals(PHOTO + "1.jpg", started.getStringExtra("imagename"));
        // The tap shows a ProgressDialog on the way to opening the wallpaper, and it must be
        // dismissed again by now.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        FullWallpaper fullWallpaper = Robolectric.buildActivity(FullWallpaper.class, started).setup().get();
        // Glide decodes off the main thread, so this polls up to 100 times at 20 ms, about 2
        // seconds, idling the looper until a drawable arrives.
        for (int i = 0; i < 100 && fullWallpaper.imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fullWallpaper.imageView.getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addedWallpaperIsCroppedAppendedAndStored() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.add_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals(AppConstants.requestCode, pick.requestCode);

        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 900 x 1000 source is wider than 9:16, so the stub crop keeps the full height and
            // trims the width to 563 (1000 x 9 / 16 = 562.5, rounded), then scales it down to fit
            // the screen.
            Bitmap.createBitmap(900, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answering the pick with a file: Uri makes the activity start the crop screen next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);

        // The stub crop screen does all its work in onCreate, so its result is already set when
        // setup() returns.
        ShadowActivity cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        assertEquals(Activity.RESULT_OK, cropScreen.getResultCode());
        String path = UCrop.a(cropScreen.getResultIntent()).getPath();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertTrue(size.outWidth <= screen.widthPixels && size.outHeight <= screen.heightPixels);
        // A 2 px tolerance absorbs the rounding of the crop width and of the scaled size.
        assertEquals(size.outWidth * 16f / 9f, size.outHeight, 2f);

        // Feeding the crop result back appends the new wallpaper as the 47th item and stores its
        // output path at index 46.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropScreen.getResultIntent());
        assertEquals(47, page(activity, 0).getAdapter().getItemCount());
        assertEquals(path, new JSONArray(prefs().getString("imagerecycler", null)).getJSONObject(46).getString("imagename"));
    }

    @Test
    public void pickAndCropErrorsToastOrReopenThePicker() {
        MainActivity activity = start();
        activity.onActivityResult(AppConstants.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/missing.jpg"))));
        assertEquals("This image does not exist", ShadowToast.getTextOfLatestToast());

        // A content: Uri whose authority no provider serves cannot be opened, and neither failed
        // pick starts a crop.
        activity.onActivityResult(AppConstants.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/1")));
        assertEquals("This image could not be opened", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A missing source makes the stub crop screen return RESULT_ERROR carrying the exception,
        // which the activity turns into a toast.
        UCrop.of(Uri.fromFile(new File("/missing.jpg")), Uri.fromFile(new File(activity.getCacheDir(), "out.jpg"))).start(activity);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity cropScreen = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        shadowOf(activity).receiveResult(crop.intent, cropScreen.getResultCode(), cropScreen.getResultIntent());
        assertEquals("This image could not be cropped", ShadowToast.getTextOfLatestToast());

        // A cancelled crop comes with null data and reopens the document picker.
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void recommendedAppsOpenTheirStoreLinksWhenSomethingResolvesThem() throws Exception {
        MainActivity activity = start();
        RecyclerView apps = page(activity, 1);
        // No activity resolves the store link yet, so the click starts nothing and does not throw.
        apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recommend_bg_item_iv).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName store = new ComponentName("store.app", "store.app.Store");
        packageManager.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        packageManager.addIntentFilterForActivity(store, filter);

        apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recommend_bg_item_iv).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=launcher.samplestudio.s9"),
                shadowOf(activity).getNextStartedActivity().getData());

        // Item 8 is off screen at first; scrolling and idling let it be bound, since
        // findViewHolderForAdapterPosition gives null for unbound positions.
        apps.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        apps.findViewHolderForAdapterPosition(8).itemView.performClick();
        // The last item opens a market: search rather than a details page.
        assertEquals(Uri.parse("market://search?q=samplestudio"), shadowOf(activity).getNextStartedActivity().getData());
    }
}
