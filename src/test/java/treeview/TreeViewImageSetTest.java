/*
 * Checks that each of the sixteen 20 by 16 icons matches its index table mapped through the RGBA
 * palette, and that the vendor, version and OS properties turn the transparent background opaque
 * white. It also checks that releasing empties both the set and any array passed in. A shared
 * helper grabs the pixels as ARGB ints for every comparison.
 */
package treeview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import org.junit.Test;

public class TreeViewImageSetTest {
    /** Reads an image back as ARGB pixels, row-major, and checks that it is 20 by 16. */
    private static int[] pixels(Image image) throws InterruptedException {
        // Width and height of -1 grab the whole image, and true asks for pixels in the default
        // ARGB model, so they compare directly with packed ints.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        assertTrue(grabber.grabPixels());
        assertEquals(20, grabber.getWidth());
        assertEquals(16, grabber.getHeight());
        return (int[]) grabber.getPixels();
    }

    @Test
    public void buildsSixteenIconsFromTheTablesAndThePalette() throws InterruptedException {
        Image[] images = new TreeViewImageSet().reallyGetImages();
        assertEquals(16, images.length);
        int[][] grabbed = new int[16][];
        for (int i = 0; i < 16; i++) {
            grabbed[i] = pixels(images[i]);
            for (int p = 0; p < 320; p++) {
                int c = 4 * TreeViewImageSet.raw_image[i][p];
                byte[] rgba = TreeViewImageSet.abColors;
                // Palette entries are four bytes, red, green, blue and alpha, and this packs them
                // as ARGB, masking each byte with 0xff so a high byte is not sign-extended.
                int argb = (rgba[c + 3] & 0xff) << 24 | (rgba[c] & 0xff) << 16 | (rgba[c + 1] & 0xff) << 8 | rgba[c + 2] & 0xff;
                assertEquals("image " + i + " pixel " + p, argb, grabbed[i][p]);
            }
        }
        assertEquals("transparent corner", 0x00ffffff, grabbed[0][0]);
        assertEquals("black outline", 0xff000000, grabbed[0][7]);
        assertEquals("red mark of image 2 at (3, 0)", 0xffff0000, grabbed[2][3]);
        // The pixel index is row * 20 + column, so (8, 14) is 14 * 20 + 8 = 288.
        assertEquals("unassigned pixel (8, 14) of image 8", 0xff000000, grabbed[8][14 * 20 + 8]);
    }

    @Test
    public void microsoftVmOnWindowsNtMakesTheBackgroundOpaque() throws InterruptedException {
        // AWT on Linux decides whether it is headless from os.name, so start it before the change.
        new TreeViewImageSet();
        String[] keys = {"java.vendor", "java.version", "os.name"};
        String[] values = {"Microsoft Corp.", "1.1.4", "Windows NT"};
        String[] saved = new String[3];
        try {
            for (int k = 0; k < 3; k++) {
                // setProperty returns the previous value, which is kept so the finally block can
                // put it back.
                saved[k] = System.setProperty(keys[k], values[k]);
            }
            int[] book = pixels(new TreeViewImageSet().reallyGetImages()[0]);
            assertEquals(0xffffffff, book[0]);
            assertEquals(0xff000000, book[7]);
        } finally {
            for (int k = 0; k < 3; k++) {
                System.setProperty(keys[k], saved[k]);
            }
            // abColors is static and shared by every set, and byte 55 is 4 * 13 + 3, the alpha of
            // palette entry 13, reset so later sets are transparent again.
            TreeViewImageSet.abColors[55] = 0;
        }
    }

    @Test
    public void releaseFlushesAndClearsEitherSide() {
        TreeViewImageSet set = new TreeViewImageSet();
        Image[] images = set.reallyGetImages();
        set.releaseImages(images);
        // The passed array is cleared element by element, so the caller's own reference now holds
        // sixteen nulls.
        assertArrayEquals(new Image[16], images);
        assertNull(set.reallyGetImages());
        set.releaseImages(null);
        assertNull(set.reallyGetImages());
        Image[] other = new TreeViewImageSet().reallyGetImages();
        set.releaseImages(other);
        assertArrayEquals(new Image[16], other);

        TreeViewImageSet kept = new TreeViewImageSet();
        Image[] keptImages = kept.reallyGetImages();
        kept.releaseImages(null);
        assertNull(kept.reallyGetImages());
        assertArrayEquals(new Image[16], keptImages);

        TreeViewImageSet shortSet = new TreeViewImageSet();
        Image[] shortArray = {shortSet.reallyGetImages()[0]};
        // Arrays of any length are cleared: here one element, and below eighteen, with the icons
        // at offsets 2 to 17.
        shortSet.releaseImages(shortArray);
        assertArrayEquals(new Image[1], shortArray);
        assertNull(shortSet.reallyGetImages());
        Image[] longArray = new Image[18];
        System.arraycopy(new TreeViewImageSet().reallyGetImages(), 0, longArray, 2, 16);
        set.releaseImages(longArray);
        assertArrayEquals(new Image[18], longArray);
    }
}
