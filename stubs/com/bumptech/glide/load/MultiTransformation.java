package com.bumptech.glide.load;

/**
 * Stand-in for Glide's MultiTransformation: holds the transformations it is given.
 */
public class MultiTransformation implements Transformation {
    private final Transformation[] transformations;

    public MultiTransformation(Transformation... transformations) {
        this.transformations = transformations;
    }
}
