// Stand-in for Google Analytics' HitBuilders (not available here).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HitBuilders {
	public static class EventBuilder {
		private final Map<String, String> hit = new LinkedHashMap<String, String>();

		/** Sets the category. */
		public EventBuilder a(String category) {
			hit.put("category", category);
			return this;
		}

		/** Sets the action. */
		public EventBuilder b(String action) {
			hit.put("action", action);
			return this;
		}

		/** Sets the label. */
		public EventBuilder c(String label) {
			hit.put("label", label);
			return this;
		}

		/** Builds the hit. */
		public Map<String, String> a() {
			return new LinkedHashMap<String, String>(hit);
		}
	}
}
