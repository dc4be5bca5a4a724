/*
 * Drives interstitial ads from three SDKs (AdMob, Facebook Audience Network, Unity Ads) through
 * static methods, choosing one by comparing adNetwork with network names that init reads from the
 * "slovak" preferences. Callers run init and setAdNetwork first, then either preload, isPreloaded
 * and showPreloaded, or loadAndShow, whose AdMob load reaches showOnLoad. Both show paths end in
 * showAd, either directly or after chaitan returns RESULT_OK through onActivityResult. Daily show
 * counts ("rubbish" keys) and click counts ("british" keys) are kept per placement under a
 * yyyymmdd stamp, and frequencyAllows keeps per-placement call counts. Errors are printed or
 * logged, and are toasted only when "yatiraja" is true.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static, so the listeners of an earlier load read whatever the latest call stored in
 * prefs, loadingActivity, adTag and interstitialTag.
 */
public class sensors {

 public sensors() {
 }

 /**
  * AdMob ad loaded by preload. showAd shows it when fromShowOnLoad is false, and destroyAds sets
  * it to null.
  */
 public static InterstitialAd admobInterstitial;
 /**
  * AdMob ad loaded by loadAndShow and shown by showAd when fromShowOnLoad is true.
  */
 private static InterstitialAd admobAd;

 /**
  * The three network names are read from preferences by init. Every branch chain tests admob, then
  * facebook, then unity, so when two stored names are equal the earlier branch wins.
  */
 private static String unityName;
 private static String facebookName;
 private static String admobName;
 /**
  * Set only by setAdNetwork. While it is null, the equals calls throw, and each caller's catch
  * block handles that.
  */
 private static String adNetwork;
 private static AdRequest adRequest;
 /**
  * Facebook counterpart of admobInterstitial, loaded by preload. facebookAd below is the one
  * loaded by loadAndShow.
  */
 private static com.facebook.ads.InterstitialAd facebookInterstitial;
 private static com.facebook.ads.InterstitialAd facebookAd;
 /**
  * Game id and placement taken from a "gameId#placement" key. The Interstitial pair belongs to
  * preload and the Ad pair to loadAndShow.
  */
 public static String unityInterstitialGameId ="";
 public static String unityInterstitialPlacement="";
 public static String unityAdGameId ="";
 public static String unityAdPlacement ="";

 /**
  * Set by showPreloaded (false) and showOnLoad (true). It tells showAd whether to show the ad loaded by
  * preload or the one loaded by loadAndShow.
  */
 private static boolean fromShowOnLoad;
 private static String dateSeparator;
 private static String storedDate;
 /**
  * Counts load requests and is reset only by the first init call. isPreloaded returns false while it
  * is 0.
  */
 private static int loadCount;
 /**
  * Activity of the latest preload or loadAndShow. isPreloaded and showPreloaded compare its class
  * name with the caller's, and Unity shows and the showOnLoad chaitan launch use it.
  */
 private static Activity loadingActivity;
 /**
  * Set by showPreloaded, which starts chaitan from it.
  */
 private static Activity hostActivity;
 /**
  * Assigned only in showPreloaded, so it stays null until that method runs. Toasts in isPreloaded
  * and showAd use it.
  */
 private static Context appContext;
 /**
  * Set by both load methods and used by their listeners for toasts.
  */
 private static Context activityContext;
 private static String emptyString;
 /**
  * Passed to startActivityForResult and matched by onActivityResult.
  */
 private static int requestCode;
 /**
  * Appended to error codes and messages before they are logged or toasted.
  */
 private static String errorSuffix;
 private static SharedPreferences prefs;
 /**
  * Tag of the latest loadAndShow. Its listeners count clicks under the value held when the
  * callback fires.
  */
 public static String adTag;
 /**
  * Tag of the latest preload, used the same way by the preload listeners.
  */
 public static String interstitialTag;
 public static String lastLoadTag;
 public static String lastShowPlacement;

 /**
  * Only this value is lower-cased, while init stores the names as read. A stored name such as
  * "Admob" therefore never matches.
  */
 public static void setAdNetwork(String ad_network){
  adNetwork=ad_network.toLowerCase();
 }

 /**
  * The body runs only while facebookName is null. getString with a non-null default never returns
  * null, so after one complete run later calls do nothing, even for a different activity.
  */
 public static void init(Activity activity) {
  if(facebookName==null){
   prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);
   loadCount=0;
   emptyString="";
   errorSuffix= prefs.getString("oral",emptyString);
   storedDate=prefs.getString("date",emptyString);
   facebookName=prefs.getString("helium",emptyString);
   admobName=prefs.getString("carts",emptyString);
   unityName=prefs.getString("boogie",emptyString);
   // Falls back to the stored date string when "cpan" is absent. When neither value parses as an
   // int, parseInt throws out of init, because init has no catch.
   requestCode=Integer.parseInt(prefs.getString("cpan",storedDate));
   // showsToday, clicksToday and every counter key use this separator, so init must run before them.
   dateSeparator="-";
  }
 }

 public static long showsToday(Activity activity, String placement) {
  // java.sql.Date prints yyyy-mm-dd, so removing "-" gives yyyymmdd. The counter therefore
  // restarts each calendar day in the default time zone. This reads the daily show count written
  // by showPreloaded and showOnLoad.
  String key="rubbish"+(new Date(System.currentTimeMillis())).toString().replace(dateSeparator,emptyString)+placement;
  prefs = activity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
  return prefs.getLong(key,0);
 }

 /**
  * Reads the "british" counters that the click listeners write. The Unity listeners count
  * COMPLETED and ERROR finishes there, but not SKIPPED ones.
  */
 public static long clicksToday(Activity activity, String placement) {
  String key="british"+(new Date(System.currentTimeMillis())).toString().replace(dateSeparator,emptyString)+placement;
  prefs = activity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
  return prefs.getLong(key,0);
 }

 // Counts calls per placement; allows a show after the first calls, then every n-th call, while the draw stored for this launch stays below the limit.
 public static Boolean frequencyAllows(Activity activity,String placement,Long first,Long every,Long limit) {
  prefs = activity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
  SharedPreferences.Editor editor = prefs.edit();
  // The call count is stored before the decision, so calls that are refused still advance it.
  String key="followup"+placement;
  Long calls = Long.valueOf(prefs.getLong(key,0))+1;
  editor.putLong(key,calls);
  editor.apply();
  prefs = activity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
  key="infectious"+placement;
  // The limit is compared with this per-placement "infectious" value, not with calls, and an
  // absent key reads as 0. Passing a null Long to any parameter fails when it is unboxed below.
  Long draw = prefs.getLong(key,0);
  // Example with first=2, every=3: calls 3, 6, 9 return true and all others false. An every of 0
  // makes the long modulo throw ArithmeticException. A limit of 0 or less never allows a show.
  if(calls>first && (calls-first-1)%every==0 && draw<limit) {
   return true;
  }
  else {
   return false;
  }
 }


 /**
  * Loads an interstitial and shows it as soon as it is ready. Admob goes through showOnLoad,
  * Facebook shows directly from onAdLoaded, and Unity shows from onUnityAdsReady, or at once when
  * already ready.
  */
 public static void loadAndShow(final String key, Activity activity, final Long minimum_interval, final String tracking_tag)  {

  // prefs is assigned before the try so the catch block can read "yatiraja".
  prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);

  try {
   // These statics are read by the listeners only when callbacks fire, so a later load replaces
   // them for pending ads as well.
   loadingActivity=activity;
   activityContext=activity;
   adTag=tracking_tag;
   lastLoadTag=tracking_tag;

   {
    loadCount=loadCount+1;
    if(adNetwork.equals(admobName)) {
     // Each call replaces admobAd. The previous ad is no longer reachable from here or from
     // showAd.
     admobAd = new InterstitialAd(activity);
     admobAd.setAdUnitId(key);
     adRequest = new AdRequest.Builder().build();
     admobAd.setAdListener(new AdListener() {

      @Override
      public void onAdLoaded()
      {
       if(admobAd!=null)
       {
        // Passes the latest loadingActivity but the tracking_tag captured by this call, so the
        // show is counted under this call's tag.
        showOnLoad(loadingActivity,minimum_interval,tracking_tag);
       }
      }

      @Override
      public void onAdClosed()
      {
      }

      @Override
      public void onAdFailedToLoad(int i) {
       System.out.println(i + errorSuffix);
       if (prefs.getBoolean("yatiraja", false)) {
        Toast.makeText(activityContext, i + errorSuffix, Toast.LENGTH_LONG).show();
       }
      }

      @Override
      public void onAdLeftApplication()
      {

       // Adds one click under adTag and one under the placement stored in "labs". Both puts read
       // the old stored value, so when the two keys are equal, with an old count of 4, each writes
       // 5 and the count grows by one, not two.
       SharedPreferences.Editor editor = prefs.edit();
       String today = (new Date(System.currentTimeMillis())).toString();
       String key = "british" + today.replace(dateSeparator, emptyString) + adTag;
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       editor.apply();
       // Reloads prefs from loadingActivity after the edit, as the other listeners do.
       prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
      }

      @Override
      public void onAdOpened() {

      }
     });
     admobAd.loadAd(adRequest);
    }
    else if(adNetwork.equals(facebookName))
    {
     facebookAd = new com.facebook.ads.InterstitialAd(activity, key);
     facebookAd.setAdListener(new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {

      }

      @Override
      public void onInterstitialDismissed(Ad ad) {

      }

      @Override
      public void onError(Ad ad, AdError adError) {
       System.out.println(adError.getErrorMessage());
       if (prefs.getBoolean("yatiraja", false)) {
        Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
       }
      }

      @Override
      public void onAdLoaded(Ad ad) {
       // Shows straight from the callback without showOnLoad, so a Facebook loadAndShow neither
       // adds a daily show count nor starts chaitan.
       if(facebookAd!=null){
       facebookAd.show();
       }

      }

      @Override
      public void onAdClicked(Ad ad) {
       SharedPreferences.Editor editor = prefs.edit();
       String today = (new Date(System.currentTimeMillis())).toString();
       String key = "british" + today.replace(dateSeparator, emptyString) + adTag;
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       editor.apply();
       prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
     });
     facebookAd.loadAd();
    }
    else if(adNetwork.equals(unityName))
    {
     // The key must split into exactly two parts. "123#video" gives game "123" and placement
     // "video", while "123" or "a#b#c" goes to the toast below.
     String[] unity_array=key.split("#");
     unityAdGameId ="";
     unityAdPlacement="";
     if(unity_array.length==2) {
      unityAdGameId = unity_array[0];
      unityAdPlacement = unity_array[1];
      // When the placement is already ready, it is shown without initializing again.
      if(!UnityAds.isReady(unityAdPlacement))
      {
       // The last argument reuses the "yatiraja" flag as the Unity test-mode setting.
       UnityAds.initialize(loadingActivity, unityAdGameId, new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String s) {
         // Readiness events for other placements are ignored.
         if(s.equals(unityAdPlacement)) {
          UnityAds.show(loadingActivity, unityAdPlacement);
         }
        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
         // COMPLETED and ERROR finishes are both counted as clicks, while SKIPPED is not counted.
         if(finishState==UnityAds.FinishState.COMPLETED)
         {
          SharedPreferences.Editor editor = prefs.edit();
          String today = (new Date(System.currentTimeMillis())).toString();
          String key = "british" + today.replace(dateSeparator, emptyString) + adTag;
          editor.putLong(key, 1 + prefs.getLong(key, 0));
          key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
          editor.putLong(key, 1 + prefs.getLong(key, 0));
          editor.apply();
          prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
         }
         else if(finishState==UnityAds.FinishState.SKIPPED)
         {

         }
         else if (finishState==UnityAds.FinishState.ERROR)
         {
          SharedPreferences.Editor editor = prefs.edit();
          String today = (new Date(System.currentTimeMillis())).toString();
          String key = "british" + today.replace(dateSeparator, emptyString) + adTag;
          editor.putLong(key, 1 + prefs.getLong(key, 0));
          key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
          editor.putLong(key, 1 + prefs.getLong(key, 0));
          editor.apply();
          prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
         }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
         System.out.println(s);
         if (prefs.getBoolean("yatiraja", false)) {
          Toast.makeText(activityContext,s, Toast.LENGTH_LONG).show();
         }
        }
       }, prefs.getBoolean("yatiraja", false));
      }
      else
      {
       UnityAds.show(loadingActivity, unityAdPlacement);
      }
     }
     else
     {
      if (prefs.getBoolean("yatiraja", false)) {
      Toast.makeText(activityContext, prefs.getString("lakeland", emptyString), Toast.LENGTH_LONG).show();
      }
     }
    }
   }
  } catch (Exception ex) {
   // Also catches a NullPointerException from a null adNetwork. It is printed and, with "yatiraja"
   // set, toasted.
   System.out.println(ex.getMessage());
   if (prefs.getBoolean("yatiraja", false)) {
   Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }

 /**
  * Loads an interstitial without showing it. isPreloaded reports when it is ready, and showPreloaded shows it.
  */
 public static void preload(String key, Activity activity, String tracking_tag)  {
  prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);

  try {
   loadingActivity=activity;
   activityContext=activity;
   interstitialTag=tracking_tag;
   lastLoadTag=tracking_tag;
   // Any load makes loadCount non-zero, which isPreloaded requires.
   loadCount=loadCount+1;

   if(adNetwork.equals(admobName)) {
    admobInterstitial = new InterstitialAd(activity);
    admobInterstitial.setAdUnitId(key);
    adRequest = new AdRequest.Builder().build();
    admobInterstitial.setAdListener(new AdListener() {

     // Left empty, so readiness is found only by polling isPreloaded.
     @Override
     public void onAdLoaded() {
     }

     @Override
     public void onAdClosed() {

     }

     @Override
     public void onAdFailedToLoad(int i) {
      Log.e("dunno", i + errorSuffix);
      if (prefs.getBoolean("yatiraja", false)) {
       Toast.makeText(activityContext, i + errorSuffix, Toast.LENGTH_LONG).show();
      }
     }

     @Override
     public void onAdLeftApplication()
     {

      SharedPreferences.Editor editor = prefs.edit();
      String today = (new Date(System.currentTimeMillis())).toString();
      String key = "british" + today.replace(dateSeparator, emptyString) + interstitialTag;
      editor.putLong(key, 1 + prefs.getLong(key, 0));
      key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
      editor.putLong(key, 1 + prefs.getLong(key, 0));
      editor.apply();
      prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
     }

     @Override
     public void onAdOpened() {
      }

    });
    admobInterstitial.loadAd(adRequest);
   }
   else if(adNetwork.equals(facebookName))
   {
    facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, key);
     facebookInterstitial.setAdListener(new InterstitialAdListener()
     {
      @Override
      public void onInterstitialDisplayed(Ad ad) {

      }

      @Override
      public void onInterstitialDismissed(Ad ad) {

      }

      @Override
      public void onError(Ad ad, AdError adError) {
       Log.e("dunno", adError.getErrorMessage() + errorSuffix);
       if (prefs.getBoolean("yatiraja", false))
       {
        Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
       }
      }

      @Override
      public void onAdLoaded(Ad ad) {
      }

      @Override
      public void onAdClicked(Ad ad)
      {
       SharedPreferences.Editor editor = prefs.edit();
       String today = (new Date(System.currentTimeMillis())).toString();
       String key = "british" + today.replace(dateSeparator, emptyString) + interstitialTag;
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
       editor.putLong(key, 1 + prefs.getLong(key, 0));
       editor.apply();
       prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
     });

    facebookInterstitial.loadAd();
   }
   else if(adNetwork.equals(unityName))
   {
    String[] unity_array=key.split("#");
    unityInterstitialGameId ="";
    unityInterstitialPlacement="";
    if(unity_array.length==2) {
     unityInterstitialGameId = unity_array[0];
     unityInterstitialPlacement = unity_array[1];
     // When the placement is already ready, nothing is loaded and isPreloaded reports true at
     // once.
     if(!UnityAds.isReady(unityInterstitialPlacement))
     {
      UnityAds.initialize(loadingActivity, unityInterstitialGameId, new IUnityAdsListener() {
       @Override
       public void onUnityAdsReady(String s) {
       }

       @Override
       public void onUnityAdsStart(String s) {

       }

       @Override
       public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        if(finishState==UnityAds.FinishState.COMPLETED)
        {
         SharedPreferences.Editor editor = prefs.edit();
         String today = (new Date(System.currentTimeMillis())).toString();
         String key = "british" + today.replace(dateSeparator, emptyString) + interstitialTag;
         editor.putLong(key, 1 + prefs.getLong(key, 0));
         key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
         editor.putLong(key, 1 + prefs.getLong(key, 0));
         editor.apply();
         prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
        }
        else if(finishState==UnityAds.FinishState.SKIPPED)
        {

        }
        else if (finishState==UnityAds.FinishState.ERROR)
        {
         SharedPreferences.Editor editor = prefs.edit();
         String today = (new Date(System.currentTimeMillis())).toString();
         String key = "british" + today.replace(dateSeparator, emptyString) + interstitialTag;
         editor.putLong(key, 1 + prefs.getLong(key, 0));
         key = "british" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
         editor.putLong(key, 1 + prefs.getLong(key, 0));
         editor.apply();
         prefs = loadingActivity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
        }
       }

       @Override
       public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        System.out.println(s);
        if (prefs.getBoolean("yatiraja", false)) {
         Toast.makeText(activityContext,s, Toast.LENGTH_LONG).show();
        }
       }
      }, prefs.getBoolean("yatiraja", false));
     }
    }

   }
   else
   {
    if (prefs.getBoolean("yatiraja", false)) {
     Toast.makeText(activityContext, activityContext.getSharedPreferences("slovak", Context.MODE_PRIVATE).getString("lakeland", emptyString), Toast.LENGTH_LONG).show();
    }
   }

  } catch (Exception ex) {
   System.out.println(ex.getMessage());
   Log.e("dunno",ex.getMessage() + errorSuffix);
   if (prefs.getBoolean("yatiraja", false)) {
    Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }




 public static boolean isPreloaded(Activity activity) {
  // Returns false before any load and for a null activity. Each check after this also returns
  // false whenever the ad is not usable.
  if(loadingActivity==null){return false;}
  if(activity==null){return false;}
  prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);
   // Compares class names, so a new instance of the same activity class that started the load
   // still passes.
   if(!loadingActivity.getLocalClassName().equals(activity.getLocalClassName()))
   {
    return false;
   }
   else
   {
    try {
     if(loadCount==0)
     {
      return false;
     }
     else
     {
      if(adNetwork.equals(admobName)) {
       if(admobInterstitial == null){return false;}
       return admobInterstitial.isLoaded();
      }
      else if(adNetwork.equals(facebookName))
      {
       if(facebookInterstitial == null){return false;}
       return facebookInterstitial.isAdLoaded();
      }
      else if(adNetwork.equals(unityName))
      {
       // Checks only the placement stored by preload.
       return UnityAds.isReady(unityInterstitialPlacement);
      }
      else
      {
       if (prefs.getBoolean("yatiraja", false)) {
        Toast.makeText(appContext, prefs.getString("lakeland",emptyString), Toast.LENGTH_LONG).show();
       }
       return false;
      }
     }
    } catch (Exception e) {
     Log.e("dunno",e.getMessage() + errorSuffix);
     if (prefs.getBoolean("yatiraja", false)) {
      Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
     }
     return false;
    }
   }
 }

 /**
  * Shows the ad loaded by preload. When minimum_interval is not 0, chaitan runs first and its result
  * reaches showAd through onActivityResult.
  */
 public static void showPreloaded(Activity activity, long minimum_interval,String placement) {
  prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);
  // Set before the try, so a later showAd picks the preloaded ad even if this call fails.
  fromShowOnLoad=false;
  try {
   hostActivity=activity;
   appContext=activity.getApplicationContext();
   // When no load has run, loadingActivity is null and this throws into the catch. A different
   // class only toasts "cords", and nothing is counted.
   if (!loadingActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
    if (prefs.getBoolean("yatiraja", false)) {
     Toast.makeText(appContext, prefs.getString("cords", emptyString), Toast.LENGTH_LONG).show();
    }
   }
   else
   {
    lastShowPlacement=placement;
    // Counts the show under placement and under "labs" before anything is displayed, so a
    // cancelled chaitan or a missing ad still counts. Equal keys add one, as in the click
    // listeners.
    SharedPreferences.Editor editor = prefs.edit();
    String today=(new Date(System.currentTimeMillis())).toString();
    String key="rubbish" + today.replace(dateSeparator,emptyString)+placement;
    editor.putLong(key, 1 + prefs.getLong(key, 0));
    key="rubbish" + today.replace(dateSeparator,emptyString)+prefs.getString("labs",emptyString);
    editor.putLong(key, 1 + prefs.getLong(key, 0));
    editor.apply();
    prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);
    // A non-zero interval defers the show to chaitan, which receives it as "shaker" together with
    // the stored "bound" string. Android delivers the result to hostActivity, which must hand it
    // to onActivityResult.
    if (minimum_interval != 0) {
     Intent intent = new Intent(appContext, chaitan.class);
     intent.putExtra("shaker",minimum_interval);
     intent.putExtra("bound",prefs.getString("bound",emptyString));
     hostActivity.startActivityForResult(intent, requestCode);
    } else {
     showAd();
    }
   }
  } catch (Exception e) {
   Log.e("dunno",e.getMessage() + errorSuffix);
   if (prefs.getBoolean("yatiraja", false)) {
    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }



 /**
  * Shows the ad loaded by loadAndShow. Counting follows the same rules as showPreloaded.
  */
 public static void showOnLoad(Activity activity, long minimum_interval, String placement) {
  prefs = activity.getSharedPreferences("slovak",Context.MODE_PRIVATE);
  fromShowOnLoad=true;
  try {
    // There is no activity class check here, unlike showPreloaded.
    lastShowPlacement=placement;
    SharedPreferences.Editor editor = prefs.edit();
    String today = (new Date(System.currentTimeMillis())).toString();
    String key = "rubbish" + today.replace(dateSeparator, emptyString) + placement;
    editor.putLong(key, 1 + prefs.getLong(key, 0));
    key = "rubbish" + today.replace(dateSeparator, emptyString) + prefs.getString("labs", emptyString);
    editor.putLong(key, 1 + prefs.getLong(key, 0));
    editor.apply();
    prefs = activity.getSharedPreferences("slovak", Context.MODE_PRIVATE);
    if (minimum_interval != 0) {
     // This value stays in "doomed" only until showAd replaces it with "resigned".
     prefs.edit().putString("doomed",prefs.getString("newswire",emptyString)).apply();
     // Starts chaitan from loadingActivity and activityContext, not from the activity parameter.
     Intent intent = new Intent(activityContext, chaitan.class);
     intent.putExtra("shaker", minimum_interval);
     intent.putExtra("bound",prefs.getString("bound",emptyString));
     loadingActivity.startActivityForResult(intent, requestCode);
    } else {
     showAd();
    }
  } catch (Exception e) {
   // Failures here are only toasted, with no log.
   if (prefs.getBoolean("yatiraja", false)) {
    Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }


 public static void destroyAds(Activity activity) {

  try {
   if(adNetwork!=null)
   {
    // The AdMob references are only dropped, while the Facebook objects are destroyed but still
    // referenced. The Unity branch does nothing.
    if(adNetwork.equals(admobName)) {
     if(admobInterstitial!=null) {
      admobInterstitial=null;
     }
     if(admobAd!=null) {
      admobAd=null;
     }
    }
    else if(adNetwork.equals(facebookName))
    {
     if(facebookInterstitial!=null) {
      facebookInterstitial.destroy();
     }
     if(facebookAd!=null) {
      facebookAd.destroy();
     }
    }
    else if(adNetwork.equals(unityName))
    {
    }
    else
    {
     if (prefs.getBoolean("yatiraja", false)) {
      Toast.makeText(activity, prefs.getString("lakeland",emptyString), Toast.LENGTH_LONG).show();
     }
    }
   }
  } catch (Exception e) {
   Log.e("dunno", e.getMessage());
   if (prefs.getBoolean("yatiraja", false)) {
    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }


 /**
  * Acts only on the request code read by init and on RESULT_OK. A cancelled chaitan shows
  * nothing.
  */
 static void onActivityResult(int requestCode, int resultCode, Intent data) {
  // The parameter shadows the field, so the field is qualified with the class name.
  if (requestCode == sensors.requestCode) {
   if (resultCode == Activity.RESULT_OK) {
    showAd();
   }
  }
 }

 /**
  * Which ad is shown depends on the last showPreloaded or showOnLoad call. "doomed" is written just before
  * each show.
  */
 static void showAd() {
  try {
   // The value read from "resigned" is what gets written to "doomed".
   String placement=prefs.getString("resigned",emptyString);
   if(adNetwork.equals(admobName)) {
    // fromShowOnLoad reflects the most recent show call, not which load finished last.
    if(fromShowOnLoad) {
     // A missing AdMob or Facebook ad is skipped silently, with no toast.
     if (admobAd != null) {
      prefs.edit().putString("doomed", placement).apply();
      admobAd.show();
     }
    }
    else
    {
     if (admobInterstitial != null) {
      prefs.edit().putString("doomed", placement).apply();
      admobInterstitial.show();
     }
    }
   }
   else if(adNetwork.equals(facebookName))
   {
    if(fromShowOnLoad) {
     if (facebookAd != null) {
      prefs.edit().putString("doomed", placement).apply();
      facebookAd.show();
     }
    }
    else
    {
     if (facebookInterstitial != null) {
      prefs.edit().putString("doomed", placement).apply();
      facebookInterstitial.show();
     }
    }
   }
   else if(adNetwork.equals(unityName))
   {
    // Unity shows without a ready check, using loadingActivity and the placement chosen by the
    // matching load method.
    if(fromShowOnLoad) {
     prefs.edit().putString("doomed", placement).apply();
     UnityAds.show(loadingActivity, unityAdPlacement);
    }
    else
    {
     prefs.edit().putString("doomed", placement).apply();
     UnityAds.show(loadingActivity, unityInterstitialPlacement);
    }
   }
   else
   {
    if (prefs.getBoolean("yatiraja", false)) {
     Toast.makeText(appContext, prefs.getString("lakeland",emptyString), Toast.LENGTH_LONG).show();
    }
   }

  } catch (Exception e) {
   // A null adNetwork or prefs lands here and is logged.
   Log.e("dunno",e.getMessage());
   if (prefs.getBoolean("yatiraja", false)) {
    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
   }
  }
 }
}
