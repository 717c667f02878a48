/*
 * TableLayout whose background follows the skin library: the helper reads background attributes
 * from the layout and reapplies them whenever applySkin is called.
 */
package com.pelvatix.mendianbao.v3.app.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinTableLayout extends TableLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinTableLayout(Context context) {
        super(context);
    }

    public SkinTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // The one-argument constructor creates no helper, so a layout built in code ignores skin
        // changes.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
