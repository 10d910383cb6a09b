package com.bravalio.StoneWars;

import android.view.MotionEvent;
import android.view.View;

final class GameTouchListener implements View.OnTouchListener {
	private StoneWars activity;

	GameTouchListener(StoneWars activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// IMPORTANT: action is touch info of a particular pointer.

		int maskedAction = action & MotionEvent.ACTION_MASK;
		// The pointer index comes from the action's high bits. For ACTION_MOVE they are zero, and
		// the move is read for every pointer below.
		int pointerIndex = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerId = event.getPointerId(pointerIndex);

		float x = event.getX(pointerIndex);
		float y = event.getY(pointerIndex);
		// The same point is passed as both coordinate pairs.
		float x1 = event.getX(pointerIndex);
		float y1 = event.getY(pointerIndex);

		switch(maskedAction)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				activity.bravaLioView.inputState.touchDown(pointerId, x, y, x1, y1);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					activity.bravaLioView.inputState.touchMove(event.getPointerId(i), event.getX(i), event.getY(i), event.getX(i), event.getY(i));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				activity.bravaLioView.inputState.touchUp(pointerId, x, y, x1, y1);
				break;
			default:
				break;
		}

		// Returning true consumes the event, so later events of the gesture keep arriving here.
		return true;
	}
}
