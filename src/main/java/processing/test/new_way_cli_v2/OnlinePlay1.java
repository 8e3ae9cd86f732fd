/*
 * Runs one side of a two-player online air-hockey-style match on Android, drawn with Processing.
 * setup loads images and sounds sized for the screen and connects to Google Play Games. On the
 * first frame after connecting, draw creates an auto-matched room. It then exchanges handshake
 * messages until both devices settle their roles. After that, each frame either simulates the puck
 * and scores (server) or mirrors the server's state (client). Positions travel as comma-separated
 * text in byte buffers that background threads resend every 15 ms, while onRealTimeMessageReceived
 * parses the rival's text into this screen's coordinates; the draw loop, the Play Games callbacks
 * and four helper threads all share the fields.
 */
package processing.test.new_way_cli_v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import processing.core.PApplet;
import processing.core.PImage;

public class OnlinePlay1 extends PApplet implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener, RealTimeMessageReceivedListener,RoomStatusUpdateListener, RoomUpdateListener, RealTimeMultiplayer.ReliableMessageSentCallback {

	/**
	 * oyuncuR is the paddle diameter and r the puck diameter, both set in setup from the screen's
	 * width plus height divided by 12 and 36.
	 */
	int oyuncuR, r;
	/**
	 * Limits for the local paddle centre, set in setup: one paddle radius inside the bottom and
	 * side edges and one radius below the centre line.
	 */
	float sinirX30, sinirX370, sinirY230, sinirY370;
	PImage bg, countryResim, topResim, oyuncu1Resim, oyuncu2Resim,
	scoreLessResim, youLoseResim, youWinResim, rakipResim,rakipBekle ;

	double ekranOranX, ekranOranY;

	double deltaX, deltaY;
	/**
	 * Rival screen width and height from its handshake text; they feed the ekranX and ekranY scale
	 * factors.
	 */
	double genislikX;
	double yukseklikY;

	double hiz;
	/**
	 * aciliX and aciliY are the puck's unit direction (sine and cosine of the hit angle); wall
	 * bounces flip their signs and each frame the puck moves oyuncuhiz times this vector.
	 */
	double aciliX, aciliY, oran;
	/**
	 * Square of paddle radius plus puck radius, so hit tests compare squared centre distances
	 * without a square root. On 1080x1920 the radii are 125 and 41, giving 166*166 = 27556.
	 */
	float hipotenus;
	double resolution;
	public int kullaniciId;
	double oranx;
	double orany;

	public String ipAddress, ClientUserName = "RIVAL", userName = "YOU", resimOyuncu1,resimOyuncu2, resimTop, resimArkaPlan, gameId, rivalIPAddress;
	int connectionInfos;
	/**
	 * fpsMaks is the frames-per-second average measured by the birSaniye thread before the match;
	 * fps counts frames drawn in the current second.
	 */
	public int fpsMaks = 0, testkullaniciId, fps = 0, mes = 0, mesMax = 0;
	public String cevap;
	public String mesaj;

	int[] mouse;
	String mousePos;
	int denemeoyuncu1, denemeoyuncu2, framerateShared;

	/**
	 * Screen fractions precomputed in setup; x,y is the puck centre, x1,y1 the local paddle, x2,y2
	 * the rival paddle, and the temp values each paddle's position before its latest move.
	 */
	float heightBoluIki,widthBoluOnSekiz,widthBoluIki,heightBoluOn,heightBoluOnIki,heightBoluAlti,heightBoluDort,
			widthBoluBes,widthBoluBesBayrak,widthBoluYirmiBes,widthBoluUc,widthBoluUcCarpiIki,widthBoluElli,
			oyuncuRBoluIki,topX,topY,x,y,x1,x2,y1,y2,tempx1,tempy1,tempx2,tempy2,i;
	int rBoluIki;
	double yuzSeksenBoluMathPi;

	/**
	 * Puck speed in pixels per frame; a paddle hit sets it and draw decays it each server frame.
	 */
	double oyuncuhiz = 1.0;

	/**
	 * Goal counts, oyuncu1 for this device and oyuncu2 for the rival; the match ends when either
	 * reaches 7.
	 */
	int oyuncu1,oyuncu2;

	/**
	 * icinde stays true while the puck overlaps a paddle, which blocks free paddle movement and
	 * repeated hit handling during one contact.
	 */
	boolean solust,solalt,sagust,sagalt,icinde,aldim1,aldim2,oyuncu1carpti,
	oyuncu2carpti,scoreless_caldi,you_lose_caldi,you_win_caldi,
	oyuncu_tiklandi,ekranAldim,ekranVerdim,kullaniciIdAldim,oyunbitti,oyunBasladi;

	/**
	 * kacKez counts measured seconds and fpsToplam sums their frame counts; their quotient becomes
	 * fpsMaks.
	 */
	private int kacKez = 1;
	private int fpsToplam = 0;
	private boolean fpsAlindi = false;
	private Thread birSaniye,loadFlagImage;
	Thread sendMessageServer, sendMessageClient;
	
	/**
	 * Scale from the rival's screen to this one, set when the rival's handshake arrives; it stays
	 * 1.0 until then.
	 */
	double ekranX = 1.0;
	double ekranY = 1.0;

	/**
	 * Hit speeds taken from how far each paddle moved since its previous position when it touched
	 * the puck.
	 */
	double oyuncuHiz1 = 1.0;
	double oyuncuHiz2 = 1.0;

	double tempoyuncuhiz1 = 0;
	double tempoyuncuhiz2 = 0;

	int salise = 0;
	double angle = 0;

	String rakipBekleCozunurluk, bgResimCozunurluk, topResimCozunurluk,
	oyuncuResimCozunurluk;
	public int stateOfGameId;

	/**
	 * Hits counted during the current overlap with each paddle; hit code runs only while the count
	 * is below 1 and it returns to 0 once the puck leaves that paddle.
	 */
	int hesapla1 = 0;
	int hesapla2 = 0;

	/**
	 * Participant id of the rival, used as the recipient of every message.
	 */
	String digerOyuncuId;
	boolean update;

	/**
	 * Keys into soundsMap; playSound looks up the loaded sound id by these numbers.
	 */
	int carpti_oyuncu = 1, carpti_kenar = 2, oyun_basladi = 3, congratulations = 4, you_lose = 5,
	sayi_oldu = 6,oyun_kuruldu = 7,scoreless = 8;

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundsMap;
	float fSpeed = 1;

	int colorOfText = 255;

	boolean backButon = false;

	private Bundle extras = null;

	int kacTanePause = 0;
	boolean gosterilmedi = true, tekrargoster = false;
	String displayName = "";
	private static final String REKLAM_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private GoogleApiClient mGoogleApiClient;
	private InterstitialAd interstitial;
	
	String countryCode = "YOK";
	String playerName = "";
	/**
	 * Shown until the rival's handshake supplies a name; message handling checks this exact text
	 * before inventing a fallback name.
	 */
	String rivalName = "SEARCHING PLAYER";
	ArrayList<Participant> mParticipants = null;
	/**
	 * Guards so each sender thread is started once, since a Java Thread cannot be started twice,
	 * and the room info is posted once.
	 */
	boolean notStartSendMessageServer =true,notStartSendMessageClient=true,iWriteDb=false;

	/**
	 * Rival's frame-rate average from its handshake; the device with the higher value ends up as
	 * server.
	 */
	public int fpsMaksRival = 0;
	SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;
	
	/**
	 * Flag image names cycled while searching; flagOk is set by onConnectedToRoom and read by the
	 * flag thread to stop, hence volatile.
	 */
	ArrayList<String> flags = new ArrayList<String>();
	private int flagPos = 0;
	private volatile boolean flagOk = false;
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Prepares the interstitial ad and the four helper threads; the frame-rate and flag
		// threads start now, while the sender threads wait for draw to start them when the match
		// begins.
		super.onCreate(savedInstanceState);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(REKLAM_ID);
		
		addFlags();
		
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
			}
		});

		// Thread sending the server's game data
		sendMessageServer = new Thread(new Runnable(){
			@Override
			public void run() {
				// Loops until onDestroy interrupts the sleep; each pass sends whatever array
				// mMsgBufServer references now, so draw only replaces the buffer. The 15 ms pause
				// gives about 66 sends per second, and each message carries full positions, so a
				// later one replaces a lost one.
				while(true){	
					Games.RealTimeMultiplayer.sendUnreliableMessage(
							mGoogleApiClient, 
							mMsgBufServer, 
							mRoomId,
							digerOyuncuId);
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) {
						return;
					}
				} 
			}
		});
		
		// Thread sending the client's game data
		sendMessageClient = new Thread(new Runnable(){
			@Override
			public void run() {
				// Same loop for the client buffer, which carries only the local paddle position.
				while(true){	
					Games.RealTimeMultiplayer.sendUnreliableMessage(
							mGoogleApiClient, 
							mMsgBufClient, 
							mRoomId,
							digerOyuncuId);
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) {
						return;
					}
				} 
			}
		});
		
		// Thread for fps controller
		birSaniye = new Thread(new Runnable(){
			public void run() {
				// Runs once per second until baglantiTamam is set, sampling the frame counter that
				// draw increments before the connection.
				while(!baglantiTamam){		
					fpsToplam = fpsToplam+fps;	
					if(fps > fpsMaks){
						// Example: 58 frames in the first second gives 58/1 = 58; 60 in the second
						// gives (58+60)/2 = 59; a later second at or below the current value
						// leaves fpsMaks unchanged.
						fpsMaks =  fpsToplam/kacKez;
					}
					mesMax = mes;
					fps = 0;	
					mes = 0;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					kacKez++;
				} 
			}
		});
		birSaniye.start();
		
		// Thread for flag image 
		loadFlagImage = new Thread(new Runnable(){
			@Override
			public void run() {
				// Swaps rakipResim to the next flag every 100 ms until a role is chosen, wrapping
				// flagPos to 0 past the last entry; draw shows whichever image is current.
				while(!flagOk){
					if(flagPos > flags.size()-1){
						flagPos = 0;
					}
					rakipResim =  loadImage(flags.get(flagPos));
					g.removeCache(rakipResim);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
					flagPos++;
				} 
			}
		});
		loadFlagImage.start();
	}

	/**
	 * Flag file names cycled in the rival slot while searching; each is loaded by name through
	 * loadImage.
	 */
	public void addFlags(){
		flags.add("ae.png");
		flags.add("al.png");
		flags.add("ar.png");
		flags.add("au.png");
		flags.add("az.png");
		flags.add("be.png");
		flags.add("br.png");
		flags.add("bt.png");
		flags.add("ca.png");
		flags.add("ch.png");
		flags.add("cn.png");
		flags.add("cy.png");
		flags.add("cz.png");
		flags.add("de.png");
		flags.add("dk.png");
		flags.add("dz.png");
		flags.add("eg.png");
		flags.add("eh.png");
		flags.add("es.png");
		flags.add("fi.png");
		flags.add("fr.png");
		flags.add("gb.png");
		flags.add("ge.png");
		flags.add("gr.png");
		flags.add("hu.png");
		flags.add("ie.png");
		flags.add("il.png");
		flags.add("in.png");
		flags.add("iq.png");
		flags.add("it.png");
		flags.add("jm.png");
		flags.add("jp.png");
		flags.add("kr.png");
		flags.add("kw.png");
		flags.add("mr.png");
		flags.add("no.png");
		flags.add("pt.png");
		flags.add("ro.png");
		flags.add("ru.png");
		flags.add("sa.png");
		flags.add("sd.png");
		flags.add("se.png");
		flags.add("sy.png");
		flags.add("tn.png");
		flags.add("tr.png");
		flags.add("ua.png");
		flags.add("us.png");
		flags.add("uy.png");
	}
	
	@Override
	public void setup()
	{  
		System.gc();

		// Country code and player name come from the launching intent; the country code also names
		// this player's flag image.
		extras = getIntent().getExtras();
		countryCode = extras.getString("countryCode");
		playerName = extras.getString("playerName");

		mSharedPrefs = getSharedPreferences("sharedSettings", MODE_PRIVATE);
		mPrefsEditor = mSharedPrefs.edit();
		frameRate(60);
		resimOyuncu1 = mSharedPrefs.getString("oyuncu1renk", "Blue");
		resimOyuncu2 = mSharedPrefs.getString("oyuncu2renk", "Red");
		resimTop = mSharedPrefs.getString("toprenk", "Green");
		resimArkaPlan = mSharedPrefs.getString("zeminrenk", "Gray");

		// Width over height, below 1 in portrait. Ratios of 0.7 and up use 3x4 images (768x1024
		// gives 0.75), below 0.6 use 9x16 (1080x1920 gives 0.5625), the rest use 3x5 (480x800
		// gives 0.6); a height threshold then picks small or big files.
		resolution = (double)displayWidth/displayHeight;

		rakipBekleCozunurluk = "_3x4.jpg";

		if(resolution >= 0.7){
			if(displayHeight <= 1024){
				bgResimCozunurluk = "_small_3x4.jpg";
				topResimCozunurluk = "_small_3x4_top.png";
				oyuncuResimCozunurluk = "_small_3x4_oyuncu.png";
			} else {
				bgResimCozunurluk = "_big_3x4.jpg";
				topResimCozunurluk = "_big_3x4_top.png";
				oyuncuResimCozunurluk = "_big_3x4_oyuncu.png";
			}
		} else if(resolution < 0.6){
			if(displayHeight <= 1280){
				bgResimCozunurluk = "_small_9x16.jpg";
				topResimCozunurluk = "_small_9x16_top.png";
				oyuncuResimCozunurluk = "_small_9x16_oyuncu.png";
			} else {
				bgResimCozunurluk = "_big_9x16.jpg";
				topResimCozunurluk = "_big_9x16_top.png";
				oyuncuResimCozunurluk = "_big_9x16_oyuncu.png";
			}
		} else if (resolution >= 0.6 && resolution < 0.7){
			if(displayHeight <= 800){
				bgResimCozunurluk = "_small_3x5.jpg";
				topResimCozunurluk = "_small_3x5_top.png";
				oyuncuResimCozunurluk = "_small_3x5_oyuncu.png";
			} else {
				bgResimCozunurluk = "_big_3x5.jpg";
				topResimCozunurluk = "_big_3x5_top.png";
				oyuncuResimCozunurluk = "_big_3x5_oyuncu.png";
			}
		}

		// Names join the stored colour with the size suffix, e.g. the default "Gray" and
		// "_small_9x16.jpg" give "Gray_small_9x16.jpg".
		bg = loadImage(resimArkaPlan+bgResimCozunurluk);
		rakipBekle = loadImage("rakip_bekleniyor"+rakipBekleCozunurluk);
		oyuncu1Resim = loadImage(resimOyuncu1+oyuncuResimCozunurluk);
		oyuncu2Resim = loadImage(resimOyuncu2+oyuncuResimCozunurluk);
		topResim = loadImage(resimTop+topResimCozunurluk);
		youWinResim = loadImage("you_win.png");
		youLoseResim = loadImage("you_lose.png");
		scoreLessResim = loadImage("scoreless.png");
		countryResim = loadImage(countryCode+".png");
		rakipResim = loadImage("yk.png");

		// Integer division on the summed sides: 1080+1920 = 3000 gives a 250 px paddle and an 83
		// px puck.
		oyuncuR = (displayWidth+displayHeight)/12;
		r = (displayWidth+displayHeight)/36;

		widthBoluIki = displayWidth/2;
		heightBoluIki = displayHeight/2;

		oyuncuRBoluIki = oyuncuR/2;
		widthBoluOnSekiz = displayWidth/18;
		heightBoluOn = displayHeight/10;
		heightBoluOnIki = displayHeight/12;
		heightBoluAlti = displayHeight/6;
		heightBoluDort = displayHeight/4;
		widthBoluBes = displayWidth/5;
		widthBoluBesBayrak = widthBoluBes*0.7f;
		widthBoluYirmiBes = displayWidth/25;
		widthBoluElli = displayWidth/50;
		yuzSeksenBoluMathPi = 180/Math.PI;
		rBoluIki = r/2;
		widthBoluUc = displayWidth/3;
		widthBoluUcCarpiIki = widthBoluUc*2;

		// Start layout: local paddle touching the bottom edge, rival paddle touching the top edge,
		// puck at the centre.
		x1 = widthBoluIki;
		y1 = displayHeight - oyuncuRBoluIki;

		x2 = widthBoluIki;
		y2 = oyuncuRBoluIki; 

		tempx2 = x2-3;
		tempy2 = y2-3;

		tempx1 = x1-3;
		tempy1 = y1-3;

		x = widthBoluIki;
		y = heightBoluIki;

		hiz = 2;

		hipotenus = (oyuncuRBoluIki+rBoluIki) * (oyuncuRBoluIki+rBoluIki);
		// Up to 8 simultaneous streams on the music stream; each load returns a sound id stored
		// under its key constant.
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
		soundsMap = new HashMap<Integer, Integer>();
		soundsMap.put(carpti_oyuncu,
				soundPool.load(this, R.raw.carpti_oyuncu, 1));
		soundsMap.put(carpti_kenar,
				soundPool.load(this, R.raw.carpti_sol_cut, 1));
		soundsMap.put(oyun_basladi,
				soundPool.load(this, R.raw.oyun_basladi, 1));
		soundsMap.put(congratulations,
				soundPool.load(this, R.raw.congratulations, 1));
		soundsMap.put(you_lose,
				soundPool.load(this, R.raw.you_lose, 1));
		soundsMap.put(sayi_oldu,
				soundPool.load(this, R.raw.sayi_oldu, 1));
		soundsMap.put(scoreless,
				soundPool.load(this, R.raw.scoreless, 1));

		// Set Mouse Initial Position

		mouseX = (int) widthBoluIki;
		mouseY = (int) (displayHeight - oyuncuRBoluIki);

		sinirY370 = displayHeight - oyuncuRBoluIki;
		sinirY230 = heightBoluIki + oyuncuRBoluIki;
		sinirX370 = displayWidth - oyuncuRBoluIki;
		sinirX30 = oyuncuRBoluIki;

		// The Ice background gets mid-grey text (127) instead of white.
		if(resimArkaPlan.equals("Ice")){
			colorOfText = 127;
		}

			// Play Games and Plus client; draw creates the room once isConnected returns true.
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN)
					.addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.build();
			mGoogleApiClient.connect();

		// Line spacing for the status texts the room callbacks write during matchmaking; each
		// callback uses a different multiple so the lines do not overlap.
		connectionInfos = displayHeight/80;
	}

	/**
	 * Plays at the music stream's current volume fraction, e.g. 6 of 15 gives 0.4 for both
	 * channels, priority 1, no loop, at rate fSpeed.
	 */
	public void playSound(int sound, float fSpeed) {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.play(soundsMap.get(sound), volume, volume, 1, 0, fSpeed);
	}
	
	String yazi= "";
	String yazi1= "";
	String skor= "";
	boolean tamamOldu=false;
	boolean odaTamam=false;
	/**
	 * Set by message handling once the handshake completes; draw then switches to match frames and
	 * the frame-rate thread stops.
	 */
	volatile boolean baglantiTamam=false;

	/**
	 * Role flags chosen in onConnectedToRoom from participant ids, possibly swapped after the
	 * frame-rate comparison, and both cleared when the rival disconnects.
	 */
	boolean benServerim = false;
	boolean benClientim = false;
	/**
	 * Latest client message; each match frame draw replaces it with "x1,y1" text and the sender
	 * thread sends whatever array the field holds.
	 */
	byte[] mMsgBufClient = {
		0,
		0,
		0,
		0,
		0};

	/**
	 * Latest server message: "x1,y1,x,y,oyuncu1,oyuncu2" (server paddle, puck, server score,
	 * client score), or handshake "D,..." text before the match.
	 */
	byte[] mMsgBufServer = {
		0,
		0,
		0,
		0,
		0,            		
		0,
		0,
		0,
		0,
		0};

	int denemex2=0;
	int denemey2=0;
	int denemex=0;
	int denemey=0;
	/**
	 * Set by onRoomCreated and onConnectedToRoom; onDestroy leaves the room only when it is
	 * non-null.
	 */
	String mRoomId = null;
	
	@Override
	public void draw(){
		
		// Until the handshake ends, each frame counts toward fps and draws both names and flags,
		// with the rival slot cycling through flags.
		if(!baglantiTamam){
			fps ++;
			textSize(widthBoluYirmiBes);
			fill(255,255,255);
			text(playerName,0,heightBoluIki+heightBoluOn);
			text(rivalName,0,heightBoluDort+heightBoluOn);
			image(countryResim, 0, heightBoluIki+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
			image(rakipResim, 0, heightBoluDort+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
			g.removeCache(countryResim);
			g.removeCache(rakipResim);
		}
	
		// Create the real time online room
		if (!tamamOldu && mGoogleApiClient != null && mGoogleApiClient.isConnected()){
			// tamamOldu limits room creation to the first frame after the client connects.
			background(0, 0, 0);
			textSize(widthBoluElli);
			fill(0, 255, 0);
			text("PLEASE WAIT GAME WILL ESTABLISH...",0,heightBoluIki-connectionInfos);
			startQuickGame();
			tamamOldu = true;
		}
		
		// Server path: moves the puck, detects hits and goals, and counts the score.
		if (benServerim) {
			
			if(baglantiTamam){
				// Oyunbitti
				if(!oyunbitti){

					image(bg, 0, 0, displayWidth, displayHeight);
					textSize(widthBoluBes);
					fill(colorOfText, colorOfText, colorOfText);
					text(oyuncu2, widthBoluIki - widthBoluOnSekiz , heightBoluIki - heightBoluAlti);
					text(oyuncu1, widthBoluIki - widthBoluOnSekiz , heightBoluIki + heightBoluDort);

					textSize(widthBoluYirmiBes);
					text(playerName,0,heightBoluIki+heightBoluOn);
					text(rivalName,0,heightBoluDort+heightBoluOn);

					// Reaching 7 goals ends the match; the next frame takes the result branch.
					if (oyuncu1 == 7 || oyuncu2 == 7) {
						oyunbitti = true;
					}

					// The paddle follows the touch only while held, from mousePressed on the
					// paddle until mouseReleased.
					if (oyuncu_tiklandi) {

						if (!oyuncu1carpti) {

							// Touches outside the lower half clamp the paddle: past the bottom or
							// centre line fixes y and follows x; past a side fixes x and follows y
							// only when y is in range.
							if (mouseY > displayHeight - oyuncuRBoluIki
									|| mouseY < heightBoluIki + oyuncuRBoluIki
									|| mouseX > displayWidth - oyuncuRBoluIki
									|| mouseX < oyuncuRBoluIki) {

								if (mouseY > displayHeight - oyuncuRBoluIki) {
									y1 = displayHeight - oyuncuRBoluIki;
									x1 = mouseX;
								} else if (mouseY < heightBoluIki
										+ oyuncuRBoluIki) {
									y1 = heightBoluIki + oyuncuRBoluIki;
									x1 = mouseX;
								}

								if (mouseX < oyuncuRBoluIki) {
									x1 = oyuncuRBoluIki;

									if (mouseY < displayHeight
											- oyuncuRBoluIki
											&& mouseY > heightBoluIki
											+ oyuncuRBoluIki) {
										y1 = mouseY;
									}
								} else if (mouseX > displayWidth
										- oyuncuRBoluIki) {
									x1 = displayWidth - oyuncuRBoluIki;

									if (mouseY < displayHeight
											- oyuncuRBoluIki
											&& mouseY > heightBoluIki
											+ oyuncuRBoluIki) {
										y1 = mouseY;
									}
								}
							} else {
								// While the puck overlaps a paddle the local paddle does not move;
								// the old position saved here lets a hit measure how far the
								// paddle just moved.
								if (!icinde) {
									tempx1 = x1;
									tempy1 = y1;
									x1 = mouseX;
									y1 = mouseY;
								}
							}
						}
					}

					// Hit test for the local paddle, skipped while already overlapping or once
					// this contact was counted.
					if ((x - x1) * (x - x1) + (y - y1)
							* (y - y1) <= hipotenus && !icinde && hesapla1<1) {
						hesapla1++;
						deltaY = (y - y1);
						deltaX = (x - x1);
						// Angle from paddle centre to puck in degrees; adding 180 when deltaY is
						// negative covers the full circle. Example: deltaX 0 and deltaY -50 gives
						// 180, so sin 0 and cos -1 send the puck straight up.
						if (deltaY >= 0) {
							angle = Math.atan(deltaX / deltaY) * yuzSeksenBoluMathPi;
						} else {
							angle = Math.atan(deltaX / deltaY) * yuzSeksenBoluMathPi + 180;
						}
						aciliX = Math.sin(Math.toRadians(angle));
						aciliY = Math.cos(Math.toRadians(angle));
						icinde = true;
						oyuncu1carpti = true;
						if (oyuncu1carpti && !aldim1) {
							tempoyuncuhiz1 = oyuncuhiz;
							// Hit speed is the paddle's travel since its previous position, so a
							// 30 px move gives 30. A paddle that did not move passes on half the
							// current speed, and a move under 10 px is raised to 10.
							oyuncuHiz1 = Math.sqrt((tempx1 - x1)
									* (tempx1 - x1)
									+ (tempy1 - y1) * (tempy1 - y1));
							if (oyuncuHiz1 == 0) {
								oyuncuHiz1=tempoyuncuhiz1/2;
							}
							else if (oyuncuHiz1>0 && oyuncuHiz1 <10){
								oyuncuHiz1 = 10;
							}
							aldim1 = true;
						}
					}

					// Same hit handling for the rival paddle, whose previous position is saved
					// whenever a rival message arrives.
					if ((x - x2) * (x - x2) + (y - y2)
							* (y - y2) <= hipotenus && !icinde && hesapla2<1) {
						hesapla2++;
						deltaY = (y - y2);
						deltaX = (x - x2);
						if (deltaY >= 0) {
							angle = Math.atan(deltaX / deltaY) * yuzSeksenBoluMathPi;

						} else {
							angle = Math.atan(deltaX / deltaY) * yuzSeksenBoluMathPi + 180;
						}
						aciliX = Math.sin(Math.toRadians(angle));
						aciliY = Math.cos(Math.toRadians(angle));
						icinde = true;
						oyuncu2carpti = true;
						if (oyuncu2carpti && !aldim2) {
							tempoyuncuhiz2 = oyuncuhiz;
							oyuncuHiz2 = Math.sqrt((tempx2 - x2)
									* (tempx2 - x2)
									+ (tempy2 - y2) * (tempy2 - y2));
							if (oyuncuHiz2 == 0) {
								oyuncuHiz2=tempoyuncuhiz2/2;
							}
							else if (oyuncuHiz2>0 && oyuncuHiz2 <10){
								oyuncuHiz2 = 10;
							}
							aldim2 = true;
						}
					}

					// Leaving a paddle's reach clears the overlap and counters so the next contact
					// counts as a new hit.
					if ((x - x1) * (x - x1) + (y - y1) * (y - y1) > hipotenus) {
						aldim1 = false;
						icinde = false;
						hesapla1 = 0;
					}

					if ((x - x2) * (x - x2) + (y - y2) * (y - y2) > hipotenus) {
						aldim2 = false;
						icinde = false;
						hesapla2 = 0;
					}

					// Speed changes only in a frame with a hit; otherwise the previous value keeps
					// decaying.
					if (oyuncu1carpti) {
						oyuncuhiz = oyuncuHiz1;
					} else if (oyuncu2carpti) {
						oyuncuhiz = oyuncuHiz2;
					}

					// Capped at 60, then slowed by shrinking steps: 0.1 per frame above 10, 0.01
					// above 1.2, 0.001 below. Example: 30 falls to 10 after 200 frames.
					if (oyuncuhiz > 60){
						oyuncuhiz = 60;
					} else if(oyuncuhiz>10){
						oyuncuhiz = oyuncuhiz-0.1;
					} else if (oyuncuhiz>1.2){
						oyuncuhiz = oyuncuhiz-0.01;
					} else if(oyuncuhiz>0 && oyuncuhiz <= 1.2){
						oyuncuhiz = oyuncuhiz-0.001; 
					}

					// Applies wall bounces and goal checks to the current position before this
					// frame's step.
					gidilecekYon(x, y, r);

					x +=(float) (oyuncuhiz * aciliX);
					y += (float) (oyuncuhiz * aciliY);

					oyuncu1carpti = false;
					oyuncu2carpti = false; 

					// Six-field state text for the client; the sender thread starts on the first
					// match frame and then sends whichever buffer is current.
					String mesajSer = x1+","+y1+","+x+","+y+","+oyuncu1+","+oyuncu2;
					mMsgBufServer =mesajSer.getBytes();
					
				    if(notStartSendMessageServer){
				    	sendMessageServer.start();
				    	notStartSendMessageServer=false;
				    }
					
					image(countryResim, 0, heightBoluIki+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
					image(rakipResim, 0, heightBoluDort+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
					image(topResim, x - rBoluIki, y - rBoluIki, r, r);
					image(oyuncu1Resim, x1 - oyuncuRBoluIki, y1 - oyuncuRBoluIki, oyuncuR,
							oyuncuR);
					image(oyuncu2Resim, x2 - oyuncuRBoluIki, y2 - oyuncuRBoluIki, oyuncuR,
							oyuncuR);
					g.removeCache(oyuncu1Resim);
					g.removeCache(oyuncu2Resim);
					g.removeCache(topResim);
					g.removeCache(countryResim);
					g.removeCache(rakipResim);
					g.removeCache(bg);

					// Oyunbitti 
				} else {
					// Posted to the UI thread, where the ad must be shown; it is posted on every
					// game-over frame but shows only once the ad has loaded.
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							if (interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					});
					// Result sound and image appear once per match, guarded by the caldi flags
					// that reset clears.
					if (oyuncu1 > oyuncu2) {
						if (!you_win_caldi) {
							playSound(congratulations, fSpeed);
							you_win_caldi = true;
							image(youWinResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(youWinResim);
						}
					} else if (oyuncu1 < oyuncu2) {
						if (!you_lose_caldi) {
							playSound(you_lose, fSpeed);
							you_lose_caldi = true;
							image(youLoseResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(youLoseResim);
							
						}
					} else if (oyuncu1 == oyuncu2) {
						if (!scoreless_caldi) {
							playSound(scoreless, fSpeed);
							scoreless_caldi = true;
							image(scoreLessResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(scoreLessResim);
						}
					}

				}
			} else {
				// Handshake phase: room info is posted once, then "D" text with screen size,
				// country, name and frame-rate average is sent reliably each frame until the
				// rival's replies complete the handshake.
				if(!iWriteDb){
				    iWriteDb=true;
				    new InsertRoomInfosTask().execute();
				}
				String mesajSer = "D,"+displayWidth+","+displayHeight+","+countryCode+","+playerName+","+fpsMaks;
				mMsgBufServer =mesajSer.getBytes();
				Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, this,
						mMsgBufServer, 
						mRoomId,
						digerOyuncuId);
			}

			// BEN CLIENTIM
		} else if(benClientim) {

			if(baglantiTamam){
				// Oyunbitti
				if(!oyunbitti){

					image(bg, 0, 0, displayWidth, displayHeight);
					textSize(widthBoluBes);
					fill(colorOfText, colorOfText, colorOfText);
					text(oyuncu2, widthBoluIki - widthBoluOnSekiz , heightBoluIki - heightBoluAlti);
					text(oyuncu1, widthBoluIki - widthBoluOnSekiz , heightBoluIki + heightBoluDort);

					textSize(widthBoluYirmiBes);
					text(playerName,0,heightBoluIki+heightBoluOn);
					text(rivalName,0,heightBoluDort+heightBoluOn);
					
					if (oyuncu1 == 7 || oyuncu2 == 7) {
						oyunbitti = true;
					}

					// salise counts client match frames and is zeroed by reset.
					salise++;

					if (oyuncu_tiklandi) {

						if (!oyuncu1carpti) {

							if (mouseY > displayHeight - oyuncuRBoluIki
									|| mouseY < heightBoluIki + oyuncuRBoluIki
									|| mouseX > displayWidth - oyuncuRBoluIki
									|| mouseX < oyuncuRBoluIki) {

								if (mouseY > displayHeight - oyuncuRBoluIki) {
									y1 = displayHeight - oyuncuRBoluIki;
									x1 = mouseX;
								} else if (mouseY < heightBoluIki
										+ oyuncuRBoluIki) {
									y1 = heightBoluIki + oyuncuRBoluIki;
									x1 = mouseX;
								}

								if (mouseX < oyuncuRBoluIki) {
									x1 = oyuncuRBoluIki;

									if (mouseY < displayHeight
											- oyuncuRBoluIki
											&& mouseY > heightBoluIki
											+ oyuncuRBoluIki) {
										y1 = mouseY;
									}
								} else if (mouseX > displayWidth
										- oyuncuRBoluIki) {
									x1 = displayWidth - oyuncuRBoluIki;

									if (mouseY < displayHeight
											- oyuncuRBoluIki
											&& mouseY > heightBoluIki
											+ oyuncuRBoluIki) {
										y1 = mouseY;
									}
								}
							} else {
								// Same clamping as the server, without saving a previous position,
								// since the client computes no hit speeds.
								if (!icinde) {
									x1 = mouseX;
									y1 = mouseY;
								}
							}
						} 
					}

					// The client keeps only the overlap flag, which blocks paddle moves while the
					// puck touches a paddle; puck motion comes from the server.
					if ((x - x1) * (x - x1) + (y - y1)
							* (y - y1) <= hipotenus && !icinde) {

						icinde = true;
						oyuncu1carpti = true;
					}

					if ((x - x2) * (x - x2) + (y - y2)
							* (y - y2) <= hipotenus && !icinde) {

						icinde = true;
					}

					if ((x - x1) * (x - x1) + (y - y1) * (y - y1) > hipotenus) {
						icinde = false;
					}

					if ((x - x2) * (x - x2) + (y - y2) * (y - y2) > hipotenus) {
						icinde = false;
					}

					// When the mirrored puck crosses a goal line the client resets positions
					// itself; the scores still come from the server.
					topKalede(x, y, r);

					oyuncu1carpti = false;

					// Two-field client text, which the server mirrors into its x2,y2.
					String mesajCli = x1+","+y1;
					mMsgBufClient =mesajCli.getBytes();
					
				    if(notStartSendMessageClient){
				    	sendMessageClient.start();
				    	notStartSendMessageClient=false;
				    }
					
					image(countryResim, 0, heightBoluIki+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
					image(rakipResim, 0, heightBoluDort+heightBoluOn, widthBoluBes,widthBoluBesBayrak);
					image(topResim, x - rBoluIki, y - rBoluIki, r, r);
					image(oyuncu1Resim, x1 - oyuncuRBoluIki, y1 - oyuncuRBoluIki, oyuncuR,
							oyuncuR);
					image(oyuncu2Resim, x2 - oyuncuRBoluIki, y2 - oyuncuRBoluIki, oyuncuR,
							oyuncuR);
					g.removeCache(oyuncu1Resim);
					g.removeCache(oyuncu2Resim);
					g.removeCache(topResim);
					g.removeCache(countryResim);
					g.removeCache(rakipResim);
					g.removeCache(bg);
				} else {
					runOnUiThread(new Runnable(){
						@Override
						public void run() {
							if (interstitial.isLoaded()) {
								interstitial.show();
							}
						}
					});
					if (oyuncu1 > oyuncu2) {
						if (!you_win_caldi) {
							playSound(congratulations, fSpeed);
							you_win_caldi = true;
							image(youWinResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(youWinResim);
							
						}
					} else if (oyuncu1 < oyuncu2) {
						if (!you_lose_caldi) {
							playSound(you_lose, fSpeed);
							you_lose_caldi = true;
							image(youLoseResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(youLoseResim);
						
						}
					} else if (oyuncu1 == oyuncu2) {
						if (!scoreless_caldi) {
							playSound(scoreless, fSpeed);
							scoreless_caldi = true;
							image(scoreLessResim, 0, 0, displayWidth,heightBoluIki);
							g.removeCache(scoreLessResim);
						
						}
					}
				}

			} else {
				// Same "D" handshake text as the server's, sent each frame until the handshake
				// completes.
				String mesajCli = "D,"+displayWidth+","+displayHeight+","+countryCode+","+playerName+","+fpsMaks;
				mMsgBufClient =mesajCli.getBytes();
				Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, this,
						mMsgBufClient, 
						mRoomId,
						digerOyuncuId);
			}
		} 
	}

	/**
	 * Client-side goal check inside the middle third of the width: past the top edge resets with
	 * "cli", past the bottom with "ser"; no score changes here.
	 */
	public void topKalede(float x, float y, int r) {
		if (rBoluIki + y <= 0 && x > widthBoluUc && x < widthBoluUcCarpiIki) {
			sifirla("cli");
		} else if (y - rBoluIki >= displayHeight && x > widthBoluUc && x < widthBoluUcCarpiIki) {
			sifirla("ser");
		}     
	}

	/**
	 * Bounces the puck off the sides, and off the top and bottom outside the middle-third goal
	 * mouth, setting it 3 px inside and flipping one direction component. Inside the mouth it
	 * drifts 1 px further out per call until wholly past the edge, which scores: bottom for
	 * oyuncu2, top for oyuncu1. It uses the fields x and y; r/2 is integer division.
	 */
	public void gidilecekYon(float tx,float ty, int r){
		if (x - r / 2 <= 0) {
			x = r / 2 + 3;
			aciliX *= -1;

		} else if (x + r / 2 >= displayWidth) {
			x = displayWidth - r / 2 - 3;
			aciliX *= -1;

		} else if (y - r / 2 <= 0) {

			if ((x > widthBoluUc) && (x < widthBoluUcCarpiIki)) {
				x -= 1;
				y -= 1;

			} else {
				y = r / 2 + 3;
				aciliY *= -1;
			}
		} else if (y + r / 2 >= displayHeight) {

			if ((x > widthBoluUc) && (x < widthBoluUcCarpiIki)) {
				x += 1;
				y += 1;
			} else {
				y = displayHeight - r / 2 - 3;
				aciliY *= -1;
			}
		}
		if (y - rBoluIki >= displayHeight
				&& x > widthBoluUc
				&& x < widthBoluUcCarpiIki) {
			oyuncu2++;
			sifirla("cli");

		} else if (y + rBoluIki <= 0 && x > widthBoluUc 
				&& x < widthBoluUcCarpiIki) {
			oyuncu1++;
			sifirla("ser");
		}    
	}

	/**
	 * Resets paddles and puck after a goal, keeping the scores; the puck restarts just above
	 * centre for "ser" and just below for any other value, with speed 0 so it waits for a hit.
	 */
	public void sifirla(String who) {
		
		oyuncu_tiklandi = false;
		oyuncuhiz = 1;

		x1 = widthBoluIki;
		y1 = sinirY370;
		x2 = widthBoluIki;
		y2 = oyuncuRBoluIki;
		x = widthBoluIki;
		if(who.equals("ser")){
			y = heightBoluIki - r;
		} else {
			y = heightBoluIki + r;
		}

		mouseX = (int) widthBoluIki;
		mouseY = (int) sinirY370;
		tempx1 = x1 - 3;
		tempy1 = y1 - 3;

		sagalt = false;
		solalt = false;
		sagust = false;
		solust = false;
		oyuncuhiz = 0;
	}

	@Override
	public void mousePressed() {

		// Grabs the paddle when the touch lands in the oyuncuR-wide square around it; the previous
		// position starts here for hit-speed measurement.
		if (mouseX < x1 + oyuncuR / 2 && mouseX > x1 - oyuncuR / 2
				&& mouseY < y1 + oyuncuR / 2 && mouseY > y1 - oyuncuR / 2) {

			oyuncu_tiklandi = true;
			tempx1 = x1;
			tempy1 = y1;
		}

		// After the match the upper half acts as three bands: the top does nothing, the middle
		// restarts through reset, the bottom leaves through onBackPressed.
		if (oyunbitti && (mouseY > 0 && mouseY < heightBoluIki / 3 && oyunbitti && mouseX > 100) ) {

		} else if(mouseY > heightBoluIki / 3 && mouseY < (heightBoluIki / 3)*2 && oyunbitti){
			oyunbitti = false;
			reset();
		} else if (mouseY > (heightBoluIki / 3)*2 && mouseY < heightBoluIki && oyunbitti){
			backButon =false;
			onBackPressed();
		}
	} 

	@Override
	public void onBackPressed(){
		// Finishes the activity unless fragments are on the back stack.
		if(getFragmentManager().getBackStackEntryCount() == 0) {
			finish();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onDestroy(){

		super.onDestroy();
		// Interrupting the helper threads makes their sleep throw, which ends each loop; then
		// sounds are released, any joined room is left and the client disconnects.
		sendMessageServer.interrupt();
		sendMessageClient.interrupt();
		birSaniye.interrupt();
		loadFlagImage.interrupt();
		if(soundPool != null){
			soundPool.release();
		}
		if(mGoogleApiClient != null){
			if(mRoomId != null){
				Games.RealTimeMultiplayer.leave(mGoogleApiClient, this, mRoomId);
			}
			mGoogleApiClient.disconnect();
		}
		Runtime.getRuntime().gc();
	}

	@Override
	public void mouseReleased() {

		// Stops the paddle following the touch and records its position as the base for the next
		// hit-speed measurement.
		oyuncu_tiklandi = false;
		tempx1 = x1;
		tempy1 = y1;
	}

	public void reset() {
		// Starts a new match: the sifirla layout with the puck at the exact centre, plus zeroed
		// scores and frame counter and cleared result flags; the speed ends at 0.
		oyuncu_tiklandi = false;
		oyuncuhiz = 1;

		x1 = widthBoluIki;
		y1 = sinirY370;
		x2 = widthBoluIki;
		y2 = oyuncuRBoluIki;
		x = widthBoluIki;
		y = heightBoluIki;

		mouseX = (int) widthBoluIki;
		mouseY = (int) sinirY370;
		tempx1 = x1 - 3;
		tempy1 = y1 - 3;

		sagalt = false;
		solalt = false;
		sagust = false;
		solust = false;

		oyuncu1 = 0;
		oyuncu2 = 0;

		oyuncuhiz = 1;
		salise = 0;
		oyuncuhiz = 0;
		oyunBasladi = false;   

		you_lose_caldi = false;
		you_win_caldi = false;
		scoreless_caldi = false;

		kacTanePause = 0;

		gosterilmedi = true;
		tekrargoster = false;
	}

	@Override
	public int sketchWidth() {
		// The sketch fills the whole display.
		return displayWidth;
	}

	@Override
	public int sketchHeight() {
		return displayHeight;
	}


	// ------------- Online Section ---------------------//
	
	private void startQuickGame() {
		// auto-match criteria to invite one random automatch opponent.
		Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0);

		// build the room config:
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		// This activity receives both the messages and the room status callbacks; the criteria ask
		// for exactly one other auto-matched player with no exclusive role mask.
		roomConfigBuilder.setMessageReceivedListener(this);
		roomConfigBuilder.setRoomStatusUpdateListener(this);
		roomConfigBuilder.setAutoMatchCriteria(am);
		RoomConfig roomConfig = roomConfigBuilder.build();

		// create room:
		Games.RealTimeMultiplayer.create(mGoogleApiClient, roomConfig);

		// prevent screen from sleeping during handshake
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Window flags must be set on the UI thread; this keeps the screen on during
				// matchmaking.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	
	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	@Override
	public void onJoinedRoom(int arg0, Room arg1) {

	}

	@Override
	public void onLeftRoom(int arg0, String arg1) {

	}


	@Override
	public void onRoomConnected(int statusCode, Room room) {
		// Role selection happens separately, in onConnectedToRoom.
		odaTamam=true;
	}

	//Room created
	void showWaitingRoom(Room room) {
		// minimum number of players required for our game
		final int MIN_PLAYERS = 1;
		// Opens the Play Games waiting room screen, passing MIN_PLAYERS as the players needed
		// before starting.
		Intent i = Games.RealTimeMultiplayer.getWaitingRoomIntent(mGoogleApiClient, room, MIN_PLAYERS);

		// show waiting room UI
		startActivityForResult(i, 10002);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("ROOM CREATED WAITING FOR RIVAL...",0,displayHeight/2);
		// The room id is needed by every send and by leave in onDestroy.
		mRoomId = room.getRoomId();
		showWaitingRoom(room);
	}

	@Override
	public void onConnectedToRoom(Room room) {

		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("CONNECTED TO ROOM...",0,displayHeight/2+(connectionInfos*4));

		// Picks a provisional role by comparing participant ids character by character: at the
		// first difference the larger id serves and the smaller is client, and setting i to the
		// length ends the loop. It also stops the flag animation and records the rival's id as the
		// message target.
		mRoomId = room.getRoomId();
		mParticipants = room.getParticipants();
		String mMyId = room.getParticipantId(Games.Players.getCurrentPlayerId(mGoogleApiClient));
		Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		displayName = p.getDisplayName();

		// The rival is at index 1 when this player is first in the id list, otherwise at index 0.
		if(mMyId.equals(room.getParticipantIds().get(0))){

			for(int i = 0; i < mMyId.length(); i++){
				if(mMyId.charAt(i)>room.getParticipantIds().get(1).charAt(i)){
					yazi="BEN SERVERIM";
					benServerim=true;
					oyunBasladi=true;
					flagOk=true;
					digerOyuncuId= room.getParticipants().get(1).getParticipantId();
					i = mMyId.length();
				}else if(mMyId.charAt(i)<room.getParticipantIds().get(1).charAt(i)){
					yazi="BEN CLIENTIM";
					benClientim=true;
					flagOk=true;
					digerOyuncuId= room.getParticipants().get(1).getParticipantId();
					i = mMyId.length();
				}
			}
		}else{

			for(int i = 0; i < mMyId.length(); i++){
				if(mMyId.charAt(i)>room.getParticipantIds().get(0).charAt(i)){
					yazi="BEN SERVERIM";
					benServerim=true;
					flagOk=true;
					digerOyuncuId= room.getParticipants().get(0).getParticipantId();
					i = mMyId.length();
				}else if(mMyId.charAt(i)<room.getParticipantIds().get(0).charAt(i)){
					yazi="BEN CLIENTIM";
					benClientim=true;
					flagOk=true;
					digerOyuncuId= room.getParticipants().get(0).getParticipantId();
					i = mMyId.length();
				}
			}
		} 

	}

	@Override
	public void onDisconnectedFromRoom(Room arg0) {

	}

	@Override
	public void onP2PConnected(String arg0) {
		// Status lines are stacked by different multiples of connectionInfos.
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("PEER TO PEER CONNECTED...",0,displayHeight/2+(connectionInfos*3));

	}

	@Override
	public void onP2PDisconnected(String arg0) {

	}

	@Override
	public void onPeerDeclined(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeerInvitedToRoom(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeerJoined(Room arg0, List<String> arg1) {
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("PEER JOINED...",0,displayHeight/2+(connectionInfos*1));
	}

	@Override
	public void onPeerLeft(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeersConnected(Room arg0, List<String> arg1) {

	}

	@Override
	public void onPeersDisconnected(Room arg0, List<String> arg1) {
		// Clearing both roles stops all match drawing and message handling, leaving only this
		// notice on a black screen.
		benServerim = false;
		benClientim = false;
		background(0, 0, 0);
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("RIVAL LEFT THE GAME...",0,displayHeight/2+(connectionInfos*5));
	}

	@Override
	public void onRoomAutoMatching(Room arg0) {
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("SEARCHING RIVAL...",0,displayHeight/2+(connectionInfos*6));

	}

	@Override
	public void onRoomConnecting(Room arg0) {
		textSize(widthBoluElli);
		fill(0, 255, 0);
		text("CONNECTING ROOM...",0,displayHeight/2+(connectionInfos*2));

	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {

		try
		{
			// Comma-split text: a "D" first field marks handshake text, anything else is position
			// data. The first D message stores the rival's size, flag, name and frame rate, may
			// swap roles, replies "D,T" and sets the scale; the next D completes the connection.
			// Malformed text lands in the catches, which also end the handshake.
			byte[] buf = realTimeMessage.getMessageData();
			String[] mesaj = new String(buf).split(",");
			if(benServerim){
				if(!mesaj[0].equals("D")){

					tempx2 = x2;
					tempy2 = y2;

					// Mirrors and scales the rival's paddle. Example: 1080x1920 here and 720x1280
					// there gives scale 1.5, so remote 360,1240 becomes 540,60, near this screen's
					// top.
					x2 = (float) ((displayWidth-(ekranX*Double.parseDouble(mesaj[0]))));
					y2 = (float) ((displayHeight-(ekranY*Double.parseDouble(mesaj[1]))));

				}else if(!fpsAlindi && mesaj[0].equals("D")){
					genislikX = Double.parseDouble(mesaj[1]);
					yukseklikY = Double.parseDouble(mesaj[2]);
					if(isPlainImageName(mesaj[3])){
						rakipResim = loadImage(mesaj[3]+".png");
					}
					rivalName = mesaj[4];
					fpsMaksRival = Integer.parseInt(mesaj[5]);
					// The device with the higher frame-rate average serves; on a tie the roles
					// from the id comparison stay.
					if(fpsMaksRival>fpsMaks){
						benServerim=false;
						benClientim=true;
					}
					fpsAlindi=true;
					String mesajSer = "D,T";
					mMsgBufServer =mesajSer.getBytes();
					Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, this,
							mMsgBufServer, 
							mRoomId,
							digerOyuncuId);
					ekranX = displayWidth/genislikX;
					ekranY = displayHeight/yukseklikY;
				}else if(!baglantiTamam && mesaj[0].equals("D")){
					baglantiTamam=true;
				}
			}else if(benClientim){
				// After the match ends the client ignores incoming messages.
				if(!oyunbitti){
					// Server text has six fields with this device's score last; only counts from 0
					// to 7 are accepted.
					if(!mesaj[0].equals("D") && (Integer.parseInt(mesaj[5])>=0 && Integer.parseInt(mesaj[5])<=7)){

						x2 = (float) ((displayWidth-(ekranX*Double.parseDouble(mesaj[0]))));
						y2 = (float) ((displayHeight-(ekranY*Double.parseDouble(mesaj[1]))));

						x = (float) (displayWidth-(ekranX*Double.parseDouble(mesaj[2])));
						y = (float) (displayHeight-(ekranY*Double.parseDouble(mesaj[3])));

						// Scores swap sides, since the server's own count is this device's rival
						// count.
						oyuncu2 = Integer.parseInt(mesaj[4]);
						oyuncu1 = Integer.parseInt(mesaj[5]);

					}else if(!fpsAlindi && mesaj[0].equals("D")){

						genislikX = Double.parseDouble(mesaj[1]);
						yukseklikY = Double.parseDouble(mesaj[2]);
						if(isPlainImageName(mesaj[3])){
							rakipResim = loadImage(mesaj[3]+".png");
						}
						rivalName = mesaj[4];
						fpsMaksRival = Integer.parseInt(mesaj[5]);
						if(fpsMaksRival<fpsMaks){
							benServerim=true;
							benClientim=false;
						}
						fpsAlindi=true;
						String mesajCli = "D,T";
						mMsgBufClient =mesajCli.getBytes();
						Games.RealTimeMultiplayer.sendReliableMessage(mGoogleApiClient, this,
								mMsgBufClient, 
								mRoomId,
								digerOyuncuId);
						ekranX = displayWidth/genislikX;
						ekranY = displayHeight/yukseklikY;
					}else if(!baglantiTamam && mesaj[0].equals("D")){
						baglantiTamam=true;
					}
				}
			}
		} catch(ArrayIndexOutOfBoundsException e){
			// A two-field client text reaching a client has no field 5, so this device becomes
			// server and treats the connection as complete, using a generated name and its own
			// flag if the rival's never arrived.
			if(benClientim){
				benClientim=false;
				benServerim=true;
				fpsAlindi=true;
				baglantiTamam=true;
				if(rivalName.equals("SEARCHING PLAYER")){
					rivalName="Player"+System.nanoTime();
					rakipResim = loadImage(countryCode+".png");
				}
			}
		} catch(NumberFormatException e){
			// A non-number field, such as the "T" of a "D,T" reply arriving before the rival's
			// handshake, ends the handshake without the rival's data, leaving ekranX and ekranY at
			// 1.0.
			fpsAlindi=true;
			baglantiTamam=true;
			if(rivalName.equals("SEARCHING PLAYER")){
				rivalName="Player"+System.nanoTime();
				rakipResim = loadImage(countryCode+".png");
			}
		}
	}

	private boolean isPlainImageName(String name) {
		// Accepts a name only without slash, backslash, colon or "..", so loadImage receives a
		// bare file name.
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf(':') < 0 && !name.contains("..");
	}

	@Override
	public void onRealTimeMessageSent(int arg0, int arg1, String arg2) {
	}

	/**
	 * Posts this player's display name to the room-info web service in the background; the server
	 * starts it once during the handshake, ignores any exception and returns null.
	 */
	private class InsertRoomInfosTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();	          
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String url_insert_room_infos = "http://airhockey.example/airHockeyWebService/insert_room_infos.php";
				// Building Parameters

				JSONParser jsonParser = new JSONParser();

				// sending room infos to URL
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				// displayName is filled in onConnectedToRoom, before either role can be set.
				param.add(new BasicNameValuePair("userName",displayName));
				jsonParser.makeHttpRequest(url_insert_room_infos,"POST", param);
			} catch (Exception e) {
			} 
			return null;
		}
			@Override
			public void onPostExecute(String file_url) {
				
			}
	}	
}
