/*
 * Plays one online video clip, whose address comes from a string resource, and warns with a dialog
 * when no network is connected. onCreateView builds the player through initializePlayer, binds it
 * to the PlayerView, prepares a progressive source for the URL and only then checks connectivity,
 * so the dialog can appear over a player that is already loading. The player field is shared with
 * PlayerKeyListener, which stops it on the back key. The keep-screen-on flag spans onCreateView to
 * onDestroyView, and onConfigurationChanged toggles the no-limits layout flag by orientation.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;


import ir.zalrato.javadi.resale_ayatollah_javadi_amoli.R;

public class ClipFragment extends Fragment
{

    //----------------------------------------------------------------------------- Define Variables
    public View rootView;
    /**
     * Null until initializePlayer succeeds, and it stays null if building throws;
     * PlayerKeyListener checks for null before touching it.
     */
    public SimpleExoPlayer player;
    public String clipUrl;
    public MediaSource mediaSource;

    //--------------------------------------------------------------------------------------- Method
    //------------------------------------------------------------------------- onCreateView Method
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_clip_zendeginame, container, false);
        // The keep-screen-on flag is added here and cleared in onDestroyView.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        clipUrl = getString(R.string.link_clip_zendeginame);

        // A failure anywhere in building or preparing the player is only logged and the rest of
        // the block is skipped. The fragment still returns its view and still runs the
        // connectivity check.
        try {
            initializePlayer();

            PlayerView playerView = rootView.findViewById(R.id.playerView_fragmentClipZendeginame_showClip);
            // The view is bound before prepare, and play-when-ready is set so playback starts by
            // itself once the load control's 3000 ms start buffer has filled.
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);

            //چون میخوایم فایل آنلاین رو پخش کنیم باید dataSourceFactory بسازیم
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "VideoPlayer"));

            // A progressive source reads the URL as one plain media file. This source, built on
            // the user-agent data source factory, is what prepare below plays, not the player's
            // own media source factory.
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(clipUrl));

            player.prepare(mediaSource);

        }catch (Exception exception){
            Log.e("TAG", "Error : " + exception);
        }

        //Check Internet Connection
        ConnectivityManager connectivityManager=(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Tries Wi-Fi, then mobile, then the active network, and any one reporting connected is
        // enough. A null NetworkInfo, as for a network type the device lacks, counts as not
        // connected.
        boolean isConnected=false;
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            isConnected = true;
        } else {
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null && mobileInfo.isConnected()) {
                isConnected = true;
            } else {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    isConnected = true;
                }
            }
        }

        if (!isConnected){
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.message_dialog_titr_check_internet_clip));
            alertDialog.setMessage(getString(R.string.message_dialog_for_check_internet_clip));
            // Not cancelable, so back and outside touches cannot close it; only the neutral
            // button, through DismissClickListener, does.
            alertDialog.setCancelable(false);
            alertDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,getString(R.string.found), new DismissClickListener(this));
            alertDialog.show();
        }

        // ** Stop Player in Exit **
        rootView.setFocusableInTouchMode(true);
        // The root view has to be focusable in touch mode and hold focus, or the key listener
        // below would never receive the back key.
        rootView.requestFocus();
        rootView.setOnKeyListener(new PlayerKeyListener(this));

        return rootView;
    }

    //-------------------------------------------------------------------------------- onDestroyView
    @Override
    public void onDestroyView()
    {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroyView();
    }

    //----------------------------------------------------------------------------- initializePlayer
    // Builds the player with its own buffering limits
    public void initializePlayer()
    {
        // The load control keeps at least 4 s and at most 10 s buffered. Playback starts after 3 s
        // and resumes after a rebuffer once 4 s are loaded. A target of -1 bytes lets the size
        // limit come from the selected tracks, time limits win over size, and nothing is kept
        // behind the play position.
        DefaultAllocator allocator = new DefaultAllocator(true, 16);
        // DefaultLoadControl.Builder checks these buffer limits itself (max >= min >= each playback
        // buffer >= 0), so they are written only here.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(4000, 10000, 3000, 4_000)
                .setTargetBufferBytes(-1)
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBackBuffer(0, false)
                .build();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        Context context = this.getContext();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        // The player runs on the calling thread's looper, or on the main looper if that thread has
        // none. onCreateView calls this on the main thread, so player calls belong there.
        Looper looper = Util.getCurrentOrMainLooper();
        Clock clock = Clock.DEFAULT;
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(clock);
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);

        // Lazy preparation defers preparing playlist items until they are needed. One DEFAULT
        // clock drives both the player and the analytics collector, so their timestamps agree.
        player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector,
                new DefaultMediaSourceFactory(new DefaultDataSourceFactory(context), new DefaultExtractorsFactory()),
                loadControl, bandwidthMeter, analyticsCollector)
                .setUseLazyPreparation(true).setClock(clock).setLooper(looper).build();
    }

    //------------------------------------------------------------------------ onConfigurationChanged
    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        int currentOrientation = configuration.orientation;
        // Landscape lets the window extend past the screen decorations, and portrait clears that
        // flag again. Any other orientation value leaves the window as it is.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
