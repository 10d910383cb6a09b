// Stand-in for the native engine, libBravaLioJNI (not available here): a Robolectric shadow of
// BravalioJNI. It keeps what the Java side hands it, in calls, and hands back what the engine
// would: init succeeds, and the event queues, texts, addresses and position are state that the
// game logic (or a test in its place) sets.
package com.bravalio.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Implements(BravalioJNI.class)
public class ShadowBravalioJNI {
	/**
	 * In order, each call that hands the engine something, with its arguments, and the reads
	 * that open a frame's analytics and text steps.
	 */
	public static final List<String> calls = new ArrayList<String>();

	public static final List<String> eventNames = new ArrayList<String>();
	public static final List<String> timedEventNames = new ArrayList<String>();
	public static final List<String> eventNamesWithParams = new ArrayList<String>();
	public static final List<String> timedEventNamesWithParams = new ArrayList<String>();
	public static final List<Map<String, String>> eventParams = new ArrayList<Map<String, String>>();
	public static final List<Map<String, String>> timedEventParams = new ArrayList<Map<String, String>>();
	public static final List<String> endedEventNames = new ArrayList<String>();
	public static final List<ArrayList<String>> errorMsgs = new ArrayList<ArrayList<String>>();

	public static String popUpDialogBoxText = "";
	public static String fontText = "";
	public static float textPosY;
	/** A page request: read once, then cleared, as a request is served once. */
	public static String httpAddress = "";
	public static String appStoreAddress = "";
	public static int currentPos;

	public static void reset() {
		for (List<?> list : Arrays.asList(calls, eventNames, timedEventNames, eventNamesWithParams,
				timedEventNamesWithParams, eventParams, timedEventParams, endedEventNames, errorMsgs)) {
			list.clear();
		}
		popUpDialogBoxText = "";
		fontText = "";
		textPosY = 0;
		httpAddress = "";
		appStoreAddress = "";
		currentPos = 0;
	}

	private static void called(Object... nameAndArgs) {
		StringBuilder call = new StringBuilder();
		for (Object part : nameAndArgs) {
			call.append(call.length() == 0 ? "" : " ").append(part);
		}
		calls.add(call.toString());
	}

	@Implementation
	protected static boolean gameAppInit(int screenWidth, int screenHeight, int viewWidth, int viewHeight) {
		called("gameAppInit", screenWidth, screenHeight, viewWidth, viewHeight);
		return true;
	}

	@Implementation
	protected static void gameAppDestroy() {
		called("gameAppDestroy");
	}

	@Implementation
	protected static void gameAppPause() {
		called("gameAppPause");
	}

	@Implementation
	protected static void gameAppResume() {
		called("gameAppResume");
	}

	@Implementation
	protected static void gameAppUpdate(float delta) {
		called("gameAppUpdate", delta);
	}

	@Implementation
	protected static void gameAppRender() {
		called("gameAppRender");
	}

	@Implementation
	protected static void gameAppKeyDown(int keyCode) {
		called("gameAppKeyDown", keyCode);
	}

	@Implementation
	protected static void gameAppMouseDown(int pointerID, float x1, float y1, float x2, float y2) {
		called("gameAppMouseDown", pointerID, x1, y1, x2, y2);
	}

	@Implementation
	protected static void gameAppMouseUp(int pointerID, float x1, float y1, float x2, float y2) {
		called("gameAppMouseUp", pointerID, x1, y1, x2, y2);
	}

	@Implementation
	protected static void gameAppMouseDragged(int pointerID, float x1, float y1, float x2, float y2) {
		called("gameAppMouseDragged", pointerID, x1, y1, x2, y2);
	}

	@Implementation
	protected static void gameAppSetAcc(float x, float y, float z) {
		called("gameAppSetAcc", x, y, z);
	}

	@Implementation
	protected static void gameAppResumeFromBackground() {
		called("gameAppResumeFromBackground");
	}

	@Implementation
	protected static void gameAppEnterBackground() {
		called("gameAppEnterBackground");
	}

	@Implementation
	protected static int numberOfEventNameNeedToLog() {
		called("numberOfEventNameNeedToLog");
		return eventNames.size();
	}

	@Implementation
	protected static String getEventNameAt(int pos) {
		return eventNames.get(pos);
	}

	@Implementation
	protected static void clearEventNameList() {
		eventNames.clear();
	}

	@Implementation
	protected static int numberOfTimedEventNameNeedToLog() {
		return timedEventNames.size();
	}

	@Implementation
	protected static String getTimedEventNameAt(int pos) {
		return timedEventNames.get(pos);
	}

	@Implementation
	protected static void clearTimedEventNameList() {
		timedEventNames.clear();
	}

	@Implementation
	protected static int numberOfEventNameWithParamsNeedToLog() {
		return eventNamesWithParams.size();
	}

	@Implementation
	protected static String getEventNameWithParamsAt(int pos) {
		return eventNamesWithParams.get(pos);
	}

	@Implementation
	protected static void clearEventNameWithParamsList() {
		eventNamesWithParams.clear();
	}

	@Implementation
	protected static int numberOfTimedEventNameWithParamsNeedToLog() {
		return timedEventNamesWithParams.size();
	}

	@Implementation
	protected static String getTimedEventNameWithParamsAt(int pos) {
		return timedEventNamesWithParams.get(pos);
	}

	@Implementation
	protected static void clearTimedEventNameWithParamsList() {
		timedEventNamesWithParams.clear();
	}

	@Implementation
	protected static int numberOfEventParamsNeedToLog() {
		return eventParams.size();
	}

	@Implementation
	protected static Map<String, String> getEventParamsAt(int pos) {
		return eventParams.get(pos);
	}

	@Implementation
	protected static void clearEventParamsList() {
		eventParams.clear();
	}

	@Implementation
	protected static int numberOfTimedEventParamsNeedToLog() {
		return timedEventParams.size();
	}

	@Implementation
	protected static Map<String, String> getTimedEventParamsAt(int pos) {
		return timedEventParams.get(pos);
	}

	@Implementation
	protected static void clearTimedEventParamsList() {
		timedEventParams.clear();
	}

	@Implementation
	protected static int numberOfEndedEventNameNeedToLog() {
		return endedEventNames.size();
	}

	@Implementation
	protected static String getEndedEventNameAt(int pos) {
		return endedEventNames.get(pos);
	}

	@Implementation
	protected static void clearEndedEventNameList() {
		endedEventNames.clear();
	}

	@Implementation
	protected static int numberOfErrorMsgNeedToLog() {
		return errorMsgs.size();
	}

	@Implementation
	protected static ArrayList<String> getErrorMsgAt(int pos) {
		return errorMsgs.get(pos);
	}

	@Implementation
	protected static void clearErrorMsgList() {
		errorMsgs.clear();
	}

	@Implementation
	protected static String getPopUpDialogBoxText() {
		return popUpDialogBoxText;
	}

	@Implementation
	protected static String getFontText() {
		called("getFontText");
		return fontText;
	}

	@Implementation
	protected static float getTextPosY() {
		return textPosY;
	}

	@Implementation
	protected static String getHTTPAddress() {
		String address = httpAddress;
		httpAddress = "";
		return address;
	}

	@Implementation
	protected static String getAppStoreAddress() {
		String address = appStoreAddress;
		appStoreAddress = "";
		return address;
	}

	@Implementation
	protected static int getCurrentPos() {
		return currentPos;
	}

	@Implementation
	protected static void setAssetsPackageName(String assetPackageName) {
		called("setAssetsPackageName", assetPackageName);
	}

	@Implementation
	protected static void setAPKPackageName(String pckName) {
		called("setAPKPackageName", pckName);
	}

	@Implementation
	protected static void setLocaleName(String localeName) {
		called("setLocaleName", localeName);
	}

	@Implementation
	protected static void setExternalDir(String extDir) {
		called("setExternalDir", extDir);
	}

	@Implementation
	protected static void setDocumentDir(String docDir) {
		called("setDocumentDir", docDir);
	}
}
