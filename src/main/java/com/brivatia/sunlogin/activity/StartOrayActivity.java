package com.brivatia.sunlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry the host app opens to start remote assistance: hands its extras (the host's report
 * "content") to the remote-control console and closes.
 */
public class StartOrayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
