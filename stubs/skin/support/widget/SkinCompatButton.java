// Stand-in for Android-skin-support's SkinCompatButton (skin.support, not served on Maven Central): a plain
// AppCompatButton that keeps no skin state.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatButton;

public class SkinCompatButton extends AppCompatButton {
    public SkinCompatButton(Context context) {
        super(context);
    }

    public SkinCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
