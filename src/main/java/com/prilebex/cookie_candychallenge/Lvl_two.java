/*
 * Runs a timed tap level in which the player has 15 seconds to pop all 21 buttons. Each tap
 * disables its button and raises plusM. When the shown count reaches 21, correct() cancels the
 * countdown and opens the win dialog; if the countdown ends first, the fail dialog opens instead.
 * Both dialogs use one shared Dialog and offer a retry by replacing this fragment with a fresh
 * instance. Alongside the game, onCreateView starts the ad SDKs and, when online, fetches a JSON
 * config whose SDK value picks AdMob or IronSource for the interstitials that showBothInter
 * offers.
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

public class Lvl_two extends Fragment {
    /**
     * The 21 pop buttons of the board plus the home button. Each pop button is disabled by its own
     * handler after the first tap, so it adds to the count once per round.
     */
    private ImageButton one, two, three, four, five, six, seven, eight, nine, ten, eleven, twelve, thirteen, fourteen, fifteen, sixteen, seventeen, eighteen, nineteen, twenty, twentyone,back;
    private InterstitialAd faceinterstitialAd;
    public LinearLayout lnr_main, lnr_win_los;
    private ImageView img_congrat,share,rate;
    private TextView btn_next, btn_tryagain, txt_congrat_lose, title_seconds, count, adsText, chooseads, textViewShowTime;
    /**
     * Countdown for the round, built anew by startTimer on each onCreateView. The win path, the
     * dialogs, the back button and onDestroyView all cancel it.
     */
    private CountDownTimer countDownTimer;
    private long totalTimeCountInMilliseconds;
    /**
     * One dialog shared by showpopWin and showpopFailed. Each call swaps its content layout and
     * binds fresh listeners to the views of that layout.
     */
    private Dialog mydialog;
    private Boolean testMode = false;
    SharedPreferences sharedPref;
    AdRequest adRequestint;
    private int retryAttempt;
    /**
     * Buttons popped this round. Its string form is written to count, which the click handlers
     * then compare with "21".
     */
    public Integer plusM=0;
    public Integer crashM=0;
    /**
     * mp is the player for the current pop sound, or null when none is held. playAudio and its
     * completion listener keep that rule.
     */
    public MediaPlayer mp, mpone, mptwo, mpthree, mpfour;
    /**
     * Ad settings filled in by jsonParse. chose is the value showBothInter switches on, and it is
     * null while no config has been read.
     */
    public String bannerAdmob, interAdmob,
            bannerFace, interFace,
            sdkPlatform, chose, ironAPPiD, choseAds;
    private AdView adView;
    /**
     * Volley queue, created only when isNetworkConnected reports a connection, so it may be null.
     */
    private RequestQueue mQue;
    Boolean enableLoad = true;
    public LinearLayout adContainer;
    private com.google.android.gms.ads.AdView mAdView;
    public FrameLayout bannerContainer;
    private TextView text_level, detectBackgr;
    public TextView crashes;
    public ImageView background;
    private ImageButton  changebackground;
    private String surfacingId, unityGameID;
    public int time;
    /**
     * AdMob interstitial, assigned by implAdmobInter when the config picks AdMob. Otherwise it is
     * never set here.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;


    /**
     * Returns a fresh fragment. The count, timer and ad setup are all prepared in onCreateView,
     * not here.
     */
    public static Lvl_two newInstance() {
        return new Lvl_two();
    }

    public Lvl_two() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lvl_two, container, false);
        // A view that comes back from the back stack shows a fresh board, so the count restarts.
        plusM = 0;
        // The timer starts before textViewShowTime and mydialog exist. CountDownTimer delivers its
        // callbacks as messages on the main thread, so they run only after this method has
        // returned and the lookups below are done.
        timerStart();
        // A new dialog for each view creation, with the animation style set on its window
        // attributes before it is first shown.
        mydialog=new Dialog(getActivity());
        mydialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        bannerContainer=view.findViewById(R.id.bannerContainer);

        // The completion callback is empty, and nothing below waits for it before building ad
        // requests.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // IronSource is initialized with the app key from resources for four ad units before any
        // config arrives, so implIronInter can load interstitials as soon as the response selects
        // it.
        IronSource.init(getActivity(), getString(R.string.ironAPPiD), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);


        // Offline, no queue is made and no config is fetched, so chose stays null and
        // showBothInter shows nothing for this view.
        if (isNetworkConnected()) { // if net work is connected
            mQue = Volley.newRequestQueue(getActivity());
            jsonParse();
        }

        crashes=view.findViewById(R.id.crashes);
        detectBackgr=view.findViewById(R.id.detect_back);

        back=view.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBothInter();
                // The timer is cancelled before leaving, so it cannot open the fail dialog after
                // the home screen replaced this fragment.
                countDownTimer.cancel();
                // A new home fragment replaces this one, and addToBackStack keeps this level
                // reachable with the back key.
                Fragment home=new Frg_Home();
                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, home);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        background=view.findViewById(R.id.img_background);
        changebackground=view.findViewById(R.id.changebackground) ;

        changebackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // detectBackgr's text serves as the toggle state, flipping between "1" and "2"
                // with each tap. If it holds any other text, a tap changes nothing.
                if (detectBackgr.getText().equals("1")){
                    background.setBackgroundColor(ContextCompat.getColor(getContext(),  R.color.teal_200));
                    detectBackgr.setText("2");
                }
                else if (detectBackgr.getText().equals("2")){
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
        fifteen = view.findViewById(R.id.fifteen);
        sixteen = view.findViewById(R.id.sixteen);
        seventeen = view.findViewById(R.id.seventeen);
        eighteen = view.findViewById(R.id.eighteen);
        nineteen = view.findViewById(R.id.nineteen);
        twenty = view.findViewById(R.id.twenty);
        twentyone = view.findViewById(R.id.twentyone);

        textViewShowTime = view.findViewById(R.id.textView_timerview_time);

        // Shows plusM. Its text, not plusM itself, is what every handler tests against "21".
        count = view.findViewById(R.id.count);

        lnr_win_los = view.findViewById(R.id.win_los);



        // Each tap pops this button for good: it swaps the drawable, plays the pop sound, disables
        // the button so a second tap can't count, raises plusM and shows it. For example, after 20
        // pops count reads "20", and the 21st tap sets "21" and calls correct().
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                one.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                // plusM.toString() gives plain digits, so this matches only when plusM is exactly
                // 21.
                if (count.getText().toString().equalsIgnoreCase("21")) {
                   correct();
                }
            }

        });
        // Same steps as the handler for one. Every pop button below repeats them with only the
        // button changed, so a change to the tap rule has to be made in all 21 handlers.
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                two.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                three.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                four.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                five.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                six.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                seven.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eight.setEnabled(false);
                plusM= plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                   correct();
                }

            }

        });
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                nine.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                ten.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());


                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        eleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eleven.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        twelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twelve.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        thirteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                thirteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                thirteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        fourteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                fourteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fifteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                fifteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());


                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }
            }

        });
        sixteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sixteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                sixteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        seventeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                seventeen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                seventeen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        eighteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                eighteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                eighteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());

                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }
            }

        });
        nineteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nineteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                nineteen.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());


                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twenty.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twenty.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());


                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }

            }

        });
        // No button is special: whichever of the 21 is tapped last brings the count to 21 and ends
        // the round.
        twentyone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twentyone.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter));
                playAudio(R.raw.pop);
                twentyone.setEnabled(false);
                plusM=plusM + 1;
                count.setText(plusM.toString());


                if (count.getText().toString().equalsIgnoreCase("21")) {
                    correct();
                }
            }

        });



        return view;

    }

    /**
     * Plays a short sound for a tap while holding at most one MediaPlayer.
     */
    public void playAudio(int resId) {

        // A tap that arrives while the previous sound still plays stops and releases that player
        // instead of starting another one.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
            mp = null;
        } else {
            mp = MediaPlayer.create(getContext(), resId);
            mp.start();
            // Inside the listener, mp is the finished player passed in. The field is cleared
            // through Lvl_two.this, so the next tap finds mp null and creates a new player rather
            // than taking the stop branch.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    Lvl_two.this.mp = null;
                }
            });
        }
    }


    /**
     * Ends the round. If the count reads "21" it opens the win dialog, otherwise the fail dialog.
     * Either way the countdown is cancelled, the clock shows 00:00 and an interstitial is offered.
     */
    public void correct() {
        if (count.getText().equals("21")) {
            showpopWin();
            countDownTimer.cancel();
            textViewShowTime.setText("00:00");
            showBothInter();
        }

        else {
            countDownTimer.cancel();
            showpopFailed();
            textViewShowTime.setText("00:00");
            showBothInter();
        }

    }





    /**
     * Fills the shared dialog with the fail layout. Tapping outside it doesn't dismiss it, so the
     * player normally leaves through its buttons.
     */
    public void showpopFailed(){
        mydialog.setContentView(R.layout.dialogfailed);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        TextView btn_TryAgain=mydialog.findViewById(R.id.tryagain);

        ImageView share=mydialog.findViewById(R.id.share);
        ImageView rate=mydialog.findViewById(R.id.rate);
        mydialog.show();
        countDownTimer.cancel();


      share.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Builds a plain-text share with a store link made from the app's package name. Any
              // exception from building the intent or launching the chooser is caught and ignored,
              // so the dialog stays up.
              try {
                  Intent shareIntent = new Intent(Intent.ACTION_SEND);
                  shareIntent.setType("text/plain");
                  shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FIDGET TOY");
                  String shareMessage = "\nLet me recommend you this application\n\n";
                  shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
                  shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                  startActivity(Intent.createChooser(shareIntent, "choose one"));
              } catch (Exception e) {

              }
          }
      });

      rate.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {

                // Opens the same store link as share directly with ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));

          }
      });


        btn_TryAgain.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // The retry shows an interstitial first, then replaces the container with a new
              // Lvl_two whose onCreateView starts a fresh board and timer. The dialog is dismissed
              // after the transaction is committed.
              showBothInter();
              Fragment frag1 = new Lvl_two();
              FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
              transaction.replace(R.id.container, frag1);
              transaction.addToBackStack(null);
              transaction.commit();
              mydialog.dismiss();
          }
        });
    }
    /**
     * Same setup as showpopFailed but with the win layout, which adds a Next button next to retry,
     * share and rate.
     */
    public void showpopWin(){
        mydialog.setContentView(R.layout.dialogwin);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.setCanceledOnTouchOutside(false);
        TextView btn_TryAgain=mydialog.findViewById(R.id.tryagain);

        ImageView share=mydialog.findViewById(R.id.share);
        ImageView rate=mydialog.findViewById(R.id.rate);
        TextView btn_Next=mydialog.findViewById(R.id.next);
        mydialog.show();
        countDownTimer.cancel();

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FIDGET TOY");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {

                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));

            }
        });


        btn_TryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBothInter();
                Fragment frag1 = new Lvl_two();
                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, frag1);
                transaction.addToBackStack(null);
                transaction.commit();
                mydialog.dismiss();
            }
        });

        // Next moves on to Lvl_three without calling showBothInter, unlike retry and the home
        // button.
        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment frag2 = new Lvl_three();
                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, frag2);
                transaction.addToBackStack(null);
                transaction.commit();
                mydialog.dismiss();
            }
        });

    }





    /**
     * setTimer must run first, because startTimer reads totalTimeCountInMilliseconds when it
     * builds the CountDownTimer.
     */
    public void timerStart() {

        setTimer();
        startTimer();
    }

    /**
     * The level allows 15 seconds. The countdown itself uses totalTimeCountInMilliseconds,
     * time × 1000 = 15 000 ms.
     */
    private void setTimer() {
        time=15;
        totalTimeCountInMilliseconds = time * 1000;
    }

    private void startTimer() {

        // The 1 ms interval asks for ticks as often as the main thread can deliver them. The
        // display changes only when the whole-second value changes.
        countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 1) {

            public void onTick(long leftTimeInMilliseconds) {

                // Integer division drops the fraction. For example, 14 999 ms left gives 14, and
                // 999 ms gives 0.
                long seconds = leftTimeInMilliseconds / 1000;

                // seconds / 60 gives minutes and seconds % 60 the remainder, each padded to two
                // digits. So 14 s shows as "00:14", and a 75 s setting would show "01:15".
                textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));

            }

            @Override
            public void onFinish() {

                // The timer reached zero before correct() cancelled it. The clock is set to 00:00
                // and made visible, then the fail dialog and an interstitial follow.
                textViewShowTime.setText("00:00");
                textViewShowTime.setVisibility(View.VISIBLE);
                showpopFailed();
                showBothInter();
            }
        }.start();
    }

/**
 * Creates the AdMob interstitial with the unit id from the config and starts loading it. Reloading
 * in onAdClosed gives a later showBothInter a new ad once that load completes, which its isLoaded
 * check waits for.
 */
public void implAdmobInter() {

        AdRequest adRequestint = new AdRequest.Builder().build();
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId( interAdmob);
        interstitialAd.loadAd(adRequestint);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


    }

public void implIronInter() {
        // Registers an IronSource interstitial listener whose callbacks do nothing, so load and
        // show results are not acted on here.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // called when the ad is ready to be shown
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // called when there was a problem loading the ad
            }

            @Override
            public void onInterstitialAdOpened() {
                // called when the ad was opened
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // called when the interstitial was presented to the user.
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // called failure showing the interstitial
            }

            @Override
            public void onInterstitialAdClicked() {
                // called when the interstitial was clicked
            }

            @Override
            public void onInterstitialAdClosed() {
                // called when the interstitial closed and the user went back to the application screen.
            }
        });
        // Starts the first load. After that, showBothInter requests the next ad right after each
        // show.
        IronSource.loadInterstitial();
    }

/**
 * Shows an interstitial from whichever SDK the config chose. Calls made before the config arrives,
 * or when it never arrives, do nothing.
 */
public void showBothInter() {
        if (chose != null) {


            if (chose.equalsIgnoreCase("admob")) {
                // Relies on implAdmobInter having already created interstitialAd. That happens
                // only when the response's SDK value is "ADMOB".
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            } else {

                // IronSource branch: shows with placement "DefaultInterstitial", then immediately
                // requests the next ad.
                IronSource.showInterstitial("DefaultInterstitial");
                IronSource.loadInterstitial();
            }
        }

    }



    /**
     * Fetches the ad configuration from the HostUrl string resource. The keys "ban_admob",
     * "inter_admob" and "SDK" are read in that order. If any of them is missing, a JSONException is
     * thrown, chose stays null and the code after it in the try block is skipped. On a network
     * error only a stack trace is printed and no ad setup happens.
     */
    public void jsonParse() {
        // Called only from inside the connectivity check in onCreateView, which is also where mQue
        // is created. That check is why mQue is non-null here.
        String url = getString(R.string.HostUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this listener on the main thread, so the ad objects
                        // built below are created there.
                        try {

                            bannerAdmob = response.getString("ban_admob");
                            interAdmob = response.getString("inter_admob");
                            chose = response.getString("SDK");

                            // Both this test and the one in showBothInter ignore case, so the two
                            // places agree on which SDK is in use. Any value other than admob
                            // selects IronSource.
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

                error.printStackTrace();
            }

        });


        // Adding the request starts it. The response arrives asynchronously, after onCreateView
        // has returned.
        mQue.add(request);

    }

    /**
     * True only when an active network exists and reports itself connected. getActiveNetworkInfo
     * returns null when there is no active network, and the first check handles that case.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return mConnectivityManager.getActiveNetworkInfo() != null && mConnectivityManager.getActiveNetworkInfo().isConnected();
    }
}
