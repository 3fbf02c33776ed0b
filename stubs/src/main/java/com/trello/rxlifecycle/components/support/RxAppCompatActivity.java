/*
 * Stand-in for RxLifecycle's RxAppCompatActivity (com.trello.rxlifecycle), which Maven Central
 * does not serve. The app only extends it; no lifecycle-binding member is called, so it is a
 * plain AppCompatActivity.
 */
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
