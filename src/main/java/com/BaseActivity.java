package com;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens, so each of them has the support action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
