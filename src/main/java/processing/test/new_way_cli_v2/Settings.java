/*
 * Settings screen where the user picks images for "your", rival, ball and ground, chooses a
 * difficulty level and a frame rate, all stored in the "sharedSettings" preferences. onCreate
 * reads the saved index values, shows the matching drawables and wires back/next buttons that step
 * through name arrays and reload the pictures. The level buttons keep exactly one button
 * highlighted and update levelButon and levelId. The save/play button writes every value in one
 * commit and opens SinglePlay or First, depending on the "isSingle" intent extra. Click sounds
 * come from a SoundPool that is created in onCreate and released in onDestroy.
 */
package processing.test.new_way_cli_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class Settings extends Activity {
	/**
	 * Read from the "nickname" preference, with "" as the default, and passed on unchanged as the
	 * "userName" extra to the next activity.
	 */
	public String kullaniciAdi;
	/**
	 * Lowercase names used to build drawable resource names. renklerGercek holds the saved display
	 * names in the same order, and one index is used in both arrays, so the two must keep the same
	 * order and length.
	 */
	public String[] renkler = {"red","blue","yellow","green","pink"};
	/**
	 * Seven ground names, matching the hard-coded wrap values 7 and 6 in the ground handlers.
	 * zeminlerGercek must stay in the same order.
	 */
	public String[] zeminler = {"ice","wood","red","blue","metal","neon","gray"};
	public String[] renklerGercek = {"Red","Blue","Yellow","Green","Pink"};
	public String[] zeminlerGercek = {"Ice","Wood","Red","Blue","Metal","Neon","Gray"};
	/**
	 * The zero starts are overwritten by the saved ids in onCreate. Each index must stay within
	 * its array: 0–4 for colours, 0–6 for grounds.
	 */
	public int yourI = 0, rivalI = 0, ballI = 0, groundI = 0;
	
	String uriYour,uriRival,uriBall,uriGround;
	int imageResourceYour,imageResourceRival,imageResourceBall,imageResourceGround;
	ImageView imageviewYour,imageviewRival,imageviewBall,imageviewGround;
	
	
	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;
	
	/**
	 * Local keys into soundsMap, not SoundPool sample ids. The sample ids are the map's values.
	 */
	int soundButton = 1,soundPicture = 2;
	
	/**
	 * Playback rate passed to SoundPool.play, where 1.0 means normal speed.
	 */
	float fSpeed = 1.0f;
	
	EditText frame;
	
	/**
	 * Set from the intent extra. It decides whether the interstitial is loaded, the save button's
	 * text and which activity opens after saving.
	 */
	boolean isSingle = false;
	/**
	 * levelButon and levelId always change together: Easy 0, Medium 1, Hard 2, Insane 3, Fucker 4.
	 * The first is saved as "level" and the second as "seviyeid".
	 */
	String levelButon = "Medium";
	int levelId = 1;
	
	Drawable resYour,resRival,resBall,resGround;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the title and fullscreen
		// setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
	
		
		setContentView(R.layout.ayarlar);
	
		
		Intent myIntent = getIntent();
		Bundle myBundle = myIntent.getExtras();
		// A missing "isSingle" key reads as false, which gives the non-single flow.
		isSingle = myBundle.getBoolean("isSingle");
		
		
		// The interstitial is shown from onAdLoaded, so it appears as soon as loading finishes.
		// The isLoaded check guards the show call.
		if (isSingle) {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(REKLAM_ID);
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			});
		}
		
		
		// The banner in the layout is loaded in both modes.
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    
	    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(ad_unit_id).build();
	    adView.loadAd(adRequest);

	    
	  //SharedPreferences objelerini olustur...
		mSharedPrefs = getSharedPreferences("sharedSettings",
				MODE_PRIVATE);
		// One editor is reused for the whole screen. Nothing is persisted until commit in the save
		// handler.
		mPrefsEditor = mSharedPrefs.edit();
		kullaniciAdi = mSharedPrefs.getString("nickname", "");
		
		
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		soundsMap = new HashMap<Integer, Integer>();
		
		// SoundPool.load returns a sample id, which is stored under the local key so playSound can
		// look it up.
		soundsMap.put(soundButton, soundPool.load(this, R.raw.carpti_sag_cut, 1));
		soundsMap.put(soundPicture, soundPool.load(this, R.raw.carpti_sol_cut, 1));
		
		Button yourBack = (Button) findViewById(R.id.yourback);
		Button yourNext = (Button) findViewById(R.id.yournext);
		Button rivalBack = (Button) findViewById(R.id.rivalback);
		Button rivalNext = (Button) findViewById(R.id.rivalnext);
		Button ballBack = (Button) findViewById(R.id.ballback);
		Button ballNext = (Button) findViewById(R.id.ballnext);
		Button groundBack = (Button) findViewById(R.id.groundback);
		Button groundNext = (Button) findViewById(R.id.groundnext);
		
		
		yourBack.setBackgroundResource(R.drawable.buton_resim1);
		yourNext.setBackgroundResource(R.drawable.buton_resim1);
		rivalBack.setBackgroundResource(R.drawable.buton_resim1);
		rivalNext.setBackgroundResource(R.drawable.buton_resim1);
		ballBack.setBackgroundResource(R.drawable.buton_resim1);
		ballNext.setBackgroundResource(R.drawable.buton_resim1);
		groundBack.setBackgroundResource(R.drawable.buton_resim1);
		groundNext.setBackgroundResource(R.drawable.buton_resim1);
		
		
		imageviewYour =  (ImageView)findViewById(R.id.yourpicture);
		imageviewRival =  (ImageView)findViewById(R.id.rivalpicture);
		imageviewBall =  (ImageView)findViewById(R.id.ballpicture);
		imageviewGround =  (ImageView)findViewById(R.id.groundpicture);
		
		final Button easy = (Button) findViewById(R.id.easy);
		final Button medium = (Button) findViewById(R.id.medium);
		final Button hard = (Button) findViewById(R.id.hard);
		final Button insane = (Button) findViewById(R.id.insane);
		final Button fucker = (Button) findViewById(R.id.fucker);
		easy.setBackgroundResource(R.drawable.buton_resim1);
		medium.setBackgroundResource(R.drawable.buton_resim1);
		hard.setBackgroundResource(R.drawable.buton_resim1);
		insane.setBackgroundResource(R.drawable.buton_resim1);
		fucker.setBackgroundResource(R.drawable.buton_resim1);
		
		// Steps forward with wrap-around: at index 4, adding 1 gives 5, which resets to 0. The
		// name is then resolved at run time, for example renkler[0] gives "@drawable/red_oyuncu",
		// which getIdentifier turns into a resource id in this package.
		yourNext.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 yourI = yourI + 1;
		    	 if(yourI == 5) {yourI = 0;}
		    	 uriYour = "@drawable/" + renkler[yourI] +"_oyuncu";
		    	 imageResourceYour = getResources().getIdentifier(uriYour, null, getPackageName());
		    	 imageviewYour.setImageResource(imageResourceYour);
		     }
		});
		
		// Steps backward with wrap-around: 0 becomes -1, which resets to 4, the last colour.
		yourBack.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 yourI = yourI - 1;
		    	 if(yourI == -1) {yourI = 4;}
		    	 uriYour = "@drawable/" + renkler[yourI] +"_oyuncu";
		    	 imageResourceYour = getResources().getIdentifier(uriYour, null, getPackageName());
		    	 imageviewYour.setImageResource(imageResourceYour);
		     }
		});
		
		rivalNext.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 rivalI = rivalI + 1;
		    	 if(rivalI == 5) {rivalI = 0;}
		    	 uriRival = "@drawable/" + renkler[rivalI] +"_oyuncu";
		    	 imageResourceRival = getResources().getIdentifier(uriRival, null, getPackageName());
		    	 imageviewRival.setImageResource(imageResourceRival);
		     }
		});
		
		rivalBack.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 rivalI = rivalI - 1;
		    	 if(rivalI == -1) {rivalI = 4;}
		    	 uriRival = "@drawable/" + renkler[rivalI] +"_oyuncu";
		    	 imageResourceRival = getResources().getIdentifier(uriRival, null, getPackageName());
		    	 imageviewRival.setImageResource(imageResourceRival);
		     }
		});
		
		// Uses the same five colours as the player pictures but with the "_top" suffix, for
		// example "@drawable/green_top".
		ballNext.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed); 
		    	 ballI = ballI + 1;
		    	 if(ballI == 5) {ballI = 0;}
		    	 uriBall = "@drawable/" + renkler[ballI] +"_top";
		    	 imageResourceBall = getResources().getIdentifier(uriBall, null, getPackageName());
		    	 imageviewBall.setImageResource(imageResourceBall);
		     }
		});
		
		ballBack.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 ballI = ballI - 1;
		    	 if(ballI == -1) {ballI = 4;}
		    	 uriBall = "@drawable/" + renkler[ballI] +"_top";
		    	 imageResourceBall = getResources().getIdentifier(uriBall, null, getPackageName());
		    	 imageviewBall.setImageResource(imageResourceBall);
		     }
		});
		
		// Uses seven entries: 6 plus 1 wraps to 0, and 0 minus 1 wraps to 6. For example, index 6
		// resolves "@drawable/gray".
		groundNext.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed); 
		    	 groundI = groundI + 1;
		    	 if(groundI == 7) {groundI = 0;}
		    	 uriGround = "@drawable/" + zeminler[groundI];
		    	 imageResourceGround = getResources().getIdentifier(uriGround, null, getPackageName());
		    	 imageviewGround.setImageResource(imageResourceGround);
		     }
		});
		
		groundBack.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 playSound(soundPicture,fSpeed);
		    	 groundI = groundI - 1;
		    	 if(groundI == -1) {groundI = 6;}
		    	 uriGround = "@drawable/" + zeminler[groundI];
		    	 imageResourceGround = getResources().getIdentifier(uriGround, null, getPackageName());
		    	 imageviewGround.setImageResource(imageResourceGround);
		     }
		});
		
		// The default ids match the default display strings: id 1 is Blue, 0 is Red, 3 is Green
		// and ground 1 is Wood.
		int framerate = mSharedPrefs.getInt("framerate", 60);
		String oyuncu1renk = mSharedPrefs.getString("oyuncu1renk", "Blue");
		String oyuncu2renk = mSharedPrefs.getString("oyuncu2renk", "Red");
		String toprenk = mSharedPrefs.getString("toprenk", "Green");
		String zeminrenk = mSharedPrefs.getString("zeminrenk", "Wood");
		String baglantitipi = mSharedPrefs.getString("baglantitipi", "UDP");
		String seviye = mSharedPrefs.getString("level", "Medium");
		// Starting from the saved level means a save without touching any level button keeps the
		// stored level.
		levelButon = seviye;
		
		int oyuncu1renkid = mSharedPrefs.getInt("oyuncu1renkid", 1);
		int oyuncu2renkid = mSharedPrefs.getInt("oyuncu2renkid", 0);
		int toprenkid = mSharedPrefs.getInt("toprenkid", 3);
		int zeminrenkid = mSharedPrefs.getInt("zeminrenkid", 1);
		int baglantitipiid = mSharedPrefs.getInt("baglantitipiid", 0);
		int seviyeid = mSharedPrefs.getInt("seviyeid", 1);
		// levelId is seeded the same way, so it stays paired with levelButon until a level button
		// is pressed.
		levelId = seviyeid;
		
		
		frame = (EditText) findViewById(R.id.framerate);
		
		Button kaydet = (Button) findViewById(R.id.frameratekaydet);
	   
		kaydet.setBackgroundResource(R.drawable.buton_resim1);
		
		if (isSingle) {
			kaydet.setText("PLAY");
		}
		else {
			kaydet.setText("SAVE");
		}
		
		// Shows the stored frame rate, 60 by default, so the user edits the current value.
		frame.setText("" + framerate);
		
		// Highlights the saved level. A stored string that matches none of the five leaves every
		// level button unhighlighted.
		if (seviye.equals("Easy")) {
			easy.setBackgroundResource(R.drawable.buton_resim2);
		}
		else if (seviye.equals("Medium")) {
			medium.setBackgroundResource(R.drawable.buton_resim2);
		}
		else if (seviye.equals("Hard")) {
			hard.setBackgroundResource(R.drawable.buton_resim2);
		}
		else if (seviye.equals("Insane")) {
			insane.setBackgroundResource(R.drawable.buton_resim2);
		}
		else if (seviye.equals("Fucker")) {
			fucker.setBackgroundResource(R.drawable.buton_resim2);
		}
		
		// Each level handler highlights its own button and resets the other four, so exactly one
		// button is highlighted after any click.
		easy.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 	easy.setBackgroundResource(R.drawable.buton_resim2);
		    	 	medium.setBackgroundResource(R.drawable.buton_resim1);
		    	 	hard.setBackgroundResource(R.drawable.buton_resim1);
		    	 	insane.setBackgroundResource(R.drawable.buton_resim1);
		    	 	fucker.setBackgroundResource(R.drawable.buton_resim1);
		    	 	levelButon = "Easy";
		    	 	levelId = 0;
		     }
		});
		medium.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 	medium.setBackgroundResource(R.drawable.buton_resim2);
		    	 	easy.setBackgroundResource(R.drawable.buton_resim1);
		    	 	hard.setBackgroundResource(R.drawable.buton_resim1);
		    	 	insane.setBackgroundResource(R.drawable.buton_resim1);
		    	 	fucker.setBackgroundResource(R.drawable.buton_resim1);
		    	 	levelButon = "Medium";
		    	 	levelId = 1;
		     }
		});
		hard.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 	hard.setBackgroundResource(R.drawable.buton_resim2);
		    	 	medium.setBackgroundResource(R.drawable.buton_resim1);
		    	 	easy.setBackgroundResource(R.drawable.buton_resim1);
		    	 	insane.setBackgroundResource(R.drawable.buton_resim1);
		    	 	fucker.setBackgroundResource(R.drawable.buton_resim1);
		    	 	levelButon = "Hard";
		    	 	levelId = 2;
		     }
		});
		insane.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 	insane.setBackgroundResource(R.drawable.buton_resim2);
		    	 	medium.setBackgroundResource(R.drawable.buton_resim1);
		    	 	hard.setBackgroundResource(R.drawable.buton_resim1);
		    	 	easy.setBackgroundResource(R.drawable.buton_resim1);
		    	 	fucker.setBackgroundResource(R.drawable.buton_resim1);
		    	 	levelButon = "Insane";
		    	 	levelId = 3;
		     }
		});
		fucker.setOnClickListener(new OnClickListener() {
		     public void onClick(View v) {
		    	 	fucker.setBackgroundResource(R.drawable.buton_resim2);
		    	 	medium.setBackgroundResource(R.drawable.buton_resim1);
		    	 	hard.setBackgroundResource(R.drawable.buton_resim1);
		    	 	insane.setBackgroundResource(R.drawable.buton_resim1);
		    	 	easy.setBackgroundResource(R.drawable.buton_resim1);
		    	 	levelButon = "Fucker";
		    	 	levelId = 4;
		     }
		});
		
		
		//id uzerinden...
		yourI = oyuncu1renkid;
		// The listeners above read these fields only when clicked, so overwriting the indices here
		// still decides where the first next/back press starts.
		rivalI = oyuncu2renkid;
		ballI = toprenkid;
		groundI = zeminrenkid;
		
		// Builds the initial pictures with the same naming scheme as the handlers. With default
		// ids this gives blue_oyuncu, red_oyuncu, green_top and wood.
		uriYour = "@drawable/" + renkler[yourI] +"_oyuncu";
		uriRival = "@drawable/" + renkler[rivalI] +"_oyuncu";
		uriBall = "@drawable/" + renkler[ballI] +"_top";
		uriGround = "@drawable/" + zeminler[groundI] ;
    	imageResourceYour = getResources().getIdentifier(uriYour, null, getPackageName());
    	imageResourceRival = getResources().getIdentifier(uriRival, null, getPackageName());
    	imageResourceBall = getResources().getIdentifier(uriBall, null, getPackageName());
    	imageResourceGround = getResources().getIdentifier(uriGround, null, getPackageName());
    	imageviewYour.setImageResource(imageResourceYour);
    	imageviewRival.setImageResource(imageResourceRival);
    	imageviewBall.setImageResource(imageResourceBall);
    	imageviewGround.setImageResource(imageResourceGround);
		
		
		// Saves everything in one commit and then moves on. In single mode this button starts the
		// game.
		kaydet.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	//SharedPreferences kısmı...
		    	playSound(soundButton,fSpeed);

		    	  
		    	Intent i;
		    		try {
		    			// Any integer that parseInt accepts is stored as it is, including 0 or
		    			// negative values.
		    			mPrefsEditor.putInt("framerate", Integer.parseInt(frame.getText().toString()));
		    		} catch (NumberFormatException e) {
		    			//boş ya da sayı olmayan kare hızı kaydedilmez, kayıtlı olan kalır
		    		}
		    		// Each choice is stored twice: as a display name from the Gercek arrays and as
		    		// a numeric id. Only the ids are used to rebuild this screen.
		    		mPrefsEditor.putString("oyuncu1renk", renklerGercek[yourI]);
		    		mPrefsEditor.putString("oyuncu2renk", renklerGercek[rivalI]);
		    		mPrefsEditor.putString("toprenk", renklerGercek[ballI]);
		    		mPrefsEditor.putString("zeminrenk", zeminlerGercek[groundI]);
		    		mPrefsEditor.putString("level",levelButon); 

		    		
		    		mPrefsEditor.putInt("oyuncu1renkid", yourI);
		    		mPrefsEditor.putInt("oyuncu2renkid", rivalI);
		    		mPrefsEditor.putInt("toprenkid", ballI);
		    		mPrefsEditor.putInt("zeminrenkid", groundI);
		    		mPrefsEditor.putInt("seviyeid", levelId); 
			    	  
			    	// commit writes synchronously, so the activity started next sees the new
			    	// values.
			    	mPrefsEditor.commit();
			    	  
			    	  Bundle b= new Bundle();
			    	  b.putString("userName", kullaniciAdi);
			  
			i = new Intent();
	        
		    i.putExtras(b);
		  
		    // Single mode continues to SinglePlay, and any other mode goes back to First.
		    if (isSingle) {
			      i.setClass(getApplicationContext(), SinglePlay.class);
			}
		    else {
			      i.setClass(getApplicationContext(), First.class);
		    }
		    
		    startActivity(i);
		    // finish removes this screen, so pressing back in the next activity does not return
		    // here.
		    finish();
			
		}});
		
		
			
	}
	
	
	
	
	/**
	 * Created only when isSingle is true, and it stays null otherwise.
	 */
	private InterstitialAd interstitial;
	/**
	 * REKLAM_ID is the interstitial unit used in single mode, and ad_unit_id is passed to the
	 * banner request builder.
	 */
	private static final String REKLAM_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; //tam ekran reklami
	private static final String ad_unit_id = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";  //banner olan reklamdir
	
	
	
	
	/**
	 * The pool is created in onCreate and released in onDestroy. soundsMap maps the keys
	 * soundButton and soundPicture to its sample ids.
	 */
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundsMap;
	
	/**
	 * Plays at the music stream's relative volume on both channels. For example, current volume 7
	 * out of a maximum of 15 gives about 0.47. Priority is 1, loop is 0 so the sound plays once,
	 * and the rate is fSpeed. A key missing from soundsMap yields null, and unboxing it throws.
	 */
	public void playSound(int sound, float fSpeed) {
	    AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    
	    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    float volume = streamVolumeCurrent / streamVolumeMax;

	    
	    // 0 bitince döngü yapmasin
	    // 1 sifirdan buyukse 1 kere döngü yapsin mantiki... 
	    // Eger -1 ise sonsuz
	    soundPool.play(soundsMap.get(sound), volume, volume, 1, 0, fSpeed);
	}
	
	
	@Override
	public void onBackPressed() {
		
	        // With no fragment back-stack entries, back opens First and closes this screen.
	        // Otherwise it only pops the top fragment entry.
	        if(getFragmentManager().getBackStackEntryCount() == 0) {
	        		Intent i = new Intent();
				    i.setClass(getApplicationContext(), First.class);
				    startActivity(i);
				    finish();
				
	        } else {
	           getFragmentManager().popBackStack();
	        }

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The pool is released after super.onDestroy, and no sound can play once this runs.
		soundPool.release();
		// Only requests a garbage collection; the runtime may ignore it.
		Runtime.getRuntime().gc();
	}
	
	
}
