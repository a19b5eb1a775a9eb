// Stand-in for ImagePicker 0.6.x CropImageView (only its crop-frame Style is used; the stand-in doesn't crop).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
