// Stand-in for Android-skin-support's SkinCompatRadioButton (skin.support, not served on Maven Central): a plain
// AppCompatRadioButton that keeps no skin state.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatRadioButton;

public class SkinCompatRadioButton extends AppCompatRadioButton {
    public SkinCompatRadioButton(Context context) {
        super(context);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
