/*
 * Binds each Payload as a full matn page. Each bind re-reads font and size from the settingText
 * preferences, turns digits into Persian form, and falls back to the subject when the body is
 * empty. For the page in view it updates the activity's shared bookmark icon, then posts a
 * HolderScrollRunnable and attaches a MatnTouchListener. Touch state (downY, upY, lastTouchTime,
 * toolbarState) lives in public fields that MatnTouchListener reads and writes, so all pages share
 * one toolbar state. The context must be an ActivityMatn, because bind casts it to reach
 * viewPager.
 */
package app.ui.matn;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Payload;
import app.resale.db.MarkerNoteDao;
import app.ui.LocaleHelper;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;
import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.activities.ActivityMatn;

import java.util.ArrayList;

/**
 * Adapter for the matn pages; each page restores its last scroll
 * position and a tap on it shows or hides the bottom toolbar.
 */
public class MatnPagerAdapter extends RecyclerView.Adapter {
    public Context context;

    public SharedPreferences preferences;

    /**
     * Read from "sizeText" with default 25 and passed to setTextSize, which takes scaled pixels.
     */
    public int textSize;


    public String fontName, matnText, titleText;
    /**
     * Either "on" or "off"; MatnTouchListener flips it on each quick tap.
     */
    public String toolbarState = "on";
    public ArrayList<Payload> pages;
    /**
     * lastTouchTime, downY and upY are set by MatnTouchListener on ACTION_DOWN and ACTION_UP; the
     * UP handler compares against the values stored at DOWN.
     */
    public long lastTouchTime = 0;
    public float downY = 0;
    public float upY = 0;
    /**
     * A touch counts as a tap only if it is shorter than this: DOWN at 1000 ms and UP at 1150 ms
     * gives 150 < 200, a tap; UP at 1250 ms does not.
     */
    public int tapTimeout = 200; //ms

    public MatnPagerAdapter(Context context, ArrayList<Payload> pageModels) {
        this.context = context;
        this.pages = new ArrayList<Payload>();

        this.pages = pageModels;
        // One MarkerNoteDao per adapter, reused for each bind's bookmark lookup.
        bookmarkStore = new MarkerNoteDao(context);
    }
    public MarkerNoteDao bookmarkStore;

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = R.layout.custom_view_pager;

        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new MatnViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MatnViewHolder h = (MatnViewHolder) holder;

        // load settings
         preferences = context.getSharedPreferences("settingText", Context.MODE_PRIVATE);

        // select default font based on language
        if (LocaleHelper.selectedLanguage.equals("ar"))
            fontName = preferences.getString("font", "adobe_arabic_regular.ttf");
        else
            fontName = preferences.getString("font", "iransans.ttf");

        // default size
        textSize = preferences.getInt("sizeText", 25);

        // set text font and size
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        // A Typeface is built from assets on every bind. fontName must name a file under the
        // fonts/ asset folder, or createFromAsset throws.
        h.textView.setTypeface(typeface);
        h.textView.setTextSize(textSize);

        // The position indexes straight into pages; it must be below getItemCount.
        final Payload item = pages.get(position);


        // set title to textview
        if (LocaleHelper.selectedLanguage.equals("ar")) {
            // String.valueOf turns a null into the string "null".
            matnText = toPersianDigits(String.valueOf(item.matn));
            titleText = toPersianDigits(String.valueOf(item.subject));
        } else {
            // Outside Arabic mode the Arabic yeh is also turned into the Persian yeh.
            matnText = toPersianDigitsWithYeh(String.valueOf(item.matn));
            titleText = toPersianDigitsWithYeh(String.valueOf(item.subject));
        }
        // The title view always gets the subject, even when the body falls back to it below.
        h.titleView.setText(titleText);



        // set Matn to textview
        if (matnText == null || matnText.isEmpty() || matnText.equals("null")) {
            // A page with no body shows its title centred in the body view instead of a blank
            // page.
            h.textView.setGravity(Gravity.CENTER);
            h.textView.setText(titleText);
        } else {
            // Gravity is set back to START because a recycled holder may still carry CENTER from a
            // title-only page.
            h.textView.setGravity(Gravity.START);
            h.textView.setText(matnText);
            // if android >= 8 , justify matn
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                h.textView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        // The one bookmark button follows the shown page, not a neighbour bound ahead of time.
        if (position == ((ActivityMatn) context).viewPager.getCurrentItem()) {
            // The icon is a static view on ActivityMatn shared by all pages, looked up by the
            // Payload id. If the lookup throws, the icon keeps its previous image.
            try {
                // بررسی مقدار بازگشتی
                if (bookmarkStore.hasMarker(pages.get(position).id)) {
                    // وجود دارد
                    ActivityMatn.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1_on);
                } else {
                    // وجود ندارد
                    ActivityMatn.bookMarkButton.setImageResource(R.drawable.ic_bookmark_1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // set saved last scroll position
        h.scrollView.post(new HolderScrollRunnable(this, h));

        // reading on touch listener to get the scroll position and move it
        h.scrollView.setOnTouchListener(new MatnTouchListener(this, h));

    }

    /**
     * Replaces the ASCII digits 0–9 and the Arabic yeh with their Persian forms, one
     * String.replace pass per character; e.g. "ي12" becomes "ی۱۲". The text must not be null.
     */
    public String toPersianDigitsWithYeh(String text) {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'};
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};
        for (int i = 0; i < digits.length; i++) {
            text = text.replace(digits[i], persianDigits[i]);
        }
        return text;
    }

    /**
     * Like toPersianDigitsWithYeh but leaves yeh as it is; used in Arabic mode.
     */
    public String toPersianDigits(String text) {
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        for (int i = 0; i < digits.length; i++) {
            text = text.replace(digits[i], persianDigits[i]);
        }
        return text;
    }


    public class MatnViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextView titleView;

        public ScrollView scrollView;


        public MatnViewHolder(View itemView) {
            super(itemView);

            // The ids are looked up in custom_view_pager, the layout inflated in
            // onCreateViewHolder.
            textView = itemView.findViewById(R.id.txt_customViewPager_matn);
            titleView = itemView.findViewById(R.id.txt_customViewPager_Titr);
            scrollView = itemView.findViewById(R.id.sv_customViewPager_scroll);


        }
    }
}
