/*
 * A RecyclerView that opens a per-row side menu on a horizontal swipe. onInterceptTouchEvent spots
 * the swipe on the row under the finger and calls openMenu. openMenu has SwipeMenuCreator fill
 * left and right SwipeMenu views by view type, then shows the chosen side in a PopupWindow laid
 * over the row. The remaining touch events are then consumed in onTouchEvent. Only one menu window
 * is tracked at a time, and every new touch closes it.
 */
package com.pelmevex.app111891.widget.swipeMenuRecyclerView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

/**
 * 支持侧滑菜单的 RecyclerView: 在某行上向左滑打开右侧菜单, 向右滑打开左侧菜单。
 * 菜单由 SwipeMenuCreator 按该行的 viewType 创建, 以浮层盖在该行的对应一侧;
 * 点击菜单项回调 OnSwipeMenuItemClickListener。没有设置 SwipeMenuCreator 时就是普通的 RecyclerView。
 */
public class SwipeMenuRecyclerView extends RecyclerView implements Closeable {
    /**
     * LEFT_DIRECTION is the left menu, opened by swiping right. RIGHT_DIRECTION is the right menu,
     * opened by swiping left. Menu click callbacks receive the same values.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * This is the row under the initial touch. It can be null when the touch lands outside every
     * child.
     */
    private View mDownChild;
    private boolean mSwiping;
    private PopupWindow mMenuWindow;
    private int mMenuDirection;
    /**
     * NO_POSITION means no menu is open. It is reset whenever the window is dismissed.
     */
    private int mMenuPosition = NO_POSITION;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Without a creator, every event goes straight to the normal RecyclerView handling.
        if (mSwipeMenuCreator != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Any new touch first dismisses a menu that is already open.
                    smoothCloseMenu();
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDownChild = findChildViewUnder(mDownX, mDownY);
                    mSwiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    // The move must pass the touch slop and be more than twice its vertical part.
                    // For example, dx -20 and dy 8 with a slop of 16 opens the right menu, while
                    // dy 12 does not.
                    if (mDownChild != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > 2 * Math.abs(e.getY() - mDownY)) {
                        mSwiping = true;
                        openMenu(mDownChild, dx < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION);
                        // Returning true takes the gesture from the row, and the rest of it goes
                        // to onTouchEvent.
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // After a swipe has started, every event of that gesture is consumed until up or cancel
        // clears the flag. This holds even when openMenu showed nothing.
        if (mSwiping) {
            // 打开菜单的这次手势剩余部分不再滚动列表
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void openMenu(View child, final int direction) {
        final int position = getChildAdapterPosition(child);
        // Nothing opens when the row has no adapter position, such as a row being removed.
        if (position == NO_POSITION) {
            return;
        }
        SwipeMenu leftMenu = new SwipeMenu(getContext());
        SwipeMenu rightMenu = new SwipeMenu(getContext());
        // The creator fills both menus for the row's view type, but only the side matching the
        // swipe is shown.
        mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, getAdapter().getItemViewType(position));
        SwipeMenu menu = direction == RIGHT_DIRECTION ? rightMenu : leftMenu;
        // An empty menu on that side means the swipe opens nothing.
        if (menu.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            final int menuPosition = i;
            // Each click handler captures the adapter position, the button index and the direction
            // from when the menu opened.
            menu.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwipeMenuItemClickListener != null) {
                        mSwipeMenuItemClickListener.onItemClick(SwipeMenuRecyclerView.this, position, menuPosition, direction);
                    }
                }
            });
        }
        // The menu is measured at its natural width and exactly the row's height.
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(child.getHeight(), MeasureSpec.EXACTLY));
        mMenuWindow = new PopupWindow(menu, menu.getMeasuredWidth(), child.getHeight());
        // A transparent background together with setOutsideTouchable lets a touch outside the
        // popup dismiss it.
        mMenuWindow.setBackgroundDrawable(new ColorDrawable(0));
        mMenuWindow.setOutsideTouchable(true);
        // A right menu lines up with the row's right edge. For example, a 1080 px row with a 300
        // px menu gives x = 780.
        int x = direction == RIGHT_DIRECTION ? child.getWidth() - menu.getMeasuredWidth() : 0;
        // A vertical offset of minus the row height moves the popup from below the row onto it.
        mMenuWindow.showAsDropDown(child, x, -child.getHeight());
        mMenuDirection = direction;
        mMenuPosition = position;
    }

    @Override
    public void smoothCloseMenu() {
        if (mMenuWindow != null) {
            mMenuWindow.dismiss();
            mMenuWindow = null;
            mMenuPosition = NO_POSITION;
        }
    }

    @Override
    public void smoothCloseLeftMenu() {
        // Closes only when the open menu is the left one. If no menu is open, the popup check
        // inside smoothCloseMenu makes this do nothing.
        if (mMenuDirection == LEFT_DIRECTION) {
            smoothCloseMenu();
        }
    }

    @Override
    public void smoothCloseRightMenu() {
        if (mMenuDirection == RIGHT_DIRECTION) {
            smoothCloseMenu();
        }
    }

    @Override
    public void smoothCloseMenu(int position) {
        // Closes only when the open menu belongs to the given adapter position.
        if (mMenuPosition == position) {
            smoothCloseMenu();
        }
    }
}
