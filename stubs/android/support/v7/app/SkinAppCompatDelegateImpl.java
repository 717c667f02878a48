// Stand-in for Android-skin-support's SkinAppCompatDelegateImpl (skin-support-appcompat, not
// served on Maven Central): hands out the support library's own AppCompatDelegate, so views are
// inflated without skin support.
package android.support.v7.app;

import android.app.Activity;

public class SkinAppCompatDelegateImpl {
    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        return AppCompatDelegate.create(activity, callback);
    }
}
