package jp.wasabeef.glide.transformations;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for the glide-transformations rounded corners: holds its radius and margin.
 */
public class RoundedCornersTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }
}
