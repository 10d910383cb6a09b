package com.bravalio.StoneWars;

import com.bravalio.jni.BravalioJNI;
import com.google.android.gms.ads.a_2;

final class GameAdListener extends a_2 {
	GameAdListener(StoneWars activity) {
    	super();
	}
	
	@Override
	public final void a() {
	}
	
	@Override
	public final void a(int код) {
	}
	
	/**
	 * Pauses the engine; c() resumes it with gameAppResume().
	 */
	@Override
	public final void b() {
		BravalioJNI.gameAppPause();
	}
	
	@Override
	public final void c() {
		BravalioJNI.gameAppResume();
	}
}
