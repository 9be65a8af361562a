/*
 * Shows a splash layout for three seconds, then opens ActivityMainMenu.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ActivityScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        // Only the 3000 ms total matters here; the 1000 ms tick interval drives an empty onTick.
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Finishing the splash keeps it out of the back stack, so Back from the menu does
                // not return here.
                finish();
                Intent main = new Intent(ActivityScreen.this, ActivityMainMenu.class);
                startActivity(main);
            }
        }.start();
    }
}
