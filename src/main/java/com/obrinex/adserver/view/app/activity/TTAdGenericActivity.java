/*
 * An empty AppCompatActivity subclass that adds no fields or behavior of its own.
 */
package com.obrinex.adserver.view.app.activity;

import androidx.appcompat.app.AppCompatActivity;

public class TTAdGenericActivity extends AppCompatActivity {

}
