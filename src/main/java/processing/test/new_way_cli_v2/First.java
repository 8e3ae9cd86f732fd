/*
 * Runs the game's main menu screen. onCreate loads the layout, sounds, ads and saved preferences,
 * then asks a web service for the best player at the saved level. It also wires the six action
 * buttons so each one logs the click remotely, plays a button sound and then opens another screen.
 * The two LAN buttons first check for a Wi-Fi address, then for any local IPv4 address plus an ARP
 * entry, which fills denemeIp for the client screen. Online play first runs a version check, and
 * its reply either opens the online screen or shows a dialog. A GoogleApiClient connects in
 * onStart and disconnects in onStop, and on connection the player's display name replaces the
 * stored nickname.
 */
package processing.test.new_way_cli_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Google API callbacks so the client built in onCreate reports connect, suspend and
 * failure events back to this activity.
 */
public class First extends Activity implements
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public String kullaniciAdi;
	public int ok;
	public String ipAddress = (Utils.getIPAddress(true));
	Button change_your_name;
	TextView best_player;
	
	private ProgressDialog pDialog;

	/**
	 * One parser instance is shared by all three AsyncTask classes below.
	 */
	JSONParser jsonParser = new JSONParser();

	String url_best_player = "http://game-server.example/airHockeyWebService/best_player.php";
	/**
	 * Written on background threads by both BestPlayer and VersionControl.
	 */
	public JSONArray products = null;
	/**
	 * Filled by BestPlayer in the background and read in its onPostExecute; VersionControl
	 * declares its own json field that hides this one.
	 */
	JSONObject json;
	
	
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundsMap;
	/**
	 * These are keys into soundsMap, not SoundPool sound IDs; playSound looks up the real ID. A
	 * rate of 1f plays at normal speed.
	 */
	int soundButton 			= 1;
	int soundBestPlayer			= 2;
	float fSpeed				= 1f;
	
	/**
	 * Filled by BestPlayer from the first server product. level also holds the preference value
	 * sent as the request parameter, until a successful reply overwrites it.
	 */
	String userName, userScore, rivalScore, time, level, date;
	
	public String[] properties;
	
	/**
	 * Request code that onActivityResult matches to finish the sign-in resolution.
	 */
	private static final int RC_SIGN_IN = 9001;
	
	private static final String ad_unit_id = "YOUR_AD_UNIT_ID";
	private static final int RC_UNUSED = 5001;
	private static final int RC_RESOLVE = 5000;

	private GoogleApiClient mGoogleApiClient;

	/**
	 * mResolvingConnectionFailure blocks a second resolution while one is open.
	 * mAutoStartSignInFlow lets the first failure start sign-in without a click, and it is cleared
	 * after that one attempt.
	 */
	private boolean mResolvingConnectionFailure = false;

	private boolean mSignInClicked = false;

	private boolean mAutoStartSignInFlow = true;

	final boolean ENABLE_DEBUG = true;

	final String TAG = "TanC";

	boolean mHardMode = false;
	
	SharedPreferences  mSharedPrefs;
	SharedPreferences.Editor  mPrefsEditor;
	/**
	 * denemeIp is set only by getClientList and is never reset, so a value found on an earlier tap
	 * remains.
	 */
	String conType, denemeIp, nick_name;
	
	/**
	 * Holds pending achievement flags and best scores. A score of -1 means nothing has been
	 * recorded for that mode.
	 */
	class AccomplishmentsOutbox {
		boolean mPrimeAchievement = false;
		boolean mHumbleAchievement = false;
		boolean mLeetAchievement = false;
		boolean mArrogantAchievement = false;
		int mBoredSteps = 0;
		int mEasyModeScore = -1;
		int mHardModeScore = -1;

		/**
		 * True only when no flag is set, no steps are counted and both scores are still negative.
		 * For example, after updateLeaderboards(1) in easy mode, mEasyModeScore is 1 and this
		 * returns false.
		 */
		boolean isEmpty() {
			return !mPrimeAchievement && !mHumbleAchievement && !mLeetAchievement &&
					!mArrogantAchievement && mBoredSteps == 0 && mEasyModeScore < 0 &&
					mHardModeScore < 0;
		}
		public void saveLocal(Context ctx) {
		}

		public void loadLocal(Context ctx) {
		}

	}
	
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	
	String packageName = "", version = "", displayName = "";
	CharSequence appName;
	/**
	 * Set by BestPlayer in the background and read in its onPostExecute. If getInt throws, the
	 * earlier value (initially 0) stays.
	 */
	int success;
	
	private Bundle extras = null;
	
	/**
	 * Needs an active network that is connected or connecting and also available. No active
	 * network, such as in airplane mode, gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) 
		{
			return true;
		}
		return false;
	}
	
/**
 * True when some interface has a non-loopback IPv4 address. The menu uses this as the hotspot test
 * once wifiControl has returned false.
 */
public boolean getLocalIp() {
		
		return getLocalIpAddress() != null;
	}

	/**
	 * Scans interfaces and their addresses in enumeration order and returns the first non-loopback
	 * IPv4 address. It returns null if none is found or if listing throws SocketException.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Volume is the current music-stream level divided by its maximum; for example, 7 of 15 gives
	 * about 0.47 on both channels. Plays at priority 1 with no loop. The sound key must be present
	 * in soundsMap, or unboxing the lookup fails.
	 */
	public void playSound(int sound, float fSpeed) {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundsMap.get(sound), volume, volume, 1, 0, fSpeed);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so the no-title and fullscreen
		// requests come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first);

		packageName = getApplicationContext().getPackageName();
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Sent later by VersionControl as the installed version.
		version = pInfo.versionName;


		// Only built here. connect() is called in onStart and the outcome arrives through the
		// callback methods.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		.addApi(Games.API).addScope(Games.SCOPE_GAMES)
		.build();

		Resources appR = getResources();
		// Looks up the app_name string by resource name at runtime.
		appName = appR.getText(appR.getIdentifier("app_name", "string",
				getPackageName()));

		AdView adView = (AdView) this.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(ad_unit_id)
		.build(); 
		adView.loadAd(adRequest);

		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

		soundsMap = new HashMap<Integer, Integer>();
		// load returns a SoundPool sound ID, and the map links the menu's keys 1 and 2 to those
		// IDs.
		soundsMap.put(soundButton, soundPool.load(this, R.raw.carpti_sag_cut, 1));
		soundsMap.put(soundBestPlayer, soundPool.load(this, R.raw.best_player, 1));


		Button create_game 		= (Button) findViewById(R.id.yeni_oyun_kur);
		Button connect_game		= (Button) findViewById(R.id.oyuna_baglan);
		Button settings 		= (Button) findViewById(R.id.ayarlar);
		Button vs_comp 			= (Button) findViewById(R.id.single);
		Button high_scores		= (Button) findViewById(R.id.high_scores);
		change_your_name 		= (Button) findViewById(R.id.change_your_name);
		Button online_play 		= (Button) findViewById(R.id.online_play);

		create_game.setBackgroundResource(R.drawable.buton_resim1);
		connect_game.setBackgroundResource(R.drawable.buton_resim1);
		settings.setBackgroundResource(R.drawable.buton_resim1);
		vs_comp.setBackgroundResource(R.drawable.buton_resim1);
		high_scores.setBackgroundResource(R.drawable.buton_resim1);
		change_your_name.setBackgroundResource(R.drawable.buton_resim2);
		online_play.setBackgroundResource(R.drawable.buton_resim1);

		mSharedPrefs = getSharedPreferences("sharedSettings", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();
		// Defaults apply when a key is absent: "UDP", "Medium" and an empty nickname.
		conType = mSharedPrefs.getString("baglantitipi", "UDP");
		level = mSharedPrefs.getString("level", "Medium");
		nick_name = mSharedPrefs.getString("nickname", "");

		best_player = (TextView) findViewById(R.id.best_player);
		
		// The welcome text is set only when a nickname is stored. Otherwise the button keeps its
		// layout visibility and text.
		if(!nick_name.equals("")){ 
			change_your_name.setVisibility(View.VISIBLE);
			
			change_your_name.setText(getString(R.string.menu_welcome)+ " " + nick_name);
		}
		// The button serves as a greeting label, so clicks are disabled.
		change_your_name.setClickable(false); 
		
		
		// When offline, the best-player request is not started and the online play button is
		// hidden.
		if(!isOnline()){
			Toast.makeText(getApplicationContext(), "No Internet Access to see who is the best player!", Toast.LENGTH_LONG).show();

			best_player.setTextColor(Color.rgb(0,0,255)); 
			best_player.setText("No Internet Access to see who is the best player!");
			online_play.setVisibility(View.INVISIBLE); 
		}else{

			new BestPlayer().execute();		
		}

		online_play.setOnClickListener(new View.OnClickListener()
		{ 
			public void onClick(View v) {

				// Each action button logs its target class name through ClickLogs before doing
				// anything else.
				new ClickLogs().execute("OnlinePlay.java");

				playSound(soundButton, fSpeed);				
				// Does not open the online screen directly; VersionControl.onPostExecute decides
				// after the server reply.
				new VersionControl().execute();
			}
		});

		high_scores.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {

				new ClickLogs().execute("HighScores.java");

				playSound(soundButton, fSpeed);
				// Connectivity is checked again at click time, since it may have changed since
				// onCreate.
				if(isOnline()){

					Intent i = new Intent();
					i.setClass(getApplicationContext(), HighScores.class);
					startActivity(i);
				}else
					Toast.makeText(getApplicationContext(), "No Internet Access to see highscores!", Toast.LENGTH_LONG).show();

			}
		});


		vs_comp.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{

				new ClickLogs().execute("SinglePlay.java");

				playSound(soundButton, fSpeed);
				Intent i = new Intent();
				// The same Settings activity is opened with isSingle true here and false from the
				// settings button.
				i.putExtra("isSingle", true);
				i.setClass(getApplicationContext(), Settings.class);
				startActivity(i);
			}
		});

		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				new ClickLogs().execute("Settings.java");

				playSound(soundButton, fSpeed);
				
				
				Intent i = new Intent();
				i.putExtra("isSingle", false);
				i.setClass(getApplicationContext(), Settings.class);
				startActivity(i);
				
				// With an empty fragment back stack this finishes the menu right after Settings is
				// started.
				onBackPressed();
			}
		});

		InputStream fis = null;
		String fileProperties = "";
		try{

			fis = getResources().openRawResource(R.raw.properties);
			// The buffer is sized by available() and filled with one read. new String uses the
			// platform default charset.
			byte[] propertiesData = new byte[fis.available()];
			fis.read(propertiesData);
			fis.close();

			fileProperties= new String(propertiesData);

		} catch (IOException e)
		{}

		// Splits on single quotes; for example, "a'b'c" becomes {"a", "b", "c"}.
		properties 	= fileProperties.split("'");



		create_game.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{

				new ClickLogs().execute("ServerUDP.java");

				playSound(soundButton, fSpeed);
				// If Wi-Fi has an address, the server screen starts at once. Otherwise, when a
				// local IPv4 exists, it starts only if the ARP table yields a peer IP. Failing
				// both, a toast is shown.
				if(wifiControl()){
					Intent i = new Intent();
					i.setClass(getApplicationContext(), ServerUDP.class);
					startActivity(i);
				}

				// Acting as a hotspot: only start if a client is connected
				else if (getLocalIp()) {
					try {
						getClientList();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if(denemeIp !=null){
						Intent i = new Intent();
						i.setClass(getApplicationContext(), ServerUDP.class);
						startActivity(i);
					}
					else 
						Toast.makeText(getApplicationContext(), "No Wi-Fi Connection or No connected user to hotspot!", Toast.LENGTH_LONG).show();
				}

				else
					Toast.makeText(getApplicationContext(), "No Wi-Fi Connection to play on! ", Toast.LENGTH_LONG).show();
			}
		});

		connect_game.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{

				new ClickLogs().execute("ClientUDP.java");

				playSound(soundButton, fSpeed);
				// On the Wi-Fi path denemeIp is passed whether or not getClientList found an
				// entry. The hotspot path below requires it to be non-null.
				if(wifiControl()){
					try {
						getClientList();

					} catch (IOException e) {
						e.printStackTrace();
					}
					Bundle extras = new Bundle(); 
					extras.putString("ipDeneme", denemeIp);
					Intent i = new Intent();
					i.putExtras(extras);
					i.setClass(getApplicationContext(), ClientUDP.class);
					startActivity(i);
				} 

				else if(getLocalIp()){
					try {
						getClientList();
					} catch (IOException e) {
						e.printStackTrace();	
					}
					if(denemeIp !=null){ 
						Bundle extras = new Bundle(); 
						extras.putString("ipDeneme", denemeIp);
						Intent i = new Intent();
						i.putExtras(extras);
						i.setClass(getApplicationContext(), ClientUDP.class);
						startActivity(i);
					}
					else 
						Toast.makeText(getApplicationContext(), "No Wi-Fi Connection or No connected user to hotspot!", Toast.LENGTH_LONG).show();
				}    				
				else
					Toast.makeText(getApplicationContext(), "No Wi-Fi Connection to play on! ", Toast.LENGTH_LONG).show(); 
			}
		});

		// Sets the AdBuddiz publisher key, then caches ads so they are ready to show later.
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");

		AdBuddiz.cacheAds(this);
	}

	@Override
	public void onBackPressed() {
		// Pops a fragment if there is one, and otherwise closes the activity.
		int count = getFragmentManager().getBackStackEntryCount();
		if (count == 0) {
			finish();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	// Reads the ARP table and keeps the IP of the last entry with a MAC address
	public void getClientList()throws IOException {
		String line,mac,splitted[];
		int iphonecount=0;

		BufferedReader br = new BufferedReader(new FileReader("/proc/net/arp"));

		while ((line = br.readLine()) != null) {
			splitted = line.split(" +");
			if (splitted != null) {
				mac = splitted[3];
				System.out.println("Mac : Outside If "+mac );
				// Matches any six two-character groups joined by colons, since "." matches any
				// character.
				if(mac.matches(".." + ":" + ".." + ":" + ".." + ":" + ".." + ":" + ".." + ":" + "..")) {
					iphonecount++;
					denemeIp= splitted[0];
				}
			}
		}
		br.close();
	}

	/**
	 * The Wi-Fi IP is an int, and 0 means no Wi-Fi address is assigned.
	 */
	public boolean wifiControl() {

		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();

		if(ip !=0)
			return true;
		else
			return false;
	}

	public void onDestroy() {
		super.onDestroy();
		// Frees the loaded sounds, since the pool is not used after the activity is destroyed.
		soundPool.release();
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the sign-in request is handled. Clearing both flags allows a later failure to start
		// a new resolution. On success the client reconnects; otherwise BaseGameUtils shows the
		// error.
		switch (requestCode) {
		case RC_SIGN_IN:
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				mGoogleApiClient.connect();
			}
			else {
				BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
			}
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected(): connected to Google APIs");
		// If no player is returned, displayName becomes "???" and the stored nickname is left
		// alone. Otherwise the name is shown and saved with a synchronous commit.
		Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		if (p == null) {
			Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			displayName = "???";
		} else { 

			displayName = p.getDisplayName();
			nick_name = displayName;

			change_your_name.setText(getString(R.string.menu_welcome)+ " " + nick_name);
			mPrefsEditor.putString("nickname", displayName);
			mPrefsEditor.commit();
		}
		// Pending outbox entries are pushed once the connection is up.
		if (!mOutbox.isEmpty()) {
			pushAccomplishments();
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d(TAG, "onConnectionSuspended(): attempting to connect");
		// Reconnects at once after a suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionFailed(): attempting to resolve");
		if (mResolvingConnectionFailure) {
			Log.d(TAG, "onConnectionFailed(): already resolving");
			return;
		}

		// A resolution starts only after a sign-in click or on the one automatic attempt. If
		// BaseGameUtils cannot resolve the failure, the flag is cleared so a later failure may try
		// again.
		if (mSignInClicked || mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;

			if (!BaseGameUtils.resolveConnectionFailure(this,
					mGoogleApiClient, connectionResult,
					RC_SIGN_IN, getString(R.string.signin_other_error))) {
				mResolvingConnectionFailure = false;
			}
		}

	}

	private boolean isSignedIn() {
		// Signed in means the client exists and is currently connected.
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}


	public void onShowAchievementsRequested() {

		if (isSignedIn()) {
			// RC_UNUSED is not matched in onActivityResult, so results from this screen are
			// ignored.
			startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient),	RC_UNUSED);
		} 
	}

	public void onShowLeaderboardsRequested() {

		if (isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_UNUSED);
		} 
	}

	public void onEnteredScore(int requestedScore) {

		updateLeaderboards(1);
		pushAccomplishments();

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(TAG, "onStart(): connecting");    	    
		// Paired with the disconnect in onStop; results come back through the callbacks.
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(TAG, "onStop(): disconnecting");
		if (mGoogleApiClient.isConnected()) {		    
			mGoogleApiClient.disconnect();
		}

	}

	void checkForAchievements(int requestedScore, int finalScore) {
		mOutbox.mBoredSteps++;
	}

	/**
	 * Trial division up to n/2. For 9, testing 2 and 3 finds 9 % 3 == 0, so it returns false. For
	 * 2 and 3 the loop never runs and they return true.
	 */
	boolean isPrime(int n) {
		if (n == 0 || n == 1) {
			return false;
		}
		for (int i = 2; i <= n / 2; ++i) {
			if (n % i == 0) {
				return false;
			}
		}
		return true;
	}

	void unlockAchievement(int achievementId, String fallbackString) {

		if (isSignedIn()) {
			// Unlocks by the string resource ID, and only while signed in.
			Games.Achievements.unlock(mGoogleApiClient,	getString(achievementId));
		} 

	}


	void achievementToast(String achievement) {

	}

	void pushAccomplishments() {
		// saveLocal is called whether or not the client is signed in; the early return only skips
		// what follows.
		if (!isSignedIn()) {
			mOutbox.saveLocal(this);
			return;
		}
		mOutbox.saveLocal(this);
	}

	/**
	 * Keeps the highest score for the current mode. In easy mode starting at -1, a score of 1 is
	 * stored, and a later 0 leaves it at 1.
	 */
	void updateLeaderboards(int finalScore) {
		if (mHardMode && mOutbox.mHardModeScore < finalScore) {
			mOutbox.mHardModeScore = finalScore;
		} else if (!mHardMode && mOutbox.mEasyModeScore < finalScore) {
			mOutbox.mEasyModeScore = finalScore;
		}
	}
	
	
	// tur 1 closes the activity, tur 2 opens the store page and closes
	public void alertDialog(final String mesaj, final String yapilacak, final int tur){
		// The dialog is built on the UI thread, so this method can be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(First.this);

				alert.setTitle(mesaj);
				// The only button is a negative one. A tur other than 1 or 2 just dismisses the
				// dialog.
				alert.setNegativeButton(yapilacak, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if(tur == 1)
							finish();

						else if(tur == 2)
						{
							// Opens the store listing for this app's own package. NEW_TASK is
							// added before the menu finishes.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							finish();
						}
					}
				});
				alert.show();

			}
		});
	}
	




	/**
	 * Posts the saved level and reads the first product of a successful reply. The background step
	 * fills the outer fields, and onPostExecute writes them into the best-player view.
	 */
	class BestPlayer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute(); 
		}

		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();


			params.add(new BasicNameValuePair("level", level));

			json = jsonParser.makeHttpRequest(url_best_player, "POST", params);



			try {
				if(json != null){
					success = json.getInt("success");

					if (success == 1) {
						products = json.getJSONArray("products");

						JSONObject c = products.getJSONObject(0);

						userName = c.getString("userName");
						userScore = c.getString("userScore");
						rivalScore = c.getString("rivalScore");
						time = c.getString("time");
						// Replaces the requested level with the server's value, which is then
						// shown to the user.
						level = c.getString("level");
						date = c.getString("date");

						// Server sends remaining time; show elapsed time of a 120 s game
						float f=Float.parseFloat(time);
						f =  120f - f;

						// For example, time "45.5" becomes 74.5 and is formatted as "74.50". The
						// default locale decides the decimal separator.
						time = String.format("%.2f", f);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		public void onPostExecute(String file_url) {

			if(json != null){

				if (success == 1) {
					best_player.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.first, 0, 0);

					// Server strings are HTML-escaped before Html.fromHtml, so they show as plain
					// text inside the markup.
					best_player.setText(Html.fromHtml("<font color = #FFFFFF>Best player :</font> '<font color = #FF0000>" + TextUtils.htmlEncode(userName) + "</font>'<br>" +
							"<font color = #FFFFFF>Score : </font>'<font color = #FF0000>" + TextUtils.htmlEncode(userScore) + " - " + TextUtils.htmlEncode(rivalScore) + "</font>'<br>" +
							"<font color = #FFFFFF>Time : </font>'<font color = #FF0000>" + TextUtils.htmlEncode(time) + " sec.</font>'<br>" +
							"<font color = #FFFFFF>Level : </font>'<font color = #FF0000>" + TextUtils.htmlEncode(level) + "</font>'"));
				}
				else{

					best_player.setTextColor(Color.rgb(0,0,255)); 
					// level here is still the requested preference value, because it is only
					// overwritten on success.
					best_player.setText("There is no best player at '" + level + "' level. Click 'You vs Computer' and try your chance to be the best player of the world at this level");
				}

			}else {
				// A null reply, meaning no JSON was returned, is shown as having no internet
				// access.
				best_player.setTextColor(Color.rgb(0,0,0)); 
				best_player.setText("No Internet Access to see who is the best player!");
			}
		}

	}
	
	
	/**
	 * Sends the installed version and package name. success 1 opens the online screen; any other
	 * value shows an update dialog.
	 */
	class VersionControl extends AsyncTask<String, String, String> {

		// its own result, so that BestPlayer's is not overwritten
		JSONObject json;
		int success;

		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {




			String url_version_control = "http://game-server.example/airHockeyWebService/version_control.php";

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("version", version));
			params.add(new BasicNameValuePair("packageName", packageName));

			
			json = jsonParser.makeHttpRequest(url_version_control, "POST", params);

			try {
				if(json != null){

					success = json.getInt("success");

					if (success == 1) {

						products = json.getJSONArray("products");

						JSONObject c = products.getJSONObject(0);

						// Overwrites the activity's packageName and version with the values the
						// server returns.
						packageName = c.getString("packageName");
						version = c.getString("version");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		public void onPostExecute(String file_url) {

			try{if(json != null){
				if (success == 1 ) {
					Bundle extras = new Bundle(); 
					// Country code is lowercased; for example, "US" becomes "us". displayName is
					// empty until onConnected sets it.
					extras.putString("countryCode", Locale.getDefault().getCountry().toLowerCase());
					extras.putString("playerName", displayName);
					
					Intent i = new Intent();
					i.putExtras(extras);
					i.setClass(getApplicationContext(), OnlinePlay1.class);
					startActivity(i);
				}
				else 					
					alertDialog("A newer version is available! Please Update Game. (If you don't see Update button on Google Play Store please uninstall game and install again.) Thank You!", "UPDATE", 2);
			}else
				alertDialog("You can't play if you don't have an Internet Access", "OK", 1);
			}catch(Exception e){
				// Any exception while starting the screen or showing the dialog falls back to the
				// no-internet dialog.
				alertDialog("You can't play if you don't have an Internet Access", "OK", 1);
			}


		}

	}
	
	
	

	/**
	 * Fire-and-forget click log: posts the app name and the class name passed as the first
	 * argument. The response is ignored and every exception is swallowed.
	 */
	class ClickLogs extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {

			try{
		    	
		    
		        String url_insert_click_logs = "http://game-server.example/airHockeyWebService/insert_click_logs.php";

		        List<NameValuePair> params1 = new ArrayList<NameValuePair>();

		        params1.add(new BasicNameValuePair("appName", "Air Hockey Wi-Fi"));
		        params1.add(new BasicNameValuePair("className", params[0]));

		        jsonParser.makeHttpRequest(url_insert_click_logs, "POST", params1);


			}catch(Exception e){}
			
			return null;
		}

		public void onPostExecute(String file_url) {

		}

	}

}
