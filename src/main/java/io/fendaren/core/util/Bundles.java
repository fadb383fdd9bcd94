package io.fendaren.core.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Bundles {
	private Bundles() {
	}

	/**
	 * Each key of the bundle mapped to its value.
	 */
	public static Map<String, Object> toMap(Bundle bundle) {
		Map<String, Object> map = new HashMap<>();
		for (String key : bundle.keySet()) {
			map.put(key, bundle.get(key));
		}
		return map;
	}
}
