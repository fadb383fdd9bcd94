package io.fendaren.core.util;

import java.io.File;

public class Files2 {
	private Files2() {
	}

	/**
	 * Deletes a file, or a folder with everything in it. A missing file is no error.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
