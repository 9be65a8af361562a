/*
 * Shows the Tag rows that belong to one index entry. onCreateView reads the integer "id" argument,
 * loads the matching rows through MatnRepository and binds them to a vertical RecyclerView through
 * FehrestDetailAdapter. The first row's label becomes the header text, and the header is hidden
 * when no rows come back. The scroll view is looked up on the host activity, not on this
 * fragment's view, and is reset to the top each time the view is created. Header clicks go to a
 * FehrestDetailClickListener that receives this fragment.
 */
package app.fragments;

import android.content.Context;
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

import app.model.Tag;
import app.resale.db.MatnRepository;
import app.ui.matn.FehrestDetailAdapter;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class FehrestDetailFragment extends Fragment {
    public int fehrest_id;
    public View view;
    public MatnRepository repository;
    public ArrayList<Tag> shoemare;
    public FehrestDetailAdapter adapter;
    public RecyclerView rv4;
    public TextView titr;
    public RelativeLayout head;
    public NestedScrollView nestedScrollView;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_fehrest, container, false);
        // The fragment must be created with an arguments Bundle holding "id", because
        // getArguments() is used directly here.
        fehrest_id = getArguments().getInt("id");
        // This only finds a view when the host activity's layout contains this scroll view.
        nestedScrollView = getActivity().findViewById(R.id.ns_activityFehrest_scrollTollbar);

        titr = view.findViewById(R.id.txt_fragmentFehrest_headList);
        head= view.findViewById(R.id.rel_fragmentFehrest_layoutHeadList);
        rv4 = view.findViewById(R.id.recycl_feragmentFehrest_listeFehrest);
        Context context = getContext();
        repository = new MatnRepository(context);
        shoemare = new ArrayList<>();



        // Resets the activity's scroll position so that a newly shown list starts at the top.
        nestedScrollView.scrollTo(0, 0);
        // If the query throws, shoemare stays the empty list created above, so the header and
        // adapter code treat a failure the same as no rows.
        try {
            shoemare =  repository.getFehrest6List(fehrest_id);
        } catch (Exception e) {
        }

        // For example, three returned rows show the header with the first row's label, while zero
        // rows hide it and set the title to "".
        head.setVisibility(shoemare.isEmpty() ? View.GONE : View.VISIBLE);
        // Show the title with Persian digits and Persian yeh
        titr.setText(shoemare.isEmpty() ? "" : shoemare.get(0).label.replace('0', '۰').replace('1', '۱').replace('2', '۲').replace('3', '۳').replace('4', '۴').replace('5', '۵').replace('6', '۶').replace('7', '۷').replace('8', '۸').replace('9', '۹').replace('ي', 'ی'));
        head.setOnClickListener(new FehrestDetailClickListener(FehrestDetailFragment.this));
        // With nested scrolling off, the activity's NestedScrollView handles scrolling instead of
        // the list itself.
        rv4.setNestedScrollingEnabled(false);
        // The adapter receives the same list that was used for the header, so the header shows the
        // first list item's label.
        adapter = new FehrestDetailAdapter(getContext(), shoemare);
        rv4.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        rv4.setAdapter(adapter);

        return view;
    }

}
