// Stand-in for TakePhoto 4.x TakePhotoOptions. The stand-in always picks through the system picker and
// leaves the image's rotation alone, so these options change nothing.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
