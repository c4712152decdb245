// Stand-in for the unserved XhsEmoticonsKeyboard FuncLayout: the panel under the input row, and the listener told when it opens or closes.
package sj.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    public FuncLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }
}
