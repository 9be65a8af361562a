/*
 * Edits the note for one text and saves it through MarkerNoteDao. onCreate reads the Payload from
 * the intent, sets the localized hints and button label, and fills both fields when hasNote
 * reports an existing note. The save button reads both fields and refuses when both are empty.
 * Otherwise it inserts or updates by the Payload id and closes the screen. Success and empty-input
 * messages use a custom toast layout.
 */
package ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AppCompatActivity;

import app.resale.db.MarkerNoteDao;
import app.model.Note;
import app.model.Payload;
import app.ui.LocaleHelper;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

/**
 * Editor for the note attached to one text. The text is identified by the id of the Payload
 * passed as "detialMatn".
 */
public class ActivityNote extends AppCompatActivity {

    public EditText subjectEditText, textEditText;
    public AppCompatButton saveButton;

    public Context appContext;
    public Resources appResources;

    /**
     * The same DAO class that the readers use for bookmarks is used here for notes.
     */
    public MarkerNoteDao noteRepository;

    public Payload noteItem;

    /**
     * Filled from the fields on each save click; an empty field becomes "" rather than null.
     */
    public String noteSubject, noteText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        // The sender must put a Serializable Payload under this key, and it must be present
        // because noteItem.id is dereferenced below. ActivityMatn supplies the current page's
        // item.
        noteItem = (Payload) getIntent().getSerializableExtra("detialMatn");

        appContext = new LocaleHelper().loadSavedLanguage(this);
        appResources = appContext.getResources();

        subjectEditText = findViewById(R.id.edt_activityNote_subject);
        textEditText = findViewById(R.id.edt_activityNote_text);
        saveButton = findViewById(R.id.btn_activityNote_save);

        noteRepository = new MarkerNoteDao(this);

        subjectEditText.setHint(appResources.getString(R.string.subject));
        textEditText.setHint(appResources.getString(R.string.notes));
        saveButton.setText(appResources.getString(R.string.save));

        // The stored note's text fills the subject field and its note fills the body. If the
        // lookup throws, both fields stay empty.
        if (noteRepository.hasNote(noteItem.id)) {
            try {
                Note note = noteRepository.getNoteByMatnId(noteItem.id);
                subjectEditText.setText(note.text);
                textEditText.setText(note.note);
                Log.i("edtText", "edtText: " + note.note);
            } catch (Exception ignored) {

            }
        }

        // Each click rereads both fields, so edits made after an empty-input toast are picked up.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, subject "" and body "abc" give noteSubject "" and noteText "abc",
                // which pass the check below and are saved. If both are empty, the no-text toast
                // appears and the screen stays open.
                if (subjectEditText.getText().length() > 0) {
                    noteSubject = subjectEditText.getText().toString();
                } else {
                    noteSubject = "";
                }

                if (textEditText.getText().length() > 0) {
                    noteText = textEditText.getText().toString();
                    Log.i("getEdtText", "getEdtText: " + noteText);
                } else {
                    noteText = "";
                }

                // finish() runs after the try whether the save returned true, returned false or
                // threw, so the screen closes in all three cases. The success toast appears only
                // when insert or update returns true.
                if (noteText.length() > 0 || noteSubject.length() > 0) {
                    try {
                        // Inserts when no note exists for this id and updates otherwise. The
                        // insert also stores the item's subject, while the update changes only the
                        // subject and note.
                        if (!noteRepository.hasNote(noteItem.id)) {
                            Log.i("getEdtText2", "getEdtText: " + noteText);
                            if (noteRepository.insertNote(noteItem.id, noteItem.subject, noteSubject, noteText)) {
                                String successfulSaveToast = appResources.getString(R.string.toast_text_successful_save);

                                // Inflate the custom layout
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custom_toast_root,
                                        findViewById(R.id.leanearLayOutToast));

                                // Set the text in the TextView from the custom layout
                                TextView txtvw = layout.findViewById(R.id.textViewToast);
                                txtvw.setText(successfulSaveToast);

                                // Create and show the custom toast
                                Toast toast = new Toast(getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                            }
                        } else {
                            if (noteRepository.updateNote(noteItem.id, noteSubject, noteText)) {
                                String successfulUpdateToast =
                                        appResources.getString(R.string.toast_text_successful_update);

                                // Inflate the custom layout
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custom_toast_root,
                                        findViewById(R.id.leanearLayOutToast));

                                // Set the text in the TextView from the custom layout
                                TextView txtvw = layout.findViewById(R.id.textViewToast);
                                txtvw.setText(successfulUpdateToast);

                                // Create and show the custom toast
                                Toast toast = new Toast(getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setView(layout);
                                toast.show();
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    finish();
                } else {
                    String noTextReceivedToast = appResources.getString(R.string.toast_no_subject_and_text);

                    // Inflate the custom layout
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.custom_toast_root,
                            findViewById(R.id.leanearLayOutToast));

                    // Set the text in the TextView from the custom layout
                    TextView txtvw = layout.findViewById(R.id.textViewToast);
                    txtvw.setText(noTextReceivedToast);

                    // Create and show the custom toast
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            }
        });
    }


}
