/*
 * Declares the Java side of a native library: lifecycle calls, per-frame update and render, input
 * forwarding, a set of queued analytics records read back from native code, a few text and address
 * getters, and setters that pass names and directories down. Every method is a static native, so
 * all state lives in the loaded library and nothing here holds data.
 */
package com.bravalio.jni;

import java.util.ArrayList;
import java.util.Map;

public class BravalioJNI 
{	
	/**
	 * Takes both the physical screen size and the view size, and returns a boolean result from
	 * native code.
	 */
	public static native boolean gameAppInit(int screenWidth, int screenHeight, int viewWidth, int viewHeight);
	public static native void gameAppDestroy();
	public static native void gameAppPause();
	public static native void gameAppResume();
	public static native void gameAppUpdate(float delta);
	public static native void gameAppRender();
	public static native void gameAppKeyDown(int keyCode);
	/**
	 * Touch calls carry a pointer id plus two coordinate pairs, so one call can describe two
	 * points.
	 */
	public static native void gameAppMouseDown(int pointerID, float x1, float y1, float x2, float y2);
	public static native void gameAppMouseUp(int pointerID, float x1, float y1, float x2, float y2);
	public static native void gameAppMouseDragged(int pointerID, float x1, float y1, float x2, float y2);
	public static native void gameAppSetAcc(float x, float y, float z);
	public static native void gameAppResumeFromBackground();
	public static native void gameAppEnterBackground();


	/**
	 * Each queue is exposed as a trio: a count, an indexed getter and a clear call; indices for
	 * the getter run from 0 to one less than the count.
	 */
	public static native int numberOfEventNameNeedToLog();
	public static native String getEventNameAt(int pos);
	public static native void clearEventNameList();

	public static native int numberOfTimedEventNameNeedToLog();
	public static native String getTimedEventNameAt(int pos);
	public static native void clearTimedEventNameList();

	public static native int numberOfEventNameWithParamsNeedToLog();
	public static native String getEventNameWithParamsAt(int pos);
	public static native void clearEventNameWithParamsList();

	public static native int numberOfTimedEventNameWithParamsNeedToLog();
	public static native String getTimedEventNameWithParamsAt(int pos);
	public static native void clearTimedEventNameWithParamsList();

	public static native int numberOfEventParamsNeedToLog();
	/**
	 * Parameter records come back as whole maps of names to values rather than single strings.
	 */
	public static native Map<String, String> getEventParamsAt(int pos);
	public static native void clearEventParamsList();

	public static native int numberOfTimedEventParamsNeedToLog();
	public static native Map<String, String> getTimedEventParamsAt(int pos);
	public static native void clearTimedEventParamsList();

	public static native int numberOfEndedEventNameNeedToLog();
	public static native String getEndedEventNameAt(int pos);
	public static native void clearEndedEventNameList();

	public static native int numberOfErrorMsgNeedToLog();
	/**
	 * Each error entry is itself a list of strings, not one message.
	 */
	public static native ArrayList<String> getErrorMsgAt(int pos);
	public static native void clearErrorMsgList();

	public static native String getPopUpDialogBoxText();
	public static native String getFontText();
	public static native float getTextPosY();

	public static native String getHTTPAddress();
	public static native String getAppStoreAddress();
	public static native int getCurrentPos();
	
	public static native void setAssetsPackageName(String assetPackageName);
	public static native void setAPKPackageName(String pckName);
	public static native void setLocaleName(String localeName);
	public static native void setExternalDir(String extDir);
	public static native void setDocumentDir(String docDir);
	
	/**
	 * The block runs once when the class is initialized, before any native method can be called;
	 * if the library cannot be found, class initialization fails with UnsatisfiedLinkError.
	 */
	static            //static contructor, only exectute when class is loading (prior to class is used)
	{
		System.loadLibrary("BravaLioJNI");
	}
}
