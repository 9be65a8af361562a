/*
 * Shows a fixed title and body text taken from string resources of the saved language, passing
 * both through toPersianDigits first. The host activity is locked to portrait when the view is
 * created, and the body text is justified where the platform supports it.
 */
package app.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.LocaleHelper;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class MatnZendeginameFragment extends Fragment {

    public Context context;
    public Resources resources;
    public TextView titr, matn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matn_zendeginame, container, false);

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        LocaleHelper localeHelper = new LocaleHelper();
        // The strings come from the Resources of the context that LocaleHelper returns, so they
        // follow the saved language rather than the fragment's own configuration.
        context = localeHelper.loadSavedLanguage(getActivity());
        resources = context.getResources();

        titr = view.findViewById(R.id.txt_fragmentMatnZendeginame_titrMatnZendegiName);
        matn = view.findViewById(R.id.txt_fragmentMatnZendeginame_matnZendegiName);

        titr.setText(toPersianDigits(resources.getString(R.string.titr_matn_zendeginame)));
        matn.setText(toPersianDigits(resources.getString(R.string.matn_zendeginame)));

        // Inter-word justification exists only from API 26 (O) on; older devices keep the default
        // alignment.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            matn.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        return view;
    }

    /**
     * Replaces every occurrence of each charArray character with the persianDigits character at
     * the same index, so the two arrays must keep the same length and order. For example, "12"
     * becomes "۱۲", and the Arabic yeh becomes the Persian yeh.
     */
    public final String toPersianDigits(String str)
    {
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹', 'ی'};

        char[] charArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ي'};

        // Makes eleven passes, one per pair, and each pass replaces every occurrence in the whole
        // string.
        for (int i = 0; i < charArray.length; i++)
        {
            str = str.replace(charArray[i], persianDigits[i]);
        }
        return str;
    }
}
