package com.brivatia.sunlogin.activity;

import android.app.Activity;

/**
 * Base of the SDK's screens: each builds its views in initView once its content is set.
 */
public abstract class BaseActivity extends Activity {

    protected abstract void initView();
}
