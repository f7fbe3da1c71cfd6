package com.bumptech.glide.load;

/**
 * Stand-in for the image loading library's image-type enum, as the app names it: the type that a
 * header parser reads from an image's first bytes, UNKNOWN when none of them recognizes it.
 */
public enum ImageHeaderParser$ImageType {
    UNKNOWN
}
