package com.bumptech.glide.request;

import com.bumptech.glide.load.Transformation;

/**
 * Stand-in for Glide's RequestOptions: holds the values it is given.
 */
public class RequestOptions {
    private boolean skipMemoryCache;
    private Transformation transformation;

    public RequestOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    public RequestOptions transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }
}
