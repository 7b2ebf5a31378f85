/*
 * Loads an interstitial ad when the activity is created, then shows it, or asks for it again, on
 * each touch-down or move. A daemon timer ticks every 500 ms and adds to a counter once any touch
 * has set the flag. When a finger lifts after at least ten ticks, the process exits.
 */
package com.free.mps.word.cht.v1;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialActivity extends Activity
{

	private int ad_count =0;
	private int ad_count_flag =0;


	/**
	 * The true argument makes this a daemon timer, so it does not keep the process alive;
	 * onDestroy cancels it.
	 */
	Timer timer01 = new Timer(true);

	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);

		// The first tick comes after 500 ms and later ticks every 500 ms, but nothing is counted
		// until a touch sets the flag.
		timer01.schedule(new timerTask01(), 500, 500);

		// Request interstitial ad Create the interstitial
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// The ad was created on the line above and is not loaded yet, so this call starts the
		// first load request.
		showInterstitial();

	}

	@Override
	protected void onDestroy() {
		timer01.cancel();
		super.onDestroy();
	}

	private void showInterstitial() {
        // Show the ad if it's ready, otherwise request one unless a request is already pending.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
        	// Skipping while a load is in progress stops each touch from sending another request.
        	if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) {
        		// An ad is already on its way; nothing to do.
        		;
            } else {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

	// Counts timer ticks once the user has touched the screen.
	public class timerTask01 extends TimerTask
	{
		@Override
		public void run()
		{
			if(ad_count_flag == 1)
			{
				ad_count ++;

			}
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	switch (event.getAction())
    	{
    	case MotionEvent.ACTION_UP :
    		// Ten ticks of 500 ms is about five seconds after the first touch.
    		if(ad_count >=10){
    		System.exit(0);
    		}
    	break;
    	case MotionEvent.ACTION_DOWN :
    	case MotionEvent.ACTION_POINTER_2_DOWN :
    	case MotionEvent.ACTION_POINTER_DOWN :
    	case MotionEvent.ACTION_POINTER_3_DOWN :
    	case MotionEvent.ACTION_MOVE :
    		// Nothing resets this flag, so after the first touch the counter keeps rising.
    		ad_count_flag = 1;
    		showInterstitial();
    	break;
    	}

        // Returning true for every event keeps later move and up events coming to this method.
        return true;
    }
}
