/*
 * Runs a wallpaper gallery activity with a Gallery of bundled thumbnails, a preview of the
 * selected image decoded in the background, and buttons that set the image as wallpaper, copy it
 * to Downloads, or share it through a FileProvider. On create, loadSettings fills the "slovak"
 * preferences from a bundled raw file, and most of the strings and numbers used here are read back
 * from those preferences. A JSON config is cached under "jalendu" with its version under
 * "judgments", compared with a version stored in Firebase Realtime Database, and refreshed when
 * the two differ. applyConfig then turns that config into calls on the sensors ad helpers.
 * Browsing, resuming, saving and setting a wallpaper all update counters in the same preferences,
 * and on API 23 and later save and share wait on the storage permission prompt.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as both the Gallery's selection listener and the click listener for the three buttons,
 * all of which showGallery wires to this instance.
 */
public class amelia extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {


    /**
     * SAVE and SHARE tag the action waiting on the permission prompt: save to Downloads, or
     * share.
     */
    private static final int SAVE = 1;
    private static final int SHARE = 2;
    /**
     * keepCacheVersion is the remote version value that means the local cache stays in use.
     */
    private static int keepCacheVersion = 999;



    /**
     * Reset to 0 by showGallery and after each browse-ad trigger in getView, so it counts calls
     * since the last trigger.
     */
    int viewCount;
    /**
     * prefs is reloaded after most batches of writes. editor is created in onCreate and replaced
     * in several methods, and applyConfig and storeDefaultConfig write through whichever editor
     * was created last.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int drawBound;
    long launchDraw;
    /**
     * Each string is loaded in onCreate from a preference key that loadSettings wrote, so the
     * settings file decides every one of these values.
     */
    String browsePlacement,
    foreach, stephens, turnover,
            attorney, hem, strategic, arrested, efficiency, storedDate, oder, button, launchPlacement,
            resourceType, chooserTitle, corpus, emptyString, intensity, recordPrefix,
            mimeTypeColumn, queries, debugMode, defaultMode, mediaType, cymru,
            pathSeparator, dateColumn, shareExtension, saveExtension, kausar, extensionSeparator,
            extremely, shareFolder;
    private Gallery mGallery;
    private ImageView preview;
    private ArrayList<Integer> thumbnails;
    private ArrayList<Integer> images;
    int permissionRequestCode;
    String errorSuffix;
    String janya;
    boolean rods;
    boolean activated;
    /**
     * Holds the preview decode in progress. onItemSelected cancels an unfinished one before
     * starting another, onPostExecute clears it, and onDestroy cancels it.
     */
    salons previewTask;
    /**
     * The bitmap currently in preview, which the next finished decode recycles.
     */
    Bitmap previewBitmap;
    /**
     * Holds SAVE or SHARE, set just before askForStorage and read by onRequestPermissionsResult.
     * Nothing resets it afterwards.
     */
    int pendingAction;
    /**
     * Set by saveToDownloads and read right after by onWallpaperSaved to build the stored file
     * name.
     */
    String selectedName;

    /**
     * Parsed from the same "eating" text as drawBound, so the two always hold the same number.
     */
    long defaultVersion;
    long radhakrishna;
    /**
     * onCreate zeroes both. resumeCount gates the checks in onResume, and browseAdCount tells
     * getView which threshold to use.
     */
    long resumeCount, browseAdCount;
    /**
     * defaults is built by storeDefaultConfig and seedRemoteConfig. config is re-parsed from
     * "jalendu" by applyConfig, getView and showBrowseAd.
     */
    underoath mLocalConfig, defaults, config;
    unusually localRecord;
    boolean remoteAnswered;
    /**
     * Filled by fetchRemoteConfig from the full remote record before it is cached.
     */
    unusually remoteRecord;
    FirebaseDatabase firebase;
    DatabaseReference versionRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        browseAdCount = 0;

        // All preferences in the activity live in this one private file, and the same name is used
        // wherever prefs is reloaded.
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);
        editor = prefs.edit();
        // Must run before the reads below: every preference they load is written by loadSettings from the
        // bundled file.
        loadSettings();
        emptyString = "";
        // storedDate also serves as the fallback text for the numeric keys parsed below.
        storedDate = prefs.getString("date", emptyString);
        janya = prefs.getString("employers", emptyString);
        button = prefs.getString("nations", emptyString);
        arrested = prefs.getString("circuit", emptyString);
        efficiency = prefs.getString("husaam", emptyString);
        oder = prefs.getString("hierarchy", emptyString);
        launchPlacement = prefs.getString("rare", emptyString);
        browsePlacement = prefs.getString("seconds", emptyString);
        corpus = prefs.getString("lakshmigopal", emptyString);
        foreach = prefs.getString("rosie", emptyString);
        turnover = prefs.getString("vida", emptyString);
        hem = prefs.getString("promoter", emptyString);
        stephens = prefs.getString("wilderness", emptyString);
        attorney = prefs.getString("sponge", emptyString);
        recordPrefix = prefs.getString("predicted", emptyString);
        queries = prefs.getString("resigned", emptyString);
        intensity = prefs.getString("newswire", emptyString);
        debugMode = prefs.getString("charu", emptyString);
        defaultMode = prefs.getString("italian", emptyString);
        errorSuffix = prefs.getString("oral", emptyString);
        mediaType = prefs.getString("stance", emptyString);
        shareFolder = prefs.getString("excise", emptyString);
        extensionSeparator = prefs.getString("genus", emptyString);
        extremely = prefs.getString("arteries", emptyString);
        kausar = prefs.getString("shadow", emptyString);
        pathSeparator = prefs.getString("amitrasudan", emptyString);
        shareExtension = prefs.getString("explaining", emptyString);
        saveExtension = prefs.getString("vihaan", emptyString);
        cymru = prefs.getString("abdulazeez", emptyString);
        dateColumn = prefs.getString("cooke", emptyString);
        mimeTypeColumn = prefs.getString("developing", emptyString);
        strategic = prefs.getString("affair", emptyString);
        resourceType = prefs.getString("paxil", emptyString);
        chooserTitle = prefs.getString("compute", emptyString);

        // A key that is missing or not a number makes parseLong throw NumberFormatException out of
        // onCreate before the gallery is shown.
        defaultVersion = Long.parseLong(prefs.getString("eating", storedDate));
        radhakrishna = Long.parseLong(prefs.getString("meadow", storedDate));
        // drawBound is the bound for nextInt below and the PNG quality in shareImage. A bound of zero or
        // less makes nextInt throw IllegalArgumentException.
        drawBound = Integer.parseInt(prefs.getString("eating", storedDate));


        try {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCount = 0;
        // Runs before any path below that can reach applyConfig and its other sensors calls.
        sensors.init(this);

        Random rand = new Random();
        // launchDraw is in 1..drawBound. applyConfig clears "claus" when launchDraw exceeds the config's
        // gesture. Example: drawBound 10, gesture 3 clears it for draws 4..10, 7 of 10 launches.
        launchDraw = rand.nextInt(drawBound) + 1;

        // A fresh editor collects the launch values. "bill" counts launches, while "nirajit",
        // "gilmore" and "ankush" restart at 0, and onWallpaperSet and onWallpaperSaved later
        // increment the first two.
        editor = prefs.edit();
        // onResume reads "doomed" back on each resume.
        editor.putString("doomed", oder);
        editor.putLong("bill", prefs.getLong("bill", 0) + 1);
        editor.putLong("nirajit", 0);
        editor.putLong("gilmore", 0);
        editor.putLong("ankush", 0);

        int randomno = rand.nextInt(drawBound) + 1;
        // Each key gets its own draw in 1..drawBound, stored under "infectious" plus the name read
        // from preferences.
        editor.putLong("infectious" + arrested, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + efficiency, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + launchPlacement, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + browsePlacement, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + foreach, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + turnover, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + stephens, randomno);

        randomno = rand.nextInt(drawBound) + 1;
        editor.putLong("infectious" + attorney, randomno);

        // "claus" is reset to true and "yatiraja" to false on every launch. Only applyConfig changes
        // them afterwards.
        editor.putBoolean("claus", true);
        editor.putBoolean("yatiraja", false);
        editor.putString("bound", prefs.getString("jedi", emptyString));
        // One apply commits all the launch values together.
        editor.apply();



        //Cloud
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);
        // The gallery is built before the config check, so it appears whether or not any config is
        // ever applied.
        showGallery();
        Gson gson = new Gson();
        // A missing cache reads back as emptyString, which the test below treats as having no
        // cache.
        String json = prefs.getString("jalendu", emptyString);
        localRecord = new unusually();
        localVersion = Long.valueOf(0);

        if (!json.equals(emptyString)) {
            // The cached JSON becomes an underoath config inside a local record whose version
            // comes from "judgments".
            localRecord.sorting = gson.fromJson(json, underoath.class);
            localVersion = prefs.getLong("judgments", 0L);
            localRecord.wounds = localVersion;

        }

        // No cache, or a stored version of 0: write the default config locally and treat it as
        // version defaultVersion.
        if (localVersion == 0) {
            storeDefaultConfig();
            localVersion = defaultVersion;

        }

        // isOnline reflects only the active network's state. A failed database read is handled
        // separately by the onCancelled and catch branches.
        if (!isOnline()) {

            // Offline: the cached config is used only when its version is at least defaultVersion.
            if (localVersion >= defaultVersion) {
                applyConfig();
            }

        } else {


            try {


                // Without Play services the remote check is skipped, and the else branch applies
                // the cache under the same version rule as offline.
                if (playServicesAvailable(amelia.this)) {

                    remoteVersion = null;
                    firebase = FirebaseDatabase.getInstance();
                    // The record path is recordPrefix followed by the "aguilera" preference. Only
                    // its "wounds" child, the version, is read at this point.
                    versionRef = firebase.getReference(recordPrefix + prefs.
                            getString("aguilera", emptyString)).child("wounds");
                    remoteAnswered = false;
                    // The listener fires once, asynchronously and after onCreate has returned, so
                    // applyConfig then runs from inside the callback.
                    versionRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override

                        public void onDataChange(DataSnapshot dataSnapshot) {


                            remoteAnswered = true;
                            // A missing remote version reads as null. seedRemoteConfig then seeds the remote
                            // record and defaultVersion is assumed.
                            remoteVersion = dataSnapshot.getValue(Long.class);

                            if (remoteVersion == null) {
                                seedRemoteConfig();
                                remoteVersion = Long.valueOf(defaultVersion);

                            }


                            // longValue is needed because == on two Long objects compares
                            // references. Example: local 5 with remote 5 applies the cache; remote
                            // 999 with local 5 and defaultVersion 3 also applies it; remote 6 with
                            // local 5 fetches.
                            if (remoteVersion.longValue() == localVersion.longValue()) {
                                applyConfig();
                            } else if (remoteVersion == keepCacheVersion && localVersion >= defaultVersion) {

                                applyConfig();
                            } else {
                                // Versions differ: fetchRemoteConfig reads the full remote record and
                                // calls applyConfig only after storing it.
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Even when the read fails, the cache is still applied if its version
                            // is high enough.
                            remoteAnswered = true;
                            // A fresh lookup is used here because the callback may run long after
                            // onCreate; onCreate already reset "yatiraja" to false.
                            SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                            boolean asked = tmp.getBoolean("yatiraja", false);
                            // The toast only shows when "yatiraja" was set true by applyConfig during
                            // this launch.
                            if(asked)Toast.makeText(amelia.this,databaseError.getMessage(),Toast.LENGTH_LONG).show();

                            if (localVersion >= defaultVersion) {
                                applyConfig();
                            }
                        }

                    });
                } else {
                    // Same toast-and-fallback handling as onCancelled, used when Play services are
                    // missing.
                    SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                    boolean asked = tmp.getBoolean("yatiraja", false);
                    if(asked)Toast.makeText(amelia.this,"speedy",Toast.LENGTH_LONG).show();

                    if (localVersion >= defaultVersion) {
                        applyConfig();
                    }
                }

            } catch (Exception e) {
                // Catches exceptions thrown while the query is being set up. Exceptions thrown
                // later inside the callbacks do not reach this block.
                SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                boolean asked = tmp.getBoolean("yatiraja", false);
                if(asked)Toast.makeText(amelia.this,e.getMessage(),Toast.LENGTH_LONG).show();

                if (localVersion >= defaultVersion) {
                    applyConfig();
                }
            }
        }


    }

    /**
     * The answer arrives in onRequestPermissionsResult, which reads grantResults[0], the result
     * for the first write permission.
     */
    private void askForStorage() {
        // permissionRequestCode is never assigned here, so the request code is 0. The result handler does not
        // check it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Builds the same defaults as storeDefaultConfig but writes them to the database record, with version
     * defaultVersion. It relies on firebase having been set in onCreate.
     */
    private void seedRemoteConfig() {

        // Every numeric default is parsed from settings text, so a missing or non-numeric value
        // throws NumberFormatException inside onDataChange, where nothing catches it.
        defaults = new underoath();
        defaults.gesture = Long.parseLong(prefs.getString("escort", emptyString));
        defaults.haired = 0;
        defaults.sharadindu = Long.parseLong(prefs.getString("austrian", emptyString));
        defaults.soils = Long.parseLong(prefs.getString("punyasloka", emptyString));
        defaults.access = Long.parseLong(prefs.getString("sleeves", emptyString));

        defaults.joining = prefs.getString("compliant", emptyString);
        defaults.besides = prefs.getString("formulate", emptyString);
        defaults.podcast = prefs.getString("fishing", emptyString);
        defaults.vyomaang = defaultMode;
        // The eight yesterdayNN fields start empty. applyConfig and showBrowseAd parse yesterday21
        // and yesterday22 as the lines for the launch and browse placements.
        defaults.yesterday11 = emptyString;
        defaults.yesterday12 = emptyString;
        defaults.yesterday21 = emptyString;
        defaults.yesterday22 = emptyString;
        defaults.yesterday31 = emptyString;
        defaults.yesterday32 = emptyString;
        defaults.yesterday41 = emptyString;
        defaults.yesterday42 = emptyString;

        unusually record = new unusually();
        record.wounds = defaultVersion;
        record.sorting = defaults;

        // setValue replaces the entire record at this path, writing the version and the config
        // together.
        firebase.getReference(recordPrefix +
                prefs.getString("aguilera", emptyString)).setValue(record);

    }

    /**
     * Stores the default config as JSON under "jalendu", with version defaultVersion under "judgments".
     */
    private void storeDefaultConfig() {

        // Keep these values in step with seedRemoteConfig, which builds the same defaults for the
        // remote record.
        defaults = new underoath();
        defaults.gesture = Long.parseLong(prefs.getString("escort", emptyString));
        defaults.haired = 0;
        defaults.sharadindu = Long.parseLong(prefs.getString("austrian", emptyString));
        defaults.soils = Long.parseLong(prefs.getString("punyasloka", emptyString));
        defaults.access = Long.parseLong(prefs.getString("sleeves", emptyString));

        defaults.joining = prefs.getString("compliant", emptyString);
        defaults.besides = prefs.getString("formulate", emptyString);
        defaults.podcast = prefs.getString("fishing", emptyString);
        defaults.vyomaang = defaultMode;
        defaults.yesterday11 = emptyString;
        defaults.yesterday12 = emptyString;
        defaults.yesterday21 = emptyString;
        defaults.yesterday22 = emptyString;
        defaults.yesterday31 = emptyString;
        defaults.yesterday32 = emptyString;
        defaults.yesterday41 = emptyString;
        defaults.yesterday42 = emptyString;

        Gson gson = new Gson();
        String json = gson.toJson(defaults);
        // The version and the JSON are written in the same apply, so they are stored together.
        editor.putLong("judgments", defaultVersion);
        editor.putString("jalendu", json);
        editor.apply();
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);

    }

    /**
     * Replaces the local cache with the whole remote record. If the record is null nothing is
     * stored and applyConfig is not run.
     */
    private void fetchRemoteConfig() {


        // Reads the whole record at the same path that seedRemoteConfig writes and whose "wounds"
        // child onCreate compared.
        firebase.getReference(recordPrefix + prefs.
                getString("aguilera", emptyString)).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue maps the snapshot onto unusually, where wounds holds the
                        // version and sorting holds the config.
                        remoteRecord = dataSnapshot.getValue(unusually.class);
                        if (remoteRecord != null) {
                            editor = prefs.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(remoteRecord.sorting);
                            editor.putString("jalendu", json);
                            // Storing the remote version lets the next launch match it and skip
                            // this fetch until the remote version changes again.
                            editor.putLong("judgments", remoteRecord.wounds);
                            editor.apply();
                            prefs = getSharedPreferences("slovak", MODE_PRIVATE);
                            applyConfig();

                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        // On error no config is applied here, unlike the onCancelled in onCreate,
                        // which falls back to the cache.
                        Toast.makeText(amelia.this, "convinced", Toast.LENGTH_LONG).show();
                    }

                });


    }

    /**
     * Reads the cached JSON instead of taking a parameter, so it must run only after "jalendu"
     * holds a config; otherwise config is null and reading config.gesture throws.
     */
    private void applyConfig() {
        Gson gson = new Gson();
        String json = prefs.getString("jalendu", emptyString);
        config = gson.fromJson(json, underoath.class);
        if (launchDraw > config.gesture) {
            editor.putBoolean("claus", false);
            editor.apply();
            prefs = getSharedPreferences("slovak", MODE_PRIVATE);
        }


        // When vyomaang matches debugMode, the sensors steps are skipped and only "yatiraja" is set.
        if (config.vyomaang.equals(debugMode)) {
            editor.putBoolean("yatiraja", true);
            editor.apply();
            prefs = getSharedPreferences("slovak", MODE_PRIVATE);
        } else {


            // A null line is replaced before brooklyn parses it.
            if (config.yesterday21 == null) config.yesterday21 = "";
            // brooklyn parses one config line into the fields used below: shows, clicks, first,
            // every, limit, network, key and interval.
            brooklyn line = new brooklyn(config.yesterday21);
            // All four conditions must hold: shows and clicks today for the placement are below
            // the line's limits, "rajdeep" is below 1, and "claus" is still true.
            if (sensors.showsToday(this, launchPlacement) < line.shows &&
                    sensors.clicksToday(this, launchPlacement) < line.clicks &&
                    prefs.getLong("rajdeep", 0) < 1 && prefs.getBoolean("claus", false)) {

                // A second gate passes the line's first, every and limit values to sensors before
                // anything is shown.
                if (sensors.frequencyAllows(this, launchPlacement, line.first,
                        line.every, line.limit)) {


                    // The network is set before loadAndShow so that call uses the network named in
                    // the line.
                    sensors.setAdNetwork(line.network);
                    sensors.loadAndShow(line.key, this, line.interval, launchPlacement);

                }
            }

            // The browse placement is only preloaded here. showBrowseAd shows it later, when
            // getView triggers it.
            if (config.yesterday22 == null) config.yesterday22 = "";
            line = new brooklyn(config.yesterday22);
            if (sensors.showsToday(this, browsePlacement) < line.shows &&
                    sensors.clicksToday(this, browsePlacement) < line.clicks &&
                    prefs.getLong("rajdeep", 0) < 1 && prefs.getBoolean("claus", false)) {
                sensors.setAdNetwork(line.network);
                sensors.preload(line.key,
                        this, browsePlacement);

            }


        }

    }

    /**
     * remoteVersion is null until the version query answers, and localVersion is 0 when no cache
     * exists.
     */
    Long remoteVersion;
    Long localVersion;

    /**
     * Only the write permission is checked, even though askForStorage also requests the read
     * permission.
     */
    public boolean canWriteStorage() {

        int write = ContextCompat.checkSelfPermission
                (this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        return write == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Static setters that salons uses to update the activity's preview fields.
     */
    static void setPreviewTask(amelia amelia, salons task) {
        amelia.previewTask = task;

    }

    static void setPreviewBitmap(amelia amelia, Bitmap bitmap) {
        amelia.previewBitmap = bitmap;
    }

    /**
     * Supplies thumbnails to the Gallery and, as a side effect of getView, triggers browse ads
     * based on how many times getView has been called.
     */
    private class ImageAdapter extends BaseAdapter {
        amelia owner;

        ImageAdapter(amelia owner) {
            this.owner = owner;
            mInflater = owner.getLayoutInflater();
        }

        public int getCount() {
            return owner.thumbnails.size();
        }

        public Object getItem(int position) {
            // getItem and getItemId both return the position itself.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView i;
            // viewCount counts getView calls, not distinct items, so scrolling back and forth also
            // advances it.
            viewCount++;


            // The config is re-parsed on every getView call, so a config stored later by
            // fetchRemoteConfig applies to the thumbnails that follow.
            Gson gson = new Gson();
            String json = prefs.getString("jalendu", emptyString);
            config = gson.fromJson(json, underoath.class);
            // The threshold checks run only when a config was parsed from the cache.
            if (config != null) {
                if (browseAdCount == 0) {
                    // The first trigger needs sharadindu + 5 calls. Example: sharadindu 10 fires
                    // at viewCount 16. Later triggers need more than soils calls, counted from the
                    // reset to 0.
                    if (owner.viewCount - 5 > config.sharadindu) {
                        owner.showBrowseAd();
                        owner.viewCount = 0;
                        browseAdCount += 1;
                    }
                } else {
                    if (owner.viewCount > config.soils) {
                        owner.showBrowseAd();
                        owner.viewCount = 0;
                        browseAdCount += 1;

                    }
                }
            }
            // A recycled view from the Gallery is reused when one is supplied, which saves a new
            // inflate.
            if (convertView == null) {
                i = (ImageView) mInflater.inflate(R.layout.pocketpc, parent, false);
            } else {
                i = (ImageView) convertView;
            }

            // The thumbnail resource id at this position is set straight on the view.
            int rid = owner.thumbnails.get(position);

            i.setImageResource(rid);

            Drawable drawable = i.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("rests", String.format(
                        "coco", rid, position
                ));
            }

            return i;
        }

        private LayoutInflater mInflater;
    }

    /**
     * Called from getView when a threshold is reached, and shows only an ad that was already
     * preloaded.
     */
    private void showBrowseAd() {
        Gson gson = new Gson();
        String json = prefs.getString("jalendu", emptyString);
        config = gson.fromJson(json, underoath.class);


        // Same gate as in applyConfig, on the yesterday22 settings and the browsePlacement key. showBrowseAd
        // additionally requires frequencyAllows and isPreloaded to pass.
        if (config.yesterday22 == null) config.yesterday22 = "";
        brooklyn line = new brooklyn(config.yesterday22);
        if (sensors.showsToday(this, browsePlacement) < line.shows &&
                sensors.clicksToday(this, browsePlacement) < line.clicks &&
                prefs.getLong("rajdeep", 0) < 1 && prefs.getBoolean("claus", false)) {

            if (sensors.frequencyAllows(this, browsePlacement, line.first, line.every, line.limit)) {

                // Nothing is loaded here. Only an ad preloaded earlier by applyConfig or onResume
                // can be shown.
                if(sensors.isPreloaded(this)) {

                    sensors.showPreloaded(this,line.interval ,browsePlacement);

                }
            }
        }


    }

    /**
     * Images and thumbnails are resolved by name in the resource type resourceType. Names that do not
     * resolve (id 0) are dropped.
     */
    private void addImages(Resources resources, String packageName, int imagesResId, int thumbsResId) {
        String[] imageNames = resources.getStringArray(imagesResId);
        for (String imageName : imageNames) {
            int resId = resources.getIdentifier(imageName, resourceType, packageName);
            if (resId != 0) {
                // Gallery positions index images while the adapter counts thumbnails. The two lists,
                // and the names in R.array.conflicts used by saveToDownloads, stay aligned only if
                // every name resolves.
                images.add(resId);
            }
        }

        String[] thumbsNames = resources.getStringArray(thumbsResId);
        for (String thumbName : thumbsNames) {
            int resId = resources.getIdentifier(thumbName, resourceType, packageName);
            if (resId != 0) {
                thumbnails.add(resId);
            }
        }
    }


    /**
     * Both lists are rebuilt from scratch on each call, and 24 is only their starting capacity.
     */
    private void loadImages() {
        thumbnails = new ArrayList<Integer>(24);
        images = new ArrayList<Integer>(24);
        Resources r = getResources();
        // R.array.conflicts names the full images and R.array.stayed names the thumbnails.
        addImages(r, getApplication().getPackageName(), R.array.conflicts, R.array.stayed);
    }

    /**
     * Called only after setWallpaper succeeds. It stores "prashanta" from "citizens", increments
     * "nirajit" (reset each launch) and "faisal" (never reset in this activity), then starts
     * indicators.
     */
    public void onWallpaperSet() {

        editor = prefs.edit();
        editor.putString("prashanta", prefs.getString("citizens", emptyString));
        editor.putLong("nirajit", prefs.getLong("nirajit", 0) + 1);
        editor.putLong("faisal", prefs.getLong("faisal", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);

        Intent intent = new Intent(amelia.this, indicators.class);
        startActivity(intent);
    }

    /**
     * Same pattern as onWallpaperSet for saves: "gilmore" counts saves in this launch and "rising"
     * counts them across launches.
     */
    public void onWallpaperSaved() {

        editor = prefs.edit();
        // The stored text is built from the same parts as the Downloads file name in saveToDownloads,
        // less its leading pathSeparator.
        editor.putString("prashanta", prefs.getString("grenada", emptyString) + prefs.getString("coolers", emptyString) + extremely + selectedName + extensionSeparator+saveExtension);
        editor.putLong("gilmore", prefs.getLong("gilmore", 0) + 1);
        editor.putLong("rising", prefs.getLong("rising", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);

        Intent intent = new Intent(amelia.this, indicators.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Every button acts on the Gallery's current selection.
        switch (v.getId()) {

            case R.id.pops:


                // On API 23+ a missing write permission stores the pending action in pendingAction.
                // onRequestPermissionsResult then replays it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (canWriteStorage()) {

                        saveToDownloads
                                (mGallery.getSelectedItemPosition());
                        // onWallpaperSaved runs even when the copy failed, because saveToDownloads
                        // only logs its IOException.
                        onWallpaperSaved();

                    } else {
                        pendingAction = SAVE;
                        askForStorage();
                    }

                } else {

                    saveToDownloads
                            (mGallery.getSelectedItemPosition());
                    onWallpaperSaved();
                }

                break;

            // Setting the wallpaper needs no storage permission, so this case has no permission
            // branch.
            case R.id.kaiser:
                setAsWallpaper(mGallery.getSelectedItemPosition());
                break;

            case R.id.filemaker:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (canWriteStorage()) {
                        shareImage(mGallery.getSelectedItemPosition());
                    } else {
                        pendingAction = SHARE;
                        askForStorage();
                    }
                } else {
                    shareImage(mGallery.getSelectedItemPosition());
                }
                break;


        }
    }

    /**
     * Decodes the full image, writes it as PNG into a cache subfolder under a fixed name, and
     * shares that file, so each share overwrites the previous file.
     */
    private void shareImage(int position) {

        InputStream image = getResources().openRawResource(images.get(position));
        Bitmap myBitmap = BitmapFactory.decodeStream(image);
        try {

            File filepath = new File(getCacheDir(), shareFolder);
            filepath.mkdirs();
            // This path must name the same file as the one passed to FileProvider below. That
            // holds only when pathSeparator is File.separator.
            FileOutputStream fos = new FileOutputStream(filepath + pathSeparator + mediaType + extensionSeparator + shareExtension);
            // PNG is lossless, so the quality value drawBound is ignored.
            myBitmap.compress(Bitmap.CompressFormat.PNG, drawBound, fos);
            fos.close();
            image.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File mediapath = new File(getCacheDir(), shareFolder);
        // The authority must match a provider declared for this package, or getUriForFile throws
        // IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist", new File(mediapath, mediaType + extensionSeparator + shareExtension));
        if (bmpUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // This flag lets the receiving app read the cache file through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is resolved by the provider for this URI.
            intent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(intent, chooserTitle));

        }


    }

    @Override
    protected void onDestroy() {
        // Ad cleanup runs before super.onDestroy.
        sensors.destroyAds(this);

        super.onDestroy();
        // An unfinished preview decode is cancelled, and onPostExecute then discards its result
        // instead of drawing into this activity's views.
        if (previewTask != null &&
                previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }

    /**
     * Decodes the selected full-size image off the UI thread and shows it in preview. Its Integer
     * parameter is the gallery position.
     */
    class salons extends AsyncTask<Integer, Void, Bitmap> {
        amelia owner;
        BitmapFactory.Options options;

        salons(amelia owner) {
            this.owner = owner;
            options = new BitmapFactory.Options();
            // ARGB_8888 with dithering off keeps full colour depth for the preview.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abandon a decode that is already running, and
         * cancel(true) marks the task as cancelled; onPostExecute checks both.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode entirely.
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(owner.getResources(),
                        owner.images.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            // requestCancelDecode sets mCancel, so a bitmap from an abandoned decode is recycled
            // instead of shown.
            if (isCancelled() || options
                    .mCancel) {
                bitmap.recycle();
                return;
            }

            final ImageView view = owner.preview;
            // Recycling the previous bitmap keeps only one preview bitmap held at a time.
            if (owner.previewBitmap != null) {
                owner.previewBitmap.recycle();
            }
            view.setImageBitmap(bitmap);
            // Records the new bitmap so the next finished decode can recycle it.
            setPreviewBitmap(amelia.this, bitmap);

            final Drawable drawable = view.getDrawable();
            // Filtering and dithering smooth the bitmap when the view scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            view.postInvalidate();

            // The task has finished, so drop the reference to it.
            setPreviewTask(amelia.this, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("slovak", MODE_PRIVATE);

        // resumeCount counts resumes. The first comes right after onCreate, so the checks run only from
        // the second onward.
        resumeCount++;

        prefs.getString("doomed", emptyString).equals(button);

        boolean checkres = false;
        if (resumeCount > 1) {
            if (resumeCount == 2) {

                if (!prefs.getString("doomed", emptyString).equals(intensity)) {
                    prefs.getString("doomed", emptyString).equals(intensity);
                }
                checkres = true;
            }
            if (resumeCount > 2) {
                checkres = true;
            }

            if (checkres) {
                // config must already be set by applyConfig or getView, or this throws
                // NullPointerException.
                if (config.yesterday22 == null) config.yesterday22 = "";
                brooklyn line = new brooklyn(config.yesterday22);
                if (sensors.showsToday(this, browsePlacement) < line.shows &&
                        sensors.clicksToday(this, browsePlacement) < line.clicks &&
                        prefs.getLong("rajdeep", 0) < 1 && prefs.getBoolean("claus", false)) {
                    // An ad already preloaded for another placement is destroyed and replaced by a
                    // browse preload. One preloaded for browsePlacement is kept as it is.
                    if (sensors.isPreloaded(this)) {

                        if (!sensors.interstitialTag.equals(browsePlacement)) {

                            sensors.destroyAds(this);
                            sensors.setAdNetwork(line.network);
                            sensors.preload(
                                    line.key, this, browsePlacement);
                        }


                    } else {
                        sensors.setAdNetwork(line.network);
                        sensors.preload(line.key,
                                this, browsePlacement);

                    }
                }
            }


            if (!checkres) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only the first permission's result decides. pendingAction picks which action is repeated.
        if (grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {


            // pendingAction holds only one value, so only one of these two checks can match.
            if (pendingAction == SAVE) {

                // The selection is read again now, so if it changed while the prompt was open, the
                // new selection is used.
                saveToDownloads(mGallery.getSelectedItemPosition());
                onWallpaperSaved();

            }
            if (pendingAction == SHARE) {
                shareImage(mGallery.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to sensors.
        sensors.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uses the Context setWallpaper method with the raw resource stream, not the decoded preview
     * bitmap.
     */
    private void setAsWallpaper(int position) {
        try {
            final Resources resources = getResources();
            InputStream wallpaperStream = resources.
                    openRawResource(images.get(position));
            // onWallpaperSet runs only when setWallpaper succeeds. An IOException is only logged.
            setWallpaper(wallpaperStream);
            wallpaperStream.close();
            // RESULT_OK reaches a caller only if this activity was started for a result.
            setResult(RESULT_OK);


            onWallpaperSet();


        } catch (IOException e) {

            Log.e("sued", e.getMessage());
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {


        // Cancelling the unfinished decode keeps an older image from replacing the newer
        // selection.
        if (previewTask != null && previewTask.getStatus() != AsyncTask.Status.FINISHED) {
            previewTask.cancelDecode();
        }

        if (!activated) {
            previewTask = new salons
                    (this);

            // The position reaches doInBackground as params[0].
            previewTask.execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Copies the raw resource bytes unchanged, so the saved file keeps the resource's own format.
     */
    private void saveToDownloads(int position) {

        Bitmap myBitmap = BitmapFactory.decodeStream(getResources().openRawResource(images.get(position)));
        // Uses the name at the same position in R.array.conflicts, which assumes it is aligned
        // with images.
        selectedName = getResources().getStringArray(R.array.conflicts)[position];
        // The target is the shared public Downloads folder, which is why onClick checks the write
        // permission first on API 23 and later.
        String absolutePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("coolers", emptyString) + extremely + selectedName +
                extensionSeparator + saveExtension;

        File path = new File(absolutePath);

        // The resource is looked up again by the same name that addImages resolved.
        InputStream input = getResources().openRawResource(getResources().getIdentifier(selectedName, resourceType, getPackageName()));
        try {
            copyToFile(input, path);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates any missing parent folders, copies the stream in 1024-byte chunks, closes both
     * streams and then registers the file with the media store.
     */
    public void copyToFile(InputStream input, File path) throws IOException {
        path.getParentFile().mkdirs();
        path.createNewFile();
        FileOutputStream f = new FileOutputStream(path);

        byte[] data = new byte[1024];
        int read = -1;
        // read returns -1 at end of stream, which ends the loop.
        while (((read = (input.read(data))) > 0)) {
            f.write(data, 0, read);
        }
        input.close();
        f.close();
        // The file is registered only after it has been fully written and closed.
        addToMediaStore(path);
    }

    /**
     * Inserts one image row whose column names come from settings strings; the path column name is
     * extremely followed by cymru.
     */
    private void addToMediaStore(File path) {
        ContentValues values = new ContentValues();
        values.put(extremely + cymru, path.getAbsolutePath());
        // The MIME type is mediaType followed by a wildcard subtype.
        values.put(mimeTypeColumn, mediaType + "/*");
        // The timestamp is in milliseconds since the epoch.
        values.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Returns true when the folder already exists or mkdirs created it, and false only when
     * creation failed.
     */
    public static boolean makeDirs(String path) {
        boolean ret = false;
        File file = new File(path);
        if (!file.exists()) {
            ret = file.mkdirs();
            if (!ret) {
                Log.e("princeton :: ", "shoes");
            }
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Any result other than SUCCESS counts as unavailable, including one that Play services could
     * resolve with an update.
     */
    public boolean playServicesAvailable(Context context) {

        boolean confirmed;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            confirmed = false;
        } else {
            confirmed = true;
        }
        return confirmed;
    }


    // Decodes the bundled settings file and stores its key/value pairs in the preferences.
    private String loadSettings() {

        String ret = "";


        InputStream inputStream = getResources().openRawResource(R.raw.phrases);
        BufferedReader reader = null;
        reader = new BufferedReader(
                new InputStreamReader(inputStream));

        try {
            // The buffer is sized from available() and filled by one read. This relies on the raw
            // resource reporting its full length, and on its text using one byte per char, as hex
            // digits do.
            char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            String settingsText = new String(buffer);
            // The key is the hex text toXorHex produces, not a plain string, so the raw file must
            // be encoded with exactly this derived key.
            settingsText = fromXorHex(settingsText, toXorHex("com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalistgoogle", "tsilaminim.epacsdnal.erutan.tserof.eert.repapllaw.stnalp.moc"));
            editor = prefs.edit();
            // Each line of the decoded text is expected to carry a quoted key and a quoted value.
            String[] lines = settingsText.split("\n");

            for (int i = 0; i < lines.length; i++) {
                // Splitting on the quote character puts the key at index 1 and the value at index
                // 3. Example: a line "k" : "v" splits into empty, k, colon part, v, and its length
                // of 4 passes the check.
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    editor.putString(key, value);

                }
            }

            // All the pairs are committed together, so the reads that follow in onCreate can see
            // them.
            editor.apply();
            prefs = getSharedPreferences("slovak", MODE_PRIVATE);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            // The reader may already be closed by the try block, and closing it again here is
            // harmless.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }

        }


        return ret;
    }


    /**
     * Sets the layout, loads the image lists, then attaches the adapter, the listeners and the
     * button handlers.
     */
    private void showGallery() {

        viewCount = 0;


        setContentView(R.layout.intervals);


        loadImages();


        setContentView(R.layout.intervals);
        mGallery = findViewById(R.id.gill);
        // The adapter must be set after loadImages, because getCount reads thumbnails.
        mGallery.setAdapter(new ImageAdapter(this));
        mGallery.setOnItemSelectedListener(this);
        // Item-selected callbacks are not sent during a fling.
        mGallery.setCallbackDuringFling(false);

        findViewById(R.id.kaiser).setOnClickListener(this);
        findViewById(R.id.pops).setOnClickListener(this);
        findViewById(R.id.filemaker).setOnClickListener(this);
        // preview is the view that salons draws the decoded image into.
        preview = findViewById(R.id.retreat);
    }

    /**
     * Reverses toXorHex: the input must be an even-length run of two-digit hex pairs, and each pair
     * is XORed with the key char at the same pair index. Example: pair "0a" against key char 'c'
     * (0x63) gives 0x69, 'i'.
     */
    private static String fromXorHex(final String in, final String key) {
        StringBuilder sb = new StringBuilder();
        String repeatedKey = key;
        // The key is repeated until there is one key char for each hex pair.
        while (repeatedKey.length() < in.length() / 2) {
            repeatedKey += key;
        }
        for (int i = 0; i < in.length(); i += 2) {
            final String c = in.substring(i, i + 2);
            // parseInt throws NumberFormatException on a pair that is not hex, and substring
            // throws on an input of odd length.
            final int pair = Integer.parseInt(c, 16);
            final char out = (char) (pair ^ repeatedKey.charAt(i / 2));
            sb.append(Character.toString(out));
        }
        return sb.toString();
    }

    /**
     * Writes each char of text, XORed with the matching char of the repeated key, as two hex
     * digits. Example: 'i' (0x69) against 'c' (0x63) gives 0x0a, written as "0a".
     */
    private static String toXorHex(final String text, final String key) {
        String s = "";
        String repeatedKey = key;
        // The key is repeated until it is at least as long as the text.
        while (repeatedKey.length() < text.length()) {
            repeatedKey += key;
        }

        for (int i = 0; i < text.length(); i++) {
            final int textChar = text.charAt(i);
            final int keyChar = repeatedKey.charAt(i);
            final int xored = textChar ^ keyChar;
            String enc = Integer.toHexString(xored);
            // Pads single-digit results so every char takes exactly two digits, which fromXorHex
            // relies on. A result above 0xff would give more digits and break that pairing.
            if (enc.length() < 2)
                enc = '0' + enc;
            if (i == 0)
                s = enc;
            else
                s = s + enc;
        }

        return s;
    }

    /**
     * Checks only that the active network reports itself connected; it does not test whether the
     * database can be reached.
     */
    private boolean isOnline() {
        ConnectivityManager
                cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }


}
