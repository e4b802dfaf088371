/*
 * Opens the tunables screen titled from Common.tunablesTitle, which the opening screen sets
 * beforehand, and puts a TunablesFragment in the content view.
 */
package com.smartpack.kernelmanager.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import common.Common;
import tune.TunablesFragment;

public class TunablesActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Common.tunablesTitle);
        getFragmentManager().beginTransaction().add(android.R.id.content, new TunablesFragment()).commit();
    }
}
