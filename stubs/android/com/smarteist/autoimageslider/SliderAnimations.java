// Stand-in for the image-slider library's page transitions (not served): a plain slide.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    /**
     * Only this one value exists in this stub; the library offers many transformations.
     */
    SIMPLETRANSFORMATION
}
