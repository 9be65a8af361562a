package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.ui.LocaleHelper;
import app.ui.listeners.KeyboardHideListener;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

/**
 * Shows the share text passed as "textShare" for editing, then sends the edited text as plain text
 * through the system chooser.
 */
public class ActivityEditShare extends AppCompatActivity {

    public LinearLayout rootLayout;
    public EditText shareEditText;
    public AppCompatButton sendButton;

    public Context appContext;
    public Resources appResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_share);

        appContext = new LocaleHelper().loadSavedLanguage(this);
        appResources = appContext.getResources();

        rootLayout = findViewById(R.id.lnr_activityEditShare_root);
        shareEditText = findViewById(R.id.edt_activityEditShare_textShare);
        sendButton = findViewById(R.id.btn_activityEditShare_send);

        shareEditText.setText(getIntent().getStringExtra("textShare"));
        sendButton.setText(appResources.getString(R.string.send));

        // Hides the soft keyboard once it covers more than a quarter of the screen.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHideListener(this, rootLayout));

        // Sends what the field holds now, so the user's edits go out.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareEditText.getText().toString());
                startActivity(Intent.createChooser(sendIntent, appResources.getString(R.string.send)));
            }
        });
    }
}
