// Stand-in for Android-skin-support's SkinPreference (skin.support, not served on Maven Central):
// the name and strategy of the skin in use, kept in the app's shared preferences once
// SkinCompatManager.withoutActivity has given it a context, in memory before that.
package skin.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {
    private static final String FILE_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";
    private static final String KEY_SKIN_STRATEGY = "skin-strategy";
    private static final SkinPreference INSTANCE = new SkinPreference();

    private SharedPreferences mPref;
    private String mSkinName = "";
    private int mSkinStrategy = -1;

    public static SkinPreference getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.mPref = context.getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        INSTANCE.mSkinName = INSTANCE.mPref.getString(KEY_SKIN_NAME, "");
        INSTANCE.mSkinStrategy = INSTANCE.mPref.getInt(KEY_SKIN_STRATEGY, -1);
    }

    public String getSkinName() {
        return mSkinName;
    }

    public int getSkinStrategy() {
        return mSkinStrategy;
    }

    public SkinPreference setSkinName(String skinName) {
        mSkinName = skinName;
        return this;
    }

    public SkinPreference setSkinStrategy(int strategy) {
        mSkinStrategy = strategy;
        return this;
    }

    public void commitEditor() {
        if (mPref != null) {
            mPref.edit()
                    .putString(KEY_SKIN_NAME, mSkinName)
                    .putInt(KEY_SKIN_STRATEGY, mSkinStrategy)
                    .apply();
        }
    }
}
