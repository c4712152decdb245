// Stand-in for the unserved com.wevey.selector DialogOnItemClickListener: told which row of a selection dialog was tapped.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
