// Stand-in for the unserved com.yuyh imgsel ImgSelConfig: what the image selector shows and how many images it returns.
package com.yuyh.library.imgsel;

public class ImgSelConfig {

    String title;
    boolean multiSelect;
    int maxNum;

    public static class Builder {
        private final ImgSelConfig config = new ImgSelConfig();

        public Builder() {
            config.maxNum = 9;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        /** false returns the first tapped image at once. */
        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return config;
        }
    }
}
