// Stand-in for Android-skin-support's SkinCompatEditText (skin.support, not served on Maven Central): a plain
// AppCompatEditText that keeps no skin state.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatEditText;

public class SkinCompatEditText extends AppCompatEditText {
    public SkinCompatEditText(Context context) {
        super(context);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
