/*
 * Runs one timed level of a pop game as a fragment: fourteen image buttons each count once when
 * tapped, racing an 8-second countdown. onCreateView resets the tap count, starts the timer and
 * the ad SDKs and, when a network is up, fetches an ad config whose "SDK" key sets chose and
 * decides which interstitial provider to prepare. The fourteenth tap goes through correct to the
 * win dialog, while the timer's onFinish opens the failure dialog. Both paths cancel the timer and
 * call showBothInter, which shows an interstitial only once chose is set. One Dialog field is
 * reused for both popups, whose buttons replay this level or move to Lvl_five by replacing the
 * container and pushing the back stack. The back button reaches Frg_Home the same way.
 */
package com.prilebex.cookie_candychallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.json.JSONException;
import org.json.JSONObject;

public class Lvl_four extends Fragment {

    private TextView txt_congrat_lose;
    private TextView title_seconds;
    private ImageView img_congrat;
    private TextView btn_tryagain;
    private TextView btn_next;

    public LinearLayout lnr_win_los;
    public LinearLayout lnr_main;
    private ImageButton back;
    private TextView count;
    public LinearLayout adContainer;

    private AdView adView;
    public FrameLayout bannerContainer ;
    private TextView textViewShowTime;
    private long totalTimeCountInMilliseconds; // total count down time in milliseconds
    private CountDownTimer countDownTimer;  // built in android class CountDownTimer
    private ImageView share;
    private ImageView rate;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    private ImageButton one;
    private ImageButton two;
    private ImageButton three;
    private ImageButton four;
    private ImageButton five;
    private ImageButton six;
    private ImageButton seven;
    private ImageButton eight;
    private ImageButton nine;
    private ImageButton ten;
    private ImageButton eleven;
    private ImageButton twelve;
    private ImageButton thirteen;
    private ImageButton fourteen;
    /**
     * Number of bubbles popped on the current board. Each button adds one and then disables
     * itself, so the value runs from 0 to 14, and reaching 14 is the win.
     */
    public Integer plusM = 0;
    /**
     * Provider name from the config's "SDK" key. It is null until jsonParse succeeds, and
     * showBothInter shows nothing while it is null. "admob" in any case picks AdMob, and any other
     * value picks IronSource.
     */
    public String chose;
    public String bannerAdmob;
    public String bannerFace;
    /**
     * AdMob interstitial unit id from "inter_admob". implAdmobInter reads it, and jsonParse
     * assigns it before making that call.
     */
    public String interAdmob;
    public String interFace;
    public Integer crashM = 0;
    public TextView crashes;
    /**
     * mp holds the sound currently playing, or null once that sound has finished or been stopped.
     */
    public MediaPlayer mp, mpone,mptwo,mpthree,mpfour;
    public ImageView background;
    private ImageButton changebackground;
    /**
     * Holds the state of the background toggle: its text is "1" or "2" and decides which colour
     * the next tap sets.
     */
    private TextView detectBackgr;
    private TextView text_level;
    private TextView chooseads;
    private TextView adsText;
    public String choseAds;
    AdRequest adRequestint;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Created only when a network is up, so it stays null offline; onDestroyView checks for that.
     */
    private RequestQueue mQue;
    public String sdkPlatform;

    //IronSource
    public String ironAPPiD;
    private String unityGameID;
    private Boolean testMode = false;

    SharedPreferences sharedPref;
    Boolean enableLoad = true;
    private int retryAttempt;
    /**
     * One Dialog reused for the win and failure popups. Each show replaces its content view, so
     * the buttons are looked up again every time.
     */
    private  Dialog mydialog;
    private com.facebook.ads.InterstitialAd faceinterstitialAd;
    /**
     * Level length in seconds, written by setTimer before the millisecond total is derived from
     * it.
     */
    public int  time;
    private  String  surfacingId;
    /**
     * Plain factory with no arguments; the fragment carries no Bundle state.
     */
    public static Lvl_four newInstance() {

        return new Lvl_four();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving by the system back key, or any other way that destroys the view, stops the
        // countdown and this view's request queue. onCreateView starts both again.
        countDownTimer.cancel();
        if (mQue != null) {
            mQue.stop();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lvl_four, container, false);
        // A view that comes back from the back stack shows a fresh board, so the count restarts.
        plusM = 0;
        // The countdown starts before any view is looked up. CountDownTimer delivers its first
        // tick through the main-thread handler, after this method has returned, so
        // textViewShowTime is assigned by then.
        timerStart();
        // The dialog is built from the hosting activity, which is attached while the view is being
        // created.
        mydialog = new Dialog(getActivity());
        // Every later show of this dialog uses the PauseDialogAnimation window animation.
        mydialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        bannerContainer = view.findViewById(R.id.bannerContainer);

        // Starts the Google Mobile Ads SDK. The completion callback is empty, so no code waits for
        // it.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts IronSource with the app key from resources for the offerwall, interstitial,
        // rewarded video and banner units. implIronInter and showBothInter rely on this having
        // run.
        IronSource.init(getActivity(), getString(R.string.ironAPPiD), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO,IronSource.AD_UNIT.BANNER);
        // Offline, no queue is made and no config is fetched, so chose stays null and this view
        // never shows an interstitial.
        if (isNetworkConnected()) {
            mQue = Volley.newRequestQueue(getActivity());
            jsonParse();
        }

        crashes = view.findViewById(R.id.crashes);
        detectBackgr = view.findViewById(R.id.detect_back);
        back = view.findViewById(R.id.back);
        // Shows an interstitial if one is configured, then cancels the countdown so it cannot open
        // the failure dialog later, then swaps in the home screen. addToBackStack lets the system
        // back key return to this level.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBothInter();
                countDownTimer.cancel();
                Frg_Home frg_home = new Frg_Home();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, frg_home);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        background = view.findViewById(R.id.img_background);
        changebackground = view.findViewById(R.id.changebackground);
        changebackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between two colours by reading the text flag; any other text leaves the
                // background unchanged. Example: "1" sets teal_200 and writes "2", and the next
                // tap sets bckg_one and writes "1".
                if (detectBackgr.getText().equals("1")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.teal_200));
                    detectBackgr.setText("2");
                }else if (detectBackgr.getText().equals("2")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bckg_one));
                    detectBackgr.setText("1");
                }

            }
        });


        txt_congrat_lose = view.findViewById(R.id.txt_congrat_wrong);
        btn_tryagain = view.findViewById(R.id.tryagain);
        btn_next = view.findViewById(R.id.next);
        back = view.findViewById(R.id.back);
        img_congrat = view.findViewById(R.id.img_congrat_wrong);
        title_seconds = view.findViewById(R.id.title_sec);
        lnr_win_los = view.findViewById(R.id.win_los);
        one = view.findViewById(R.id.one);
        two = view.findViewById(R.id.two);
        three = view.findViewById(R.id.three);
        four = view.findViewById(R.id.four);
        five = view.findViewById(R.id.five);
        six = view.findViewById(R.id.six);
        seven = view.findViewById(R.id.seven);
        eight = view.findViewById(R.id.eight);
        nine = view.findViewById(R.id.nine);
        ten = view.findViewById(R.id.ten);
        eleven = view.findViewById(R.id.eleven);
        twelve = view.findViewById(R.id.twelve);
        thirteen = view.findViewById(R.id.thirteen);
        fourteen = view.findViewById(R.id.fourteen);
        textViewShowTime = view.findViewById(R.id.textView_timerview_time);
        count = view.findViewById(R.id.count);
        lnr_win_los = view.findViewById(R.id.win_los);

        // Every bubble listener follows one pattern: swap to the popped drawable, play the pop,
        // and disable the button so a second tap cannot count again. It then adds one to plusM and
        // shows the new count.
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                one.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                // The check compares the text just written from plusM, so correct runs only on the
                // tap that pops the last of the fourteen bubbles, whichever one it is.
                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                two.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                three.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                four.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                five.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                six.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });



        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                seven.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eight.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                nine.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                ten.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eleven.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });

        twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twelve.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });


        thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                thirteen.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        // The last listener in the set. Which button finishes the board does not matter, only the
        // total.
        fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                fourteen.setEnabled(false);
                plusM += 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("14")) {

                    correct();
                }
            }
        });
        return view;
    }

    /**
     * Plays one short sound at a time through mp. If the previous sound is still playing, the call
     * only stops and releases it, so that tap is silent; otherwise it creates a player for raw and
     * starts it. Example: two quick taps give one sound and then silence, and a third tap after
     * that plays again.
     */
    public void playAudio(int raw) {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
            mp = null;
        } else {
            mp = MediaPlayer.create(getContext(), raw);
            mp.start();
            // Frees the player when the sound ends and clears the field, so the next call sees
            // null and creates a fresh player. The field is reached through Lvl_four.this because
            // the parameter named mp hides it.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    Lvl_four.this.mp = null;
                }
            });
        }
    }

    /**
     * Ends the board. With the count at "14" it opens the win dialog, otherwise the failure
     * dialog. Either way the timer is cancelled, the clock shows 00:00 and an interstitial is
     * requested.
     */
    public void correct() {

        if (count.getText().equals("14")) {
            showpopWin();
            countDownTimer.cancel();
            textViewShowTime.setText("00:00");
            showBothInter();

        } else {
            countDownTimer.cancel();
            showpopFailed();
            textViewShowTime.setText("00:00");
            showBothInter();

        }
    }

    /**
     * Fills the shared dialog with the failure layout and wires its share, rate and try-again
     * buttons. Outside touches do not close it, so the player normally leaves through a button. It
     * also cancels the timer itself, so no countdown keeps running behind the popup.
     */
    public void showpopFailed() {
        mydialog.setContentView(R.layout.dialogfailed);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        TextView tryagain = mydialog.findViewById(R.id.tryagain);
        ImageView share = mydialog.findViewById(R.id.share);
        ImageView rate = mydialog.findViewById(R.id.rate);
        mydialog.show();
        countDownTimer.cancel();
        // Share builds a plain-text message with the store link for this package and shows a
        // chooser. Any exception thrown while building or starting it is caught and dropped, so
        // the dialog stays open.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "FIDGET TOY");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        // Rate opens the store page for this package by its web URL.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });


        // Try again puts a new Lvl_four in the container and pushes the back stack. The fresh
        // instance runs onCreateView, which restarts the count and the timer, and the dialog is
        // dismissed after the commit is queued.
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showBothInter();
                Lvl_four lvl_four = new Lvl_four();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, lvl_four);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                mydialog.dismiss();
            }
        });

    }

    /**
     * Same setup as showpopFailed but with the win layout, which adds a next button to the share,
     * rate and try-again buttons.
     */
    public void showpopWin() {

        mydialog.setContentView(R.layout.dialogwin);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        TextView tryagain = mydialog.findViewById(R.id.tryagain);
        ImageView share = mydialog.findViewById(R.id.share);
        ImageView rate = mydialog.findViewById(R.id.rate);
        TextView next = mydialog.findViewById(R.id.next);
        mydialog.show();
        countDownTimer.cancel();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "FIDGET TOY");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });


        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBothInter();
                Lvl_four lvl_four = new Lvl_four();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, lvl_four);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                mydialog.dismiss();
            }
        });


        // Next moves on to Lvl_five the same way that try again reloads this level, showing an
        // interstitial first.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBothInter();
                Lvl_five lvl_five = new Lvl_five();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, lvl_five);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                mydialog.dismiss();
            }
        });
    }


    /**
     * The two calls must run in this order: setTimer fills totalTimeCountInMilliseconds, which
     * startTimer reads when it builds the timer.
     */
    public void timerStart() {
        // method call to initialize the values
        setTimer();
        // method call to start the count down timer
        startTimer();
    }

    private void setTimer() {
        // The level lasts 8 seconds. The millisecond value that drives the timer is taken from time.
        time = 8;
        // 8 times 1000 gives 8000 ms. The product is computed as an int and then widened to long,
        // which holds for any time below 2,147,484 seconds.
        totalTimeCountInMilliseconds = time * 1000;
    }


    private void startTimer() {
        // Each call assigns a new timer to countDownTimer, and every cancel in this class acts on
        // whichever timer the field holds at that moment.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 1) {
            // onTick is requested every millisecond

            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Whole seconds are truncated, so the display shows the floor: 7450 ms left gives
                // 7 and "00:07". Minutes are seconds / 60, which stays 00 for an 8-second level.
                long seconds = leftTimeInMilliseconds / 1000;
                textViewShowTime.setText(String.format("%02d", seconds / 60)
                        + ":" + String.format("%02d", seconds % 60));
            }

            @Override                         // if the time done showing Time Over message
            public void onFinish() {
                textViewShowTime.setText("00:00"); // Time Up

                textViewShowTime.setVisibility(View.VISIBLE);

                showpopFailed();
                showBothInter();
            }
        }.start();
    }


    /**
     * Prepares an AdMob interstitial for the unit in interAdmob and loads the first ad.
     * showBothInter shows it only once it has loaded, and the close listener loads the next ad so
     * a later call has one ready.
     */
    public void implAdmobInter() {
        AdRequest adRequestint = new AdRequest.Builder().build();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());

        interstitialAd.setAdUnitId(interAdmob);
        interstitialAd.loadAd(adRequestint);

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                AdRequest adRequestint = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequestint);

                        }
                        });

}

    /**
     * Registers an IronSource interstitial listener whose callbacks all do nothing, then starts
     * loading. Readiness is not tracked here, and showBothInter loads again right after each show.
     */
    public void implIronInter() {
        com.ironsource.mediationsdk.sdk.InterstitialListener interstitialListener = new com.ironsource.mediationsdk.sdk.InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {

            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {

            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        };
        IronSource.setInterstitialListener(interstitialListener);

        IronSource.loadInterstitial();
    }



    /**
     * Shows an interstitial from the provider that jsonParse picked. A null chose, from no network
     * or a failed fetch, shows nothing. "admob" in any case shows the AdMob ad only if it has
     * loaded, and any other value shows the IronSource DefaultInterstitial placement and then
     * loads the next one.
     */
    public void showBothInter() {
                if (chose != null) {

                    if (!chose.equalsIgnoreCase("admob")) {
                        IronSource.showInterstitial("DefaultInterstitial");
                        IronSource.loadInterstitial();
                    } else {

                        // interstitialAd is created only by implAdmobInter, which jsonParse calls
                        // in the same callback that sets chose to admob.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                        }

                    }

                }
    }
    /**
     * Fetches the ad config from the HostUrl resource. The response needs the keys "SDK",
     * "ban_admob" and "inter_admob". A missing key throws JSONException, which is only logged, and
     * any fields already assigned keep their values. "SDK" is read last, so chose stays unset.
     */
    public void jsonParse() {
        // The config URL comes from a string resource, and the GET request sends no body.
        String url = getString(R.string.HostUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            bannerAdmob = response.getString("ban_admob");
                            interAdmob = response.getString("inter_admob");
                            // The provider choice and its setup happen in one main-thread
                            // callback, so showBothInter never sees chose set before the matching
                            // interstitial has been prepared.
                            chose = response.getString("SDK");



                            // Matching ignores case, so "admob", "AdMob" and "ADMOB" all pick
                            // AdMob; every other string picks IronSource.
                            if (chose.equalsIgnoreCase("ADMOB")){
                                implAdmobInter();
                            }else {

                                implIronInter();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP error is only printed, so chose stays null and ads stay off
                // for this view.
                error.printStackTrace();
            }
        });

        // mQue is set at this point because onCreateView calls this method only after creating the
        // queue when connected.
        mQue.add(request);
    }



    /**
     * Returns true when an active network exists and reports itself connected. With no active
     * network it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



}
