/*
 * Hosts the file picker: on creation it adds a FilePickerFragment over the whole content area
 * through the framework fragment manager.
 */
package com.smartpack.kernelmanager.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import filepicker.FilePickerFragment;

public class FilePickerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().add(android.R.id.content, new FilePickerFragment()).commit();
    }
}
