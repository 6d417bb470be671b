/*
 * Asks the user to accept the rules. Declining just closes the screen, while accepting writes
 * ghavanin_mo as "1" into the mozaidekhodro_app_abs preferences and then closes it. The go extra
 * is read before any listener is attached.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Check_Ghavanin extends AppCompatActivity {

    TextView txt_ok_ghavanin, txt_no_ghavanin;
    String go;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_ghavanin);
        try {
            // getExtras returns null when the launching intent has no extras. The exception is
            // then caught, and neither button gets a listener.
            go = getIntent().getExtras().getString("go");
            txt_ok_ghavanin = findViewById(R.id.txt_ok_ghavanin);
            txt_no_ghavanin = findViewById(R.id.txt_no_ghavanin);
            txt_no_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Check_Ghavanin.this.finish();
                }
            });
            txt_ok_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("ghavanin_mo", "1");
                    // commit writes synchronously, so the flag is stored before this screen
                    // finishes.
                    editor.commit();
                    if (!go.toString().equals("1")) {
                        go.toString().equals("2");
                    }
                    Check_Ghavanin.this.finish();
                }
            });
        } catch (Exception e) {

        }
    }

}
