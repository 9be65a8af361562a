/*
 * Lists the saved Marker entries in a vertical RecyclerView through NeshanehaAdapter, reading them
 * with MarkerNoteDao. onCreateView loads the markers and either binds them or shows a custom toast
 * with the no-sign message. onResume reloads from the DAO and binds a fresh adapter every time the
 * fragment resumes, so markers changed elsewhere appear when the user comes back. The title and
 * toast text come from the saved-language Resources, and the host activity is locked to portrait.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Marker;
import app.resale.db.MarkerNoteDao;
import app.ui.LocaleHelper;
import app.ui.matn.NeshanehaAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class NeshanehaFragment extends Fragment {
    public View view;
    /**
     * Created in onCreateView and reused by onResume; this works because the fragment lifecycle
     * runs onCreateView before onResume.
     */
    public MarkerNoteDao repository;
    public ArrayList<Marker> notes;
    public RecyclerView rv4;
    public TextView titr;
    public NeshanehaAdapter adapter;
    public Resources resources;
    public Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_neshaneha, container, false);
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The context field holds the localized context. The local context declared below shadows
        // it, so the DAO gets the fragment's own context instead.
        context = new LocaleHelper().loadSavedLanguage(getActivity());
        resources = context.getResources();

        rv4 = view.findViewById(R.id.recycler_fragmentNeshaneha_listNeshanha);
        titr = view.findViewById(R.id.txt_fragmentNeshaneha_titrPage);
        Context context = getContext();
        repository = new MarkerNoteDao(context);
        notes = new ArrayList<>();

        titr.setText(resources.getString(R.string.list_signs));

        try {
            // If the query throws, notes stays the empty list, which leads to the toast branch
            // below.
            notes =  repository.getAllMarkers();
        }catch (Exception e){}

        // The layout manager is set always, so onResume can show markers added later; the adapter is
        // set here only when markers exist.
        rv4.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if ( notes.size() > 0)
        {
            // On the first display onResume runs after this and replaces this adapter with one
            // built from a second query.
            adapter = new NeshanehaAdapter(getContext(), notes);

            rv4.setAdapter(adapter);
        }
        else
        {
            // Builds a toast from custom_toast_root, puts the message into its textViewToast and
            // shows it briefly through the application context.
            String msg = resources.getString(R.string.toast_no_sign);
            Activity activity = getActivity();
            LayoutInflater inflater_toast = activity.getLayoutInflater();
            View layout = inflater_toast.inflate(R.layout.custom_toast_root,
                    activity.findViewById(R.id.leanearLayOutToast));
            TextView text = layout.findViewById(R.id.textViewToast);
            text.setText  (msg);
            Context applicationContext = activity.getApplicationContext();
            Toast toast = new Toast(applicationContext);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();}

        ;

        return view;
    }

    @Override
    public void onResume() {

        try {
            // If this query throws, notes keeps its previous contents, so the list shows the
            // markers loaded last.
            notes =  repository.getAllMarkers();
        }catch (Exception e){}

        // A new adapter on every resume rebinds the list to freshly loaded markers. An empty
        // result shows an empty list here, with no toast.
        adapter = new NeshanehaAdapter(getContext(), notes);
        rv4.setAdapter(adapter);
        super.onResume();
    }
}
