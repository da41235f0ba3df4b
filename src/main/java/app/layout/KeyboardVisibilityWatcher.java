/*
 * Watches global layouts of an activity's content view to detect the soft keyboard. While the
 * keyboard is up, it sizes that view to the visible window area. Once the keyboard goes away, it
 * restores full height and hides system UI on a BaseActivity.
 */
package app.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class KeyboardVisibilityWatcher {

    /**
     * Visible height from the last handled layout; it starts at 0, so the first layout with a
     * nonzero visible height is always handled.
     */
    public int lastVisibleHeight;
    public final FrameLayout.LayoutParams contentParams;
    public final View contentView;
    public final Activity activity;

    public KeyboardVisibilityWatcher(@NonNull Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardVisibilityWatcher.this.onGlobalLayout();
            }
        });

        contentParams = ((FrameLayout.LayoutParams)contentView.getLayoutParams());
        this.activity = activity;
    }
    private void onGlobalLayout() {
        final Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        if (visibleHeight == lastVisibleHeight)
            return;
        final int screenHeight = contentView.getRootView().getHeight();

        // 키보드가 나타난 경우
        final int decorViewHeightDiff = screenHeight - visibleHeight;
        // The keyboard counts as open when more than a quarter of the screen is covered. On a 2000
        // px root, a 1200 px visible frame leaves 800 > 500, so the content gets 1200 px; a 1950
        // px frame leaves 50 and restores 2000.
        final boolean isKeyboardVisible = decorViewHeightDiff > (screenHeight / 4);
        if (isKeyboardVisible)
            contentParams.height = screenHeight - decorViewHeightDiff;
        else {
            contentParams.height = screenHeight;
            if (activity instanceof BaseActivity)
                ((BaseActivity)activity).hideSystemUi();
        }

        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }
}
