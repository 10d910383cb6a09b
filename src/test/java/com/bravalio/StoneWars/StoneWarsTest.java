/*
 * Tests the StoneWars activity under Robolectric, with BravalioJNI shadowed by ShadowBravalioJNI,
 * whose calls list records what the Java side hands the engine. Each test builds the activity and
 * then does the GL thread's work by hand. surface() gives the renderer a size, and frame() draws
 * one frame and runs what the frame posted to the main looper. Engine state such as queued
 * analytics, texts, addresses and promo position goes into the shadow's static fields before a
 * frame or poll. Results are read from the call list, ShadowLog tags, started intents and views.
 */
package com.bravalio.StoneWars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.jni.ShadowBravalioJNI;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StoneWarsTest {
	/**
	 * Same list as the shadow's. Tests clear it partway through, so later assertions see only the
	 * calls made after that point.
	 */
	private static final List<String> calls = ShadowBravalioJNI.calls;

	private StoneWars game;

	@Before
	public void resetEngine() {
		// The shadow's lists and fields are static and outlive each test instance, so without
		// this, calls and queued events from one test would show up in the next.
		ShadowBravalioJNI.reset();
	}

	private StoneWars start() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// listeners and main-looper work are live on return.
		return game = Robolectric.buildActivity(StoneWars.class).setup().get();
	}

	/** The GL thread's part: the surface size, then frames. */
	private void surface(int width, int height) {
		// GL10 is null because there is no GL context here. The renderer's size and frame paths
		// must not touch it for these tests to run.
		game.bravaLioView.renderer.onSurfaceChanged(null, width, height);
	}

	private void frame() {
		game.bravaLioView.renderer.onDrawFrame(null);
		// Idling runs what the frame posted to the main thread, such as the text overlay changes
		// checked after frame().
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void poll() {
		// Runs main-looper tasks that come due within 100 ms of fake time. Dialogs, pages and
		// promos are only checked through this, so the game's periodic check must fall due inside
		// that window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private View banner() {
		// Takes child 1 of the GL view's parent as the banner.
		// startPassesPathsAndLocaleAndLaysOutTheScreen checks that it is an AdView, so a change in
		// the order the activity adds views breaks every banner assertion.
		return ((RelativeLayout) game.bravaLioView.getParent()).getChildAt(1);
	}

	/** Pointers 0, 1, ... at the x, y pairs given. */
	private void touch(int action, float... xy) {
		// For example, touch(ACTION_DOWN, 500, 200) gives one pointer, id 0, at (500, 200). An odd
		// last value is dropped by the integer division.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down and event times are 0, with no meta or button state, precision 1 and device 0.
		// Dispatching through the view runs the view's own touch handling, as a real touch would.
		game.bravaLioView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void startPassesPathsAndLocaleAndLaysOutTheScreen() throws Exception {
		start();

		// The installed package's sourceDir is expected as both the APK name and the assets name.
		String apk = game.getPackageManager().getPackageInfo("com.bravalio.StoneWars", 0).applicationInfo.sourceDir;
		assertTrue(calls.contains("setAPKPackageName " + apk));
		assertTrue(calls.contains("setAssetsPackageName " + apk));
		assertTrue(calls.contains("setLocaleName " + Locale.getDefault()));
		assertTrue(calls.contains("setExternalDir " + android.os.Environment.getExternalStorageDirectory()));
		assertTrue(calls.contains("setDocumentDir " + game.getFilesDir()));

		RelativeLayout screen = (RelativeLayout) game.bravaLioView.getParent();
		assertTrue(banner() instanceof AdView);
		assertTrue(((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
		// A banner bottom equal to the screen height means it sits flush with the bottom edge.
		assertEquals(screen.getHeight(), banner().getBottom());
		// In the default configuration the loading text is 24 px.
		// loadingTextSizeFollowsTheScreenBucket expects 36 for large and 12 for small.
		assertEquals(24f, ((TextView) screen.getChildAt(2)).getTextSize(), 0.01f);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(logs("FlurryAgent").contains("session start YOUR_FLURRY_API_KEY"));
	}

	@Test
	public void loadingTextSizeFollowsTheScreenBucket() {
		// The qualifiers must change before each start(), so that each new activity is built with
		// that screen bucket. Each start() replaces game.
		RuntimeEnvironment.setQualifiers("large");
		assertEquals(36f, start().bravaLioView.renderer.textView.getTextSize(), 0.01f);
		RuntimeEnvironment.setQualifiers("small");
		assertEquals(12f, start().bravaLioView.renderer.textView.getTextSize(), 0.01f);
	}

	@Test
	public void frameHandsAnalyticsInputTextUpdateAndRenderInOrder() {
		start();
		frame();
		assertFalse(calls.contains("gameAppRender")); // nothing before init
		// A 1000x400 surface gives a 3:2 area as tall as the view, 600x400, centred 200 in from
		// the left.
		surface(1000, 400);
		surface(800, 600);
		// The second size change must not initialise again. The single init keeps the first size:
		// screen 600x400, view 1000x400.
		assertEquals(1, calls.stream().filter(call -> call.startsWith("gameAppInit")).count());
		assertTrue(calls.contains("gameAppInit 600 400 1000 400"));

		// A queued event, a touch and 500 ms give the next frame work for each step, so their
		// order can be checked.
		ShadowBravalioJNI.eventNames.add("level");
		touch(MotionEvent.ACTION_DOWN, 500, 200);
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		calls.clear();
		frame();

		// The touch (500, 200) maps to ((500 - 200) × 480 / 600, 200 × 320 / 400) = (240, 160).
		// The first read opens the analytics step and getFontText opens the text step, both ahead
		// of update and render.
		assertEquals(Arrays.asList("numberOfEventNameNeedToLog", "gameAppMouseDown 0 240.0 160.0 240.0 160.0",
				"getFontText"), calls.subList(0, 3));
		// 500 ms of fake time reaches the engine as a 0.5 s update.
		assertEquals(0.5f, Float.parseFloat(calls.get(3).replace("gameAppUpdate ", "")), 0.001f);
		assertEquals("gameAppRender", calls.get(4));
		assertEquals(Arrays.asList("event level"), logs("Flurry"));

		// Around 86,400,000 ms a float can only step by 8 ms, so the 0.016 s delta within 0.0001
		// is met only if the renderer keeps time with more precision than a float of milliseconds.
		ShadowSystemClock.advanceBy(Duration.ofDays(1)); // elapsed time stays exact after a day of uptime
		frame();
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		calls.clear();
		frame();
		// Index 2, because with no touch the frame records only the analytics read, getFontText
		// and then the update.
		assertEquals(0.016f, Float.parseFloat(calls.get(2).replace("gameAppUpdate ", "")), 0.0001f);
	}

	@Test
	public void touchesOfSeveralPointersReachTheEngineIn480x320() {
		start();
		surface(1000, 400); // a 600x400 area, 200 in from the left
		touch(MotionEvent.ACTION_DOWN, 500, 200);
		// ACTION_POINTER_DOWN with index 1 in the shifted bits means pointer 1, at (300, 100), has
		// gone down while pointer 0 stays at (500, 200).
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 500, 200, 300, 100);
		touch(MotionEvent.ACTION_MOVE, 600, 250, 350, 150);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 600, 250, 350, 150);
		touch(MotionEvent.ACTION_UP, 600, 250);
		calls.clear();
		frame();

		// Calls come grouped by slot, pointer 0's down, drag and up before pointer 1's, not in
		// event order. Pointer 1 maps (300, 100) to (80, 80) and (350, 150) to (120, 120) with the
		// same 200 offset and 0.8 scale. The list starts at index 1, after the analytics read.
		assertEquals(Arrays.asList(
				"gameAppMouseDown 0 240.0 160.0 240.0 160.0",
				"gameAppMouseDragged 0 320.0 200.0 320.0 200.0",
				"gameAppMouseUp 0 320.0 200.0 320.0 200.0",
				"gameAppMouseDown 1 80.0 80.0 80.0 80.0",
				"gameAppMouseDragged 1 120.0 120.0 120.0 120.0",
				"gameAppMouseUp 1 120.0 120.0 120.0 120.0"), calls.subList(1, 7));
	}

	@Test
	public void tiltReachesTheEngineRemappedToTheScreenRotation() {
		// The accelerometer must be added before setup(), so the activity finds it when it
		// registers its listener.
		ActivityController<StoneWars> controller = Robolectric.buildActivity(StoneWars.class);
		SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		game = controller.setup().get();
		surface(480, 320);

		// From a reading of (1, 2, 3): 90° gives (-y, x), 180° gives (-x, -y) and 270° gives (y,
		// -x). z is always passed unchanged.
		String[] expected = {"1.0 2.0 3.0", "-2.0 1.0 3.0", "-1.0 -2.0 3.0", "2.0 -1.0 3.0"};
		for (int rotation = Surface.ROTATION_0; rotation <= Surface.ROTATION_270; rotation++) {
			shadowOf(game.getWindowManager().getDefaultDisplay()).setRotation(rotation);
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
			calls.clear();
			frame();
			assertTrue(calls.contains("gameAppSetAcc " + expected[rotation]));
		}

		controller.pause(); // the sensor stops until the game resumes
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
		calls.clear();
		frame();
		assertFalse(calls.stream().anyMatch(call -> call.startsWith("gameAppSetAcc")));
		controller.resume();
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 3}).build());
		frame();
		// The display is still at ROTATION_270 from the loop, so (1, 2, 3) arrives as (2, -1, 3).
		assertTrue(calls.contains("gameAppSetAcc 2.0 -1.0 3.0"));
	}

	@Test
	public void backKeyReachesTheEngineAsAKeyPress() {
		start();
		surface(480, 320);
		// The back press reaches the engine as key code 0 and does not finish the activity.
		game.onBackPressed();
		calls.clear();
		frame();
		assertTrue(calls.contains("gameAppKeyDown 0"));
		assertFalse(game.isFinishing());
	}

	@Test
	public void exitPromptShowsWhilePopUpTextIsSetNoCancelsYesFinishes() {
		start();
		// Any non-empty pop-up text shows the exit dialog at the next poll. The message comes from
		// resources, not from the engine's text.
		ShadowBravalioJNI.popUpDialogBoxText = "quit?";
		poll();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(game.getString(R.string.exit_msg), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());

		// No only dismisses. The pop-up text is still set, so the next poll shows the same dialog
		// again.
		poll();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void engineAddressesAndPromoPositionsOpenPages() {
		start();
		ShadowBravalioJNI.httpAddress = "http://example.com/news";
		ShadowBravalioJNI.appStoreAddress = "market://details?id=example";
		// One poll serves both addresses. The store page is opened with FLAG_ACTIVITY_NO_HISTORY
		// and the news page as a plain ACTION_VIEW.
		poll();
		Intent store = shadowOf(game).getNextStartedActivity(); // the latest first
		assertEquals("market://details?id=example", store.getDataString());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/news", browser.getDataString());

		// Positions 16, 17, 18 and 19 open these four pages, in this order.
		int[] promos = {R.string.url_chocchocpop, R.string.url_superlaser, R.string.url_stonewars, R.string.url_ifighter};
		for (int i = 0; i < promos.length; i++) {
			ShadowBravalioJNI.currentPos = 16 + i;
			poll();
			assertEquals(game.getString(promos[i]), shadowOf(game).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void promoOpensOncePerChangeOfPositionAndEmptyAddressesOpenNothing() {
		start();
		// Three polls at the same position open the page once. Only a change of position opens it
		// again.
		ShadowBravalioJNI.currentPos = 17;
		poll();
		poll();
		poll();
		assertEquals(game.getString(R.string.url_superlaser), shadowOf(game).getNextStartedActivity().getDataString());
		assertNull(shadowOf(game).getNextStartedActivity());

		// Position 0 opens nothing but counts as a change, so returning to 17 opens the page
		// again. The addresses stay empty after reset, so they open nothing either.
		ShadowBravalioJNI.currentPos = 0;
		poll();
		assertNull(shadowOf(game).getNextStartedActivity());
		ShadowBravalioJNI.currentPos = 17;
		poll();
		assertEquals(game.getString(R.string.url_superlaser), shadowOf(game).getNextStartedActivity().getDataString());
	}

	private int textWidth(TextView view, String line) {
		// Measures with the overlay's own paint, the same way the overlay centres its text.
		Rect bounds = new Rect();
		view.getPaint().getTextBounds(line, 0, line.length(), bounds);
		return bounds.width();
	}

	@Test
	public void fontTextShowsAtItsYCentredAndHidesWhenEmpty() {
		start();
		// 960x640 is twice the engine's 480x320. So textPosY 160 gives a top padding of 320, and
		// the left padding is half of 960 minus the text width.
		surface(960, 640);
		TextView overlay = game.bravaLioView.renderer.textView;
		ShadowBravalioJNI.fontText = "Hello";
		ShadowBravalioJNI.textPosY = 160;
		frame();
		assertEquals("Hello", overlay.getText().toString());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(320, overlay.getPaddingTop());
		assertEquals((960 - textWidth(overlay, "Hello")) / 2, overlay.getPaddingLeft());

		ShadowBravalioJNI.fontText = "";
		// Empty text hides the overlay but keeps its place in the layout.
		frame();
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	@Test
	public void fontTextOfSeveralLinesIsCentredOnItsWidestLine() {
		start();
		surface(960, 640);
		TextView overlay = game.bravaLioView.renderer.textView;
		// The lines differ in width and one is empty. Only the widest line sets the left padding.
		ShadowBravalioJNI.fontText = "ab\nthe widest line\n\nc";
		frame();
		assertEquals((960 - textWidth(overlay, "the widest line")) / 2, overlay.getPaddingLeft());
	}

	@Test
	public void queuedAnalyticsAreSentOnceEachFrameThenCleared() {
		start();
		surface(480, 320);
		ShadowBravalioJNI.eventNames.add("e1");
		ShadowBravalioJNI.eventNamesWithParams.add("e2");
		ShadowBravalioJNI.eventParams.add(Map.of("k", "v"));
		ShadowBravalioJNI.timedEventNames.add("t1");
		ShadowBravalioJNI.timedEventNamesWithParams.add("t2");
		ShadowBravalioJNI.timedEventParams.add(Map.of("k", "w"));
		ShadowBravalioJNI.endedEventNames.add("t1");
		ShadowBravalioJNI.errorMsgs.add(new ArrayList<>(List.of("id", "message", "class")));
		// Two frames still log each item once, because every queue is cleared after it is sent.
		// The expected order is plain events, events with params, timed, timed with params, ended,
		// then errors.
		frame();
		frame();
		assertEquals(Arrays.asList("event e1", "event e2 {k=v} timed true", "event t1 timed true",
				"event t2 {k=w} timed true", "end t1", "error id message class"), logs("Flurry"));
	}

	@Test
	public void analyticsCountMismatchKeepsTheQueueAndWrongSizeErrorsAreDropped() {
		start();
		surface(480, 320);
		// One name against zero params in each list. The mismatch message is logged every frame
		// and the names stay queued. The two-item error entry is logged once and then dropped.
		ShadowBravalioJNI.eventNamesWithParams.add("e2");
		ShadowBravalioJNI.timedEventNamesWithParams.add("t2");
		ShadowBravalioJNI.errorMsgs.add(new ArrayList<>(List.of("id", "message")));
		frame();
		frame();
		String events = "Event name array size is not matched with Event param array size";
		String timed = "Timed-event name array size is not matched with Timed-event param array size";
		String error = "Number of args for error logging is incorrect, size 2 instead of 3";
		assertEquals(Arrays.asList(events, timed, error, events, timed), logs("Flurry"));
		assertEquals(1, ShadowBravalioJNI.eventNamesWithParams.size());
		assertEquals(1, ShadowBravalioJNI.timedEventNamesWithParams.size());
	}

	@Test
	public void googleTrackerSendsEnterGameAndStageEvents() {
		start();
		GoogleTracker.trackEnterGame();
		// The stage number goes out as the event label.
		GoogleTracker.trackPlayGameStage(3);
		assertEquals(Arrays.asList("UA-00000000-0 {category=Game, action=Start}",
				"UA-00000000-0 {category=Game, action=Play, label=3}"), logs("Tracker"));
	}

	@Test
	public void engineMovesHidesShowsTheBannerAndShowsTheFullPageAdPausingTheEngine() {
		start();
		JNIManager.hideBanner();
		assertEquals(View.INVISIBLE, banner().getVisibility());
		JNIManager.showBanner();
		assertEquals(View.VISIBLE, banner().getVisibility());
		// Counts every banner load logged since start, so a change in when the banner reloads
		// changes this count.
		assertEquals(2, logs("AdView").stream().filter("load"::equals).count());

		JNIManager.setTopBanner();
		assertTrue(((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP] != 0);
		JNIManager.setBottomBanner();
		assertTrue(((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);

		calls.clear();
		JNIManager.showFullPage();
		// The full-page ad's display is handled at the next poll. The engine is paused and resumed
		// around it, and nothing else reaches the engine.
		poll();
		assertTrue(logs("InterstitialAd").contains("show"));
		assertEquals(Arrays.asList("gameAppPause", "gameAppResume"), calls);
	}

	@Test
	public void openUrlOpensTheBrowser() {
		start();
		JNIManager.openURL("http://example.com/help");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/help", intent.getDataString());
	}

	@Test
	public void lifecycleReachesEngineAudioBannerAndFlurry() {
		ActivityController<StoneWars> controller = Robolectric.buildActivity(StoneWars.class).setup();
		game = controller.get();
		surface(480, 320);
		// Two starts after setup. The sequence checked below shows a start for each onStart and
		// onResume and a stop for each onPause and onStop.
		assertEquals(Arrays.asList("audio device started", "audio device started"), logs("FMOD"));

		calls.clear();
		controller.pause();
		// Pause stops the game first and then sends it to the background. Resume reverses that
		// order.
		assertEquals(Arrays.asList("gameAppPause", "gameAppEnterBackground"), calls);
		assertTrue(logs("AdView").contains("pause"));
		assertTrue(logs("FlurryAgent").contains("session end"));
		calls.clear();
		controller.resume();
		assertEquals(Arrays.asList("gameAppResumeFromBackground", "gameAppResume"), calls);
		assertTrue(logs("AdView").contains("resume"));
		ShadowBravalioJNI.httpAddress = "http://example.com/resumed";
		poll(); // the poll, audio and Flurry's session start again on resume
		assertEquals("http://example.com/resumed", shadowOf(game).getNextStartedActivity().getDataString());
		List<String> flurry = logs("FlurryAgent");
		assertEquals("session start YOUR_FLURRY_API_KEY", flurry.get(flurry.size() - 1));

		controller.pause().stop();
		ShadowBravalioJNI.httpAddress = "http://example.com/";
		// After stop the poll no longer runs, so the address waits until start() alone brings it
		// back, without a resume.
		poll();
		assertNull(shadowOf(game).getNextStartedActivity());
		controller.start();
		poll();
		assertEquals(Arrays.asList("audio device started", "audio device started", "audio device stopped",
				"audio device started", "audio device stopped", "audio device stopped", "audio device started"), logs("FMOD"));
		assertEquals("http://example.com/", shadowOf(game).getNextStartedActivity().getDataString());

		game.bravaLioView.destroy();
		// Destroying the view passes through the renderer to the engine as its last call.
		assertEquals("gameAppDestroy", calls.get(calls.size() - 1));
	}

	/**
	 * An EGL whose configs have the given red, green, blue, alpha, depth and stencil sizes. (EGL10's
	 * own fields need the native EGL, so neither a proxy nor ContextFactory can run here.)
	 */
	private static final class Egl implements EGL10 {
		/**
		 * One row of sizes per config, in the same order as configs. Each config is an empty
		 * object, found again by identity through indexOf.
		 */
		private final int[][] sizes;
		private final List<EGLConfig> configs = new ArrayList<>();
		/**
		 * Gives the column in each size row for each EGL attribute.
		 */
		private final List<Integer> keys = Arrays.asList(EGL_RED_SIZE, EGL_GREEN_SIZE, EGL_BLUE_SIZE, EGL_ALPHA_SIZE,
				EGL_DEPTH_SIZE, EGL_STENCIL_SIZE);

		Egl(int[]... sizes) {
			this.sizes = sizes;
			for (int[] size : sizes) {
				configs.add(new EGLConfig() {
				});
			}
		}

		/** Like EGL, keeps the configs whose sizes are at least those in the spec. */
		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] count) {
			List<EGLConfig> matching = new ArrayList<>(configs);
			// The spec is a list of key and value pairs ending at EGL_NONE.
			for (int i = 0; spec[i] != EGL_NONE; i += 2) {
				int key = keys.indexOf(spec[i]), least = spec[i + 1];
				// Attributes outside keys give -1 and never filter a config out.
				matching.removeIf(config -> key >= 0 && sizes[configs.indexOf(config)][key] < least);
			}
			// A null out array asks only for the count, as in the first call of a two-call query.
			if (out != null) {
				matching.toArray(out);
			}
			count[0] = matching.size();
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
			value[0] = sizes[configs.indexOf(config)][keys.indexOf(attribute)];
			return true;
		}

		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] n) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int r) { return null; }
		public EGLDisplay eglGetDisplay(Object d) { return null; }
		/**
		 * Always reports success, so a checkEglError loop on this EGL ends at once.
		 */
		public int eglGetError() { return EGL_SUCCESS; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object b) { return false; }
	}

	@Test
	public void eglPicksTheExact565ConfigWithEnoughDepthOrNull() {
		start();
		// Reads GLSurfaceView's private field by name, so this depends on the framework's field
		// name.
		GLSurfaceView.EGLConfigChooser chooser = ReflectionHelpers.getField(game.bravaLioView, "mEGLConfigChooser");
		Egl egl = new Egl(new int[] {8, 8, 8, 8, 24, 8}, new int[] {5, 6, 5, 0, 8, 0}, new int[] {5, 6, 5, 0, 24, 8});
		// Config 0 has more than 5-6-5 colour and alpha, and config 1's depth of 8 is under 16.
		// Config 2 has exact 5-6-5 colour, no alpha, depth 24 and stencil 8, and is chosen: colour
		// and alpha must match exactly, while depth and stencil need only reach the request.
		assertSame(egl.configs.get(2), chooser.chooseConfig(egl, null));
		// With no exact 5-6-5 config that has enough depth, the chooser returns null instead of
		// falling back.
		assertNull(chooser.chooseConfig(new Egl(new int[] {8, 8, 8, 8, 24, 8}, new int[] {5, 6, 5, 0, 8, 0}), null));
	}
}
