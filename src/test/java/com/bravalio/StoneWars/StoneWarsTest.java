package com.bravalio.StoneWars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalio.jni.ShadowBravalioJNI;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StoneWarsTest {
	private static List<String> calls = ShadowBravalioJNI.calls;

	private static StoneWars start() {
		return Robolectric.buildActivity(StoneWars.class).setup().get();
	}

	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void startPassesPathsAndLocaleAndLaysOutTheScreen() throws Exception {
		StoneWars game = start();

		String apk = game.getPackageManager().getPackageInfo("com.bravalio.StoneWars", 0).applicationInfo.sourceDir;
		assertTrue(calls.contains("setAPKPackageName " + apk));
		assertTrue(calls.contains("setAssetsPackageName " + apk));
		assertTrue(calls.contains("setLocaleName " + Locale.getDefault()));
		assertTrue(calls.contains("setExternalDir " + android.os.Environment.getExternalStorageDirectory()));
		assertTrue(calls.contains("setDocumentDir " + game.getFilesDir()));

		RelativeLayout screen = (RelativeLayout) game.bravaLioView.getParent();
		assertTrue(screen.getChildAt(1) instanceof AdView);
		RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) screen.getChildAt(1).getLayoutParams();
		assertTrue(banner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
		assertEquals(screen.getHeight(), screen.getChildAt(1).getBottom());
		assertEquals(24f, ((TextView) screen.getChildAt(2)).getTextSize(), 0.01f);
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(logged("FlurryAgent", "session start YOUR_FLURRY_API_KEY"));
	}

	@Test
	public void loadingTextSizeFollowsTheScreenBucket() {
		RuntimeEnvironment.setQualifiers("large");
		assertEquals(36f, start().bravaLioView.renderer.textView.getTextSize(), 0.01f);
		RuntimeEnvironment.setQualifiers("small");
		assertEquals(12f, start().bravaLioView.renderer.textView.getTextSize(), 0.01f);
	}
}
