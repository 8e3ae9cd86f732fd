/*
 * A single-player air hockey match on a Processing sketch: a touch-dragged paddle in the bottom
 * half plays against a bot paddle in the top half. setup reads shared preferences for difficulty,
 * name and skins, picks image files by screen aspect ratio and loads the sounds. Each draw frame
 * advances the clock, moves the human paddle (oyuncuHareketi), moves the puck (topHareketi, which
 * calls gidilecekYon for walls and goals, and that calls sifirla after a goal), then steers the
 * bot. When the match ends, draw plays the outcome sound and shows the outcome image, posts the
 * score on a background thread if the human won, shows an interstitial and stops looping.
 * mousePressed drives pausing and the menu rows, and reset restarts a match.
 */
package processing.test.new_way_cli_v2;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import processing.core.PApplet;
import processing.core.PImage;

public class SinglePlay extends PApplet{
	
	//Bu değerlere dokunma!
	//Çozünürlük değerlerin sayısraklı olmasını sağlayan 2 değer
			double ekranOranX;
			double ekranOranY;
			double genislikX;
			double yukseklikY;
	//Oyuncunun hareket sınırları
			int sinirX30;
			int sinirY230;
			int sinirX370;
			int sinirY370;
	//Toplara konan rehberlik etkisi için kullandığım değişkenler
			double angle;
			double deltaY;
			double deltaX;
			double aciliX,aciliY;
	//Resim çözünürlükleri için.
			public String resimArkaPlan;
			public String userName="YOU";
			public String ClientUserName="PHONE";
			
			public String resimOyuncu1;
			public String resimOyuncu2;
			public String resimTop;
			double resolution;
			String bgResimCozunurluk;
			String topResimCozunurluk;
			String oyuncuResimCozunurluk;
	//Resim değişkenleri
			PImage bg;
			PImage oyuncu1Resim;
			PImage oyuncu2Resim;
			PImage topResim;
			PImage pauseResim;
			PImage pauseMenuResim;
			PImage youWinResim;
			PImage youLoseResim;
			PImage scoreLessResim;
		//oyuncunun bot seviyesi.
			float seviye=3;// Bu da seviyeyi ayarladıgımız deger
		//seviye ayarlamasına göre botun tepki zamanı aynı yavaş oyuncuda hızlı oyuncuda ayarlı olmalıdır.Bunu da tepki zamanı değeriyle yapıyoruz.
			int botTepkiHizi;
			
			/**
			 * Current puck speed in pixels per frame along (aciliX, aciliY); topHareketi caps it
			 * at 60 and lets it decay.
			 */
			double oyuncuhiz=1.0;
			
	//oyuncunun seçici değişkenleri...true ya da false demek için.
			boolean update;
			/**
			 * aldim1/aldim2 latch so a paddle's hit speed is captured once per contact; icinde
			 * stays true while the puck overlaps a paddle.
			 */
			boolean aldim1,aldim2;
			boolean solust,sagust,solalt,sagalt;
			boolean icinde;
			boolean oyuncu1carpti,oyuncu2carpti;
			boolean botCarpti;
			boolean oyunBasladi;
	//oyuncunun duraklatma anındaki pozisyonunu tutan değişkenler.
			float topX, topY;
	//Top hızının ekran çarpanları
			double ekranX=1.0;
			double ekranY=1.0;
	//Oyuncuların topa verdiği hızlar
			double oyuncuHiz1=1.0;
			double oyuncuHiz2=1.0;
			double tempoyuncuhiz1=0.0;
			double tempoyuncuhiz2=0.0;
	
			/**
			 * oyuncuR is the paddle diameter and r the puck diameter in pixels, from
			 * (width+height)/12 and /36; for 1080x1920 that gives 250 and 83.
			 */
			int oyuncuR;
			int r;
	
			/**
			 * x,y is the puck centre, x1,y1 the human paddle, x2,y2 the bot; tempx1,tempy1 hold
			 * the human paddle's previous position for measuring hit speed.
			 */
			float x, y, x1, y1, x2, y2, tempx2,tempy2,tempx1,tempy1;
			double hiz;
	//Çarpışma mesafesinin karesi
			float hipotenus;
	//turlara ait değişkenler
			int oyuncu1=0,oyuncu2=0;
	//saliseleri almak icin kullandığımız degiskenler
			int salise=0,sayac=7200,dakika=2,saniye=0;
			String saniyeninSifiri;
			double oran,oranx,orany;
	// Bu değişkenler oyun duraklatıldı mı, oyun bitti mi diye bakmak için.
			boolean pause,oyunbitti;
	//Bitiş seslerinin çalınıp çalınmadığı
			boolean scoreless_caldi=false, you_lose_caldi=false;
			String mousePos;
			int[] mouse;
			
	//layout'dan gelen set değerleri
			int framerateShared;
			SharedPreferences mSharedPrefs;
			SharedPreferences.Editor mPrefsEditor;
	
	//oyuncu dokunuşla tutuluyor mu
			boolean oyuncu_tiklandi;
	//seviye
			String level;
	//Ses seviyesi için kullanılan değişkenler
			AudioManager mgr;
			float streamVolumeCurrent;
			float streamVolumeMax;
			float volume;
	//sesler için kullanılan değişkenler
			private SoundPool soundPool;
		    private HashMap<Integer, Integer> soundsMap;
		    /**
		     * Keys into soundsMap, not SoundPool ids; soundsMap maps each to the sample id
		     * returned by load.
		     */
		    int carpti_oyuncu=1,carpti_kenar=2,oyun_basladi=3,congratulations=4,you_lose=5,sayi_oldu=6,scoreless=7;//Onun idleri için de bir değişkene ihtiyaç var.
	//ses değişkeni için kullanılan hız değeri
		    float i,fSpeed=1f;
		    
		    /**
		     * Counts human-paddle hits not yet cleared; the hit test needs it below 1, and it
		     * resets when the puck leaves the paddle.
		     */
		    int hesapla = 0;
		    boolean oyuncuCikti;
		    
	//text rengini kullanıcın arkaplan resmine göre ayarlamak iiçin değişken
		    int colorOfText=255;
	//reklam için kullanılan değşken
		    private InterstitialAd interstitial;
	//reklam için kullanılan id
		    private static final String REKLAM_ID="ca-app-pub-0000000000000000/0000000000";
	//scoreni veri tabanına kaydetmek için kullanılan değozken
		    boolean scoreSent;
	//skor gönderme adresi
		    public String url_insert_scores = "http://scores.example/airHockeyWebService/insert_scores.php";
	//debug için kullanılan değişken
		    private static final String TAG = null;
	//back butonu için gerekli değişken
		    boolean backButon = false;
	//reklam için gerekli değişken
		    boolean gosterildi = false;
		    boolean ekranAldim,ekranVerdim,kullaniciIdAldim;
			
			public void setup(){
				System.gc();
				mSharedPrefs = getSharedPreferences("sharedSettings", MODE_PRIVATE);
				mPrefsEditor =mSharedPrefs.edit();
				//Bu kısıma dokunma!--------------------------
				framerateShared = mSharedPrefs.getInt("framerate", 60);
				level=mSharedPrefs.getString("level", "Medium");
				// A missing nickname becomes "Guest" plus the current Unix time in seconds.
				userName=mSharedPrefs.getString("nickname", "Guest"+(System.currentTimeMillis() / 1000L));

				if(level.equals("Easy")){
					seviye=3;
					botTepkiHizi=120;
					oyuncuHiz2=20;
				}
				else if(level.equals("Medium")){
					seviye=6;
					botTepkiHizi=90;
					oyuncuHiz2=25;
				}
				else if(level.equals("Hard")){
					seviye=9;
					botTepkiHizi=60;
					oyuncuHiz2=30;
				}
				else if(level.equals("Insane")){
					seviye=12;
					oyuncuHiz2=35;
					botTepkiHizi=30;
				}
				else if(level.equals("Fucker")){
					seviye=15;
					oyuncuHiz2=45;
					botTepkiHizi=15;
				}
				frameRate(60);
				//--------------------------------------------
				resimOyuncu1=mSharedPrefs.getString("oyuncu1renk", "Blue");
				resimOyuncu2=mSharedPrefs.getString("oyuncu2renk", "Red");
				resimTop=mSharedPrefs.getString("toprenk", "Green");
				resimArkaPlan=mSharedPrefs.getString("zeminrenk", "Wood");
				//Ekran orantısını bulup ona göre arka plantan seçiyoruz.
				resolution=(double)displayWidth/displayHeight;
					if(resolution>=0.7){
						if(displayHeight<=1024){
								 bgResimCozunurluk="_small_3x4.jpg";
								 topResimCozunurluk="_small_3x4_top.png";
								 oyuncuResimCozunurluk="_small_3x4_oyuncu.png";
						}
						else{
								 bgResimCozunurluk="_big_3x4.jpg";
								 topResimCozunurluk="_big_3x4_top.png";
								 oyuncuResimCozunurluk="_big_3x4_oyuncu.png";
						}
					}
					else if(resolution<0.6){
						if(displayHeight<=1280){
								 bgResimCozunurluk="_small_9x16.jpg";
								 topResimCozunurluk="_small_9x16_top.png";
								 oyuncuResimCozunurluk="_small_9x16_oyuncu.png";
						}
						else{
								 bgResimCozunurluk="_big_9x16.jpg";
								 topResimCozunurluk="_big_9x16_top.png";
								 oyuncuResimCozunurluk="_big_9x16_oyuncu.png";
						}
					}
					else if(resolution>=0.6&&resolution<0.7){
						if(displayHeight<=800){
								 bgResimCozunurluk="_small_3x5.jpg";
								 topResimCozunurluk="_small_3x5_top.png";
								 oyuncuResimCozunurluk="_small_3x5_oyuncu.png";
						}
						else{
								bgResimCozunurluk="_big_3x5.jpg";
								topResimCozunurluk="_big_3x5_top.png";
								oyuncuResimCozunurluk="_big_3x5_oyuncu.png";
						}
					}
					// File names join the chosen skin with the ratio suffix, e.g. the background
					// preference followed by "_big_9x16.jpg".
					bg = loadImage(resimArkaPlan+bgResimCozunurluk);
					oyuncu1Resim=loadImage(resimOyuncu1+oyuncuResimCozunurluk);
					oyuncu2Resim=loadImage(resimOyuncu2+oyuncuResimCozunurluk);
					topResim=loadImage(resimTop+topResimCozunurluk);
					pauseResim=loadImage("pause.png");
					pauseMenuResim=loadImage("pause_menu.png");
					youWinResim=loadImage("you_win.png");
					youLoseResim=loadImage("you_lose.png");
					scoreLessResim=loadImage("scoreless.png");
					//oyunyukle
					oyuncuR=(displayWidth+displayHeight)/12;
					r=(displayWidth+displayHeight)/36;
					// Puck starts at screen centre, the human paddle touching the bottom edge and
					// the bot touching the top edge.
					x = displayWidth/2;
					y = displayHeight/2;
					x1 = displayWidth/2;
					y1 = displayHeight-oyuncuR/2;
					x2 = displayWidth/2;
					y2 = oyuncuR/2;
					// Previous position is set 3 px off on each axis, so a first hit without
					// dragging measures sqrt(18) ≈ 4.2, which topHareketi raises to 10.
					tempx2=x2-3;
					tempy2=y2-3;
					tempx1=x1-3;
					tempy1=y1-3;
					hiz=2.0;
					hipotenus = (oyuncuR/2+r/2)*(oyuncuR/2+r/2);
					// Touch coordinates start on the paddle so the first drag does not make it
					// jump.
					mouseX=displayWidth/2;
					mouseY=displayHeight-oyuncuR/2;
					sinirY370 = displayHeight-oyuncuR/2;
					sinirY230=displayHeight/2+oyuncuR/2;
					sinirX370=displayWidth-oyuncuR/2;
					sinirX30=oyuncuR/2;
		            mgr = (AudioManager)getSystemService(AUDIO_SERVICE);
		            streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		            streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		           volume = streamVolumeCurrent/streamVolumeMax;
		           // Seven simultaneous streams, one per sound loaded below, on the music stream
		           // whose volume ratio was just read.
		           soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC,100);
		           soundsMap = new HashMap<Integer, Integer>();
		           soundsMap.put(carpti_oyuncu, soundPool.load(this, R.raw.carpti_oyuncu, 1));
		           soundsMap.put(carpti_kenar, soundPool.load(this, R.raw.carpti_sol_cut, 1));
		           soundsMap.put(oyun_basladi, soundPool.load(this, R.raw.oyun_basladi, 1));
		           soundsMap.put(congratulations, soundPool.load(this, R.raw.congratulations, 1));
		           soundsMap.put(you_lose, soundPool.load(this, R.raw.you_lose, 1));
		           soundsMap.put(sayi_oldu, soundPool.load(this, R.raw.sayi_oldu, 1));
		           soundsMap.put(scoreless, soundPool.load(this, R.raw.scoreless, 1));
		           playSound(oyun_basladi,fSpeed);
		           // Ice gets a darker text colour.
		           if(resimArkaPlan.equals("Ice")) colorOfText=127;
			}
			/**
			 * Creates the interstitial and starts loading it. The second setAdListener replaces
			 * the first, so the active listener is the one whose onAdClosed calls loop() to resume
			 * drawing after the ad closes.
			 */
			@Override	    /*Reklam için kullanılan metot*/
		    public void onCreate(Bundle savedInstanceState){
		    	super.onCreate(savedInstanceState);
		        interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(REKLAM_ID);
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
				  @Override
				  public void onAdLoaded() {}
				});

				interstitial.setAdListener(new AdListener() {
				  @Override
				  public void onAdClosed() {
					loop();
				  }
				});	
		    }
			/**
			 * Finishes the activity when the fragment back stack is empty, otherwise pops one
			 * entry.
			 */
			public void onBackPressed(){
				if(getFragmentManager().getBackStackEntryCount() == 0) {
					 finish();
			    } else {
			        getFragmentManager().popBackStack();
			    }
			}
			/**
			 * Plays at the shared volume on both channels, priority 1, no repeat; a key missing
			 * from soundsMap would unbox null and throw.
			 */
			public void playSound(int sound, float fSpeed){ 
				soundPool.play(soundsMap.get(sound),volume, volume, 1, 0, fSpeed);
		    }
			/**
			 * Releases the SoundPool's native resources when the activity is destroyed.
			 */
			public void onDestroy(){
				super.onDestroy();
				if(soundPool != null){
					soundPool.release();
				}
				Runtime.getRuntime().gc();
			}
		    /**
		     * Runs once per frame. If not paused and not over it plays a frame, if over it renders
		     * the end screen once and stops, and if paused it draws the pause menu and stops.
		     */
		    public void draw(){
		    	if(!pause){
		    		if(!oyunbitti){
		    			image(bg,0,0,displayWidth,displayHeight);
		    			textSize(displayWidth/5);
		    			fill(colorOfText, colorOfText, colorOfText);
		    			// The bot's score is drawn above the midline and the human's below it.
		    			text(oyuncu2+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)-(displayHeight/6));
		    			text(oyuncu1+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)+(displayHeight/4));
		    			// Pads seconds to two digits, e.g. 5 shows as 05.
		    			if(saniye<10){
		    				saniyeninSifiri="0";
		    			}
		    			else{
		    				saniyeninSifiri="";
		    			}
		    			textSize(displayWidth/20);
		    			text("0"+dakika+":"+saniyeninSifiri+saniye,(displayWidth-(displayWidth/6)),((displayHeight/2)-(displayHeight/12)));
		    			if(oyuncu1 == 7 || oyuncu2 == 7){
		    				oyunbitti=true;
		    			}
		    			//saniye aldığımız kısım, 2dk 7200 kare. bir dakika 3600
		    			salise++;
		    			if(sayac==0){
		    				oyunbitti=true;
		    			}
		    			if(sayac%60==0){
		    			    if(saniye == 0){
		    					saniye=60;
		    				}
		    				saniye--;
		    			}
		    			if(sayac%3600==0){
		    				dakika--;
		    			}
		    			if(salise==600){
		    				oyuncuCikti = true;
		    			}
		    			sayac--;
		    			oyuncuHareketi();
			    	// Keeps the bot paddle inside the top half. The else-if chain corrects at most
			    	// one edge per frame.
			    	if((x2 - oyuncuR/2)<0){
	    					x2=oyuncuR/2;
	    				}
	    			else if((x2 + oyuncuR/2)>displayWidth){
	    					x2=displayWidth-oyuncuR/2;
	    			}
	    			else if((y2 - oyuncuR/2)<0){
					    	y2=oyuncuR/2;
				    }
	    			else if((y2 + oyuncuR/2)>displayHeight/2){
							y2=displayHeight/2-oyuncuR/2;
	   	   			}
						
		    			// The puck moves before the bot reacts, so the bot steers toward this
		    			// frame's puck position.
		    			topHareketi();
	    			//botun hareketi
	    			if(y>displayHeight/2){
	    				botCarpti=false;
	    				if(x>=0 && x<=displayWidth && Math.abs(x - x2)>=seviye){
	    					if(x>=x2+r/4){
		    					x2+=seviye;
		    				}
		    				else{
		    					x2-=seviye;
		    				}
	
	    				}
	    				if(y2>displayHeight/4){
	    					y2-=seviye;
	    					if(Math.abs(x - x2)>=seviye){
		    					if(x2>=displayWidth/2){
		    						x2-=seviye;
		    					}
		    					else if(x2<displayWidth/2){
		    						x2+=seviye;
		    					}
	    					}
	    				}
	    			}
	    			else{
	    				// Puck in the bot's half: the bot chases on both axes unless it has just
	    				// hit the puck. Example: Medium's period of 90 frames means it re-engages
	    				// within 1.5 s at 60 fps. After a hit it pulls toward centre x and back
	    				// toward its goal line.
	    				if(!botCarpti || sayac%botTepkiHizi==0){
	    					if(sayac%botTepkiHizi==0){
	    						botCarpti=false;
	    					}
	    					if(x>=x2+r/4 && x<displayWidth-r/2){
			    				x2+=seviye;
			    			}
	    					else if(x<x2+r/4 && x>r/2){
			    				x2-=seviye;
			    			}
			    			if(y>=y2+r/4){
			    				y2+=seviye;
			    			}
			    			else if(y<y2+r/4){
			    				y2-=seviye;
			    			}
	    				}
	    				else{
	    					if(x2>displayWidth/2){
	    						x2-=seviye;
	    					}
	    					else{
	    						x2+=seviye;
	    					}
	    					if(y2>oyuncuR/2){
	    						y2-=seviye;
	    						if(Math.abs(x - x2)>=seviye){
			    					if(x2>=displayWidth/2){
			    						x2-=seviye;
			    					}
			    					else if(x2<displayWidth/2){
			    						x2+=seviye;
			    					}
	    						}
	    					}
	    				}
	    				
	    			}
	    			// The pause icon fills the 100x100 top-left square that mousePressed tests.
	    			image(pauseResim,0,0,100,100);
	    			image(topResim,x-r/2,y-r/2,r,r);
	    			image(oyuncu1Resim,x1-oyuncuR/2,y1-oyuncuR/2,oyuncuR,oyuncuR);
	    			image(oyuncu2Resim,x2-oyuncuR/2,y2-oyuncuR/2,oyuncuR,oyuncuR);
	    			// Drops the renderer's cached textures for these images after each frame.
	    			g.removeCache(oyuncu1Resim);
	    			g.removeCache(oyuncu2Resim);
	    			g.removeCache(topResim);
	    			g.removeCache(bg);
	    			g.removeCache(pauseResim);
		    		}
		    		else{
		    			// End of match: the human wins with more goals, loses with fewer, and
		    			// equal goals is a draw.
		    			if(oyuncu1>oyuncu2 && !scoreSent){
		    				playSound(congratulations,fSpeed);
		    				you_lose_caldi=true;
		    				image(youWinResim,0,0,displayWidth,displayHeight/2);
		    				g.removeCache(youWinResim);
		    				//Bu kısımda skoru sunucuya göndeririz.
		    				final JSONParser jsonParser = new JSONParser();
		    				final List<NameValuePair> params = new ArrayList<NameValuePair>();
		    				params.add(new BasicNameValuePair("userName",userName));
		    				params.add(new BasicNameValuePair("userScore",""+oyuncu1));
		    				params.add(new BasicNameValuePair("rivalScore",""+oyuncu2));
		    				// Remaining time in seconds; sayac is -1 when the clock ran out, so it
		    				// is clamped to 0.
		    				float kalanSaniye = (float)sayac/60;
		    				if(kalanSaniye<0) kalanSaniye=0;
		    				params.add(new BasicNameValuePair("time",""+kalanSaniye));
		    				params.add(new BasicNameValuePair("level",level));
		    				params.add(new BasicNameValuePair("idOfPhone",Build.SERIAL));
		    				
		 				   // The HTTP POST runs on its own thread so the drawing thread does not
		 				   // wait on the network.
		 				   new Thread(new Runnable() {
		 					   public void run() {
		 						   jsonParser.makeHttpRequest(url_insert_scores,
		                        "POST", params);
		 					   }
		 				   }).start();
		 				   scoreSent=true;
		    			}
		    			else if(oyuncu1<oyuncu2 && !you_lose_caldi){
		    				playSound(you_lose,fSpeed);
		    				you_lose_caldi=true;
		    				image(youLoseResim,0,0,displayWidth,displayHeight/2);
		    				g.removeCache(youLoseResim);
		    			}
		    			else if(oyuncu1==oyuncu2 && !scoreless_caldi){
		    				playSound(scoreless,fSpeed);
		    				scoreless_caldi=true;
		    				image(scoreLessResim,0,0,displayWidth,displayHeight/2);
		    				g.removeCache(scoreLessResim);
		    			}
		    			// Stops draw after this single end-screen frame; the restart row in
		    			// mousePressed calls loop() again.
		    			noLoop();
		    			if(!gosterildi){
		    				// The interstitial is shown on the UI thread, and only if it has
		    				// finished loading.
		    				runOnUiThread(new Runnable() {
		    					   public void run() {
		    						   if (interstitial.isLoaded()) {
		    							   interstitial.show();
		    						   }
		    					   }
		    					});
		    				gosterildi=true;
		    			}
		    		}
		    	}
		    	else{
		    		// Draws the pause menu in the top half and freezes; its three rows are matched
		    		// by mousePressed.
		    		if(!oyunbitti){
		    			image(pauseMenuResim,0,0,displayWidth,displayHeight/2);
		    			g.removeCache(pauseMenuResim);
		    			noLoop();
		    		}
		    	}
		    }
		    //Oyuncunun dokunuşla sürülmesi, kendi yarı sahasının içinde
		    public void oyuncuHareketi(){
		    			if(oyuncu_tiklandi && !oyuncu1carpti){
		    				// Inside the human half the paddle follows the finger, except while
		    				// the puck overlaps a paddle (icinde), so it cannot be dragged through
		    				// the puck. The old position is kept to measure hit speed.
		    				if(mouseY<=displayHeight-oyuncuR/2 && mouseY>=displayHeight/2+oyuncuR/2 && mouseX<=displayWidth-oyuncuR/2 && mouseX>=oyuncuR/2){
		    					if(!icinde){
		    						tempx1=x1;
		    						tempy1=y1;
		    						x1=mouseX;
		    						y1=mouseY;
		    					}
		    				}
		    				else{
	    						// Outside the half, the paddle is clamped to the nearest edge and
	    						// the clamped position is written back into mouseX/mouseY.
	    						// Example: a touch at y = h/2 puts y1 at h/2+oyuncuR/2.
	    						if(mouseY>displayHeight-oyuncuR/2){
			    					y1=displayHeight-oyuncuR/2;
			    					x1=mouseX;
	    						}
	    						else if(mouseY<displayHeight/2+oyuncuR/2){
			    					y1=displayHeight/2+oyuncuR/2;
			    					x1=mouseX;
	    						}
	    						if(mouseX<oyuncuR/2){
			    					x1=oyuncuR/2;
			    					if(mouseY<displayHeight-oyuncuR/2 && mouseY>displayHeight/2+oyuncuR/2){
			    						y1=mouseY;	
			    					}
	    						}
	    						else if(mouseX>displayWidth-oyuncuR/2){
			    					x1=displayWidth-oyuncuR/2;
			    					if(mouseY<displayHeight-oyuncuR/2 && mouseY>displayHeight/2+oyuncuR/2){
			    						y1=mouseY;
			    					}
	    						}
	    						mouseX=(int)x1;
	    						mouseY=(int)y1;
		    				}
		    			}
		    }
		    //Topun oyunculara çarpması, hızı ve hareketi
		    public void topHareketi(){
		    				// Human hit: the squared centre distance is within hipotenus, the puck
		    				// is not already touching a paddle, and hesapla is 0.
		    				if(((x - x1)*(x - x1)+(y - y1)*(y - y1)) <= (hipotenus) && icinde == false && hesapla<1){
		    					playSound(carpti_oyuncu,2f);
		    					hesapla++;
		    					deltaY = y-y1;
			    				deltaX = x-x1;
			    				// Adding 180° when the puck is above the paddle makes sin/cos
			    				// point from paddle to puck. Example: puck straight above gives
			    				// atan(0)+180 = 180°, so aciliX = 0 and aciliY = -1, upward.
			    				// deltaY = 0 gives ±90°.
			    				if(deltaY>=0) {
			    					angle = Math.toDegrees(Math.atan(deltaX/deltaY));
			    				}
			    				else {
			    					angle = Math.toDegrees(Math.atan(deltaX/deltaY))+180;
			    				}
			    				aciliX = Math.sin(Math.toRadians(angle));
			    				aciliY = Math.cos(Math.toRadians(angle));
		    					icinde=true; //tampondayız toptan bul aynı anda almamalı
				    			oyuncu1carpti=true;
					    	// Hit speed is the paddle's movement since the last stored position.
					    	// Zero halves the previous puck speed; 0–10 rises to 10. Example: a
					    	// move of (3,4) gives 5, raised to 10.
					    	if(oyuncu1carpti && !aldim1){
					    		tempoyuncuhiz1=oyuncuhiz;
					    		oyuncuHiz1 = Math.sqrt((tempx1-x1)*(tempx1-x1)+(tempy1-y1)*(tempy1-y1));
					    		if(oyuncuHiz1==0){
					    			oyuncuHiz1 = tempoyuncuhiz1/2.0;
					    		}
					    		else if(oyuncuHiz1>0.0&&oyuncuHiz1<10.0){
					    			oyuncuHiz1=10;
					    		}
					    		aldim1=true;
						    }
					    	
		    				}
		    				// Bot hit: no hesapla guard, and the speed comes from the level's
		    				// fixed oyuncuHiz2.
		    				if(((x - x2)*(x - x2)+(y - y2)*(y - y2)) <= (hipotenus) && icinde == false){
		    				   botCarpti=true;
		    					playSound(carpti_oyuncu,2f);
		    					deltaY = y-y2;
			    				deltaX = x-x2;
			    				if(deltaY>=0) {
			    					angle = Math.toDegrees(Math.atan(deltaX/deltaY));
			    				}
			    				else {
			    					angle = Math.toDegrees(Math.atan(deltaX/deltaY))+180;
			    				}
			    				aciliX = Math.sin(Math.toRadians(angle));
			    				aciliY = Math.cos(Math.toRadians(angle));
		    					icinde=true;
		    					oyuncu2carpti=true;
						    	if(oyuncu2carpti && !aldim2){
						    		tempoyuncuhiz2=oyuncuhiz;
						    		aldim2=true;
						    	}
		    				}
		    				// Once the puck is clear of a paddle, that paddle's latches reset so
		    				// the next contact counts.
		    				if(((x - x1)*(x - x1)+(y - y1)*(y - y1)) > (hipotenus)){
		    					aldim1=false;
		    					icinde=false;
		    					hesapla = 0;
		    				}
		    				if(((x - x2)*(x - x2)+(y - y2)*(y - y2)) > (hipotenus)){
		    					aldim2=false;
		    					icinde=false;
		    				}
				    		if(oyuncu1carpti){
				    			oyuncuhiz=oyuncuHiz1;
				    		}
				    		else if(oyuncu2carpti){
				    			oyuncuhiz=oyuncuHiz2;
				    		}	
		    			// Decay: speeds above 60 are capped at 60, above 30 lose 0.05 per frame,
		    			// above 1.2 lose 0.005, and above 0 lose 0.001; zero or below stays put.
		    			// Example: a hit at 45 falls to 30 in 300 frames (5 s).
		    			if(oyuncuhiz>60){
		    				oyuncuhiz=60;
		    			}
		    			else if(oyuncuhiz>30){
		    				oyuncuhiz-=0.05;
		    			}
		    			else if(oyuncuhiz>1.2){
		    				oyuncuhiz-=0.005;
		    			}
		    			else if(oyuncuhiz>0&&oyuncuhiz<=1.2){
		    				oyuncuhiz-=0.001;
		    			}
	    			// Walls and goals are resolved before this frame's step.
	    			gidilecekYon(x,y,r);
	    			x += ekranX*(oyuncuhiz*aciliX);
				    y += ekranY*(oyuncuhiz*aciliY);
	    			// Hit flags last one frame; the latches above carry state between frames.
	    			oyuncu1carpti = false;
	    			oyuncu2carpti = false;
		    }
		    public boolean isOnline(){
		    	ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		        NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    	// True only when an active network exists that is connected or connecting and
		    	// available.
		    	return netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isAvailable();
			}
		    //Topun kenarlardan sekmesi ve gol kontrolü
		    public void gidilecekYon(float tx, float ty, int r){
		    	if((x - r/2)<=0){
		    		x = r/2+3;
		    		aciliX *= -1;
		    		playSound(carpti_kenar,2f);
		    	}
		    	else if((x + r/2)>=displayWidth){
		    		x = displayWidth-r/2-3;
		    		aciliX *= -1;
		    		playSound(carpti_kenar,2f);
		    	}
		    	else if((y - r/2)<=0){
		    		if((x<=displayWidth/3)||(x>=(displayWidth/3*2))){
		    			y = r/2+3;
		    			aciliY *= -1;
		    			playSound(carpti_kenar,2f);
		    		}
		    		else{
		    			x-=1;
		    			y-=1;
		    		}
		    	}
		    	else if((y + r/2)>=displayHeight){
		    		if((x<=displayWidth/3)||(x>=(displayWidth/3*2))){
		    			y = displayHeight-r/2-3;
		    			aciliY *= -1;
		    			playSound(carpti_kenar,2f);
		    		}
		    		else{
		    			x+=1;
		    			y+=1;
		    		}
		    	}
		    	// Crossing the bottom edge is a bot goal, and "cli" restarts the puck in the
		    	// human's half. A top crossing credits the human and restarts it in the bot's
		    	// half, so the side that conceded gets the puck.
		    	if(((y - r/2)>=displayHeight) && x>displayWidth/3 && x<displayWidth/3*2){
		    		playSound(sayi_oldu,fSpeed);
		    		oyuncu2++;
		    		sifirla("cli");
		    	}
		    	else if(((y + r/2)<=0) && x>displayWidth/3 && x<displayWidth/3*2){
		    		playSound(sayi_oldu,fSpeed);
		    		oyuncu1++;
		    		sifirla("ser");
		    	}
		    }
		    /**
		     * Resets paddles, puck and touch after a goal, keeping score and clock; the puck speed
		     * ends at 0, so the puck rests until a paddle hits it.
		     */
		    public void sifirla(String who){
    			oyuncu_tiklandi=false;
	    		oyuncuhiz=1.0;
	    		x1 = displayWidth/2;
				y1 = sinirY370;
				x2 = displayWidth/2;
				y2 = oyuncuR/2;
				x = displayWidth/2;
				if(who.equals("ser")){
					y = displayHeight/2-r;
				}
				else{
					y = displayHeight/2+r;
				}
				mouseX=displayWidth/2;
				mouseY=sinirY370;
				tempx1=x1-3;
				tempy1=y1-3;
				sagalt = false;
				solalt = false;
				sagust = false;
				solust = false;
				oyuncuhiz=0.0;
		    }
		    public void mousePressed(){
		    	// A touch inside the paddle's bounding square grabs it and sets the speed baseline
		    	// there.
		    	if((mouseX<x1+oyuncuR/2)&&(mouseX>x1-oyuncuR/2)&&(mouseY<y1+oyuncuR/2)&&(mouseY>y1-oyuncuR/2)){
		    		oyuncu_tiklandi=true;
		    		tempx1=x1;
					tempy1=y1;
		    	}
		    	// The top-left square toggles pause; pausing saves the paddle position in
		    	// topX/topY and resuming restores it.
		    	if(mouseX>=0 && mouseX <100 && mouseY>=0 && mouseY<100 && !oyunbitti){
					if(!pause){
						topX=x1;
						topY=y1;
						pause=true;
					}
					else {
						x1=topX;
						y1=topY;
						mouseX=(int)topX;
						mouseY=(int)topY;
						pause=false;
						loop();
					}
				}
				else if(mouseY>0 && mouseY<displayHeight/2/3 && pause && mouseX>100 && !oyunbitti){
					//Continue buttonu
					pause=false;
					mouseX=(int)topX;
					mouseY=(int)topY;
					loop();
				}
				else if(mouseY>displayHeight/2/3 && mouseY<(displayHeight/2/3*2) && pause && !oyunbitti){
					//Restart buttonu
					loop();
					reset(1);
				}
				else if(mouseY>(displayHeight/2/3*2) && mouseY<displayHeight/2 && pause && !oyunbitti){
					backButon=false;
		    		onBackPressed();
				}
				// On the end screen the same rows apply; restart uses reset(2), which does not
				// show an ad first.
				if(oyunbitti){
					if(mouseY>0 && mouseY<(displayHeight/2/3) && oyunbitti && mouseX>100){
						pause=true;	
					}
					else if(mouseY>displayHeight/2/3 && mouseY<(displayHeight/2/3*2) && oyunbitti){
						oyunbitti=false;
						reset(2);
						loop();
					}
					else if(mouseY>(displayHeight/2/3*2) && mouseY<displayHeight/2 && oyunbitti){
						backButon=false;
			    		onBackPressed();
					}
				}
		    }
		    public void mouseReleased(){
		    	oyuncu_tiklandi=false;
		    	// Releasing stores the paddle position as the baseline, so the next hit measures
		    	// only later movement.
		    	tempx1=x1;
				tempy1=y1;
		    }
		    public void reset(int tur){
		    	if(tur==1){
		    		// The current ad is copied to a local before the field is replaced below, so
		    		// the queued runnable shows the loaded ad and not the new, unloaded one.
		    		final InterstitialAd gosterilecek = interstitial;
		    		runOnUiThread(new Runnable() {
		  				   public void run() {
		  					   if (gosterilecek.isLoaded()) {
		  						   gosterilecek.show();
		  					   }
		  				   }
			    	});
				}
		    	// Full restart: positions, scores, clock, pause and end-of-match flags go back to
		    	// their starting values; the puck speed ends at 0.
		    	oyuncu_tiklandi=false;
	    		oyuncuhiz=1.0;
	    		x1 = displayWidth/2;
				y1 = sinirY370;
				x2 = displayWidth/2;
				y2 = oyuncuR/2;
				x = displayWidth/2;
				y = displayHeight/2;
				mouseX=displayWidth/2;
				mouseY=sinirY370;
				tempx1=x1-3;
				tempy1=y1-3;
				sagalt = false;
				solalt = false;
				sagust = false;
				solust = false;
				oyuncu1=0;
				oyuncu2=0;
				oyuncuhiz=1;
				salise=0;
				sayac=7200;
				dakika=2;
				saniye=0;
				pause=false;
				oyuncuhiz=0.0;
				scoreSent=false;
		    	you_lose_caldi=false;
		    	scoreless_caldi=false;
		    	gosterildi = false;
		        // A fresh interstitial is loaded for the next match end, with the same
		        // resume-on-close listener as in onCreate.
		        interstitial = new InterstitialAd(this);
				interstitial.setAdUnitId(REKLAM_ID);
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(new AdListener() {
				  @Override
				  public void onAdLoaded() {}
				});

				interstitial.setAdListener(new AdListener() {
				  @Override
				  public void onAdClosed() {
					loop();
				  }
				});	
		    }
		    /**
		     * Sketch size is the full display, matching the displayWidth/displayHeight geometry
		     * used throughout.
		     */
		    public int sketchWidth(){
		    	return displayWidth;
		    }
		    public int sketchHeight(){
		    	return displayHeight;
		    }			
}
