// Stand-in for the image-slider library's indicator animations (not served).
package com.smarteist.autoimageslider;

public enum IndicatorAnimationType {
    /**
     * Only WORM exists in this stub; the library enum has several more types.
     */
    WORM
}
