package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's FitCenter transformation.
 */
public class FitCenter implements Transformation {
}
