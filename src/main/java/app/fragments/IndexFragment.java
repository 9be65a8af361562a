/*
 * Shows the top-level list of Item rows from getFehrest1List in a vertical RecyclerView backed by
 * an IndexAdapter. Unlike the deeper list fragments, it takes no id argument and has no head row.
 * It only resets the activity's NestedScrollView to the top before loading.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Item;
import app.resale.db.MatnRepository;
import app.ui.matn.IndexAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

/**
 Fragment Fehrest
 */
public class IndexFragment extends Fragment
{

    //----------------------------------------------------------------------------- Define Variables
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public IndexAdapter adapter;
    public MatnRepository repository;
    public ArrayList<Item> items;

    //--------------------------------------------------------------------------------------- Method
    //------------------------------------------------------------------------ onCreateView Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_fehrest, container, false);

        // Found through getActivity() rather than the inflated view; a null result makes scrollTo
        // below throw.
        scrollView = getActivity().findViewById(R.id.ns_activityFehrest_scrollTollbar);
        recyclerView = view.findViewById(R.id.recycl_feragmentFehrest_listeFehrest);

        repository = new MatnRepository(getContext());
        // An empty starting list means that a repository exception, which is caught and ignored,
        // still gives the adapter a list rather than null.
        items = new ArrayList<>();

        scrollView.scrollTo(0, 0);

        try {
            items = repository.getFehrest1List();
        } catch (Exception e){
        }

        // Scrolling is left to the activity's NestedScrollView rather than to the RecyclerView
        // itself.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new IndexAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        return view;
    }
}
