package com.bumptech.glide.load;

/**
 * Stand-in for Glide's image transformation type; the stand-in transformations only hold their values.
 */
public interface Transformation {
}
