/*
 * Unpacks a ZIP stream into a target directory and returns the set of files it wrote. Directory
 * entries become folders, and each file entry is written with its parent folders created. Any
 * entry whose canonical path falls outside the target throws SecurityException, and files already
 * written stay on disk. I/O failures are rethrown unchecked.
 */
package io.fendaren.core.util;

import com.google.common.io.Files;

import io.fendaren.core.compat.UncheckedIOException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Archives {
	private Archives() {

	}

	public static Set<File> extractZip(InputStream in, File into) {
		// Existing files are overwritten by default.
		return extractZip(in, into, true);
	}

	public static Set<File> extractZip(InputStream in, File into, boolean overwrite) {
		try {
			Set<File> extracted = new HashSet<>();
			try (ZipInputStream zin = new ZipInputStream(in)) {
				for (ZipEntry entry; (entry = zin.getNextEntry()) != null; ) {
					File file = new File(into, entry.getName());
					// The trailing separator stops a sibling such as /out2 from passing as being
					// inside /out.
					if (file.getCanonicalPath().startsWith(into.getCanonicalPath() + File.separator)) {
						// Directory entries become folders. When overwrite is false, existing files
						// are skipped and left out of the result.
						if (entry.isDirectory()) {
							file.mkdirs();
						} else if (overwrite || !file.exists()) {
							extracted.add(file);
							Files.createParentDirs(file);
							// Only the current entry's bytes are copied, because the
							// ZipInputStream stops reading at the entry boundary.
							Files.asByteSink(file).writeFrom(zin);
						}
					} else {
						throw new SecurityException(String.format("ZIP entry %s is outside of the target directory %s", entry, into));
					}
				}
				zin.closeEntry();
			}
			return extracted;
		} catch (IOException e) {
			throw new UncheckedIOException("Failed to extract ZIP archive", e);
		}
	}
}
