/*
 * Builds the tree view icon set and draws each icon left to right into one transparent strip as
 * wide as all the icons together. It then writes the strip as a PNG to the path given as the first
 * argument, and releases the icons only after the strip is written.
 */
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import treeview.TreeViewImageSet;

/**
 * Draws the sixteen tree view icons side by side into one PNG. After the build, from the project
 * root: java -cp target/classes example/ShowImages.java icons.png
 */
public class ShowImages {
    public static void main(String[] args) throws Exception {
        TreeViewImageSet set = new TreeViewImageSet();
        Image[] images = set.reallyGetImages();
        int width = TreeViewImageSet.IMAGE_WIDTH;
        // TYPE_INT_ARGB starts fully transparent, so palette entry 13 stays see-through.
        BufferedImage strip = new BufferedImage(width * images.length, TreeViewImageSet.IMAGE_HEIGHT,
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = strip.createGraphics();
        for (int i = 0; i < images.length; i++) {
            // Icon i starts at x = width * i, so with 20-pixel icons the fourth one (i = 3) lands
            // at x = 60 and the strips never overlap.
            g.drawImage(images[i], width * i, 0, null);
        }
        g.dispose();
        File out = new File(args[0]);
        ImageIO.write(strip, "png", out);
        set.releaseImages(images);
        System.out.println("Wrote " + images.length + " icons to " + out.getPath());
    }
}
