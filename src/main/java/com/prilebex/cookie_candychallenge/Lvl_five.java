/*
 * Runs one timed level of a tap-to-pop game: 25 image buttons must each be tapped once before a
 * 10-second countdown ends. Each tap disables its button, adds one to plusM and writes the total
 * to the count view; when that text reads "25", correct() opens the win dialog, while the timer's
 * onFinish opens the failure dialog. Both dialogs reuse one Dialog and replace this fragment in
 * R.id.container with a fresh Lvl_five, Lvl_six or Frg_Home. A Volley GET to the HostUrl resource
 * picks AdMob or IronSource through its "SDK" key. showBothInter then shows an interstitial from
 * that network at each win, loss, retry, next or back.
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

public class Lvl_five extends Fragment {
    private AdView adView;
    private InterstitialAd faceinterstitialAd;
    /**
     * One Dialog built in onCreateView and reused by showpopFailed and showpopWin. Each call swaps
     * its content layout and rebinds the button fields, so only the most recently shown layout is
     * live.
     */
    private Dialog mydialog;
    private TextView btn_tryagain, btn_next;
    private ImageView share,rate;
    private ImageButton  back;

    private ImageView img_congrat;
    /**
     * Countdown length in milliseconds, set by setTimer from time and read by startTimer when it
     * builds the timer.
     */
    private long totalTimeCountInMilliseconds;
    private TextView textViewShowTime,count;

    /**
     * The 25 pop buttons in the level layout plus the background toggle button. Disabling each
     * popped button is what keeps one button from being counted twice.
     */
    private ImageButton one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve,thirteen,fourteen,fifteen,sixteen,seventeen,eighteen,nineteen,twenty,twentyone,twentytwo,twentythree,twentyfour,twentyfive,changebackground;

    public TextView crashes;
    /**
     * plusM counts popped buttons and starts at 0 each time the view is created. Because "try
     * again" builds a new Lvl_five, the count never carries over between attempts.
     */
    public Integer plusM = 0,crashM=0;

    /**
     * Created only when a network is connected. It stays null otherwise, which is why
     * onDestroyView checks it before stopping it.
     */
    private RequestQueue mQue;
    private Boolean testMode = false;
    public LinearLayout lnr_main;
    AdRequest adRequestint;
    private String unityGameID;
    private String surfacingId;
    public String choseAds;
    private int retryAttempt;
    public FrameLayout bannerContainer;
    private TextView title_seconds,text_level,txt_congrat_lose,detectBackgr;

    private TextView  adsText;
    private TextView  chooseads;
    public ImageView background;
    Boolean enableLoad=true;
    public LinearLayout lnr_win_los,adContainer;
    //Implementation ads variables
    public String chose,ironAPPiD;
    /**
     * interAdmob holds the AdMob interstitial unit id read from the server's "inter_admob" key. It
     * stays null until the Volley response arrives.
     */
    public String interFace,bannerFace,interAdmob,bannerAdmob,sdkPlatform;
    /**
     * Assigned only in implAdmobInter, which runs only when the server's SDK value is "admob" in
     * any case. The admob branch of showBothInter therefore always finds it set.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * The one player used for pop sounds. It is null whenever no sound is in progress, because
     * playAudio and the completion listener both release it and clear it.
     */
    public MediaPlayer mp,mpone,mptwo,mpthree,mpfour;
    /**
     * Created by startTimer on every onCreateView. It is cancelled on win, on failure, on back and
     * in onDestroyView, so a finished level cannot fire onFinish later.
     */
    private CountDownTimer countDownTimer;
    SharedPreferences sharedPref;
    /**
     * Level length in seconds. setTimer sets it to 10 on every start.
     */
    public int time;
    public static Lvl_five newInstance() {
        return new Lvl_five();
    }
    public Lvl_five() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lvl_five, container, false);
        // A view that comes back from the back stack shows a fresh board, so the count restarts.
        plusM = 0;
        // The timer starts before the views are looked up. textViewShowTime is assigned further
        // down this method, and the first onTick runs from the main looper only after this method
        // returns, so it finds the view set.
        timerStart();
        mydialog = new Dialog(getActivity());
        // Applies the dialog open and close animation from the PauseDialogAnimation style to the
        // shared dialog window.
        mydialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        bannerContainer=view.findViewById(R.id.bannerContainer);
        // Starts the AdMob SDK. The completion listener is empty, so nothing here waits for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers IronSource with the app key from resources, for offerwall, interstitial,
        // rewarded and banner units. This comes before implIronInter's loadInterstitial can run.
        IronSource.init(getActivity(), getString(R.string.ironAPPiD), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // Without a connection no ad config is fetched. chose then stays null and showBothInter
        // does nothing for the life of this view.
        if (isNetworkConnected()) {
            mQue = Volley.newRequestQueue(getActivity());
            jsonParse();

        }
        crashes=view.findViewById(R.id.crashes);
        detectBackgr=view.findViewById(R.id.detect_back);
        back=view.findViewById(R.id.back);
        // Leaving for the home screen cancels the countdown, so onFinish cannot open the failure
        // dialog over Frg_Home.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBothInter();
                countDownTimer.cancel();
                Frg_Home fragment=new Frg_Home();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        background=view.findViewById(R.id.img_background);
        changebackground=view.findViewById(R.id.changebackground);
        changebackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text of the detect_back view stores which colour is showing. "1" switches to
                // teal_200 and stores "2"; "2" switches to bckg_one and stores "1". Any other text
                // leaves the background as it is.
                if(detectBackgr.getText().equals("1")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.teal_200));
                    detectBackgr.setText("2");
                }else if (detectBackgr.getText().equals("2")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bckg_one));
                    detectBackgr.setText("1");
                }
            }
        });

        txt_congrat_lose=view.findViewById(R.id.txt_congrat_wrong);
        btn_tryagain=view.findViewById(R.id.tryagain);
        btn_next=view.findViewById(R.id.next);

        back=view.findViewById(R.id.back);

        img_congrat=view.findViewById(R.id.img_congrat_wrong);
        title_seconds=view.findViewById(R.id.title_sec);
        lnr_win_los=view.findViewById(R.id.win_los);
        one=view.findViewById(R.id.one);
        two=view.findViewById(R.id.two);
        three=view.findViewById(R.id.three);
        four=view.findViewById(R.id.four);
        five=view.findViewById(R.id.five);
        six=view.findViewById(R.id.six);
        seven=view.findViewById(R.id.seven);
        eight=view.findViewById(R.id.eight);
        nine=view.findViewById(R.id.nine);
        ten=view.findViewById(R.id.ten);
        eleven=view.findViewById(R.id.eleven);
        twelve=view.findViewById(R.id.twelve);
        thirteen=view.findViewById(R.id.thirteen);
        fourteen=view.findViewById(R.id.fourteen);
        fifteen=view.findViewById(R.id.fifteen);
        sixteen=view.findViewById(R.id.sixteen);
        seventeen=view.findViewById(R.id.seventeen);
        eighteen=view.findViewById(R.id.eighteen);
        nineteen=view.findViewById(R.id.nineteen);
        twenty=view.findViewById(R.id.twenty);
        twentyone=view.findViewById(R.id.twentyone);
        twentytwo=view.findViewById(R.id.twentytwo);
        twentythree=view.findViewById(R.id.twentythree);
        twentyfour=view.findViewById(R.id.twentyfour);
        twentyfive=view.findViewById(R.id.twentyfive);

        textViewShowTime=view.findViewById(R.id.textView_timerview_time);
        count=view.findViewById(R.id.count);
        lnr_win_los=view.findViewById(R.id.win_los);
        // All 25 listeners follow the same steps: show the popped drawable, play the pop sound,
        // disable the button, add one to plusM and show it. Because a disabled button takes no
        // more taps, the count reaches 25 only when every button has been popped once. For
        // example, after 24 buttons the count reads "24", and the 25th tap sets "25" and calls
        // correct().
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                one.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                // The win check reads the text just written to count rather than plusM. The two
                // agree because count is set from plusM on the line before.
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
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
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                fourteen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fifteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                fifteen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sixteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                sixteen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        seventeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seventeen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                seventeen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eighteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eighteen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        nineteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nineteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                nineteen.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twenty.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twenty.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twentyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentyone.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentyone.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twentytwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentytwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentytwo.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twentythree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentythree.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentythree.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twentyfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentyfour.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentyfour.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        twentyfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twentyfive.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentyfive.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());
                if (count.getText().toString().equalsIgnoreCase("25"))
                {
                    correct();
                }
            }
        });
        return view;
    }

    /**
     * Toggles rather than queues. If a pop is still playing, the call only stops and releases it,
     * and no new sound starts. So two quick taps give one sound cut short, and a third tap starts
     * a fresh one. Otherwise it creates a player for resId and starts it.
     */
    public void playAudio(int resId) {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
            mp = null;
        } else {
            mp = MediaPlayer.create(getContext(), resId);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // The callback's mp parameter hides the field, so the field is cleared through
                // Lvl_five.this. Clearing it lets the next playAudio call take the create branch.
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    Lvl_five.this.mp = null;
                }
            });
        }
    }
/**
 * Called from the button listeners once the count text is "25". If count's text equals "25", it
 * shows the win dialog, stops the countdown and zeroes the clock. Otherwise it shows the failure
 * dialog. In both cases it then tries to show an interstitial.
 */
public void correct()
    {
        if (count.getText().equals("25"))
        {

            showpopWin();
            countDownTimer.cancel();
            textViewShowTime.setText("00:00");
            showBothInter();
        }
        else {
            showpopFailed();
            textViewShowTime.setText("00:00");
            showBothInter();
        }
    }
    /**
     * Fills the shared dialog with the failure layout and shows it. The window background is made
     * transparent so only the layout's own drawables show, and touches outside do not dismiss it.
     * The dialog must then be left through one of its buttons or the back key. btn_tryagain, share
     * and rate are rebound to views inside the dialog, replacing whatever they pointed to before.
     */
    public void showpopFailed(){
        mydialog.setContentView(R.layout.dialogfailed);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        btn_tryagain=mydialog.findViewById(R.id.tryagain);
        share=mydialog.findViewById(R.id.share);
        rate=mydialog.findViewById(R.id.rate);
        mydialog.show();
        // When this runs from the timer's onFinish, the countdown has already ended. When it runs
        // from correct(), cancelling keeps onFinish from opening the dialog a second time.
        countDownTimer.cancel();

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try
                {
                    // Builds a plain-text share whose body is a recommendation line plus the Play
                    // Store details link for this app's package, offered through a chooser. Any
                    // exception, for example when no app can take the intent, is caught and
                    // ignored.
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "FIDGET TOY");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()+"\n\n";
                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch(Exception e)
                {

                }
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the Play Store details page for this app's package through an ACTION_VIEW
                // intent. Unlike share, this call is not wrapped in a try block.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName())));

            }
        });

        // Retry shows an interstitial, then replaces the container with a brand-new Lvl_five, so
        // the count, timer and buttons all start fresh. The transaction goes on the back stack,
        // and the dialog is dismissed last.
        btn_tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBothInter();
                Lvl_five fragment=new Lvl_five();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();
                mydialog.dismiss();
            }
        });
    }
    /**
     * Same setup as showpopFailed, plus a next button bound from the win layout. It is shown from
     * correct() when all 25 buttons are popped, and it cancels the running countdown so the
     * failure dialog cannot follow.
     */
    public void showpopWin(){
        mydialog.setContentView(R.layout.dialogwin);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        btn_tryagain=mydialog.findViewById(R.id.tryagain);
        share=mydialog.findViewById(R.id.share);
        rate=mydialog.findViewById(R.id.rate);
        btn_next=mydialog.findViewById(R.id.next);
        mydialog.show();
        countDownTimer.cancel();
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try
                {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "FIDGET TOY");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()+"\n\n";
                    i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch(Exception e)
                {

                }
            }
        });


        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName())));

            }
        });

        btn_tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBothInter();
                Lvl_five fragment=new Lvl_five();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();
                mydialog.dismiss();
            }
        });
        // Moves on to Lvl_six in the same container, with the transaction added to the back stack
        // like retry.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBothInter();
                Lvl_six fragment=new Lvl_six();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container, fragment);
                ft.addToBackStack(null);
                ft.commit();
                mydialog.dismiss();
            }
        });
    }
    /**
     * setTimer must run first, because startTimer reads totalTimeCountInMilliseconds when it
     * builds the timer.
     */
    public void timerStart()
    {
        setTimer();
        startTimer();
    }
    private void setTimer()
    {
        time=10;


        // The level lasts 10 s: 10 × 1000 = 10000 ms, taken from the time field.
        totalTimeCountInMilliseconds = time * 1000;

    }
    private void startTimer()
    {
        // A 1 ms tick interval asks for updates as often as the main looper can deliver them. The
        // display only changes once per second because onTick drops the milliseconds.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 1) {


            public void onTick(long millisUntilFinished)
            {
                // Whole seconds left are shown as mm:ss. For example, 9500 ms gives 9 s, so 9 / 60
                // = 0 and 9 % 60 = 9, which shows "00:09". Since the division rounds down, the
                // clock reads "00:00" during the last second.
                long seconds = millisUntilFinished / 1000;


                textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));

            }

            // Time ran out before all 25 buttons were popped: zero the clock, make sure it is
            // visible, show the failure dialog, then try an interstitial.
            public void onFinish()
            {
                textViewShowTime.setText("00:00");
                textViewShowTime.setVisibility(View.VISIBLE);
                showpopFailed();
                showBothInter();
            }
        }.start();
    }




    /**
     * Builds an AdMob interstitial for the unit id taken from the server response and starts
     * loading it. After each close, the listener loads a new ad so the next showBothInter can show
     * one. The method needs interAdmob to be set, which jsonParse does before calling it.
     */
    public void implAdmobInter() {

        AdRequest adRequestint = new AdRequest.Builder().build();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());

        interstitialAd.setAdUnitId(interAdmob);
        interstitialAd.loadAd(adRequestint);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }

    public void implIronInter() {

        // Every callback is empty. The listener only has to be registered before loadInterstitial,
        // and showBothInter shows the ad without checking readiness.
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
             * @param ironSourceError - reason why Interstitial ad did not load
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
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
             * Invoked when the ad was opened and shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            /*
             * Invoked when the ad was failed to show.

             * @param ironSourceError - An object which represents the reason of showInterstitial failure.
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
        });

        IronSource.loadInterstitial();

    }

    /**
     * Does nothing until the server response has set chose. Any value other than "admob", in any
     * case, goes to IronSource: it shows the DefaultInterstitial placement and then loads the next
     * ad. For "admob", the ad is shown only if it has finished loading, so a call made before the
     * load completes is simply skipped.
     */
    public void showBothInter() {

        if (chose != null) {
            if (!chose.equalsIgnoreCase("admob")) {

                IronSource.showInterstitial("DefaultInterstitial");
                IronSource.loadInterstitial();

            } else {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        }
    }
    /**
     * Fetches the ad config JSON from the HostUrl string resource. It expects the keys
     * "ban_admob", "inter_admob" and "SDK". mQue must already exist, which onCreateView ensures by
     * creating it just before the call.
     */
    public void jsonParse() {

        String url = getString(R.string.HostUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // chose is set after the other keys are read. A missing key throws
                            // JSONException, which is only logged, chose stays null and the
                            // interstitial setup below is then skipped.
                            bannerAdmob = response.getString("ban_admob");
                            interAdmob = response.getString("inter_admob");
                            chose = response.getString("SDK");

//////////Ads Implemented here
                            if (chose.equalsIgnoreCase("ADMOB")) {
                                implAdmobInter();

                            } else {
                                implIronInter();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request is only logged. chose stays null, so no interstitial is ever
                // shown for this view.
                error.printStackTrace();
            }
        });
        mQue.add(request);

    }
    /**
     * Counts as online only when an active network exists and reports itself connected. With no
     * active network, getActiveNetworkInfo returns null and this returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


}
