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

public class amelia extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {


    /**
     * apollo and blonde tag the action waiting on the permission prompt: save to Downloads, or
     * share.
     */
    private static final int apollo = 1;
    private static final int blonde = 2;
    /**
     * moby is the remote version value that means the local cache stays in use.
     */
    private static int moby = 999;

    private static final int flowing = 999;
    private static final int eyed = 9999;
    private static final int treasury = 1;


    int frau;
    SharedPreferences practise;
    SharedPreferences.Editor perimeter;
    int asean;
    long scalable;
    String examined,
    foreach, stephens, turnover,
            attorney, hem, strategic, arrested, efficiency, valleys, oder, button, thangabalu,
            easyshare, techno, corpus, studied, intensity, nurses,
            knock, queries, clarke, courage, ingredient, cymru,
            asterisk, feeder, rumsfeld, prayers, kausar, transcript,
            extremely, specialize;
    private Gallery mGallery;
    private ImageView hostage;
    private ArrayList<Integer> sandwich;
    private ArrayList<Integer> digest;
    int australia;
    String annually;
    String janya;
    boolean rods;
    boolean activated;
    salons libtool;
    Bitmap snack;
    int planar;
    String mining;

    long diagram;
    long radhakrishna;
    long flores, elderly;
    underoath mLocalConfig, khan, criticized;
    unusually acta;
    boolean analysed;
    unusually middleton;
    FirebaseDatabase arctic;
    DatabaseReference calculator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flores = 0;
        elderly = 0;

        practise = getSharedPreferences("slovak", MODE_PRIVATE);
        perimeter = practise.edit();
        // Must run before the reads below: every preference they load is written by loadSettings from the
        // bundled file.
        loadSettings();
        studied = "";
        valleys = practise.getString("date", studied);
        janya = practise.getString("employers", studied);
        button = practise.getString("nations", studied);
        arrested = practise.getString("circuit", studied);
        efficiency = practise.getString("husaam", studied);
        oder = practise.getString("hierarchy", studied);
        thangabalu = practise.getString("rare", studied);
        examined = practise.getString("seconds", studied);
        corpus = practise.getString("lakshmigopal", studied);
        foreach = practise.getString("rosie", studied);
        turnover = practise.getString("vida", studied);
        hem = practise.getString("promoter", studied);
        stephens = practise.getString("wilderness", studied);
        attorney = practise.getString("sponge", studied);
        nurses = practise.getString("predicted", studied);
        queries = practise.getString("resigned", studied);
        intensity = practise.getString("newswire", studied);
        clarke = practise.getString("charu", studied);
        courage = practise.getString("italian", studied);
        annually = practise.getString("oral", studied);
        ingredient = practise.getString("stance", studied);
        specialize = practise.getString("excise", studied);
        transcript = practise.getString("genus", studied);
        extremely = practise.getString("arteries", studied);
        kausar = practise.getString("shadow", studied);
        asterisk = practise.getString("amitrasudan", studied);
        rumsfeld = practise.getString("explaining", studied);
        prayers = practise.getString("vihaan", studied);
        cymru = practise.getString("abdulazeez", studied);
        feeder = practise.getString("cooke", studied);
        knock = practise.getString("developing", studied);
        janya = practise.getString("employers", studied);
        strategic = practise.getString("affair", studied);
        easyshare = practise.getString("paxil", studied);
        techno = practise.getString("compute", studied);

        // Throws NumberFormatException if "eating" is absent and "date" is empty or not numeric.
        diagram = Long.parseLong(practise.getString("eating", valleys));
        radhakrishna = Long.parseLong(practise.getString("meadow", valleys));
        // asean is the bound for nextInt below and the PNG quality in shareImage. A bound of zero or
        // less makes nextInt throw IllegalArgumentException.
        asean = Integer.parseInt(practise.getString("eating", valleys));
        asean = Integer.parseInt(practise.getString("eating", valleys));


        try {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        frau = 0;
        sensors.init(this);

        Random rand = new Random();
        // scalable is in 1..asean. applyConfig clears "claus" when scalable exceeds the config's
        // gesture. Example: asean 10, gesture 3 clears it for draws 4..10, 7 of 10 launches.
        scalable = rand.nextInt(asean) + 1;

        perimeter = practise.edit();
        perimeter.putString("doomed", oder);
        // "bill" counts launches. The other counters are zeroed per launch.
        perimeter.putLong("bill", practise.getLong("bill", 0) + 1);
        perimeter.putLong("nirajit", 0);
        perimeter.putLong("gilmore", 0);
        perimeter.putLong("ankush", 0);

        rand = new Random();
        int randomno = rand.nextInt(asean) + 1;
        // Each key gets its own draw in 1..asean, stored under "infectious" plus the name read
        // from preferences.
        perimeter.putLong("infectious" + arrested, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + efficiency, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + thangabalu, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + examined, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + foreach, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + turnover, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + stephens, randomno);

        rand = new Random();
        randomno = rand.nextInt(asean) + 1;
        perimeter.putLong("infectious" + attorney, randomno);

        // "claus" is reset to true and "yatiraja" to false on every launch. Only applyConfig changes
        // them afterwards.
        perimeter.putBoolean("claus", true);
        perimeter.putBoolean("yatiraja", false);
        perimeter.putString("bound", practise.getString("jedi", studied));
        perimeter.apply();



        //Cloud
        practise = getSharedPreferences("slovak", MODE_PRIVATE);
        showGallery();
        Gson gson = new Gson();
        String json = practise.getString("jalendu", studied);
        acta = new unusually();
        silver = Long.valueOf(0);

        // A cached config exists only when "jalendu" holds non-empty JSON. Its version comes from
        // "judgments".
        if (!json.equals(studied)) {
            acta.sorting = gson.fromJson(json, underoath.class);
            silver = practise.getLong("judgments", 0L);
            acta.wounds = silver;

        }

        // No cache, or a stored version of 0: write the default config locally and treat it as
        // version diagram.
        if (silver == 0) {
            storeDefaultConfig();
            silver = diagram;

        }

        if (!isOnline()) {

            // Offline: the cached config is used only when its version is at least diagram.
            if (silver >= diagram) {
                applyConfig();
            }

        } else {


            try {


                if (playServicesAvailable(amelia.this)) {

                    hariraj = null;
                    arctic = FirebaseDatabase.getInstance();
                    calculator = arctic.getReference(nurses + practise.
                            getString("aguilera", studied)).child("wounds");
                    analysed = false;
                    DatabaseReference meteoriteRef = arctic.getReference(nurses +
                            practise.getString("aguilera", studied)).child("wounds");
                    meteoriteRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override

                        public void onDataChange(DataSnapshot dataSnapshot) {


                            analysed = true;
                            // A missing remote version reads as null. seedRemoteConfig then seeds the remote
                            // record and the default version diagram is assumed.
                            hariraj = dataSnapshot.getValue(Long.class);

                            if (hariraj == null) {
                                seedRemoteConfig();
                                hariraj = Long.valueOf(diagram);

                            }


                            // Compares by value. == on two Long objects would compare references.
                            if (hariraj.longValue() == silver.longValue()) {
                                applyConfig();
                            } else if (hariraj == moby && silver >= diagram) {

                                applyConfig();
                            } else {
                                // Versions differ: fetchRemoteConfig reads the full remote record and
                                // calls applyConfig only after storing it.
                                fetchRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            analysed = true;
                            SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                            boolean asked = tmp.getBoolean("yatiraja", false);
                            // The toast only shows when "yatiraja" was set true by applyConfig during
                            // this launch.
                            if(asked)Toast.makeText(amelia.this,databaseError.getMessage(),Toast.LENGTH_LONG).show();

                            if (silver >= diagram) {
                                applyConfig();
                            }
                        }

                    });
                } else {
                    SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                    boolean asked = tmp.getBoolean("yatiraja", false);
                    if(asked)Toast.makeText(amelia.this,"speedy",Toast.LENGTH_LONG).show();

                    if (silver >= diagram) {
                        applyConfig();
                    }
                }

            } catch (Exception e) {
                SharedPreferences tmp = getSharedPreferences("slovak", MODE_PRIVATE);
                boolean asked = tmp.getBoolean("yatiraja", false);
                if(asked)Toast.makeText(amelia.this,e.getMessage(),Toast.LENGTH_LONG).show();

                if (silver >= diagram) {
                    applyConfig();
                }
            }
        }


    }

    private void askForStorage() {
        // australia is never assigned here, so the request code is 0. The result handler does not
        // check it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, australia);
    }

    /**
     * Builds the same defaults as storeDefaultConfig but writes them to the database record, with version
     * diagram. It relies on arctic having been set in onCreate.
     */
    private void seedRemoteConfig() {

        khan = new underoath();
        // Each Long.parseLong throws NumberFormatException if its preference is missing or empty.
        khan.gesture = Long.parseLong(practise.getString("escort", studied));
        khan.haired = 0;
        khan.sharadindu = Long.parseLong(practise.getString("austrian", studied));
        khan.soils = Long.parseLong(practise.getString("punyasloka", studied));
        khan.access = Long.parseLong(practise.getString("sleeves", studied));

        khan.joining = practise.getString("compliant", studied);
        khan.besides = practise.getString("formulate", studied);
        khan.podcast = practise.getString("fishing", studied);
        khan.vyomaang = courage;
        khan.yesterday11 = studied;
        khan.yesterday12 = studied;
        khan.yesterday21 = studied;
        khan.yesterday22 = studied;
        khan.yesterday31 = studied;
        khan.yesterday32 = studied;
        khan.yesterday41 = studied;
        khan.yesterday42 = studied;

        unusually pissed = new unusually();
        pissed.wounds = diagram;
        pissed.sorting = khan;

        arctic.getReference(nurses +
                practise.getString("aguilera", studied)).setValue(pissed);

    }

    /**
     * Stores the default config as JSON under "jalendu", with version diagram under "judgments".
     */
    private void storeDefaultConfig() {

        khan = new underoath();
        khan.gesture = Long.parseLong(practise.getString("escort", studied));
        khan.haired = 0;
        khan.sharadindu = Long.parseLong(practise.getString("austrian", studied));
        khan.soils = Long.parseLong(practise.getString("punyasloka", studied));
        khan.access = Long.parseLong(practise.getString("sleeves", studied));

        khan.joining = practise.getString("compliant", studied);
        khan.besides = practise.getString("formulate", studied);
        khan.podcast = practise.getString("fishing", studied);
        khan.vyomaang = courage;
        khan.yesterday11 = studied;
        khan.yesterday12 = studied;
        khan.yesterday21 = studied;
        khan.yesterday22 = studied;
        khan.yesterday31 = studied;
        khan.yesterday32 = studied;
        khan.yesterday41 = studied;
        khan.yesterday42 = studied;

        Gson gson1 = new Gson();
        String oleic = gson1.toJson(khan);
        perimeter.putLong("judgments", diagram);
        perimeter.putString("jalendu", oleic);
        perimeter.apply();
        practise = getSharedPreferences("slovak", MODE_PRIVATE);

    }

    /**
     * Replaces the local cache with the whole remote record. If the record is null nothing is
     * stored and applyConfig is not run.
     */
    private void fetchRemoteConfig() {


        arctic.getReference(nurses + practise.
                getString("aguilera", studied)).
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        middleton = null;
                        middleton = dataSnapshot.getValue(unusually.class);
                        if (middleton != null) {
                            perimeter = practise.edit();
                            underoath cms = middleton.sorting;
                            Gson gson1 = new Gson();
                            String json1 = gson1.toJson(cms);
                            perimeter.putString("jalendu", json1);
                            perimeter.putLong("judgments", middleton.wounds);
                            perimeter.apply();
                            practise = getSharedPreferences("slovak", MODE_PRIVATE);
                            applyConfig();

                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                        Toast.makeText(amelia.this, "convinced", Toast.LENGTH_LONG).show();
                    }

                });


    }

    /**
     * Applies the cached config. "claus" is cleared first because the checks below read it back.
     * apply() updates the in-memory preferences at once, so the new value is seen.
     */
    private void applyConfig() {
        String json = practise.getString("jalendu", studied);
        criticized = new underoath();
        Gson gson = new Gson();
        json = practise.getString("jalendu", studied);
        criticized = gson.fromJson(json, underoath.class);
        if (scalable > criticized.gesture) {
            perimeter.putBoolean("claus", false);
            perimeter.apply();
            practise = getSharedPreferences("slovak", MODE_PRIVATE);
        }


        // When vyomaang matches clarke, the sensors steps are skipped and only "yatiraja" is set.
        if (criticized.vyomaang.equals(clarke)) {
            perimeter.putBoolean("yatiraja", true);
            perimeter.apply();
            practise = getSharedPreferences("slovak", MODE_PRIVATE);
        } else {


            // brooklyn is built from these strings, so null is replaced with "" first.
            if (criticized.yesterday21 == null) criticized.yesterday21 = "";
            brooklyn freddie = new brooklyn(criticized.yesterday21);
            // All four conditions must hold. "rajdeep" must still be below 1, and "claus" must not
            // have been cleared above.
            if (sensors.showsToday(this, thangabalu) < freddie.shows &&
                    sensors.clicksToday(this, thangabalu) < freddie.clicks &&
                    practise.getLong("rajdeep", 0) < 1 && practise.getBoolean("claus", false)) {

                if (sensors.frequencyAllows(this, thangabalu, freddie.first,
                        freddie.every, freddie.limit)) {


                    sensors.setAdNetwork(freddie.network);
                    sensors.loadAndShow(freddie.key, this, freddie.interval, thangabalu);

                }
            }

            if (criticized.yesterday22 == null) criticized.yesterday22 = "";
            freddie = new brooklyn(criticized.yesterday22);
            if (sensors.showsToday(this, examined) < freddie.shows &&
                    sensors.clicksToday(this, examined) < freddie.clicks &&
                    practise.getLong("rajdeep", 0) < 1 && practise.getBoolean("claus", false)) {
                sensors.setAdNetwork(freddie.network);
                sensors.preload(freddie.key,
                        this, examined);

            }


        }

    }

    Long hariraj;
    Long silver;

    public boolean canWriteStorage() {

        int write = ContextCompat.checkSelfPermission
                (this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        return write == PackageManager.PERMISSION_GRANTED;
    }


    static void setPreviewTask(amelia amelia, salons task) {
        amelia.libtool = task;

    }

    static void setPreviewBitmap(amelia amelia, Bitmap bitmap) {
        amelia.snack = bitmap;
    }

    private class ImageAdapter extends BaseAdapter {
        amelia owner;

        ImageAdapter(amelia owner) {
            this.owner = owner;
            mInflater = owner.getLayoutInflater();
        }

        public int getCount() {
            return owner.sandwich.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView i;
            // frau counts getView calls, not distinct items, so scrolling back and forth also
            // advances it.
            frau++;


            criticized = new underoath();
            Gson gson = new Gson();
            String json = practise.getString("jalendu", studied);
            criticized = gson.fromJson(json, underoath.class);
            if (criticized != null) {
                if (elderly == 0) {
                    // The first trigger needs sharadindu + 5 calls. Example: sharadindu 10 fires
                    // at frau 16. Later triggers need more than soils calls, counted from the
                    // reset to 0.
                    if (owner.frau - 5 > criticized.sharadindu) {
                        owner.showBrowseAd();
                        owner.frau = 0;
                        elderly += 1;
                    }
                } else {
                    if (owner.frau > criticized.soils) {
                        owner.showBrowseAd();
                        owner.frau = 0;
                        elderly += 1;

                    }
                }
            }
            if (convertView == null) {
                i = (ImageView) mInflater.inflate(R.layout.pocketpc, parent, false);
            } else {
                i = (ImageView) convertView;
            }

            int rid = owner.sandwich.get(position);

            i.setImageResource(rid);

            Drawable drawable = i.getDrawable();
            if (drawable != null) {
                // treasury is 1, so dithering is turned on.
                drawable.setDither(treasury == 1);
            } else {
                Log.e("rests", String.format(
                        "coco", rid, position
                ));
            }

            return i;
        }

        private LayoutInflater mInflater;
    }

    private void showBrowseAd() {
        criticized = new underoath();
        Gson gson = new Gson();
        String json = practise.getString("jalendu", studied);
        criticized = gson.fromJson(json, underoath.class);


        // Same gate as in applyConfig, on the yesterday22 settings and the examined key. showBrowseAd
        // additionally requires frequencyAllows and isPreloaded to pass.
        if (criticized.yesterday22 == null) criticized.yesterday22 = "";
        brooklyn carefree = new brooklyn(criticized.yesterday22);
        if (sensors.showsToday(this, examined) < carefree.shows &&
                sensors.clicksToday(this, examined) < carefree.clicks &&
                practise.getLong("rajdeep", 0) < 1 && practise.getBoolean("claus", false)) {

            if (sensors.frequencyAllows(this, examined, carefree.first, carefree.every, carefree.limit)) {

                if(sensors.isPreloaded(this)) {

                    sensors.showPreloaded(this,carefree.interval ,examined);

                }
            }
        }


    }

    /**
     * Images and thumbnails are resolved by name in the resource type easyshare. Names that do not
     * resolve (id 0) are dropped.
     */
    private void addImages(Resources resources, String uri, int imagesResId, int thumbsResId) {
        String[] imageNames = resources.getStringArray(imagesResId);
        for (String imageName : imageNames) {
            int resId = resources.getIdentifier(imageName, easyshare, uri);
            if (resId != 0) {
                // Gallery positions index digest while the adapter counts sandwich. The two lists,
                // and the names in R.array.conflicts used by saveToDownloads, stay aligned only if
                // every name resolves.
                digest.add(resId);
            }
        }

        String[] thumbsNames = resources.getStringArray(thumbsResId);
        for (String thumbName : thumbsNames) {
            int resId = resources.getIdentifier(thumbName, easyshare, uri);
            if (resId != 0) {
                sandwich.add(resId);
            }
        }
    }


    private void loadImages() {
        sandwich = new ArrayList<Integer>(24);
        digest = new ArrayList<Integer>(24);
        Resources r = getResources();
        addImages(r, getApplication().getPackageName(), R.array.conflicts, R.array.stayed);
    }

    public void onWallpaperSet() {

        perimeter = practise.edit();
        perimeter.putString("prashanta", practise.getString("citizens", studied));
        perimeter.putLong("nirajit", practise.getLong("nirajit", 0) + 1);
        perimeter.putLong("faisal", practise.getLong("faisal", 0) + 1);
        perimeter.apply();
        practise = getSharedPreferences("slovak", MODE_PRIVATE);

        Intent intent = new Intent(amelia.this, indicators.class);
        startActivity(intent);
    }

    public void onWallpaperSaved() {

        perimeter = practise.edit();
        // The stored text is built from the same parts as the Downloads file name in saveToDownloads,
        // less its leading asterisk.
        perimeter.putString("prashanta", practise.getString("grenada", studied) + practise.getString("coolers", studied) + extremely + mining + transcript+prayers);
        perimeter.putLong("gilmore", practise.getLong("gilmore", 0) + 1);
        perimeter.putLong("rising", practise.getLong("rising", 0) + 1);
        perimeter.apply();
        practise = getSharedPreferences("slovak", MODE_PRIVATE);

        Intent intent = new Intent(amelia.this, indicators.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pops:


                // On API 23+ a missing write permission stores the pending action in planar.
                // onRequestPermissionsResult then replays it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (canWriteStorage()) {

                        saveToDownloads
                                (mGallery.getSelectedItemPosition());
                        onWallpaperSaved();

                    } else {
                        planar = apollo;
                        askForStorage();
                    }

                } else {

                    saveToDownloads
                            (mGallery.getSelectedItemPosition());
                    onWallpaperSaved();
                }

                break;

            case R.id.kaiser:
                setAsWallpaper(mGallery.getSelectedItemPosition());
                break;

            case R.id.filemaker:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (canWriteStorage()) {
                        shareImage(mGallery.getSelectedItemPosition());
                    } else {
                        planar = blonde;
                        askForStorage();
                    }
                } else {
                    shareImage(mGallery.getSelectedItemPosition());
                }
                break;


        }
    }

    private void shareImage(int position) {

        InputStream image = getResources().openRawResource(digest.get(position));
        Bitmap myBitmap = BitmapFactory.decodeStream(image);
        try {

            File filepath = new File(getCacheDir(), specialize);
            filepath.mkdirs();
            // This path must name the same file as the one passed to FileProvider below. That
            // holds only when asterisk is the path separator.
            FileOutputStream fos = new FileOutputStream(filepath + asterisk + ingredient + transcript + rumsfeld);
            // PNG is lossless, so the quality value asean is ignored.
            myBitmap.compress(Bitmap.CompressFormat.PNG, asean, fos);
            fos.close();
            image.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File mediapath = new File(getCacheDir(), specialize);
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist", new File(mediapath, ingredient + transcript + rumsfeld));
        if (bmpUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the cache file through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(intent, techno));

        }


    }

    @Override
    protected void onDestroy() {
        sensors.destroyAds(this);

        super.onDestroy();
        // A task still running is cancelled so it cannot post a bitmap after the activity is gone.
        if (libtool != null &&
                libtool.getStatus() != AsyncTask.Status.FINISHED) {
            libtool.cancel(true);
            libtool = null;
        }
    }

    class salons extends AsyncTask<Integer, Void, Bitmap> {
        amelia owner;
        BitmapFactory.Options options;

        salons(amelia owner) {
            this.owner = owner;
            options = new BitmapFactory.Options();
            // Compares a field with itself by reference, so this sets inDither to false.
            options.inDither = mining != mining;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // Aborts a decode already in progress. onPostExecute checks mCancel to drop its
            // result.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(owner.getResources(),
                        owner.digest.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            if (isCancelled() || options
                    .mCancel) {
                bitmap.recycle();
                return;
            }

            final ImageView view = owner.hostage;
            // The previous preview bitmap is recycled before the new one is shown.
            if (owner.snack != null) {
                owner.snack.recycle();
            }
            view.setImageBitmap(bitmap);
            setPreviewBitmap(amelia.this, bitmap);

            final Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            // eyed (9999) differs from flowing (999), so dithering is on.
            drawable.setDither(eyed != flowing);
            view.postInvalidate();

            // The task has finished, so drop the reference to it.
            setPreviewTask(amelia.this, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        practise = getSharedPreferences("slovak", MODE_PRIVATE);

        // flores counts resumes. The first comes right after onCreate, so the checks run only from
        // the second onward.
        flores++;

        practise.getString("doomed", studied).equals(button);

        boolean checkres = false;
        if (flores > 1) {
            if (flores == 2) {

                if (!practise.getString("doomed", studied).equals(intensity)) {
                    practise.getString("doomed", studied).equals(intensity);
                }
                checkres = true;
            }
            if (flores > 2) {
                checkres = true;
            }

            if (checkres) {
                // criticized must already be set by applyConfig or getView, or this throws
                // NullPointerException.
                if (criticized.yesterday22 == null) criticized.yesterday22 = "";
                brooklyn freddie = new brooklyn(criticized.yesterday22);
                if (sensors.showsToday(this, examined) < freddie.shows &&
                        sensors.clicksToday(this, examined) < freddie.clicks &&
                        practise.getLong("rajdeep", 0) < 1 && practise.getBoolean("claus", false)) {
                    if (sensors.isPreloaded(this)) {

                        if (!sensors.interstitialTag.equals(examined)) {

                            sensors.destroyAds(this);
                            sensors.setAdNetwork(freddie.network);
                            sensors.preload(
                                    freddie.key, this, examined);
                        }


                    } else {
                        sensors.setAdNetwork(freddie.network);
                        sensors.preload(freddie.key,
                                this, examined);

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

        // Only the first permission's result decides. planar picks which action is repeated.
        if (grantResults.length > 0 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED) {


            if (planar == apollo) {

                saveToDownloads(mGallery.getSelectedItemPosition());
                onWallpaperSaved();

            }
            if (planar == blonde) {
                shareImage(mGallery.getSelectedItemPosition());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        sensors.onActivityResult(requestCode, resultCode, data);

    }

    private void setAsWallpaper(int position) {
        try {
            final Resources resources = getResources();
            InputStream wallpaperStream = resources.
                    openRawResource(digest.get(position));
            // onWallpaperSet runs only when setWallpaper succeeds. An IOException is only logged.
            setWallpaper(wallpaperStream);
            wallpaperStream.close();
            setResult(RESULT_OK);


            onWallpaperSet();


        } catch (IOException e) {

            Log.e("sued", e.getMessage());
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {


        // A pending decode is cancelled so a late result cannot overwrite the newly selected
        // image.
        if (libtool != null && libtool.getStatus() != AsyncTask.Status.FINISHED) {
            libtool.cancelDecode();
        }

        if (!activated) {
            libtool = new salons
                    (this);

            libtool.execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    private void saveToDownloads(int position) {

        Bitmap myBitmap = BitmapFactory.decodeStream(getResources().openRawResource(digest.get(position)));
        // Uses the name at the same position in R.array.conflicts, which assumes it is aligned
        // with digest.
        mining = getResources().getStringArray(R.array.conflicts)[position];
        String absolutePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + asterisk + practise.getString("coolers", studied) + extremely + mining +
                transcript + prayers;

        File path = new File(absolutePath);

        InputStream iff = getResources().openRawResource(getResources().getIdentifier(mining, easyshare, getPackageName()));
        try {
            copyToFile(iff, path);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void copyToFile(InputStream iff, File path) throws IOException {
        path.getParentFile().mkdirs();
        path.createNewFile();
        FileOutputStream f = new FileOutputStream(path);

        byte[] data = new byte[1024];
        int read = -1;
        // Copies in 1 KB chunks until read returns -1 at end of stream.
        while (((read = (iff.read(data))) > 0)) {
            f.write(data, 0, read);
        }
        iff.close();
        f.close();
        addToMediaStore(path);
    }

    /**
     * Adds the saved file to MediaStore so gallery apps list it. Column names and MIME prefix come
     * from preferences.
     */
    private void addToMediaStore(File path) {
        ContentValues values = new ContentValues();
        values.put(extremely + cymru, path.getAbsolutePath());
        values.put(knock, ingredient + "/*");
        values.put(feeder, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /**
     * Returns true when the directory already exists or mkdirs creates it, and false otherwise.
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
     * Returns true only when Play services report SUCCESS. The database is used only in that case.
     */
    public boolean playServicesAvailable(Context context) {

        boolean confirmed;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            confirmed = false;
        } else {
            confirmed = treasury == treasury;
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
            char[] buffer = new char[inputStream.available()];
            reader.read(buffer);
            reader.close();
            String pmString = new String(buffer);
            // The key is the hex text toXorHex produces, not a plain string, so the raw file must
            // be encoded with exactly this derived key.
            pmString = fromXorHex(pmString, toXorHex("com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalistgoogle", "tsilaminim.epacsdnal.erutan.tserof.eert.repapllaw.stnalp.moc"));
            perimeter = practise.edit();
            String[] lines = pmString.split("\n");

            for (int i = 0; i < lines.length; i++) {
                // Expects lines shaped like "key" ... "value". Splitting on quotes gives ["", key,
                // sep, value], so parts[1] and parts[3] are taken. Lines with fewer than four
                // parts are skipped.
                String[] parts = lines[i].split("\"");
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    perimeter.putString(key, value);

                }
            }

            perimeter.apply();
            practise = getSharedPreferences("slovak", MODE_PRIVATE);


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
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


    private void showGallery() {

        frau = 0;


        setContentView(R.layout.intervals);


        loadImages();


        setContentView(R.layout.intervals);
        mGallery = (Gallery) findViewById(R.id.gill);
        mGallery.setAdapter(new ImageAdapter(this));
        mGallery.setOnItemSelectedListener(this);
        // eyed is not equal to flowing, so item-selected callbacks are not sent during a fling.
        mGallery.setCallbackDuringFling(eyed == flowing);

        findViewById(R.id.kaiser).setOnClickListener(this);
        findViewById(R.id.pops).setOnClickListener(this);
        findViewById(R.id.filemaker).setOnClickListener(this);
        hostage = (ImageView) findViewById(R.id.retreat);
    }

    /**
     * Reverses toXorHex: the input must be an even-length run of two-digit hex pairs, and each pair
     * is XORed with the key char at the same pair index. Example: pair "0a" against key char 'c'
     * (0x63) gives 0x69, 'i'.
     */
    private static String fromXorHex(final String in, final String key) {
        StringBuilder sb = new StringBuilder();
        String repeatedKey = key;
        // The key repeats until it covers one char per hex pair. A 10-char input needs 5 key
        // chars.
        while (repeatedKey.length() < in.length() / 2) {
            repeatedKey += key;
        }
        // An odd-length input makes the last substring run past the end and throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < in.length(); i += 2) {
            final String c = in.substring(i, i + 2);
            final int in2 = Integer.parseInt(c, 16);
            final char out = (char) (in2 ^ repeatedKey.charAt(i / 2));
            sb.append(Character.toString(out));
        }
        return sb.toString();
    }

    /**
     * XORs each text char with the repeated key and writes the result as two lowercase hex digits.
     * Example: 'a' (0x61) ^ 'b' (0x62) = 0x03, written "03". The output is twice the text length.
     */
    private static String toXorHex(final String text, final String key) {
        String s = "";
        String repeatedKey = key;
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
     * Reads the active network through ConnectivityManager, which needs the ACCESS_NETWORK_STATE
     * permission.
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
