/*
 * Declares a hook that shows the image at a URI in an ImageView.
 */
package com.pelmevex.app111891.ui.shoot.video;

import android.widget.ImageView;

public interface MediaImageLoader {
    void displayImage(String uri ,ImageView imageView);
}
