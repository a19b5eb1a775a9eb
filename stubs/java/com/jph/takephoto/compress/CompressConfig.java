// Stand-in for TakePhoto 4.x CompressConfig: the largest side (pixels) and file size (bytes) a compressed
// copy may have (the original file is always kept).
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxPixel = 1200;
    private int maxSize = 100 * 1024;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /**
         * Ignored here; in the library, false deletes the raw file.
         */
        public Builder enableReserveRaw(boolean enableReserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
