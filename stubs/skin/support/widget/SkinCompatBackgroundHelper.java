// Stand-in for Android-skin-support's SkinCompatBackgroundHelper (skin.support, not served on
// Maven Central): remembers the background resource a view was inflated with and sets it again on
// applySkin, so the view picks up that resource as the current resources resolve it.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class SkinCompatBackgroundHelper {
    private final View mView;
    private int mBackgroundResId = 0;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(
                attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    public void applySkin() {
        if (mBackgroundResId != 0) {
            mView.setBackgroundResource(mBackgroundResId);
        }
    }
}
