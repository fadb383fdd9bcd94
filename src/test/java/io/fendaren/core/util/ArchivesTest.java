/*
 * Tests Archives.extractZip on zips built in memory: the set of files it returns, the overwrite
 * flag, and refusal of entries that would land outside the target folder.
 */
package io.fendaren.core.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchivesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private File into, a, b;

  @Before
  public void setUp() {
    into = new File(tmp.getRoot(), "x");
    a = new File(into, "a.txt");
    b = new File(into, "d/e/b.txt");
  }

  private static ByteArrayInputStream zip(String... entries) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out)) {
      for (String name : entries) {
        zip.putNextEntry(new ZipEntry(name));
        // Each entry holds its own name, so reading a file shows which entry wrote it.
        zip.write(name.getBytes());
      }
    }
    return new ByteArrayInputStream(out.toByteArray());
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()));
  }

  @Test
  public void entriesAreWrittenAndExistingFilesKeptWithoutOverwrite() throws Exception {
    // The nested folders d/e are created, and the result holds each file written.
    assertEquals(Set.of(a, b), Archives.extractZip(zip("a.txt", "d/e/b.txt"), into));
    assertEquals("d/e/b.txt", read(b));
    Files.write(a.toPath(), "old".getBytes());
    assertTrue(b.delete());
    // With overwrite false the existing a.txt is kept, and only the missing b.txt is written and
    // returned.
    assertEquals(Set.of(b), Archives.extractZip(zip("a.txt", "d/e/b.txt"), into, false));
    assertEquals("old", read(a));
    assertEquals("d/e/b.txt", read(b));
    assertEquals(Set.of(a, b), Archives.extractZip(zip("a.txt", "d/e/b.txt"), into, true));
    assertEquals("a.txt", read(a));
    // The folder entry "f/" is not in the returned set; only the file under it is.
    assertEquals(Set.of(new File(into, "f/c.txt")), Archives.extractZip(zip("f/", "f/c.txt"), into));
    assertEquals("f/c.txt", read(new File(into, "f/c.txt")));
  }

  @Test
  public void entriesOutsideTheFolderAreRefused() throws Exception {
    // "../x2/a" lands in a sibling folder whose path starts with the target's path as text, yet
    // lies outside it.
    for (String name : new String[] {"../y", "../x2/a"}) {
      assertThrows(SecurityException.class, () -> Archives.extractZip(zip(name), into));
      // A refused entry leaves no file behind.
      assertFalse(new File(into, name).exists());
    }
  }
}
