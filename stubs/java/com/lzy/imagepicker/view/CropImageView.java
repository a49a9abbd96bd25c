// Stand-in for ImagePicker (com.lzy.imagepicker, not served by Maven Central): the crop shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
