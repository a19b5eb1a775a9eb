// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker) ImageItem: a picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
