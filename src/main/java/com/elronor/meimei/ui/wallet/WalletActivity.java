/*
 * Hosts one wallet fragment in R.id.container. onCreate reads the int extra flag, then uses
 * AppState.isGirl to choose between WalletFragmentGirl and a WalletFragmentBoy given that flag.
 * setUi later replaces it with a WalletFragmentBoy at level 0 or 1.
 */
package com.elronor.meimei.ui.wallet;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.UI;

import app.ui.toast.StatusBarUtils;
import app.callback.MarkerInterface;
import app.core.state.AppState;

/**
 * Picks the wallet fragment from AppState.isGirl.
 */
public class WalletActivity extends UI implements MarkerInterface {

    public int flag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.yellow_second));
        // readFlag runs first because createFragment passes flag by value into the
        // WalletFragmentBoy constructor.
        readFlag();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, createFragment(AppState.isGirl)).commit();
    }

    public final Fragment createFragment(boolean isGril) {
        if (isGril) {
            return new WalletFragmentGirl();
        }
        return new WalletFragmentBoy(flag);
    }

    public final void readFlag() {
        flag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to onBackPressed when the superclass does not handle Up, and reports true
        // either way.
        if (!super.onSupportNavigateUp()) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void setUi(Boolean b) {

        // true gives level 0, where the boy fragment shows its tab bar on the first tab; false
        // gives level 1, which hides the tab bar and selects the second tab.
        if (b) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new WalletFragmentBoy(0)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new WalletFragmentBoy(1)).commit();
        }
    }
}
