/*
 * Fills the connect-to-site list: each Link becomes a row showing its icon and label, and each row
 * gets a ConnectClickListener that holds the row position and chooses the action by it. openUrl is
 * the shared helper those listeners call to hand an address to a browser, with a short custom
 * toast shown when no app can open it.
 */
package app.ui.matn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Link;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

import java.util.ArrayList;

public class ConnectAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list passed in, not a copy; its order must match the fixed positions that
     * ConnectClickListener switches on.
     */
    public ArrayList<Link> items = new ArrayList<>();
    public Activity activity;

    public ConnectAdapter(ArrayList<Link> _items, Activity activity) {
        super();
        this.activity = activity;
        this.items = _items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_activity_connect_to_site, parent, false);
        return new ConnectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConnectViewHolder connectViewHolder = (ConnectViewHolder) holder;

        Link item = items.get(position);
        // Link.code is used directly as a drawable resource id.
        connectViewHolder.iconView.setImageResource(item.code);
        connectViewHolder.linkView.setText(item.label);
        // Position 5 is the entesharat case in ConnectClickListener, and its icon alone takes the
        // logo color; SRC_IN keeps the icon's shape and fills it with that color.
        if (position == 5)
            connectViewHolder.iconView.setColorFilter(ContextCompat.getColor(activity, R.color.color_logo_entesharat), PorterDuff.Mode.SRC_IN); // sets the color and mode for the image
        else
            connectViewHolder.iconView.clearColorFilter(); // a recycled row keeps no tint
        // A new listener is made on every bind so it carries the position this holder is now
        // showing.
        connectViewHolder.rowLayout.setOnClickListener(new ConnectClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed address; if no installed app handles it,
     * startActivity throws ActivityNotFoundException and a short toast with the no-browser text is
     * shown in its place.
     */
    public static void openUrl(ConnectAdapter adapter, String address) {
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            Activity a = adapter.activity;
            final String str = a.getString(R.string.toast_no_find_browser);
            View layout = a.getLayoutInflater()
                    .inflate(R.layout.custom_toast_root,
                            a.findViewById(R.id.leanearLayOutToast)
                    );
            final TextView text = layout.findViewById(R.id.textViewToast);
            text.setText(str);

            Toast appToast = new Toast(a.getApplicationContext());
            appToast.setDuration(Toast.LENGTH_SHORT);
            appToast.setView(layout);
            appToast.show();
            e.printStackTrace();
        }
    }

    /**
     * Looks up the icon, label and clickable row layout once per inflated row, so each bind only
     * sets values.
     */
    public class ConnectViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView linkView;
        public RelativeLayout rowLayout;

        public ConnectViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.img_rowRecyclerActivityConnectToSite_iconLink);
            linkView = itemView.findViewById(R.id.tv_rowRecyclerActivityConnectToSite_textLink);
            rowLayout = itemView.findViewById(R.id.rel_rowRecyclerActivityConnectToSite_baseLyout);
        }
    }
}
