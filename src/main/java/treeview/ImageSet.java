package treeview;

import java.awt.Image;

/**
 * A set of images that a subclass builds, hands out and releases.
 */
public abstract class ImageSet {
    /**
     * The set's own images, filled by the subclass's constructor. null once they are released.
     */
    protected Image[] images;

    /**
     * Flushes and drops this set's images and those in arrayImage, either of which may be null.
     */
    public abstract void releaseImages(Image[] arrayImage);
}
