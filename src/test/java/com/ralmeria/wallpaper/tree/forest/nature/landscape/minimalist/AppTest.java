/*
 * Drives the wallpaper activity amelia under Robolectric, through the jobs a user does and the ad
 * rules beneath them. Each launch runs AsyncTask work inline and idles the main looper, so loads,
 * database reads and ad callbacks finish before the asserts. Remote config goes through
 * FirebaseDatabase's in-memory tree: publish writes a record one version above the cached
 * "judgments" and launches again. Ads are counted by the "Ads" log lines each network's show()
 * writes.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    // Jobs

    @Test
    public void launchShowsTheGalleryAndBrowsingChangesThePreview() {
        amelia app = launch();
        Gallery gallery = (Gallery) app.findViewById(R.id.gill);
        ImageView preview = (ImageView) app.findViewById(R.id.retreat);
        assertEquals(3, gallery.getCount());
        // Only the top-left pixel of the preview bitmap is compared with the decoded pine
        // drawable.
        assertEquals(colour(R.drawable.pine), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));

        gallery.setSelection(2);
        idle();
        assertEquals(colour(R.drawable.moss), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void setAsWallpaperSetsTheSelectedImageAndOpensIndicators() {
        amelia app = launch();
        // The kaiser button sets the selected image as system wallpaper at once and opens
        // indicators, whose text must equal the string kept under "citizens".
        app.findViewById(R.id.kaiser).performClick();
        assertEquals(colour(R.drawable.pine),
                shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(prefs().getString("citizens", null), message(app));
    }

    @Test
    public void saveAsksForStorageThenCopiesTheWallpaperToDownloads() throws IOException {
        amelia app = launch();
        // Before the grant the save only asks for WRITE_EXTERNAL_STORAGE, and Downloads is still
        // missing or empty.
        app.findViewById(R.id.pops).performClick();
        assertTrue(Arrays.asList(shadowOf(app).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(downloads.exists() && downloads.list().length > 0);

        // After the grant Downloads holds the pine resource's exact bytes, and the media store
        // gets an insert with the file's path, an image MIME type and an add date.
        grant(app);
        File saved = downloads.listFiles()[0];
        assertArrayEquals(bytes(app.getResources().openRawResource(R.drawable.pine)), Files.readAllBytes(saved.toPath()));
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsString(MediaStore.MediaColumns.MIME_TYPE).startsWith("image/"));
        assertTrue(row.containsKey(MediaStore.MediaColumns.DATE_ADDED));
        assertTrue(message(app).endsWith(saved.getName()));

        // saved again, the file holds the wallpaper once
        app.findViewById(R.id.pops).performClick();
        assertEquals(app.getResources().openRawResource(R.drawable.pine).available(), saved.length());
    }

    @Test
    public void shareOffersTheCachedPngThroughTheFileProvider() throws IOException {
        amelia app = launch();
        // Sharing also waits for the grant, then starts a chooser whose wrapped intent carries the
        // image Uri in EXTRA_STREAM; the resolver types it image/png and decodes it to the pine
        // pixel.
        app.findViewById(R.id.filemaker).performClick();
        grant(app);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", app.getContentResolver().getType(image));
        assertEquals(colour(R.drawable.pine),
                BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image)).getPixel(0, 0));
    }

    @Test
    public void remoteSettingsAreSeededThenReplaceTheCache() {
        launch();
        // The first launch writes the record: its version equals "judgments" and its config
        // serialises to the same JSON as the "jalendu" cache.
        unusually seeded = read();
        assertEquals(prefs().getLong("judgments", 0), seeded.wounds);
        assertEquals(prefs().getString("jalendu", null), new Gson().toJson(seeded.sorting));

        publish(config("1,0,1,0,1,1,admob,remote", ""));
        assertEquals(seeded.wounds + 1, prefs().getLong("judgments", 0));
        assertEquals("1,0,1,0,1,1,admob,remote", cached().yesterday21);
    }

    @Test
    public void launchAdWaitsInChaitanThenShows() {
        launch();
        // With an interval of 3000 the app starts chaitan for a result instead of showing the ad,
        // so nothing is logged until answer hands back chaitan's RESULT_OK.
        amelia app = publish(config("9,3000,9,0,1,11,admob,launch", ""));
        assertEquals(0, shown());
        answer(app, false);
        assertEquals(1, shown());
    }

    @Test
    public void browseAdShowsAfterTheConfiguredGalleryViews() {
        launch();
        // The empty launch line leaves the browse line as the only source of an ad.
        underoath config = config("", "9,0,9,0,1,11,admob,browse");
        config.sharadindu = 20;
        amelia app = publish(config);
        Gallery gallery = (Gallery) app.findViewById(R.id.gill);
        // views starts at viewCount and rises one per getView call; no ad is logged before the
        // call at sharadindu + 5 (25 here), and one is logged after it.
        for (int views = app.viewCount; views <= config.sharadindu + 5; views++) {
            assertEquals(0, shown());
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, shown());

        // a completed Unity ad counts as a click for this placement
        config.yesterday22 = "9,0,9,0,1,11,unity,game#browse";
        app = publish(config);
        gallery = (Gallery) app.findViewById(R.id.gill);
        for (int views = app.viewCount; views <= config.sharadindu + 5; views++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(2, shown());
        assertEquals(1, sensors.clicksToday(app, prefs().getString("seconds", null)));
    }

    // Rules the jobs rest on

    @Test
    public void frequencyAllowsAfterTheFirstCallsThenEveryNthBelowTheLimit() {
        // The counters sit in the "slovak" preferences, so a bare Activity serves as context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        boolean[] allowed = new boolean[8];
        for (int i = 0; i < allowed.length; i++) {
            // With 2, 3 and 5, calls one and two are refused, call three allowed, then every third
            // call after it (the sixth).
            allowed[i] = sensors.frequencyAllows(activity, "rule", 2L, 3L, 5L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false, false}, allowed);

        // A stored count of 5 under "infectiousrule" refuses the next call, so the limit is
        // checked against that count.
        prefs().edit().putLong("infectious" + "rule", 5).commit();
        assertFalse(sensors.frequencyAllows(activity, "rule", 2L, 3L, 5L));
    }

    @Test
    public void dailyCapsStopTheLaunchAd() {
        launch();
        // A shows value of 1 lets one launch ad through; the next launch with the same line logs
        // none.
        publish(config("1,0,9,0,1,11,admob,shows", ""));
        launch();
        assertEquals(1, shown());

        // a completed Unity ad counts as a click
        publish(config("9,0,1,0,1,11,unity,game#clicks", ""));
        // With clicks at 1 the first Unity line uses up the cap, so the second is refused though
        // its placement differs.
        publish(config("9,0,1,0,1,11,unity,game#clicks2", ""));
        assertEquals(2, shown());
    }

    @Test
    public void launchAdNetworkIsPickedByName() {
        launch();
        publish(config("9,0,9,0,1,11,facebook,placement", ""));
        assertEquals(1, shown());
        publish(config("9,0,9,0,1,11,unity,game#placement", ""));
        assertEquals(2, shown());
        // already loaded
        publish(config("9,0,9,0,1,11,unity,game#placement", ""));
        assertEquals(3, shown());

        // An unknown network name and a Unity key without '#' both log nothing.
        publish(config("9,0,9,0,1,11,nonesuch,placement", ""));
        publish(config("9,0,9,0,1,11,unity,game-placement", ""));
        assertEquals(3, shown());

        // the gallery is browsed while a Unity ad loads
        underoath browsed = config("9,0,9,0,1,11,unity,game#early", "9,0,9,0,1,11,unity,game#later");
        // With sharadindu at -5, sharadindu + 5 is 0, so the browse ad is due during the launch's
        // own gallery views; the config goes straight into the cache with no new version, and one
        // ad is logged.
        browsed.sharadindu = -5;
        prefs().edit().putString("jalendu", new Gson().toJson(browsed)).commit();
        launch();
        assertEquals(4, shown());
    }

    @Test
    public void chaitanLeftEarlyShowsNoAd() {
        launch();
        // Leaving chaitan before its wait keeps its result RESULT_CANCELED, and the launch ad is
        // dropped.
        answer(publish(config("9,3000,9,0,1,11,admob,cancelled", "")), true);
        assertEquals(0, shown());
    }

    @Test
    public void offlineTheCachedConfigIsUsedAndTheDatabaseNotAsked() {
        launch();
        publish(config("9,0,9,0,1,11,admob,offline", ""));
        long version = prefs().getLong("judgments", 0);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        // Without an active network the newer record is not read: "judgments" stays and the cached
        // offline line logs the second ad.
        publish(config("", ""));
        assertEquals(version, prefs().getLong("judgments", 0));
        assertEquals(2, shown());
    }

    @Test
    public void debugModeShowsNoLaunchAd() {
        launch();
        underoath config = config("9,0,9,0,1,11,admob,debug", "");
        // Setting vyomaang to the value kept under "charu" turns the launch ad off.
        config.vyomaang = prefs().getString("charu", null);
        publish(config);
        assertEquals(0, shown());
    }

    @After
    public void dropTheRecord() {
        // FirebaseDatabase keeps its tree in a static instance, so the record is cleared to keep
        // tests apart.
        record().setValue(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static amelia launch() {
        // InlineExecutorService runs AsyncTask work on the calling thread at once; idle then
        // delivers what was posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        amelia app = Robolectric.buildActivity(amelia.class).setup().get();
        idle();
        return app;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("slovak", Context.MODE_PRIVATE);
    }

    private static DatabaseReference record() {
        // The path joins the strings the app keeps under "predicted" and "aguilera".
        return FirebaseDatabase.getInstance().getReference(
                prefs().getString("predicted", "") + prefs().getString("aguilera", ""));
    }

    private static unusually read() {
        final unusually[] value = new unusually[1];
        // The read is posted to the main looper, so idle must run before returning; the value is
        // null where the path holds nothing.
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(unusually.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return value[0];
    }

    private static underoath cached() {
        return new Gson().fromJson(prefs().getString("jalendu", ""), underoath.class);
    }

    // The cached config with these ad lines (launch, browse).
    private static underoath config(String yesterday21, String yesterday22) {
        underoath config = cached();
        config.yesterday21 = yesterday21;
        config.yesterday22 = yesterday22;
        return config;
    }

    // Puts the config into the database under a new version, then launches the app again.
    private static amelia publish(underoath config) {
        unusually remote = new unusually();
        // One above "judgments", so the next launch takes the record as newer.
        remote.wounds = prefs().getLong("judgments", 0) + 1;
        remote.sorting = config;
        record().setValue(remote);
        return launch();
    }

    private static int shown() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    // Answers the permission prompt as the system does when the user allows it.
    private static void grant(amelia app) {
        // Grants both permissions, then replays the last request's code to the app with every
        // result PERMISSION_GRANTED.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    // Opens chaitan as the app asked for it, lets its wait pass (left early first, if so) and hands its
    // answer back to the app.
    private static void answer(amelia app, boolean leftEarly) {
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        chaitan screen = Robolectric.buildActivity(chaitan.class, wait.intent).setup().get();
        if (leftEarly) {
            screen.onBackPressed();
        }
        // Idling for the "shaker" wait runs chaitan's delayed callback; left early, chaitan is
        // already finishing, skips RESULT_OK and keeps RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait.intent.getLongExtra("shaker", 0)));
        assertTrue(screen.isFinishing());
        shadowOf(app).receiveResult(wait.intent, shadowOf(screen).getResultCode(), null);
    }

    // Opens the screen that the app started last and gives the text it shows.
    private static String message(Activity app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(indicators.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(indicators.class, next).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // indicators sets a bare TextView as its content, so it is the first child of
        // android.R.id.content.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static int colour(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(0, 0);
    }

    private static byte[] bytes(InputStream in) throws IOException {
        byte[] all = new byte[in.available()];
        in.read(all);
        return all;
    }
}
