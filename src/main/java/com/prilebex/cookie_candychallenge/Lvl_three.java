/*
 * Runs one timed tap level in which sixteen buttons must each be tapped before a seven-second
 * countdown ends. Each tap swaps the button's drawable, plays a sound, disables the button and
 * raises plusM, whose value is written to the count view. When that view reads 16, correct() opens
 * the win dialog; if the countdown runs out first, its onFinish opens the failed dialog. Both
 * dialogs reuse one Dialog and lead, by fragment replacement, to a fresh copy of this level or,
 * after a win, to Lvl_four. On a connected network, a JSON config fetched from the HostUrl string
 * picks AdMob or IronSource, and showBothInter shows that network's interstitial on leaving,
 * winning, losing or retrying.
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

/**
 * Round state lives in instance fields that onCreateView resets or rebuilds, so each new view or
 * new instance starts a full round with zero taps and a new countdown.
 */
public class Lvl_three extends Fragment {


  Boolean enableLoad = true;
  private InterstitialAd faceinterstitialAd;
  private AdView adView;
  public LinearLayout adContainer;
  AdRequest adRequestint;
  SharedPreferences sharedPref;
  private RequestQueue mQue;

  /**
   * Set only by implAdmobInter. showBothInter reads it when chose is ADMOB.
   */
  public com.google.android.gms.ads.InterstitialAd interstitialAd;
  private com.google.android.gms.ads.AdView mAdView;
  private String unityGameID;
  private String surfacingId;
  private TextView adsText;
  private TextView chooseads;
  public String choseAds;
  private Boolean testMode = false;
  public String bannerFace;
  public String interFace;
  private int retryAttempt;

  public static Lvl_three newInstance() {
    return new Lvl_three();
  }

  private ImageView img_congrat, share, rate;
  private TextView btn_tryagain, btn_next,title_seconds,txt_congrat_lose;
  private ImageButton back,changebackground;
  /**
   * One dialog per view, built in onCreateView. showpopWin and showpopFailed each replace its
   * content layout, so whichever ran last decides what it shows.
   */
  private Dialog mydialog;
  /**
   * Countdown length in seconds, set by setTimer.
   */
  public int time;
  public TextView crashes;
  /**
   * Its text, "1" or "2", records which background colour is showing, and the change-background
   * handler reads and flips it.
   */
  private TextView detectBackgr;
  /**
   * plusM counts buttons popped in the current view. It is an Integer, so toString can feed the
   * count view directly.
   */
  public Integer crashM= 0, plusM=0;
  public ImageView background;
  public FrameLayout bannerContainer;

  /**
   * Created by startTimer from onCreateView. onDestroyView, the back handler, both popups and
   * correct() cancel it.
   */
  private CountDownTimer countDownTimer;
  private long totalTimeCountInMilliseconds;
  private TextView textViewShowTime,text_level;
  public LinearLayout lnr_win_los;
  public LinearLayout lnr_main;

  private ImageButton one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve,thirteen,fourteen,fifteen,sixteen;
  private  TextView count;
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_lvl_three, container, false);
    // A view that comes back from the back stack shows a fresh board, so the count restarts.
    plusM = 0;
    // The timer's callbacks arrive through the main thread's message queue, so they run only after
    // this method has finished assigning textViewShowTime below.
    timerStart();
    // The dialog is tied to this view's activity and gets a custom window animation. Its content
    // is set later by the win or failed popup.
    mydialog = new Dialog(getActivity());
    mydialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

    bannerContainer = v.findViewById(R.id.bannerContainer);
    // Starts the Google Mobile Ads SDK. The completion callback does nothing; loading an
    // interstitial waits on the config response instead.
    MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {

      }
    });
    //ironsource
    IronSource.init(getActivity(),  getString(R.string.ironAPPiD), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO,IronSource.AD_UNIT.BANNER);
    // When offline, no queue is created and no config is requested, so chose stays null and
    // showBothInter shows nothing for this view.
    if (isNetworkConnected()){
      // RequestQueue initialized
      mQue = Volley.newRequestQueue(getActivity());
      jsonParse();
    }
    crashes = v.findViewById(R.id.crashes);
    detectBackgr = v.findViewById(R.id.detect_back);

    back = v.findViewById(R.id.back);
    // Leaving for home shows an interstitial first, then stops the countdown so it cannot open the
    // failed dialog later, and pushes the home fragment onto the back stack.
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBothInter();
        countDownTimer.cancel();
        Frg_Home frg_home = new Frg_Home();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, frg_home);
        transaction.addToBackStack(null);
        transaction.commit();
      }
    });


    background=v.findViewById(R.id.img_background);
    changebackground = v.findViewById(R.id.changebackground);
    changebackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Toggles between two colours, using the text of detectBackgr as the state. "1" switches
        // to teal_200 and stores "2"; "2" restores bckg_one and stores "1". Any other text leaves
        // the background unchanged.
        if (detectBackgr.getText().equals("1")){
          background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.teal_200));
          detectBackgr.setText("2");
        }else if(detectBackgr.getText().equals("2")){
          background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bckg_one));
          detectBackgr.setText("1");
        }

      }
    });


    txt_congrat_lose = v.findViewById(R.id.txt_congrat_wrong);
    btn_tryagain = v.findViewById(R.id.tryagain);
    btn_next = v.findViewById(R.id.next);

    back = v.findViewById(R.id.back);
    img_congrat = v.findViewById(R.id.img_congrat_wrong);
    title_seconds = v.findViewById(R.id.title_sec);
    lnr_win_los = v.findViewById(R.id.win_los);
    one = v.findViewById(R.id.one);
    two= v.findViewById(R.id.two);
    three= v.findViewById(R.id.three);
    four= v.findViewById(R.id.four);
    five = v.findViewById(R.id.five);
    six = v.findViewById(R.id.six);
    seven = v.findViewById(R.id.seven);
    eight = v.findViewById(R.id.eight);
    nine = v.findViewById(R.id.nine);
    ten = v.findViewById(R.id.ten);
    eleven = v.findViewById(R.id.eleven);
    twelve = v.findViewById(R.id.twelve);
    thirteen = v.findViewById(R.id.thirteen);
    fourteen = v.findViewById(R.id.fourteen);
    fifteen = v.findViewById(R.id.fifteen);
    sixteen = v.findViewById(R.id.sixteen);

    textViewShowTime = v.findViewById(R.id.textView_timerview_time);
    count = v.findViewById(R.id.count);
    lnr_win_los = v.findViewById(R.id.win_los);

    // Each of the sixteen handlers follows the same steps. The popped drawable marks the button,
    // and disabling it stops further clicks, so a button counts once and plusM climbs from 0 to at
    // most 16. Example: after the fifteenth distinct tap the view reads "15"; the sixteenth tap
    // writes "16" and calls correct().
    one.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        one.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        one.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        // The check compares the shown text rather than plusM, so it passes only when sixteen taps
        // have been counted since this view was created.
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });


    // Same steps as the first button; only the button changes.
    two.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        two.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        two.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });
    three.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        three.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        three.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    four.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        four.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        four.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    five.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        five.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        five.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });
    six.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        six.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        six.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    seven.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        seven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        seven.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    eight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        eight.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        eight.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });



    nine.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        nine.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        nine.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    ten.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ten.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        ten.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    eleven.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        eleven.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        eleven.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    twelve.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        twelve.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        twelve.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    thirteen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        thirteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        thirteen.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });
    fourteen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fourteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        fourteen.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    fifteen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fifteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        fifteen.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    // Whichever button is tapped last, in any order, is the one that triggers correct().
    sixteen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sixteen.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.popafter) );
        playAudio(R.raw.pop);
        sixteen.setEnabled(false);
        plusM++;
        count.setText(plusM.toString());
        if (count.getText().toString().equalsIgnoreCase("16")){
          correct();
        }

      }
    });

    return v;
  }
  /**
   * mp holds the sound currently playing, or null once it has finished or been stopped.
   */
  public MediaPlayer mpone, mptwo,mpthree,mpfour,mp;
  /**
   * A call made while a sound is playing stops and releases that sound without starting a new one.
   * Otherwise a new player is created for resource i, started, and released when it completes. As
   * a result, rapid taps alternate between playing and silencing.
   */
  public void playAudio(int i) {
    if (mp != null && mp.isPlaying()) {
      mp.stop();
      mp.release();
      mp = null;
    } else {
      mp = MediaPlayer.create(getContext(), i);
      mp.start();
      mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          mp.release();
          // The listener's parameter hides the field, so the outer instance is named to clear the
          // stored reference.
          Lvl_three.this.mp = null;
        }
      });
    }
  }


  /**
   * Ends the round. It picks the dialog from the count view's text, then stops the countdown, pins
   * the clock at 00:00 and asks for an interstitial. The popup methods cancel the timer as well,
   * so the second cancel has no further effect.
   */
  public void correct() {
    if (count.getText().equals("16")) {
      showpopWin();
      countDownTimer.cancel();
      textViewShowTime.setText("00:00");
      showBothInter();

    }
    else {
      showpopFailed();
      countDownTimer.cancel();
      textViewShowTime.setText("00:00");
      showBothInter();
    }
  }
  /**
   * Fills the shared dialog with the failed layout and wires its share, rate and try-again
   * buttons; touching outside the dialog does not close it. It is reached from the countdown's
   * onFinish and from correct().
   */
  public void showpopFailed() {

    mydialog.setContentView(R.layout.dialogfailed);
    mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    mydialog.setCanceledOnTouchOutside(false);
    TextView btn_tryagain = mydialog.findViewById(R.id.tryagain);
    ImageView share = mydialog.findViewById(R.id.share);
    ImageView rate = mydialog.findViewById(R.id.rate);
    mydialog.show();
    countDownTimer.cancel();
    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // Builds a plain-text share message with a store link made from this app's package name.
          // Any exception while starting the chooser is caught and ignored.
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          String shareSub = "FIDGET TOY";
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
          String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
          shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
          startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
      }
    });
    rate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens this app's store page through an ACTION_VIEW intent built from the package name.
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
        startActivity(browserIntent);
      }
    });

    // Retrying shows an interstitial, then replaces this fragment with a new Lvl_three, whose
    // onCreateView resets plusM and starts a fresh countdown. The old level stays on the back
    // stack.
    btn_tryagain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBothInter();
        Lvl_three lvl_three = new Lvl_three();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, lvl_three);
        transaction.addToBackStack(null);
        transaction.commit();
        mydialog.dismiss();


      }
    });
  }
  /**
   * Works like showpopFailed but uses the win layout and adds a next button that moves on to
   * Lvl_four.
   */
  public void showpopWin() {

    mydialog.setContentView(R.layout.dialogwin);
    mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    mydialog.setCanceledOnTouchOutside(false);
    TextView btn_tryagain = mydialog.findViewById(R.id.tryagain);
    ImageView share = mydialog.findViewById(R.id.share);
    ImageView rate = mydialog.findViewById(R.id.rate);
    TextView btn_next = mydialog.findViewById(R.id.next);
    mydialog.show();
    countDownTimer.cancel();
    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          String shareSub = "FIDGET TOY";
          shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
          String shareBody = "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
          shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
          startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
      }
    });
    rate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
        startActivity(browserIntent);
      }
    });

    btn_tryagain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showBothInter();
        Lvl_three lvl_three = new Lvl_three();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, lvl_three);
        transaction.addToBackStack(null);
        transaction.commit();
        mydialog.dismiss();

      }
    });
    // Moving on shows no interstitial, unlike retrying. The next level replaces this one, and this
    // one stays on the back stack.
    btn_next.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Lvl_four lvl_four = new Lvl_four();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, lvl_four);
        transaction.addToBackStack(null);
        transaction.commit();
        mydialog.dismiss();
      }
    });

  }
  // Timer
  public void timerStart() {
    // The length must be set first, because startTimer reads totalTimeCountInMilliseconds once,
    // when it builds the timer.
    setTimer();
    startTimer();
  }

  private void setTimer() {
    // Seven seconds gives 7 * 1000 = 7000 milliseconds. The product is computed as an int and then
    // widened to long.
    time = 7;
    totalTimeCountInMilliseconds = time * 1000;
  }

  private void startTimer() {

    // Counts down from 7000 ms with a requested tick interval of 1 ms, so the clock refreshes as
    // often as the main thread delivers ticks.
    countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 1) {

      @Override
      public void onTick(long leftTimeInMilliseconds) {
        // Whole seconds are truncated. For example, 6543 ms left gives 6 s, shown as 00:06, and
        // 999 ms gives 0 s, shown as 00:00 before onFinish runs.
        long seconds = leftTimeInMilliseconds / 1000;
        textViewShowTime.setText(String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60));
      }

      @Override
      public void onFinish() {
        // Reached only if correct() did not cancel the timer first, that is, when time ran out
        // before the sixteenth tap. The clock is forced to 00:00, then the failed dialog and an
        // interstitial are shown.
        textViewShowTime.setText("00:00");
        textViewShowTime.setVisibility(View.VISIBLE);
        showpopFailed();
        showBothInter();
      }
    }.start();
  }

  public void implAdmobInter() {
    // Builds an AdMob interstitial with the unit id from the config response and starts loading
    // it. Each time an ad closes, another load begins, so a later showBothInter can find one
    // loaded.
    AdRequest adRequest = new AdRequest.Builder().build();
    interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
    interstitialAd.setAdUnitId(interAdmob);
    interstitialAd.loadAd(adRequest);
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Load the next interstitial.
        interstitialAd.loadAd(new AdRequest.Builder().build());
      }
    });
  }

  public void implIronInter(){
    // Registers listener callbacks that do nothing, then asks IronSource to load an interstitial.
    // showBothInter shows it and loads the next one.
    IronSource.setInterstitialListener(new InterstitialListener() {
      @Override
      public void onInterstitialAdReady() {
        // called when interstitial ad is loaded
      }
      @Override
      public void onInterstitialAdLoadFailed(IronSourceError error) {
        // called when interstitial ad failed to load
      }
      @Override
      public void onInterstitialAdOpened() {
        // called when interstitial ad opened
      }
      @Override
      public void onInterstitialAdClosed() {
        // called when interstitial ad closed
      }
      @Override
      public void onInterstitialAdShowFailed(IronSourceError error) {
        // called when interstitial ad failed to show
      }
      @Override
      public void onInterstitialAdClicked() {
        // called when interstitial ad clicked
      }
      @Override
      public void onInterstitialAdShowSucceeded() {
        // called when interstitial ad show succeeded
      }
    });
    IronSource.loadInterstitial();
  }

  //Check Network Connected
  private boolean isNetworkConnected() {
    // Reports connected only when an active network exists and says it is connected. With no
    // active network, getActiveNetworkInfo returns null and the result is false.
    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
  }

  /**
   * Does nothing until the config response has set chose. Any SDK value other than admob, compared
   * ignoring case, goes to IronSource, which shows its ad and is immediately asked to load the
   * next one. AdMob shows only an ad that has finished loading.
   */
  public void showBothInter(){
    if (chose != null){
      if (!chose.equalsIgnoreCase("admob")){
        IronSource.showInterstitial("DefaultInterstitial");
        IronSource.loadInterstitial();
      }else{
        // interstitialAd is only created by implAdmobInter, which runs only when the config said
        // ADMOB, so this branch relies on chose and interstitialAd being set by the same response.
        if (interstitialAd.isLoaded()){
          interstitialAd.show();
        }
      }
    }
  }

  public String sdkPlatform;
  /**
   * chose keeps the config's SDK value. It stays null until a complete config has arrived for this
   * instance.
   */
  public String chose;
  /**
   * These come from the ban_admob and inter_admob keys. interAdmob is the unit id that
   * implAdmobInter uses.
   */
  public String bannerAdmob,interAdmob;
  public String ironAPPiD;

  /**
   * Sends a GET for a JSON object from the HostUrl string resource on the queue created in
   * onCreateView, which must exist before this runs. The listener then prepares the interstitial
   * of the chosen network. A failed request is only printed, and chose stays null.
   */
  public void jsonParse() {
    String url = getString(R.string.HostUrl);
    JsonObjectRequest request = new JsonObjectRequest(
        Request.Method.GET,
        url,
        null,
        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            // getString throws JSONException if a key is absent. Because chose is assigned last,
            // a response with "SDK" but no "ban_admob" or "inter_admob" leaves chose null, and
            // neither interstitial is prepared.
            try {
              bannerAdmob = response.getString("ban_admob");
              interAdmob = response.getString("inter_admob");
              chose = response.getString("SDK");
              // implement interstitial ads
              if (chose.equalsIgnoreCase("ADMOB")){
                implAdmobInter();
              }else{
                implIronInter();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        },
        new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
          }
        }
    );
    // Volley delivers the response on the main thread after this method returns, so the config
    // fields are set only later. An interstitial requested before then finds chose null and shows
    // nothing.
    mQue.add(request);
  }

}
