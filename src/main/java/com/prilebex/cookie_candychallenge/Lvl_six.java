/*
 * Runs one timed level as a fragment: the player taps 22 tiles through their image stages before a
 * 28-second countdown runs out. Each tile's own text ("", ".", "..", "...") records its stage.
 * plusM counts finished tiles and crashM counts taps on already finished tiles; both are mirrored
 * into the count and crashes TextViews, which correct() reads after every tap. correct() and the
 * timer's onFinish fill one shared Dialog with a win or fail layout, and its buttons replace the
 * container with a new level fragment. An ad configuration fetched with Volley sets chose, which
 * decides whether showBothInter shows an AdMob or an IronSource interstitial each time the level
 * is left or ends.
 */
package com.prilebex.cookie_candychallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Lvl_six extends Fragment {



    /**
     * Number of taps on tiles that were already finished. Its text copy in crashes is what
     * correct() compares against 3 to open the fail dialog.
     */
    public Integer crashM =0;
    /**
     * Number of tiles that reached their last image. 22 tile views can finish (there is no
     * thirteen), so correct() declares a win when the count text reads 22.
     */
    public Integer plusM =0;

    /**
     * Tile views. Each tile's text is its stage marker rather than a label, so every click
     * listener chooses its branch by comparing that text. A tile whose text matches none of its
     * markers only vibrates and calls correct().
     */
    private TextView one , two ,three ,four ,five ,six ,count ,
            seven ,eight ,nine ,ten ,eleven ,twelve ,fourteen ,fifteen ,
            sixteen ,seventeen , eighteen ,nineteen , twenty , twentyone ,
            twentytwo ,twentythree;

    private TextView btn_tryagain , btn_next;
    private ImageButton back;
    private TextView text_level;
    public TextView crashes;
    /**
     * Crack overlays. They stay hidden until a tap on a finished tile reveals one. Several tiles
     * share the same overlay, so a crash can be counted without changing what is on screen.
     */
    private LinearLayout crack_1_tobotomcenter , crack_1_totop , crack_3_toright , crack_3_toleft , crack_1_tobotomleft, crack_3_toleftbotom , crack_3_torightbotom , crack_3_tobotom ,  crack_3_totop ;
    public LinearLayout lnr_win_los;
    private LinearLayout crack_3_toleftbotom_2;
    private ImageView img_congrat;
    /**
     * Holds "1" or "2" as text to record which background colour is currently active.
     */
    private TextView detectBackgr;
    private TextView txt_congrat_lose;
    private TextView title_seconds;
    private TextView textViewShowTime;
    private CountDownTimer countDownTimer;

    private InterstitialAd faceinterstitialAd;
    private TextView adsText;

    /**
     * One dialog reused by both result popups. Each popup swaps in its own content view and binds
     * its buttons again.
     */
    private Dialog mydialog;
    private ImageButton changebackground;
   public ImageView background;
   public  MediaPlayer mp,  mpone, mptwo , mpthree , mpfour;
    private ImageView rate, share;
    private TextView chooseads;


    /**
     * Countdown length in milliseconds, set by setTimer from time.
     */
    private long totalTimeCountInMilliseconds;
    Boolean enableLoad=true;
    private int retryAttempt;

    //ads
    private RequestQueue mQue;
    /**
     * chose stays null until jsonParse receives a response with every key it reads. showBothInter
     * does nothing while chose is null.
     */
    public String chose, bannerFace, interFace, bannerAdmob, interAdmob, sdkPlatform, ironAPPiD, choseAds;
    private String surfacingId, unityGameID;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdRequest adRequestint;
    SharedPreferences sharedPref;
    private com.google.android.gms.ads.AdView mAdView;
    public LinearLayout lnr_main;
    public LinearLayout adContainer;
    public  FrameLayout bannerContainer;
    private AdView adView;

    private Boolean testMode = false;


    public static Lvl_six newInstance() {
        return new Lvl_six();
    }

    public Lvl_six() {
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

    /**
     * Builds the board: starts the countdown, prepares the dialog and both ad SDKs, fetches the ad
     * config when online, then binds the background toggle, the back button and one click listener
     * per tile.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lvl_six, container, false);
        // A view that comes back from the back stack shows a fresh board, so the count restarts.
        plusM = 0;
        crashM = 0;
        // The timer starts before the views are looked up. Its first onTick is delivered later
        // through the main looper, after onCreateView has returned, and by then textViewShowTime
        // has been assigned.
        timerStart();
        // The dialog is built on the activity context. The window animation set once here applies
        // to every later show of either popup.
        mydialog = new Dialog(getActivity());
        mydialog
                .getWindow()
                .getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        bannerContainer=view.findViewById(R.id.bannerContainer);
        // The completion listener is empty, so nothing in this fragment waits for AdMob
        // initialisation to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // IronSource is initialised every time the view is created, using the app key from
        // resources and all four ad units.
        IronSource.init(getActivity(), getString(R.string.ironAPPiD),IronSource.AD_UNIT.OFFERWALL,IronSource.AD_UNIT.INTERSTITIAL,IronSource.AD_UNIT.REWARDED_VIDEO,IronSource.AD_UNIT.BANNER);
        // Without a connection no queue is created and no config is fetched. chose then stays
        // null, so showBothInter shows nothing for the life of this view.
        if(isNetworkConnected()){
            mQue = Volley.newRequestQueue(getActivity());
            jsonParse();
        }
        crashes=view.findViewById(R.id.crashes);
        detectBackgr = view.findViewById(R.id.detect_back);



        back = view.findViewById(R.id.back);
        // Leaving the level shows an interstitial and stops the countdown, so onFinish cannot open
        // the fail dialog after the home screen replaced this fragment.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBothInter();
                countDownTimer.cancel();
                // The home screen is added to the back stack, so the back key returns here and
                // onCreateView rebuilds this level with a fresh countdown.
                Frg_Home fragment = new Frg_Home();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, fragment);
                transaction.addToBackStack(null);
                transaction.commit();



            }
        });
        background = view.findViewById(R.id.img_background);
        changebackground =view.findViewById(R.id.changebackground);
        changebackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between two colours, with the hidden TextView's text acting as the
                // toggle state. A value other than "1" or "2" makes the click change nothing.
                if (detectBackgr.getText().equals("1")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.teal_200));
                    detectBackgr.setText("2");
                } else{
                    if (detectBackgr.getText().equals("2")){
                        background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bckg_one));
                        detectBackgr.setText("1");
                    }
                }
            }
        });

        txt_congrat_lose= view.findViewById(R.id.txt_congrat_wrong);
        btn_tryagain = view.findViewById(R.id.tryagain);
        btn_next = view.findViewById(R.id.next);
        back = view.findViewById(R.id.back);

        img_congrat  =  view.findViewById(R.id.img_congrat_wrong);

        title_seconds = view.findViewById(R.id.title_sec);




        crack_1_tobotomcenter = view.findViewById(R.id.crack_1_tobotomcenter);
        crack_1_tobotomleft= view.findViewById(R.id.crack_1_tobotomleft);
        crack_1_totop = view.findViewById(R.id.crack_1_totop);
        crack_3_totop = view.findViewById(R.id.crack_3_totop);
        crack_3_tobotom =view.findViewById(R.id.crack_3_tobotom);
        crack_3_toleft = view.findViewById(R.id.crack_3_toleft);
        crack_3_toleftbotom =view.findViewById(R.id.crack_3_toleftbotom);
        crack_3_toleftbotom_2 =view.findViewById(R.id.crack_3_toleftbotom_2);
        crack_3_torightbotom = view.findViewById(R.id.crack_3_torightbotom);
        crack_3_toright = view.findViewById(R.id.crack_3_toright);
        textViewShowTime = view.findViewById(R.id.textView_timerview_time);
        lnr_win_los =view.findViewById(R.id.win_los);

        one= view.findViewById(R.id.one);
        two= view.findViewById(R.id.two);
        three= view.findViewById(R.id.three);
        four= view.findViewById(R.id.four);
        five= view.findViewById(R.id.five);
        six = view.findViewById(R.id.six);
        seven = view.findViewById(R.id.seven);
        eight = view.findViewById(R.id.eight);
        nine = view.findViewById(R.id.nine);
        ten = view.findViewById(R.id.ten);
        eleven = view.findViewById(R.id.eleven);
        twelve = view.findViewById(R.id.twelve);
        fourteen = view.findViewById(R.id.fourteen);
        fifteen = view.findViewById(R.id.fifteen);
        sixteen = view.findViewById(R.id.sixteen);
        seventeen = view.findViewById(R.id.seventeen);
        eighteen = view.findViewById(R.id.eighteen);
        nineteen = view.findViewById(R.id.nineteen);
        twenty = view.findViewById(R.id.twenty);
        twentyone = view.findViewById(R.id.twentyone);
        twentytwo = view.findViewById(R.id.twentytwo);
        twentythree = view.findViewById(R.id.twentythree);
        count = view.findViewById(R.id.count);

        // Three-stage tile. Each tap moves the text from "" to "." to ".." to "..." and swaps in
        // the next drawable. The third tap counts the tile as finished, and any later tap is a
        // crash that shows crack_1_tobotomcenter.
        one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (one.getText().equals("")){
                    one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._1_1));
                    one.setText(".");
                }
                else  if (one.getText().equals(".")){
                    one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._1_2));
                    one.setText("..");
                }
                else if (one.getText().equals("..")){
                    one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._1last));
                    one.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (one.getText().equals("...")){
                    crack_1_tobotomcenter.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }


                // correct() runs after every tap, even one that changed nothing, so a finishing
                // tap or a third crash is acted on at once.
                correct();
            }
        });
        // A crash here shows crack_1_tobotomleft. seven checks that same overlay, so the order of
        // crashes decides which cracks appear.
        two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              vibrateS();
                if (two.getText().equals("")){
                    two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._2_1));
                    two.setText(".");
                }
                else  if (two.getText().equals(".")){
                    two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._2_2));
                    two.setText("..");
                }
                else if (two.getText().equals("..")){
                    two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._2last));
                    two.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (two.getText().equals("...")){
                    crack_1_tobotomleft.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });


        three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            vibrateS();
                if (three.getText().equals("")){
                    three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._3_1));
                    three.setText(".");
                }
                else  if (three.getText().equals(".")){
                    three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._3_2));
                    three.setText("..");
                }
                else if (three.getText().equals("..")){
                    three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._3last));
                    three.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (three.getText().equals("...")){
                    // three shares crack_1_tobotomcenter with one. A crash on each shows the same
                    // overlay but adds two to crashM.
                    crack_1_tobotomcenter.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });


        // No crash branch: once four reads "...", further taps only vibrate and call correct().
        // five, twelve, nineteen and twentytwo behave the same way.
        four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
             vibrateS();
                if (four.getText().equals("")){
                    four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._4_1));
                    four.setText(".");
                }
                else  if (four.getText().equals(".")){
                    four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._4_2));
                    four.setText("..");
                }
                else if (four.getText().equals("..")){
                    four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._4last));
                    four.setText("...");
                    plusM++;count.setText(plusM.toString());

                }


                correct();
            }
        });



        five.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (five.getText().equals("")){
                    five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._5_1));
                    five.setText(".");
                }
                else  if (five.getText().equals(".")){
                    five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._5_2));
                    five.setText("..");
                }
                else if (five.getText().equals("..")){
                    five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._5last));
                    five.setText("...");
                    plusM++;count.setText(plusM.toString());

                }


                correct();
            }
        });

        // A crash shows crack_3_toleft, the same overlay nine uses.
        six.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              vibrateS();
                if (six.getText().equals("")){
                    six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._6_1));
                    six.setText(".");
                }
                else  if (six.getText().equals(".")){
                    six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._6_2));
                    six.setText("..");
                }
                else if (six.getText().equals("..")){
                    six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._6last));
                    six.setText("...");
                    plusM++;count.setText(plusM.toString());

                } else   if (six.getText().equals("...")){
                    crack_3_toleft.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }


                correct();
            }
        });

        seven.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            vibrateS();
                if (seven.getText().equals("")){
                    seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._7_1));
                    seven.setText(".");
                }
                else  if (seven.getText().equals(".")){
                    seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._7_2));
                    seven.setText("..");
                }
                else if (seven.getText().equals("..")){
                    seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._7last));
                    seven.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (seven.getText().equals("...")){
                    // Two-step crack. Example: if two crashed earlier, crack_1_tobotomleft is
                    // already visible, so seven's first crash shows crack_3_toright instead. Once
                    // both are visible, further crashes still count but reveal nothing new.
                    if (crack_1_tobotomleft.getVisibility() == View.VISIBLE){
                        crack_3_toright.setVisibility(View.VISIBLE);
                    } else {
                        crack_1_tobotomleft.setVisibility(View.VISIBLE);
                    }

                    crashM++;crashes.setText(crashM.toString());
                }
                correct();
            }
        });


        eight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();

                if (eight.getText().equals("")){
                    eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._8_1));
                    eight.setText(".");
                }
                else  if (eight.getText().equals(".")){
                    eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._8_2));
                    eight.setText("..");
                }
                else if (eight.getText().equals("..")){
                    eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._8last));
                    eight.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (eight.getText().equals("...")){
                    // eight shows crack_3_totop first and falls back to crack_1_totop. eleven uses
                    // the reverse order, so between them both overlays appear after two crashes.
                    if (crack_3_totop.getVisibility() == View.VISIBLE){
                        crack_1_totop.setVisibility(View.VISIBLE);
                    } else {
                        crack_3_totop.setVisibility(View.VISIBLE);
                    }

                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });


        nine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (nine.getText().equals("")){
                    nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._9_1));
                    nine.setText(".");
                }
                else  if (nine.getText().equals(".")){
                    nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._9_2));
                    nine.setText("..");
                }
                else if (nine.getText().equals("..")){
                    nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._9last));
                    nine.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (nine.getText().equals("...")){
                    crack_3_toleft.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });


        // ten's crash overlay is the one seven reveals on its second step.
        ten.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (ten.getText().equals("")){
                    ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._10_1));
                    ten.setText(".");
                }
                else  if (ten.getText().equals(".")){
                    ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._10_2));
                    ten.setText("..");
                }
                else if (ten.getText().equals("..")){
                    ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._10last));
                    ten.setText("...");
                    plusM++;count.setText(plusM.toString());

                }

                else   if (ten.getText().equals("...")){
                    crack_3_toright.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });



        eleven.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (eleven.getText().equals("")){
                    eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._11_1));
                    eleven.setText(".");
                }
                else  if (eleven.getText().equals(".")){
                    eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._11_2));
                    eleven.setText("..");
                }
                else if (eleven.getText().equals("..")){
                    eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._11last));
                    eleven.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                else   if (eleven.getText().equals("...")){
                    if (crack_1_totop.getVisibility() == View.VISIBLE){
                        crack_3_totop.setVisibility(View.VISIBLE);
                    } else {
                        crack_1_totop.setVisibility(View.VISIBLE);
                    }

                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });



        twelve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
          vibrateS();
                if (twelve.getText().equals("")){
                    twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._12_1));
                    twelve.setText(".");
                }
                else  if (twelve.getText().equals(".")){
                    twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._12_2));
                    twelve.setText("..");
                }
                else if (twelve.getText().equals("..")){
                    twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._12last));
                    twelve.setText("...");
                    plusM++;count.setText(plusM.toString());

                }

                correct();
            }
        });





        // Two-stage tile. The first tap sets ".", the second sets ".." and counts the tile as
        // finished, and a tap at ".." is a crash.
        fourteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              vibrateS();
                if (fourteen.getText().equals("")){
                    fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._14_1));
                    fourteen.setText(".");
                }
                else  if (fourteen.getText().equals(".")){
                    fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._14last));
                    fourteen.setText("..");
                    plusM++;count.setText(plusM.toString());

                }


                else   if (fourteen.getText().equals("..")){
                    crack_3_toleftbotom.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });
        // One-stage tile. The first tap finishes and counts it. With no other branch, later taps
        // add nothing to either counter.
        fifteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (fifteen.getText().equals("")){
                    fifteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._15last));
                    fifteen.setText(".");
                    plusM++;count.setText(plusM.toString());
                }
                correct();
            }
        });

        sixteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                vibrateS();
                if (sixteen.getText().equals("")){
                    sixteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._16_1));
                    sixteen.setText(".");
                }
                else  if (sixteen.getText().equals(".")){
                    sixteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._16last));
                    sixteen.setText("..");
                    plusM++;count.setText(plusM.toString());

                }

                else  if (sixteen.getText().equals("..")){
                    // Two-step crack like seven's. crack_3_torightbotom appears first, then
                    // crack_3_toleftbotom, which fourteen also uses.
                    if (crack_3_torightbotom.getVisibility() == View.VISIBLE){
                        crack_3_toleftbotom.setVisibility(View.VISIBLE);
                    } else {
                        crack_3_torightbotom.setVisibility(View.VISIBLE);
                    }

                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });

        // seventeen, eighteen and twenty all reveal crack_3_toleftbotom_2, so only the first of
        // their crashes changes the picture.
        seventeen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (seventeen.getText().equals("")){
                    seventeen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._17_1));
                    seventeen.setText(".");
                }
                else  if (seventeen.getText().equals(".")){
                    seventeen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._17last));
                    seventeen.setText("..");
                    plusM++;count.setText(plusM.toString());

                }


                else   if (seventeen.getText().equals("..")){
                    crack_3_toleftbotom_2.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });

        eighteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (eighteen.getText().equals("")){
                    eighteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._18_1));
                    eighteen.setText(".");
                }
                else  if (eighteen.getText().equals(".")){
                    eighteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._18last));
                    eighteen.setText("..");
                    plusM++;count.setText(plusM.toString());

                }


                else   if (eighteen.getText().equals("..")){
                    crack_3_toleftbotom_2.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });

        // Three-stage tile with no crash branch, so extra taps cost nothing.
        nineteen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
             vibrateS();

                if (nineteen.getText().equals("")){
                    nineteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._19_1));
                    nineteen.setText(".");
                }
                else  if (nineteen.getText().equals(".")){
                    nineteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._19_2));
                    nineteen.setText("..");
                }
                else if (nineteen.getText().equals("..")){
                    nineteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._19last));
                    nineteen.setText("...");
                    plusM++;count.setText(plusM.toString());

                }


                correct();
            }
        });

        twenty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
             vibrateS();

                if (twenty.getText().equals("")){
                    twenty.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._20_1));
                    twenty.setText(".");
                }
                else  if (twenty.getText().equals(".")){
                    twenty.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._20_2));
                    twenty.setText("..");
                }
                else if (twenty.getText().equals("..")){
                    twenty.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._20last));
                    twenty.setText("...");
                    plusM++;count.setText(plusM.toString());

                }


                else   if (twenty.getText().equals("...")){
                    crack_3_toleftbotom_2.setVisibility(View.VISIBLE);
                    crashM++;crashes.setText(crashM.toString());
                }

                correct();
            }
        });


        // One-stage tile like fifteen: only the first tap has any effect.
        twentyone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (twentyone.getText().equals("")){
                    twentyone.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._21last));
                    twentyone.setText(".");
                    plusM++;count.setText(plusM.toString());
                }

                correct();

            }
        });


        twentytwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
              vibrateS();
                if (twentytwo.getText().equals("")){
                    twentytwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._22_1));
                    twentytwo.setText(".");
                }
                else  if (twentytwo.getText().equals(".")){
                    twentytwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._22_2));
                    twentytwo.setText("..");
                }
                else if (twentytwo.getText().equals("..")){
                    twentytwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._22last));
                    twentytwo.setText("...");
                    plusM++;count.setText(plusM.toString());

                }
                correct();
            }


        });

        // One-stage tile. Its finishing tap can be the one that brings the count to 22.
        twentythree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               vibrateS();
                if (twentythree.getText().equals("")){
                    twentythree.setBackground(ContextCompat.getDrawable(getContext(), R.drawable._23last));
                    twentythree.setText(".");
                    plusM++;count.setText(plusM.toString());
                }
                correct();
            }
        });
        return view;
    }






    /**
     * Toggles the pop sound. It starts a new player when none is playing and stops and releases
     * one that is playing, so two quick calls end in silence. The completion listener frees a
     * finished player so the next call creates a new one.
     */
    public void playAudio(){

        if (mp ==null || !mp.isPlaying()) {
            mp = MediaPlayer.create(getContext(), R.raw.pop);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    // The listener's parameter shadows the field, so the outer field has to be
                    // nulled through Lvl_six.this.
                    Lvl_six.this.mp = null;
                }
            });
        } else if (mp!=null && mp.isPlaying()){
            mp.stop();
            mp.release();
            mp=null;
        }
    }



    /**
     * The win is checked first and cancels the timer here, while the fail path relies on
     * showpopFailed to cancel it. The TextView texts are compared, not the Integer fields, which
     * works because every increment immediately rewrites its TextView. Example: the third crash
     * makes crashes read "3" and opens the fail dialog; a fourth makes it "4", which matches
     * neither check.
     */
    public void correct(){
        if (count.getText().equals("22")) {
            showpopWin();
            countDownTimer.cancel();
            textViewShowTime.setText("00:00");
            showBothInter();
        }
        else if(crashes.getText().toString().
                equalsIgnoreCase("3"))
        {

            showpopFailed();
            textViewShowTime.setText("00:00");
            showBothInter();
        }
    }
    /**
     * Vibrates for 500 ms on every tile tap. API 26 and later use a one-shot VibrationEffect at
     * default amplitude; older releases use the long overload.
     */
    public void vibrateS(){

        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }
    /**
     * Level length in seconds.
     */
    public int time;

    public void timerStart() {
        setTimer(); startTimer();
    }

    private void setTimer() {
        // 28 seconds gives a totalTimeCountInMilliseconds of 28000.
        time = 28;
        totalTimeCountInMilliseconds = 1000 * time;
    }

    private void startTimer() {
        // The 1 ms tick interval asks for updates as often as the main looper delivers them. The
        // label only changes when the whole-second value changes.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 1) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Example: 27450 ms left gives seconds 27, shown as "00:27"; 75000 ms would show
                // "01:15".
                long seconds = leftTimeInMilliseconds / 1000;
                textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                // Fires only if the timer was not cancelled first. The win path, showpopFailed,
                // the back button and onDestroyView all cancel it, so a finished or abandoned
                // level never reaches this fail popup.
                textViewShowTime.setText("00:00");
                textViewShowTime.setVisibility(View.VISIBLE);

                showpopFailed();
                showBothInter();



            }
        }.start();


    }

    public void showpopFailed() {
        // The content view is replaced on each call, so the ids looked up below belong to the fail
        // layout.
        mydialog.setContentView(R.layout.dialogfailed);
        mydialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
        mydialog.setCanceledOnTouchOutside(false);
        TextView tryagain = mydialog.findViewById(R.id.tryagain);
        ImageView share = mydialog.findViewById(R.id.share);
        ImageView rate = mydialog.findViewById(R.id.rate);

        mydialog.show();
        // On the crash path this is what stops the countdown, because correct() does not cancel it
        // for a failure.
        countDownTimer.cancel();


        // Builds a plain-text send intent that recommends this app by its package name and opens a
        // chooser. Any exception thrown while building or starting it is swallowed.
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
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

        rate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Opens this package's store page through an ACTION_VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));


            }
        });


        // Shows an interstitial, then replaces the container with a new Lvl_six on the back stack
        // and dismisses the dialog. The new fragment gets its own counters, timer and dialog.
        tryagain.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showBothInter();
                Lvl_six frg = new Lvl_six();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, frg);
                transaction.addToBackStack(null);
                transaction.commit();
                mydialog.dismiss();
            }
        });

    }

    /**
     * Same pattern as showpopFailed but with the win layout. It also binds a next button, which
     * the fail layout lacks.
     */
    public void showpopWin() {
        mydialog.setContentView(R.layout.dialogwin);
        mydialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
        mydialog.setCanceledOnTouchOutside(false);
        TextView tryagain = mydialog.findViewById(R.id.tryagain);
        ImageView share = mydialog.findViewById(R.id.share);
        ImageView rate = mydialog.findViewById(R.id.rate);
        TextView next = mydialog.findViewById(R.id.next);


        mydialog.show();
        countDownTimer.cancel();


        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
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

        rate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));


            }
        });


        tryagain.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showBothInter();
                Lvl_six frg =  new Lvl_six();
                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.container,frg);
                transaction2.addToBackStack(null);
                transaction2.commit();
                mydialog.dismiss();
            }
        });




        // Moves on to a new Lvl_two, added to the back stack like the other transitions.
        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showBothInter();
                Lvl_two frg =  new Lvl_two();
                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.container,frg);
                transaction2.addToBackStack(null);
                transaction2.commit();
                mydialog.dismiss();
            }
        });


    }


    /**
     * Creates and loads the AdMob interstitial for the interAdmob unit. It is called from
     * jsonParse's onResponse after interAdmob has been assigned.
     */
    public void implAdmobInter() {



        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(interAdmob);

        interstitialAd.loadAd(adRequest);
        // Each close loads a new ad, so later calls to showBothInter, which shows only when
        // isLoaded() is true, can find one ready.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



    }





    /**
     * Registers an IronSource interstitial listener and starts the first load. After that,
     * showBothInter requests the next load after each show.
     */
    public void implIronInter() {



        // Every callback is empty, so load and show results are neither logged nor acted on here.
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
            }

            /**
             * invoked when there is no Interstitial Ad available after calling load function.
             *
             * @param ironSourceError - IronSourceError object which represents the reason of 'loadInterstitial' failure.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            }

            /**
             * Invoked when the Interstitial Ad Unit has opened, and user left the application screen.
             * This is the impression indicator for Interstitial ad unit.
             */
            @Override
            public void onInterstitialAdOpened() {
            }

            /*
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
            }

            /**
             * Invoked when the Interstitial ad attempt to show but it fails.
             * @param ironSourceError - IronSourceError which represents the reason of 'showInterstitial' failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            /*
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }
        });



        IronSource.loadInterstitial();

    }










    /**
     * Called at every exit point: back, win, fail, timeout, try again and next. While chose is
     * null it does nothing. Any value other than admob, compared case-insensitively, shows the
     * DefaultInterstitial placement and at once queues the next load.
     */
    public void showBothInter() {

        if(chose!=null) {

            if (!chose.equalsIgnoreCase("admob")) {

                IronSource.showInterstitial("DefaultInterstitial");
                IronSource.loadInterstitial();


            } else {
                // chose and interstitialAd are set in the same onResponse call on the main thread,
                // where Volley delivers responses, so interstitialAd already exists whenever chose
                // reads admob.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

        }


    }

















    /**
     * Fetches the ad configuration from the HostUrl resource. "SDK" selects the network, and
     * "inter_admob" gives the AdMob interstitial unit. chose is assigned last, so it stays null
     * if a key is missing and getString throws. Network errors are only printed.
     */
    public void jsonParse() {
          // The config URL comes from a string resource, so getString needs the fragment to be
          // attached when this runs.
          String url = getString(R.string.HostUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    bannerAdmob = response.getString("ban_admob");
                    interAdmob = response.getString("inter_admob");
                    chose= response.getString("SDK");

                    // Any SDK value other than ADMOB, compared case-insensitively, selects
                    // IronSource, matching the test in showBothInter.
                    if(chose.equalsIgnoreCase("ADMOB")) {
                        implAdmobInter();
                    }
                    else {
                        implIronInter();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // mQue is non-null here because onCreateView calls jsonParse only right after creating the
        // queue.
        mQue.add(request);
    }














    /**
     * Returns false when there is no active network or it is not connected. It is checked once,
     * when the view is created, and is not rechecked later.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
}
