/*
 * Main game activity. onCreate passes file paths and the locale to the native layer, then builds
 * the banner and interstitial ads, the GL view and loading text, a relative layout, the
 * accelerometer hook and a Flurry session. The lifecycle methods pair up to start and stop the
 * FMOD audio device, the handler's message 0, the sensor listener, the banner and the Flurry
 * session. The public banner and full-page methods change the ad views in place.
 */
package com.bravalio.StoneWars;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.UserImport.EFUImBannerView;
import com.bravalio.jni.BravalioJNI;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Locale;

import org.fmod.FMODAudioDevice;

public class StoneWars extends Activity {
    BravaLioJNIView bravaLioView;

    InterstitialAd fullPageAd;
    private AdView adBanner;
    private AdRequest bannerRequest;

    /**
     * Started in onStart and onResume, and stopped in onStop and onPause.
     */
    private FMODAudioDevice audioDevice = new FMODAudioDevice();

    private static String language;
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    public static boolean adsEnabled;

    private boolean bannerHidden = true;
    private boolean hasSensor = false;
    static boolean fullPageReady = false;
    static int lastCurrentPos = 0;
    static int chocChocPopPromoPos = 16;
    static int superLaserPromoPos = 17;
    static int stoneWarsPromoPos = 18;
    static int iFighterPromoPos = 19;
    private SensorManager sensorManager = null;
    private Sensor sensor;
    /**
     * Computed once in onCreate from the display size.
     */
    private int offsetX, offsetY, screenWidth, screenHeight;

    private RelativeLayout.LayoutParams bottomLayoutParams = null;
    private RelativeLayout.LayoutParams topLayoutParams = null;

    private TextView loadingText;

    private RelativeLayout rootLayout;

    private SensorEventListener sensorListener = null;

    /**
     * Lifecycle code posts and removes only messages with what == 0 on this handler.
     */
    private Handler handler = new GamePollHandler(this);

    static {
        // Runs when the class is first loaded, before any activity instance exists.
        System.loadLibrary("fmodex");
    }

    /**
     * Passes the APK path, used as both the APK and assets name, plus the locale string, external
     * storage path and private files path to native code. Returns false if the package lookup
     * fails, and in that case none of those setters run.
     */
    private boolean initBravaLio (boolean vitas_post_process) {
        boolean ret = false;
        try {
            // Get Android bundle name
            PackageInfo pi = getPackageManager().getPackageInfo(
                    "com.bravalio.StoneWars", 0);
            BravalioJNI.setAPKPackageName(pi.applicationInfo.sourceDir);
            // Locale.toString gives forms such as "en_US".
            language = Locale.getDefault().toString();
            BravalioJNI.setLocaleName(language);
            Log.d("BravaLioJNI", "the language is " + language);

            // Set assets package name
            // Get external dir
            // Get document dir
            BravalioJNI.setAssetsPackageName(pi.applicationInfo.sourceDir);
            BravalioJNI.setExternalDir(Environment
                    .getExternalStorageDirectory().toString());
            BravalioJNI.setDocumentDir(getFilesDir().toString());

            ret = true;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("BravalioJNI", e.toString());
        }

        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BravaLioJNI", "onCreate reached");

        // Assigned first so that JNIManager's forwarding calls can reach this activity.
        JNIManager.mainActivity = this;
        initBravaLio(false);
        // The new object registers itself as GoogleTracker's static instance, so no reference is
        // kept here.
        new GoogleTracker(this);

        adBanner = new AdView(this);
        adBanner.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        adBanner.setAdSize(AdSize.BANNER);
        adBanner.setAdListener(new GameAdListener(this));
        bannerRequest = new AdRequest.Builder().build();
        adBanner.loadAd(bannerRequest);

        fullPageAd = new InterstitialAd(this);
        fullPageAd.setAdUnitId(getResources().getString(R.string.ad_fullpage_unit_id));
        fullPageAd.loadAd(new AdRequest.Builder().build());
        fullPageAd.setAdListener(new GameAdListener(this));

        loadingText = new TextView(this);
        // 36 is the default and also covers screen sizes other than small, normal and large. For
        // example, a normal screen gets 24 and a small screen 12, given in scaled pixels by
        // setTextSize(float).
        int textSize = 36;
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            Log.d("BravaLioJNI", "Large screen detected");
            textSize = 36;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            Log.d("BravaLioJNI", "Normal screen detected");
            textSize = 24;
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            Log.d("BravaLioJNI", "Small screen detected");
            textSize = 12;
        }

        loadingText.setTextSize(textSize);
        // start game layout
        bravaLioView = new BravaLioJNIView(getApplication(), loadingText);

        rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        // Children are drawn in the order added: GL view, then banner, then loading text, so later
        // views sit on top.
        rootLayout.addView(bravaLioView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Both placements are built once so that setTopBanner and setBottomBanner only swap
        // params. The banner starts at the bottom.
        bottomLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        topLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(adBanner, bottomLayoutParams);
        rootLayout.addView(loadingText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        EFUImBannerView.reportPurchase(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setContentView(rootLayout);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        int platformAPILevel = Build.VERSION.SDK_INT;
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // Below FROYO, screenHeight keeps its initial 0. For example, on a 1280x800 display at
        // HONEYCOMB or later, height 752 gives offsetX = 640 - 160 = 480 and offsetY = 752 - 480 =
        // 272.
        if ((platformAPILevel >= Build.VERSION_CODES.FROYO) && (platformAPILevel < Build.VERSION_CODES.HONEYCOMB)) {
            screenHeight = display.getHeight();
        } else if (platformAPILevel >= Build.VERSION_CODES.HONEYCOMB) {
            screenHeight = display.getHeight() - 48;
        }

        offsetX = (screenWidth / 2 - 960 / 6);
        offsetY = screenHeight - 480;

        // Clamped at zero. For example, a 240-wide screen gives 120 - 160 = -40, which becomes 0.
        if (offsetX < 0) {
            offsetX = 0;
        }

        if (offsetY < 0) {
            offsetY = 0;
        }

        bravaLioView.setOnTouchListener(new GameTouchListener(this));

        // Only the first accelerometer is used. hasSensor gates listener registration in onResume
        // and removal in onPause and onDestroy.
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (sensors.size() > 0) {
            hasSensor = true;
            sensor = sensors.get(0);
        } else {
            hasSensor = false;
        }

        sensorListener = new AccelerometerListener(this);
        // Flurry continues the same session if the app returns within 60000 ms.
        FlurryAgent.setContinueSessionMillis(60000L);
        FlurryAgent.a(true);
        FlurryAgent.onStartSession(this, FLURRY_API_KEY);

    }

    @Override
    protected void onDestroy() {
        Log.d("BravaLioJNI", "onDestroy reached");
        super.onDestroy();

        // The listener is registered only when an accelerometer was found, so it is removed only
        // in that case.
        if (hasSensor)
            sensorManager.unregisterListener(sensorListener);

        // The view and banner are released before the process exit below.
        bravaLioView.destroy();
        adBanner.destroy();

        // Ends the process once the activity is destroyed, so the next launch starts in a new
        // process.
        System.exit(0);

    }

    @Override
    public void onStart() {
        // Audio starts before the first handler message is posted.
        audioDevice.start();
        // Message 0 is posted with no delay on start and on resume. It is removed in onStop and,
        // unless finishing, in onPause.
        handler.sendMessageDelayed(handler.obtainMessage(0), 0);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Undoes what onStart started.
        handler.removeMessages(0);
        audioDevice.stop();
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    protected void onPause() {
        if (hasSensor)
            sensorManager.unregisterListener(sensorListener);
        bravaLioView.onPause();

        // When the activity is finishing, these steps are left to onStop so they do not run twice.
        if (!this.isFinishing()) {
            handler.removeMessages(0);
            audioDevice.stop();
            adBanner.pause();
            FlurryAgent.onEndSession(this);
        }
        super.onPause();
    }

    /**
     * Re-registers the sensor at game rate, since onPause always unregisters it.
     */
    protected void onResume() {
        if (hasSensor)
            sensorManager.registerListener(sensorListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        bravaLioView.onResume();
        adBanner.resume();
        // Restarts what onPause stopped: a pause need not be followed by a stop and a start.
        handler.sendMessageDelayed(handler.obtainMessage(0), 0);
        audioDevice.start();
        // Pairs with the session ended in onPause or onStop.
        FlurryAgent.onStartSession(this, FLURRY_API_KEY);
        super.onResume();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;

        // Only id 3 builds a dialog, the exit confirmation. Because it is not cancelable, the user
        // must pick a button. Other ids return null, which Activity treats as no dialog.
        switch (id) {
            case 3:
                builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.exit_msg))
                        .setCancelable(false)
                        .setPositiveButton(
                                getResources().getString(R.string.exit_yes),
                                new ExitClickListener(this))
                        .setNegativeButton(
                                getResources().getString(R.string.exit_no),
                                new CancelClickListener(this));
                dialog = builder.create();
                break;
            default:
                dialog = null;
        }

        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the renderer with 0. super is not called, so back never finishes the
        // activity by itself.
        this.bravaLioView.renderer.handleBackKey(0);
    }

    public final void openUrl(String url) {
        // Open Browser
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * NO_HISTORY drops the browser activity from history once it is left, and
     * CLEAR_WHEN_TASK_RESET removes it when the task is reset.
     */
    public final void openUrlNewTask(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * Leaves bannerHidden false, which is the state that lets the next showBanner act.
     */
    public final void hideBanner() {
        adBanner.setVisibility(View.INVISIBLE);
        bannerHidden = false;
    }

    /**
     * Acts only after hideBanner has cleared the flag, so repeated calls without a hide do
     * nothing. Each reveal requests a fresh ad.
     */
    public final void showBanner() {
        if (!bannerHidden) {
            bannerHidden = true;
            adBanner.setVisibility(View.VISIBLE);
            // call adBanner.loadAd
            bannerRequest = new AdRequest.Builder().build();
            adBanner.loadAd(bannerRequest);
        }

    }

    /**
     * Swaps in the prebuilt bottom placement.
     */
    public final void setBottomBanner() {
        adBanner.setLayoutParams(bottomLayoutParams);
    }

    public final void setTopBanner() {
        adBanner.setLayoutParams(topLayoutParams);
    }

    /**
     * Sets the static flag and requests a new interstitial ad. Nothing here displays it.
     */
    public final void showFullPage() {
        StoneWars.fullPageReady = true;
        fullPageAd.loadAd(new AdRequest.Builder().build());
    }

}
