/*
 * Checks ImageLoader's lookups while capturing System.out. installIcon should accept a path
 * relative to ImageLoader's package or an absolute one, and print one line for a missing image.
 * loadFIcon should find a file icon by short name and return null silently.
 */
package resources.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ImageLoaderTest {

  private final PrintStream standardOut = System.out;
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

  @Before
  public void capturePrinted() {
    // Autoflush makes sure printed holds the output before the assertions read it.
    System.setOut(new PrintStream(printed, true));
  }

  @After
  public void restorePrinted() {
    // Restores the real stream so later tests print normally.
    System.setOut(standardOut);
  }

  @Test
  public void installIconFindsAnImageBesideImageLoaderAndReportsAMissingOne() {
    assertNotNull(ImageLoader.installIcon("file/txt.png"));
    assertNotNull(ImageLoader.installIcon("/resources/images/file/txt.png"));
    assertNull(ImageLoader.installIcon("missing.png"));
    assertEquals("Couldn't load image file: missing.png", printed.toString().trim());
  }

  @Test
  public void loadFIconFindsAFileIconAndQuietlyMissesAnother() {
    assertNotNull(ImageLoader.loadFIcon("txt"));
    assertNull(ImageLoader.loadFIcon("missing"));
    assertEquals("", printed.toString());
  }
}
