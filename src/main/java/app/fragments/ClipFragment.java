package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerView;

import e.b.a.a.g2.z;
import e.b.a.a.k0;
import e.b.a.a.l2.d0;
import e.b.a.a.m0;
import e.b.a.a.t1;
import e.b.a.a.y1.u0;

import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

/**
 * Plays the clip at link_clip_zendeginame and shows a warning dialog when no network is connected.
 */
public class ClipFragment extends Fragment
{

    //----------------------------------------------------------------------------- Define Variables
    public View rootView;
    public t1 player;
    public String clipUrl;
    public z mediaSource;

    //--------------------------------------------------------------------------------------- Method
    //------------------------------------------------------------------------- onCreateView Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_clip_zendeginame, container, false);
        // The keep-screen-on flag is added here and no code in this class clears it.
        g().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        clipUrl = getString(R.string.link_clip_zendeginame);

        // Any failure while building or preparing the player is only logged; the network check
        // still runs, the view is still returned, and player may stay null.
        try {
            initializePlayer();

            PlayerView playerView = rootView.findViewById(R.id.playerView_fragmentClipZendeginame_showClip);
            playerView.setPlayer(player);
            player.f(true);

            //چون میخوایم فایل آنلاین رو پخش کنیم باید dataSourceFactory بسازیم
            e.b.a.a.k2.q dataSourceFactory = new e.b.a.a.k2.q(k(), d0.w(k(), "VideoPlayer"));

            mediaSource = new e.b.a.a.g2.p.b(dataSourceFactory).a(Uri.parse(clipUrl));

            // The cast needs mediaSource to be that exact type; otherwise the ClassCastException
            // falls into the catch below.
            player.Q((e.b.a.a.g2.p) mediaSource);

        }catch (Exception exception){
            Log.e("TAG", e.a.a.a.a.f("Error : ").append(exception.toString()).toString());
        }

        //Check Internet Connection
        ConnectivityManager connectivityManager=(ConnectivityManager)g().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Connected means Wi-Fi, else mobile, else the active network reports connected; each
        // result is null-checked because getNetworkInfo returns null for an unsupported type.
        boolean isxx=false;
        NetworkInfo WIFIinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (WIFIinfo != null && WIFIinfo.isConnected()) {
            isxx = true;
        } else {
            NetworkInfo MOBileinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (MOBileinfo != null && MOBileinfo.isConnected()) {
                isxx = true;
            } else {
                NetworkInfo activiNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activiNetInfo != null && activiNetInfo.isConnected()) {
                    isxx = true;
                }
            }
        }

        // The dialog only informs; the player set up above is neither stopped nor rebuilt.
        if (!isxx){
            d.b.c.g alertDialog = new d.b.c.g.a(g()).create();
            alertDialog.setTitle(getString(R.string.message_dialog_titr_check_internet_clip));
            alertDialog.f(getString(R.string.message_dialog_for_check_internet_clip));
            // Not cancelable, so the neutral button is the only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            alertDialog.d(DialogInterface.BUTTON_NEUTRAL,getString(R.string.found), new DismissClickListener(this));
            alertDialog.show();
        }

        // ** Stop Player in Exit **
        rootView.setFocusableInTouchMode(true);
        // The root view must hold focus for its key listener to receive the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new PlayerKeyListener(this));

        return rootView;
    }

    //----------------------------------------------------------------------------- initializePlayer
    // Builds the player with its own buffering limits
    public void initializePlayer()
    {
        e.b.a.a.k2.n allocator = new e.b.a.a.k2.n(true, 16);
        e.b.a.a.l2.f_2.i(!false);
        e.b.a.a.l2.f_2.i(!false);
        // The numbers named in these calls repeat the load control arguments below (4000, 10000,
        // 3000, 4000), so change both places together.
        k0.a(3000, 0, "bufferForPlaybackMs", "0");
        k0.a(4000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        k0.a(4000, 3000, "minBufferMs", "bufferForPlaybackMs");
        k0.a(4000, 4000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        k0.a(10000, 4000, "maxBufferMs", "minBufferMs");
        e.b.a.a.l2.f_2.i(!false);
        e.b.a.a.l2.f_2.i(!false);
        e.b.a.a.l2.f_2.i(!false);

        k0 loadControl = new k0(
                allocator,
                4000,
                10000,
                3000,
                4_000,
                -1,
                true,
                0,
                false);

        e.b.a.a.i2.f_2 trackSelector = new e.b.a.a.i2.f_2();
        Context context = this.k();
        m0 renderersFactory = new m0(context);
        Looper calllooper = d0.n();
        e.b.a.a.l2.g clock;
        u0 analyticsCollector = new u0(clock = e.b.a.a.l2.g.a);
        e.b.a.a.k2.o bandwidthMeter = e.b.a.a.k2.o.i(context);

        player = new t1(context, renderersFactory, trackSelector,
                new e.b.a.a.g2.n(new e.b.a.a.k2.q(context), new e.b.a.a.d2.f_2()), loadControl,
                bandwidthMeter, analyticsCollector, true,
                clock, calllooper);
    }

    //------------------------------------------------------------------------ onConfigurationChanged
    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        this.D = true;
        int currentOrientation = configuration.orientation;
        // Landscape lets the window extend past the screen limits and portrait removes that; any
        // other orientation leaves the flags as they are.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            g().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            g().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
