/*
 * Shared defaults: Y offset from 0 to DISTANCE, alpha from 1 to 0 over DURATION, and text size,
 * color and content.
 */
package com.pelmevex.app111891.ui.biu.view;

import com.pelmevex.app111891.R;

public interface IGoodView {

    int DISTANCE = 60;
    int FROM_Y_DELTA = 0;
    int TO_Y_DELTA = DISTANCE;
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;
    int DURATION = 800;
    int TEXT_SIZE = 16;
    int TEXT_COLOR = R.color.black;
    String TEXT = "";

}
