// Stand-in for Android-skin-support's SkinCompatManager (skin.support, not served on Maven
// Central): records which skin is chosen (SkinPreference) and tells the listener; it does not
// restyle views, which keep the resources of the default skin.
package skin.support;

import android.app.Application;
import android.content.Context;

import skin.support.utils.SkinPreference;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_NONE = -1;

    private static volatile SkinCompatManager sInstance;

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static SkinCompatManager withoutActivity(Application application) {
        SkinPreference.init(application);
        return getInstance();
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager();
                }
            }
        }
        return sInstance;
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        SkinPreference.getInstance().setSkinName(skinName).setSkinStrategy(strategy).commitEditor();
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
