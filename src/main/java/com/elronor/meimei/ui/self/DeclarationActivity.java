/*
 * Shows the fixed declaration layout; it extends AppCompatActivity directly and sets no status bar
 * colour.
 */
package com.elronor.meimei.ui.self;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elronor.meimei.R;

/**
 * 功能描述：声明
 */
public class DeclarationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
    }
}
