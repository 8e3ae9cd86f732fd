/*
 * An Android game client for a two-player paddle-and-ball match played over UDP, drawn as a
 * Processing sketch. Until a server answers, each frame sends a "8888,8888,width,height," hello to
 * port 6001 on one address of the Wi-Fi subnet, and then of the hotspot subnet if one was passed
 * in. A "9999,9999,w,h" reply fixes the server address and the scale between the two screens. From
 * then on, draw() sends this player's paddle position every frame, and receive() applies the rival
 * paddle, ball and scores the server sends back, plus pause and resume codes. Both methods share
 * the position, score and state flags held in fields.
 */
package processing.test.new_way_cli_v2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import hypermedia.net.UDP;

import java.util.HashMap;

import processing.core.PApplet;
import processing.core.PImage;

public class ClientUDP extends PApplet 
{

//değerler  

public String ipAddress;
//Variables to store socket connection info
UDP client;

SharedPreferences mSharedPrefs; 
SharedPreferences.Editor mPrefsEditor ;
int framerateShared;

public int kullaniciId;

public String mesaj;
public String cevap;
public String CreatorsIpAddress;
double oranx,orany,oran,genislikX,yukseklikY,ekranOranX,ekranOranY;
/**
 * x,y is the ball centre, x1,y1 this player's paddle, x2,y2 the rival paddle, and topX,topY the
 * paddle position saved when this player pauses.
 */
float x,y,x1,y1,x2,y2,topX,topY,i;
double oyuncuhiz=1,hiz;
boolean oyuncuCikti,baglantiTamam,update,sagust,solust,sagalt,solalt,pause,kullaniciIdVerdim,ekranAldim,ekranVerdim,icinde,oyuncu_tiklandi,oyuncu1carpti,backButon;
/**
 * sinir* are the paddle-centre limits for the lower half, salise counts frames since the last
 * packet, ipSon and birKezHotSpot are scan cursors, and kacTanePause counts pauses used (at most
 * 3).
 */
int  sinirX370,sinirX30,sinirY230,sinirY370,r,oyuncuR,salise = 0,ipSon=0,kacTanePause,birKezHotSpot = 0;
int[] mouse;
/**
 * Square of the touching distance between ball and paddle centres, compared against squared
 * distances so no square root is needed.
 */
float hipotenus;
PImage bg,topResim,oyuncu1Resim,oyuncu2Resim,pauseResim,youWinResim,youLoseResim,pauseMenuResim,scoreLessResim,rakipBekle;
String resimTop, resimArkaPlan, resimOyuncu1,resimOyuncu2,bgResimCozunurluk,rakipBekleCozunurluk,topResimCozunurluk,oyuncuResimCozunurluk,mousePos,localIp,clientsIP,denemeIp;
boolean you_win_caldi,you_lose_caldi,scoreless_caldi;
//scores of this player and the rival
int oyuncu1 =0,oyuncu2=0;
//scale from the server's screen to this one
double ekranX=1,ekranY = 1;

String[] cliIP;
/**
 * Octets of the address passed as the "ipDeneme" extra; set only when that extra exists.
 */
static String[] hotSpotIp;

boolean oyunbitti,taramaBitti;

/**
 * The sound constants 1 to 8 are keys into soundsMap; colorOfText is the score grey level.
 */
int colorOfText = 255,carpti_oyuncu = 1,carpti_kenar =2, oyun_basladi = 3,congratulations = 4,you_lose = 5,sayi_oldu = 6,oyun_kuruldu = 7 , scoreless =8 ;

    double resolution;
float fSpeed = 1f;
 private SoundPool soundPool;
    private HashMap<Integer, Integer> soundsMap;

private InterstitialAd interstitial;
private Bundle extras=null;
 boolean gosterilmedi = true,tekrargoster = false,gosterildi = false ;
  private static final String REKLAM_ID="ca-app-pub-0000000000000000/0000000000";

  public String  userName = "YOU",CreatorsName ="RIVAL";
@Override
public void onBackPressed() {
    // With no fragment on the back stack, the activity is finished; otherwise only the top
    // fragment is popped.
    if (getFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                getFragmentManager().popBackStack();
            }

}


@Override
public void onDestroy() {
super.onDestroy ();
// Releases the sound pool and closes the UDP socket so the port is freed after the activity dies.
if (soundPool != null)
{
  soundPool.release();
}
if (client != null)
{
  client.close();
}
    Runtime.getRuntime().gc();
}

@Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId(REKLAM_ID);

     AdRequest adRequest = new AdRequest.Builder()

        .build();
    
    interstitial.loadAd(adRequest);

    // The ad is shown as soon as it finishes loading, whatever the game is doing.
    interstitial.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            if (interstitial.isLoaded()) {
                interstitial.show();
             
             
            }

        }
    });
  }



public void setup() {
 System.gc();
  extras = getIntent().getExtras();
  // denemeIp must be read before isOnline(), which falls back on it when no network is active.
  denemeIp = extras.getString("ipDeneme");

boolean connectionTest = isOnline();
if (!connectionTest)
 {
Intent i = new Intent ();
  i.setClass(getApplicationContext(), First.class);  // activity değişimi
     startActivity(i);

   this.finish();
  
}



mSharedPrefs = getSharedPreferences("sharedSettings", MODE_PRIVATE);
      mPrefsEditor = mSharedPrefs.edit();
    

 // Defaults to 60 fps; the frame-counted rival timeout in draw() scales with this value.
 framerateShared = mSharedPrefs.getInt("framerate", 60);
    frameRate(framerateShared);

 resimOyuncu1 = mSharedPrefs.getString("oyuncu1renk", "Blue");
resimOyuncu2 = mSharedPrefs.getString("oyuncu2renk", "Red");
resimTop = mSharedPrefs.getString("toprenk", "Green");
resimArkaPlan = mSharedPrefs.getString("zeminrenk", "Wood");




// Width over height picks the artwork: 720x1280 gives 0.5625 (below 0.60), and 1280 is at most
// 1280, so "_small_9x16" is used; 480x800 gives exactly 0.60, so "_small_3x5".
resolution = (double)displayWidth/displayHeight;
        
     
rakipBekleCozunurluk = "_3x4.jpg";

if ( resolution >= 0.70 )
{

if ( displayHeight <=1024)
{
bgResimCozunurluk = "_small_3x4.jpg";
topResimCozunurluk = "_small_3x4_top.png"  ;
oyuncuResimCozunurluk = "_small_3x4_oyuncu.png";
}else{
bgResimCozunurluk = "_big_3x4.jpg";
topResimCozunurluk = "_big_3x4_top.png"  ;
oyuncuResimCozunurluk = "_big_3x4_oyuncu.png";

}
}else  if ( resolution < 0.60 )
{

if ( displayHeight <=1280)
{
bgResimCozunurluk = "_small_9x16.jpg";
topResimCozunurluk = "_small_9x16_top.png"  ;
oyuncuResimCozunurluk = "_small_9x16_oyuncu.png";
}else{
bgResimCozunurluk = "_big_9x16.jpg";
topResimCozunurluk = "_big_9x16_top.png"  ;
oyuncuResimCozunurluk = "_big_9x16_oyuncu.png";

}
}
else  if ( resolution >= 0.60 && resolution < 0.70 )
{

if ( displayHeight <=800)
{
bgResimCozunurluk = "_small_3x5.jpg";
topResimCozunurluk = "_small_3x5_top.png"  ;
oyuncuResimCozunurluk = "_small_3x5_oyuncu.png";
}else{
bgResimCozunurluk = "_big_3x5.jpg";
topResimCozunurluk = "_big_3x5_top.png"  ;
oyuncuResimCozunurluk = "_big_3x5_oyuncu.png";

}
}

bg  = loadImage(resimArkaPlan +bgResimCozunurluk);
rakipBekle =loadImage("rakip_bekleniyor" + rakipBekleCozunurluk);
oyuncu1Resim  = loadImage(resimOyuncu1 +oyuncuResimCozunurluk);
oyuncu2Resim  = loadImage(resimOyuncu2 +oyuncuResimCozunurluk);
topResim = loadImage (resimTop+  topResimCozunurluk);
pauseResim = loadImage ("pause.png");
pauseMenuResim = loadImage ("pause_menu1" + ".png");
youWinResim  = loadImage ("you_win" + ".png");
youLoseResim =  loadImage ("you_lose" + ".png");
scoreLessResim =  loadImage ("scoreless" + ".png");

// For 720x1280, (720+1280)/12 = 166 is the paddle diameter and 2000/36 = 55 the ball diameter,
// using integer division.
oyuncuR = (displayWidth+displayHeight)/12;
r = (displayWidth+displayHeight)/36 ;

x =  displayWidth/2;
y =  displayHeight/2;
x1 = displayWidth/2;
y1 =  displayHeight - oyuncuR/2;
x2 = displayWidth/2;
y2 =  oyuncuR/2;
hiz = 2;
// Radii are halved with integer division: 83 + 27 = 110, so the squared touching distance is
// 12100.
hipotenus = (oyuncuR/2 + r/2)*(oyuncuR/2 + r/2);

  soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 100);
        soundsMap = new HashMap<Integer, Integer>();

        // SoundPool.load returns a sample id; the map lets playSound look it up by the constant.
        soundsMap.put(carpti_oyuncu, soundPool.load(this, R.raw.carpti_oyuncu, 1));
        soundsMap.put(carpti_kenar, soundPool.load(this, R.raw.carpti_sol_cut, 1));
        soundsMap.put(oyun_basladi,soundPool.load(this, R.raw.oyun_basladi, 1));
        soundsMap.put(congratulations,soundPool.load(this, R.raw.congratulations, 1));
        soundsMap.put(you_lose,soundPool.load(this, R.raw.you_lose, 1));
            soundsMap.put(sayi_oldu,soundPool.load(this, R.raw.sayi_oldu, 1));
            soundsMap.put(scoreless,soundPool.load(this, R.raw.scoreless, 1));

 //Open the UDP socket on port 5678 with this sketch receiving the packets.

 client  = new UDP( this, 5678); 

 // With listening on, the UDP library delivers each incoming packet to receive().
 client.listen( true ); //The listen( ) method tells the socket to begin listening for messages.  

 //During setup initialise the players mouse position to a default coordinate.

 mouseX = displayWidth/2;
 mouseY = displayHeight - oyuncuR/2;

WifiManager wifiMgr = (WifiManager) getSystemService(WIFI_SERVICE);
 WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
 int ip = wifiInfo.getIpAddress();
  clientsIP = Formatter.formatIpAddress(ip);
     // Octets of this device's Wi-Fi address; the first three form the subnet that draw() scans.
     cliIP = clientsIP.split("\\.");

   // The paddle centre is kept in the lower half, half a paddle from each edge and from the centre
   // line: for 720x1280 this is x 83..637 and y 723..1197.
   sinirY370 = displayHeight - oyuncuR/2; 
  sinirY230 = displayHeight/2+ oyuncuR/2;
  sinirX370 = displayWidth - oyuncuR/2; 
  sinirX30  = oyuncuR/2;
  if (resimArkaPlan.equals("Ice"))
  {
    colorOfText = 127;
}else{
 colorOfText = 255; 
}

if (denemeIp!= null)
{

hotSpotIp = denemeIp.split("\\.");

}

 }
 
public void playSound(int sound, float fSpeed){
        AudioManager mgr = (AudioManager)getSystemService(AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Playback volume follows the current music-stream level as a fraction of its maximum.
        float volume = streamVolumeCurrent / streamVolumeMax;

        soundPool.play(soundsMap.get(sound), volume, volume, 1, 0, fSpeed);
        }


/**
 * Reports online when a network is connected or connecting; otherwise it still allows play if a
 * hotspot address was supplied.
 */
public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return denemeIp != null;
    }


public void draw() {

  // Until the handshake arrives, the waiting screen is drawn and one hello packet is sent per
  // frame.
  if (!baglantiTamam)
  {
 
  image (rakipBekle,0,0,displayWidth,displayHeight);
  g.removeCache(rakipBekle);
  

  //scan the local subnet, one address per frame, for the server
  if (!taramaBitti)
    {
// ipSon runs 1..255; on the frame after it reaches 255 it wraps to 0, the scan is marked done, and
// that same frame sends to .1 again.
if (ipSon == 255) {
  ipSon = 0;
  taramaBitti = true;

}
      ipSon++;

  // The hello carries this screen's size so the server can scale its coordinates.
  client.send( "8888,8888," + displayWidth +","+ displayHeight+",",cliIP[0]+"."+cliIP[1]+"."+cliIP[2]+"."+ipSon,6001);
    
}else
{

if (denemeIp!= null )
{
  
  // The hotspot subnet is swept 0..255, then taramaBitti is cleared so the Wi-Fi subnet scan
  // restarts.
  if (birKezHotSpot < 256)
  {
    

  client.send( "8888,8888," + displayWidth +","+ displayHeight+",",hotSpotIp[0]+"."+hotSpotIp[1]+"."+hotSpotIp[2]+"."+birKezHotSpot,6001);
  birKezHotSpot++;

}else
{
taramaBitti = false;
birKezHotSpot = 0;
}

}else
{
// With no hotspot address, the Wi-Fi subnet is scanned again immediately.
taramaBitti = false;

}
}

}else if(!oyuncuCikti)
{
if (!pause)
{
    if (!oyunbitti)
  {
image(bg,0,0,displayWidth,displayHeight);
textSize(displayWidth/5);
fill(colorOfText,colorOfText,colorOfText);
text(oyuncu2,displayWidth/2-displayWidth/18,displayHeight/2-displayHeight/6);
text(oyuncu1,displayWidth/2-displayWidth/18,displayHeight/2+displayHeight/4);
// Either player reaching 7 points ends the match.
if (oyuncu1 == 7 || oyuncu2 == 7)
{

oyunbitti = true;

}


//no packet from the server for 600 frames: the rival has left
salise++;
// receive() zeroes salise on each packet, so 600 silent frames (10 seconds at 60 fps) mark the
// rival as gone.
if (salise == 600)
{
 oyuncuCikti = true;

}

  if (oyuncu_tiklandi && !oyuncu1carpti)
   {

if ( mouseY <= sinirY370 &&  mouseY >= sinirY230 && mouseX <= sinirX370 &&  mouseX >= sinirX30)
{
// While the ball overlaps a paddle, an in-bounds drag does not move this paddle.
if (!icinde)
{
x1 = mouseX;
y1 = mouseY;
}
}else
{

// Out-of-range touches are clamped axis by axis: at 720x1280, (700, 1250) becomes y1 = 1197, then
// x1 = 637, with y1 left at 1197.
if ( mouseY > sinirY370 )
{
y1 = sinirY370;
x1 = mouseX;
}      else if( mouseY < sinirY230 )
{
y1 = sinirY230;
x1 = mouseX;

}

if (mouseX <sinirX30 )
{
x1 = sinirX30;
if (mouseY < sinirY370 && mouseY > sinirY230)
{
y1 = mouseY;
}}else if ( mouseX > sinirX370 )
{
x1 = sinirX370;
if (mouseY < sinirY370 && mouseY > sinirY230)
{
y1 = mouseY;
}}}}
       
 // The first paddle found touching the ball sets icinde; the two checks below clear it whenever
 // the ball is beyond touching distance of either paddle.
 if ((((x -x1)* (x -x1)) + ((y -y1)* (y -y1)) <= hipotenus && !icinde))
{
icinde = true;
oyuncu1carpti = true;

}

if ((((x -x2)* (x -x2)) + ((y -y2)* (y -y2)) <= hipotenus && !icinde ))
{
icinde = true;

}

if ((((x - x1)*(x - x1)) + ((y - y1)*( y - y1)) > hipotenus))
{
icinde = false;

}

if ((((x - x2)*( x - x2)) + ((y - y2)*( y - y2)) > hipotenus))
{
icinde = false;
}    

// Resets positions when the ball has fully left the top or bottom edge through the middle third.
topKalede(x,y,r);

 // Only this player's paddle is sent, as integers; the server answers with ball, rival and score
 // data.
 mesaj =  (int)x1+","+ (int)y1 + ",";
  oyuncu1carpti = false;
           client.send( mesaj,CreatorsIpAddress,6001);

  // The pause icon is hidden once all three pauses are used.
  if (kacTanePause <3)
  {

  image(pauseResim,0,0,100,100);
  g.removeCache(pauseResim);
}
  image(topResim,x-r/2,y-r/2,r,r);
  image(oyuncu1Resim,x1-oyuncuR/2,y1-oyuncuR/2,oyuncuR,oyuncuR);
  image(oyuncu2Resim,x2-oyuncuR/2,y2-oyuncuR/2,oyuncuR,oyuncuR);

  // Drops each image's cached texture after drawing it.
  g.removeCache(oyuncu1Resim);
  g.removeCache(oyuncu2Resim);
  g.removeCache(topResim);
  g.removeCache(bg);

}
else
{

  // Each result sound and image plays once; the *_caldi flags stop repeats.
  if (oyuncu1 > oyuncu2 && !you_win_caldi)
{
  playSound(congratulations, fSpeed);
you_win_caldi = true;
 image(youWinResim,0,0,displayWidth,displayHeight/2);
  g.removeCache(youWinResim);


}else if (oyuncu1  < oyuncu2 && !you_lose_caldi)
{
  playSound(you_lose, fSpeed);
you_lose_caldi = true;
 image(youLoseResim,0,0,displayWidth,displayHeight/2);
  g.removeCache(youLoseResim);

}else if (oyuncu1 == oyuncu2 && !scoreless_caldi)
{
  playSound(scoreless, fSpeed);
scoreless_caldi = true;
 image(scoreLessResim,0,0,displayWidth,displayHeight/2);
  g.removeCache(scoreLessResim);


}


// Stops draw(); it restarts through loop() on restart or when a later ad closes.
noLoop();

// Ad display must run on the UI thread, and gosterildi limits it to once per match.
if (!gosterildi)

{

  runOnUiThread(new Runnable() {
                public void run() {
   if (interstitial.isLoaded())
    {
                    interstitial.show();
    
                    }

                }
            });
   gosterildi = true;


}


}

}else
{

if (!oyunbitti)
{

    // The pause menu fills the top half of the screen in three rows, which mousePressed() handles.
    image(pauseMenuResim,0,0,displayWidth,displayHeight/2);
    g.removeCache(pauseMenuResim);

         
}

}} else
{
// A vanished rival ends the match as a 7-0 win for this player, shown in red; draw() keeps looping
// in this state.
oyunbitti = true;


if (!gosterildi)
{

  runOnUiThread(new Runnable() {
                public void run() {
   if (interstitial.isLoaded())
    {
                    interstitial.show();
    
                    }

                }
            });


    gosterildi = true;
}

oyuncu1 = 7;
oyuncu2=0;
textSize(displayWidth/5);
fill(255,0,0);
text(oyuncu2,displayWidth/2-displayWidth/18,displayHeight/2-displayHeight/6);
text(oyuncu1,displayWidth/2-displayWidth/18,displayHeight/2+displayHeight/4);
image(youWinResim,0,0,displayWidth,displayHeight/2);
 
  g.removeCache(youWinResim);

}

}

 /**
  * Example at width 720: the ball counts only when its centre x is between 240 and 480; leaving
  * the top calls sifirla("cli"), leaving the bottom sifirla("ser").
  */
 public void topKalede(float x,float y,int r)
 {
if (y + r/2 <= 0 && x > displayWidth/3 && x < (displayWidth/3)*2)
  {

    sifirla("cli");

  
}else if (y - r/2  >= displayHeight && x > displayWidth/3 && x < (displayWidth/3)*2)
{
    sifirla("ser");

}
 }

  /**
   * Puts both paddles at their home lines and the ball on the centre column, with the drag
   * released.
   */
  public void sifirla(String who) {  
   oyuncu_tiklandi = false;
  oyuncuhiz = 1;
  x1 = displayWidth/2;
  y1 =  sinirY370;
  x2 = displayWidth/2;
  y2 =  oyuncuR/2;
  x = displayWidth/2;


  // After "ser" (ball out at the bottom), the ball restarts one diameter above centre; otherwise
  // one diameter below.
  if (who.equals("ser"))
  {
    
   y = displayHeight/2-r;

  }else
{y = displayHeight/2+r;
}

 mouseX = displayWidth/2;
 mouseY = sinirY370;
  sagalt=false;
  solalt=false;
  sagust=false;
 solust=false;
 oyuncuhiz = 0;
}   
public void mousePressed()
{
  // A press inside the paddle's bounding square starts a drag; mouseReleased() ends it.
  if(( mouseX < x1+oyuncuR/2 && mouseX > x1-oyuncuR/2) && (mouseY < y1+oyuncuR/2 && mouseY > y1-oyuncuR/2))
{
oyuncu_tiklandi = true;
}

//pause button in the top left corner; 4444 pauses and 5555 resumes the rival
if (mouseX >= 0 && mouseX <100 &&  mouseY>=0 && mouseY < 100 && !oyunbitti)
{

// Pausing saves the paddle position and tells the server with the 4444 code.
if (!pause && kacTanePause <3)
{
topX = x1;
topY = y1;
pause = true;
 kacTanePause++;
 mesaj = "4444,4444,";
 client.send( mesaj,CreatorsIpAddress,6001);

}else if (pause)
{

  // A zero saved coordinate skips restoring the paddle.
  if (topX !=0 && topY != 0)
  {

 x1 = topX; y1 = topY;  mouseX = (int)topX; mouseY= (int)topY;
  
}
pause = false;
   mesaj = "5555,5555,";
 client.send( mesaj,CreatorsIpAddress,6001);



}

}else if(mouseY > 0 && mouseY < displayHeight/2/3 && pause&& mouseX > 100  && !oyunbitti)
{

// Top menu row (x > 100): resume, tell the server with 5555, and put the touch back on the saved
// paddle spot.
pause = false;
   mesaj = "5555,5555,";
 client.send( mesaj,CreatorsIpAddress,6001);


 mouseX = (int)topX; mouseY= (int)topY;  


}else if(mouseY > displayHeight/2/3 && mouseY < (displayHeight/2/3)*2 && pause && !oyunbitti )
{

}else if(mouseY > (displayHeight/2/3)*2 &&  mouseY < displayHeight/2 && pause && !oyunbitti)
{
// The bottom pause-menu row only clears backButon.
backButon = false;



}

// End-menu rows are thirds of the top half: at height 1280, 0-213, 213-426 and 426-640 with
// integer division.
if (oyunbitti)
{

if (mouseY > 0 &&  mouseY < displayHeight/2/3 && oyunbitti && mouseX>100   )
{
pause = true;


}else if(mouseY > displayHeight/2/3 && mouseY < (displayHeight/2/3)*2 && oyunbitti)
{
oyunbitti = false;


 

// The middle row restarts: reset() clears the connection flag, so draw() scans for a server again.
reset();
loop();

}else if(mouseY > (displayHeight/2/3)*2 &&  mouseY < displayHeight/2 && oyunbitti)
{
backButon = false;
 onBackPressed();


}}
}

public void mouseReleased()
{
 oyuncu_tiklandi = false;
}

/**
 * Returns positions, scores, pause and result flags to their start values and loads a new
 * interstitial.
 */
public void reset()
{
  oyuncu_tiklandi = false;
  oyuncuhiz = 1;
  x1 = displayWidth/2;
  y1 =  sinirY370;
  x2 = displayWidth/2;
  y2 =  oyuncuR/2;
  x = displayWidth/2;
 y = displayHeight/2;
 mouseX = displayWidth/2;
 mouseY = sinirY370;
  sagalt=false;
  solalt=false;
  sagust=false;
 solust=false;
 oyuncu1 =0;
oyuncu2=0;
oyuncuhiz = 1;
salise = 0;
pause = false;
 oyuncuhiz = 0;

 // Clearing baglantiTamam sends draw() back to scanning and makes receive() wait for a new 9999
 // handshake.
 baglantiTamam = false;
 pause = false;
 you_lose_caldi= false;
 you_win_caldi = false;
 scoreless_caldi = false;
 kacTanePause = 0; 
 gosterilmedi = true;
 tekrargoster =false;
 gosterildi = false;

interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId(REKLAM_ID);

     AdRequest adRequest = new AdRequest.Builder()

        .build();
    
    interstitial.loadAd(adRequest);


interstitial.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
         
}
    });

// Closing this ad restarts the draw loop.
interstitial.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
         loop();
}});
}




/**
 * The sketch fills the whole display.
 */
public int sketchWidth()
{
   return displayWidth;   
}


public int sketchHeight() 

{
   return displayHeight;
}


/**
 * Called by the UDP library for each packet; the payload is comma-separated integers.
 */
public void receive( byte[] data, String ip, int port )
{
if (data == null || data.length < 1)
{
return;
}
// The final byte of every packet is dropped before parsing.
byte []bs=subset(data, 0, data.length-1);
 cevap = new String( bs ) ;
 mouse = parseInt( split(cevap, ',') );
 if (mouse.length < 2)
 {
 return;
 }


 // Once connected, 4444 and 5555 set or clear pause, and six or more values carry the game state.
 if (baglantiTamam)
  {
if (mouse[0] == 4444 &&  mouse[1] == 4444 )
{

pause = true;

} else if (mouse[0] == 5555 &&  mouse[1] == 5555 )
{

pause = false;


} else if (mouse.length >= 6)
{

 // The server's view is scaled and turned 180 degrees: with ekranX = ekranY = 0.5 (server
 // 1440x2560, client 720x1280), server point (1000, 2400) becomes (220, 80).
 x2 = displayWidth - (int)(mouse[0]*ekranX);
 y2 =  displayHeight - (int)(mouse[1]*ekranY);

x = displayWidth - (int)(mouse[2]*ekranX);
 y = displayHeight - (int)(mouse[3]*ekranY);

 // Index 4 is the rival's score and index 5 this player's.
 oyuncu2= mouse[4];
 oyuncu1= mouse[5];}
 
 // Any packet of two or more values while connected resets the rival timeout.
 salise = 0;

}else
{

//Creators IP Adress
if (mouse.length >= 4 && mouse[0] == 9999 &&  mouse[1] == 9999 )
{

baglantiTamam = true;

 // The handshake sender becomes the destination for every later send.
 CreatorsIpAddress = ip;
 oyuncuCikti = false;
oyunbitti = false;

genislikX = mouse[2];
 yukseklikY= mouse[3]; 


ekranOranX = genislikX/displayWidth;
 ekranOranY = yukseklikY/displayHeight;
 // Client-per-server scale: a 1440-wide server and 720-wide client give ekranX = 0.5.
 ekranX = displayWidth/genislikX;
 ekranY = displayHeight/yukseklikY;

}

}

}}
