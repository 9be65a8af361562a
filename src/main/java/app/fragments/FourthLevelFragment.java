/*
 * Shows the Extra list that getFehrest5List returns for the "id" argument, under a head row that
 * names it. onCreateView resets the activity's scroll view to the top, then loads the items. It
 * fills the head from the first item, with digits and yeh converted, and hands the same list to a
 * FehrestGridAdapter. FourthLevelClickListener reads the items field when the head is tapped. The
 * head is hidden for an empty list, so that listener only runs with at least one item.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Extra;
import app.resale.db.MatnRepository;
import app.ui.matn.FehrestGridAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

/**
 Fragment Fehrest Level5
 */
public class FourthLevelFragment extends Fragment
{
    //----------------------------------------------------------------------------- Define Variables
    public View rootView;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public FehrestGridAdapter adapter;
    public MatnRepository repository;
    public ArrayList<Extra> items;

    public RelativeLayout headLayout;
    public TextView headTitle;

    public int fourthLevelId;

    //--------------------------------------------------------------------------------------- Method
    //------------------------------------------------------------------------ onCreateView Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_fehrest, container, false);

        // getInt gives 0 when the "id" key is absent. If the fragment was created without any
        // arguments, getArguments is null and this line throws.
        fourthLevelId = getArguments().getInt("id");

        scrollView = getActivity().findViewById(R.id.ns_activityFehrest_scrollTollbar);
        headTitle = rootView.findViewById(R.id.txt_fragmentFehrest_headList);
        headLayout = rootView.findViewById(R.id.rel_fragmentFehrest_layoutHeadList);
        recyclerView = rootView.findViewById(R.id.recycl_feragmentFehrest_listeFehrest);

        repository = new MatnRepository(getContext());
        // An empty starting list means that a repository exception, which is caught and ignored,
        // still leaves the head and adapter a list rather than null.
        items = new ArrayList<>();

        scrollView.scrollTo(0, 0);

        try {
            items = repository.getFehrest5List(fourthLevelId);
        } catch (Exception e){
        }

        headLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // The head shows the first extra's label; an empty list, including after a swallowed
        // repository failure, leaves the head hidden.
        String headText = items.isEmpty() ? "" : items.get(0).label;
        // Show Persian digits and Persian yeh in the head title
        char[] latinChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '\u064a'};
        char[] persianChars = {'\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8',
                '\u06f9', '\u06cc'};
        // Each Latin digit and the Arabic yeh is replaced by the Persian character at the same
        // index in the parallel array. For example, a label ending "12" ends with U+06F1 U+06F2.
        for (int i = 0; i < latinChars.length; i++) {
            headText = headText.replace(latinChars[i], persianChars[i]);
        }
        headTitle.setText(headText);
        headLayout.setOnClickListener(new FourthLevelClickListener(this));

        // Scrolling is left to the activity's NestedScrollView, which was reset to the top above.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FehrestGridAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
