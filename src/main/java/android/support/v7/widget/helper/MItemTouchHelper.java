package android.support.v7.widget.helper;

/**
 * ItemTouchHelper that hands back the callback it was built with.
 */
public class MItemTouchHelper extends ItemTouchHelper {

    /**
     * Kept so getCallback can return the exact callback passed to the constructor.
     */
    private final Callback mItemCallback;

    public MItemTouchHelper(Callback callback) {
        super(callback);
        mItemCallback = callback;
    }

    public Callback getCallback() {
        return mItemCallback;
    }
}
