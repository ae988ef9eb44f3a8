package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * AutoLayout (not served; small replacement): the activity base the app's BaseActivity extends.
 * The library scaled px layouts to the screen from a design size; this app's layouts are in dp,
 * so nothing is scaled and the activity is a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
