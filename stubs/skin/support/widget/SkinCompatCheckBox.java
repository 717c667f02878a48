// Stand-in for Android-skin-support's SkinCompatCheckBox (skin.support, not served on Maven Central): a plain
// AppCompatCheckBox that keeps no skin state.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatCheckBox;

public class SkinCompatCheckBox extends AppCompatCheckBox {
    public SkinCompatCheckBox(Context context) {
        super(context);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
