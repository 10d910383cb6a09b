/*
 * GL render-thread bridge between Android and the native game engine. onSurfaceChanged initialises
 * the engine once and sets surfaceReady; until then onDrawFrame, pause, resume and destroy do
 * nothing. Each frame drains queued analytics events into Flurry, forwards pending input from the
 * shared InputState, syncs the text overlay, and then updates and renders the engine. Overlay
 * changes are posted to the TextView as TextOverlayUpdater and TextOverlayHider tasks, which read
 * viewWidth, viewHeight and textView from this renderer.
 */
package com.bravalio.StoneWars;

import android.opengl.GLSurfaceView;
import android.util.Log;
import android.widget.TextView;

import com.bravalio.jni.BravalioJNI;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {
    /**
     * Surface size in pixels from the first onSurfaceChanged. These are package-visible so the
     * overlay tasks can position text.
     */
    int viewWidth;
    int viewHeight;

    private int scaledWidth;
    private int scaledHeight;
    /**
     * Start time in seconds of the previous frame, used to derive each frame's elapsed time.
     */
    private double lastFrameTime;
    /**
     * Set only when gameAppInit succeeds.
     */
    private boolean surfaceReady = false;
    private InputState inputState = null;

    TextView textView = null;
    
    /**
     * Converts System.nanoTime to seconds. Only differences between readings are meaningful,
     * because nanoTime has an arbitrary origin.
     */
    private static double nowSeconds() {
    	return (double) System.nanoTime() / 1000 / 1000 / 1000;
    }
    
    /**
     * textView may be null; updateFontText then skips all overlay work.
     */
    public GameRenderer(InputState inputState, TextView textView) {
    	this.inputState = inputState;
    	
    	// state used by updateFontText()
    	popUpPoseted = false;
    	lastFontText = "";
    	this.textView = textView;
    }

    @Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    	//	Do Nothing
	}

	@Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    	// the engine is initialised only once, with a 3:2 area scaled to the view height
    	if (!surfaceReady) {
    		// Seeding the clock here keeps the first frame's delta from being measured from zero.
    		lastFrameTime = nowSeconds();
    		
    		viewWidth = width;
    		viewHeight = height;
    		
    		scaledHeight = height;
    		// Integer math: a height of 720 gives a width of 1080, and a height of 481 gives
    		// 1443/2 = 721.
    		scaledWidth = height * 3 / 2;
    		
			// If init fails, surfaceReady stays false, so a later onSurfaceChanged tries init
			// again.
			if (BravalioJNI.gameAppInit(scaledWidth, scaledHeight, viewWidth, viewHeight)) {
				surfaceReady = true;
			}
		}
    	
    	return;
    }

	public final void destroy() {
    	if (surfaceReady) {
    		BravalioJNI.gameAppDestroy();
    	}
    	
    	return;
    }
    
    public final void pause() {
    	if (surfaceReady) {
    		// Pause comes before background here, and resume undoes them in reverse order.
    		BravalioJNI.gameAppPause();
    		BravalioJNI.gameAppEnterBackground();
    	}
    	
    	return;
    }
    
    public final void resume() {
    	if (surfaceReady) {
    		BravalioJNI.gameAppResumeFromBackground();
    		BravalioJNI.gameAppResume();
    	}
    	
    	return;
    }

	// Queues the key for the next frame's handleInputEvent.
	public final void handleBackKey(int keyCode) {
		// Uses the same lock as handleInputEvent, so the frame never sees a half-written key. A
		// second key pressed before the next frame overwrites the first.
		synchronized (inputState) {
			inputState.keyCode = keyCode;
			inputState.keyPending = true;
		}
	}
	
	/**
	 * True while a show has been posted and not yet hidden. It stops the same text being posted
	 * every frame.
	 */
	private boolean popUpPoseted;

	/**
	 * Drains six engine-side queues into Flurry: plain events, events with parameters, timed
	 * events, timed events with parameters, ended events and error messages. A queue is cleared
	 * after its items are sent.
	 */
	private void handleLogEvent() {
		// let's log the flurry event
		int numberOfEventNameNeedToLog = BravalioJNI.numberOfEventNameNeedToLog();
		if (numberOfEventNameNeedToLog > 0) {
			for (int i = 0; i < numberOfEventNameNeedToLog; ++i) {
				String eventName = BravalioJNI.getEventNameAt(i);
				
				FlurryAgent.logEvent(eventName);
			}
			
			BravalioJNI.clearEventNameList();
		}
		
		int numberOfEventNameWithParamsNeedToLog = BravalioJNI.numberOfEventNameWithParamsNeedToLog();
		if (numberOfEventNameWithParamsNeedToLog > 0) {
			int numberOfEventParamsNeedToLog = BravalioJNI.numberOfEventParamsNeedToLog();
			
			// Names and parameter maps are paired by index. On a count mismatch an error is logged
			// and both lists are left uncleared, to be checked again next frame.
			if (numberOfEventParamsNeedToLog == numberOfEventNameWithParamsNeedToLog) {
				for (int i = 0; i < numberOfEventNameWithParamsNeedToLog; ++i) {
					String eventName = BravalioJNI.getEventNameWithParamsAt(i);
					Map<String, String> eventParams = BravalioJNI.getEventParamsAt(i);
					
					FlurryAgent.logEvent(eventName, eventParams, true);
				}
				
				BravalioJNI.clearEventNameWithParamsList();
				BravalioJNI.clearEventParamsList();
			}
			else {
				Log.e("Flurry", String.format("Event name array size is not matched with Event param array size"));
			}
		}
		
		// let's log the flurry Timed Event
		int numberOfTimedEventNameNeedToLog = BravalioJNI.numberOfTimedEventNameNeedToLog();
		if (numberOfTimedEventNameNeedToLog > 0) {
			for (int i = 0; i < numberOfTimedEventNameNeedToLog; ++i) {
				String timedEventName = BravalioJNI.getTimedEventNameAt(i);
				
				FlurryAgent.logEvent(timedEventName, true);
			}
			
			BravalioJNI.clearTimedEventNameList();
		}
		
		int numberOfTimedEventNameWithParamsNeedToLog = BravalioJNI.numberOfTimedEventNameWithParamsNeedToLog();
		if (numberOfTimedEventNameWithParamsNeedToLog > 0) {
			int numberOfTimedEventParamsNeedToLog = BravalioJNI.numberOfTimedEventParamsNeedToLog();
			
			if (numberOfTimedEventParamsNeedToLog == numberOfTimedEventNameWithParamsNeedToLog) {
				for (int i = 0; i < numberOfTimedEventNameWithParamsNeedToLog; ++i) {
					String timedEventName = BravalioJNI.getTimedEventNameWithParamsAt(i);
					Map<String, String> timedEventParams = BravalioJNI.getTimedEventParamsAt(i);
					
					FlurryAgent.logEvent(timedEventName, timedEventParams, true);
				}
				
				BravalioJNI.clearTimedEventNameWithParamsList();
				BravalioJNI.clearTimedEventParamsList();
			}
			else {
				Log.e("Flurry", String.format("Timed-event name array size is not matched with Timed-event param array size"));
			}
		}
		
		// let's log ended-event
		int numberOfEndedEventNameNeedToLog = BravalioJNI.numberOfEndedEventNameNeedToLog();
		if (numberOfEndedEventNameNeedToLog > 0) {
			for (int i = 0; i < numberOfEndedEventNameNeedToLog; ++i) {
				String endedEventName = BravalioJNI.getEndedEventNameAt(i);
				
				FlurryAgent.endTimedEvent(endedEventName);
			}
			
			BravalioJNI.clearEndedEventNameList();
		}
		
		// let's log errorMsg
		int numberOfErrorMsgNeedToLog = BravalioJNI.numberOfErrorMsgNeedToLog();
		if (numberOfErrorMsgNeedToLog > 0) {
			for (int i = 0; i < numberOfErrorMsgNeedToLog; ++i) {
				ArrayList<String> errorMsg = BravalioJNI.getErrorMsgAt(i);
				
				// Each error entry must hold exactly three strings, which go to onError in order.
				// Entries of any other size are logged and skipped, yet the whole list is still
				// cleared.
				if (errorMsg.size() == 3) {
					FlurryAgent.onError(errorMsg.get(0), errorMsg.get(1), errorMsg.get(2));
				}
				else {
					Log.e("Flurry", String.format("Number of args for error logging is incorrect, size %d instead of 3", errorMsg.size()));
				}
			}
			
			BravalioJNI.clearErrorMsgList();
		}
	}
	
	private void handleInputEvent() {
		// Pending flags are read and cleared under the input state's lock, which its writers hold.
		synchronized (inputState) {
			// map view coordinates onto the engine's 480x320 space
			float ratioX = 480.0f / scaledWidth;
			float ratioY = 320.0f / scaledHeight;

	    	// Offsets centre the game area in the view. Example: a 1280x720 view gives a 1080x720
	    	// area, offsetX 100 and ratioX about 0.444. A touch at x=640 then maps to
	    	// (640-100)*0.444 = 240, the middle of 480.
	    	int offsetX = (viewWidth - scaledWidth) / 2;
	    	int offsetY = (viewHeight - scaledHeight) / 2;

            // let's now iterate through every pointer slot
			for (int x = 0; x < 5; x++) {
				// For each slot, down, drag and up are sent in that order within one frame, and
				// each flag is cleared once sent.
				if (inputState.downPending[x]) {
					BravalioJNI.gameAppMouseDown(x, (inputState.downX1[x] - offsetX) * ratioX, (inputState.downY1[x] - offsetY) * ratioY, (inputState.downX2[x] - offsetX) * ratioX, (inputState.downY2[x] - offsetY) * ratioY);
					inputState.downPending[x] = false;
				}

				if (inputState.dragPending[x]) {
					BravalioJNI.gameAppMouseDragged(x, (inputState.dragX1[x] - offsetX) * ratioX, (inputState.dragY1[x] - offsetY) * ratioY, (inputState.dragX2[x] - offsetX) * ratioX, (inputState.dragY2[x] - offsetY) * ratioY);
					inputState.dragPending[x] = false;
				}

				if (inputState.upPending[x]) {
					BravalioJNI.gameAppMouseUp(x, (inputState.upX1[x] - offsetX) * ratioX, (inputState.upY1[x] - offsetY) * ratioY, (inputState.upX2[x] - offsetX) * ratioX, (inputState.upY2[x] - offsetY) * ratioY);
					inputState.upPending[x] = false;
				}
			}

			if (inputState.accelChanged) {
				BravalioJNI.gameAppSetAcc(inputState.accelX, inputState.accelY, inputState.accelZ);
				inputState.accelChanged = false;
			}

			if (inputState.keyPending) {
				BravalioJNI.gameAppKeyDown(inputState.keyCode);
				inputState.keyPending = false;
			}
		}
	}

	private String lastFontText;

	// shows or hides the text overlay according to the engine's current font text
	private void updateFontText() {
		if (textView == null) {
			return;
		}

		String text = BravalioJNI.getFontText();

		if (!text.equals("")) {
			// A changed string resets the posted flag, so new text is posted even while an overlay
			// is already showing.
			if (!lastFontText.equals(text)) {
				lastFontText = text;
				popUpPoseted = false;
			}

			if (!popUpPoseted) {
				float PosY = BravalioJNI.getTextPosY();
				Log.d("BravaLioJNI", "pos Y " + PosY);

				// Views may only be changed on the UI thread, so the update is posted rather than
				// applied on the GL thread.
				textView.post(new TextOverlayUpdater(this, PosY, text));
				popUpPoseted = true;
			}
		} else if (popUpPoseted) {
			textView.post(new TextOverlayHider(this));
			popUpPoseted = false;
		}
	}
	
    @Override
    public final void onDrawFrame(GL10 gl) {
    	if (!surfaceReady) {
    		return;
    	}
    	
    	double frameStartTime = nowSeconds();
    	float elapsedTime = (float) (frameStartTime - lastFrameTime);
    	
    	// Input is forwarded before gameAppUpdate, so the engine sees this frame's touches in the
    	// same update.
    	handleLogEvent();
    	handleInputEvent();

        updateFontText();

        BravalioJNI.gameAppUpdate(elapsedTime);

        BravalioJNI.gameAppRender();
        // Storing the frame's start rather than its end makes each delta cover a whole frame
        // period, including logging, input and render work.
        lastFrameTime = frameStartTime;

    	return;
    }
}
