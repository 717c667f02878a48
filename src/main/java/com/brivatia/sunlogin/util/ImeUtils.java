package com.brivatia.sunlogin.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Puts back the user's input method after a remote session switched to the remote keyboard.
 */
public final class ImeUtils {
    static final String KEY_SAVED_IME = "saved_default_input_method";

    private ImeUtils() {
    }

    /**
     * Restores the saved default input method: through the secure setting when the app may write
     * it (system signature), else through "ime set" in a root shell when needRoot.
     */
    public static void restoreInputMethod(Context context, boolean needRoot) {
        if (context == null) {
            return;
        }
        String saved = context.getSharedPreferences("sunlogin_sdk", Context.MODE_PRIVATE).getString(KEY_SAVED_IME, null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        if (!needRoot) {
            try {
                Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, saved);
                return;
            } catch (SecurityException ignored) {
                // not a system app after all: fall back to the shell
            }
        }
        ShellProcess.execCommand("ime set " + saved, needRoot);
    }
}
