// Stand-in for Android-skin-support's SkinCompatCardView (skin.support, not served on Maven Central): a plain
// CardView that keeps no skin state.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.CardView;

public class SkinCompatCardView extends CardView {
    public SkinCompatCardView(Context context) {
        super(context);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
