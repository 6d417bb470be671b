/*
 * Displays the ghavanin layout and nothing else, with no logic or listeners of its own.
 */
package com.welvaro.mozaidekhodro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ghavanin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ghavanin);

    }
}
