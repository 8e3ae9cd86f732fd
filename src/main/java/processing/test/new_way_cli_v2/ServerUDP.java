/*
 * Runs the hosting side of a Wi-Fi match on top of SinglePlay's sketch. setup opens a UDP socket
 * on port 6001, and its packets arrive in receive, which takes the client's handshake, its pause
 * and resume codes and its paddle positions. draw shows a waiting picture until a handshake sets
 * baglantiTamam. After that, each frame moves the game on and sends the host paddle, the ball and
 * the score to the client's port 5678. receive and draw share baglantiTamam, istemciIp, pause,
 * salise and the rival paddle x2, y2. A finished game waits in noLoop until the restart button or
 * a new handshake calls loop again.
 */
package processing.test.new_way_cli_v2;

import hypermedia.net.UDP;

import processing.core.PImage;

//Wi-Fi oyununu kuran taraf: oyunu SinglePlay gibi oynatır, rakibin oyuncusu bot yerine ClientUDP'den gelir.
public class ServerUDP extends SinglePlay{

	//6001 portunu dinleyen soket, istemci 5678 portunu dinler
			UDP server;
			/**
			 * Client address taken from the handshake; every send goes to it, so it is null until
			 * the first handshake.
			 */
			String istemciIp;
			/**
			 * Set by a handshake and cleared by the restart button. While it is false, draw only
			 * shows rakipBekle and receive ignores everything but handshakes.
			 */
			boolean baglantiTamam;
			/**
			 * Marks that the win sound and picture were shown, so the end branch plays them once;
			 * reset clears it.
			 */
			boolean you_win_caldi;
			/**
			 * Pauses used in this game; the pause button is drawn and accepted only while this is
			 * below 3.
			 */
			int kacTanePause;
			PImage rakipBekle;

			public void setup(){
				super.setup();
				frameRate(framerateShared);
				pauseMenuResim=loadImage("pause_menu1.png");
				rakipBekle=loadImage("rakip_bekleniyor_3x4.jpg");
				server = new UDP(this, 6001);
				// With listening on, the UDP library calls receive for each incoming packet.
				server.listen(true);
			}
			public void onDestroy(){
				super.onDestroy();
				// The socket is closed only if setup created it, which frees port 6001 for the
				// next game.
				if(server != null){
					server.close();
				}
			}
		    public void draw(){
		    	if(!baglantiTamam){
		    		image(rakipBekle,0,0,displayWidth,displayHeight);
		    		// Each drawn image is also dropped from the renderer's cache, here and below.
		    		g.removeCache(rakipBekle);
		    	}
		    	else if(!oyuncuCikti){
		    		if(!pause){
		    			if(!oyunbitti){
		    				image(bg,0,0,displayWidth,displayHeight);
		    				textSize(displayWidth/5);
		    				fill(colorOfText, colorOfText, colorOfText);
		    				text(oyuncu2+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)-(displayHeight/6));
		    				text(oyuncu1+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)+(displayHeight/4));
		    				// Reaching 7 goals sets oyunbitti, so the end branch runs from the
		    				// next frame.
		    				if(oyuncu1 == 7 || oyuncu2 == 7){
		    					oyunbitti=true;
		    				}
		    				//istemciden 600 kare boyunca paket gelmezse rakip oyundan çıkmıştır
		    				salise++;
		    				// Once connected, receive resets salise on every packet, so this fires
		    				// only after 600 drawn frames with no packet. The count runs only
		    				// while playing, so a pause never times out.
		    				if(salise==600){
		    					oyuncuCikti = true;
		    				}
		    				oyuncuHareketi();
		    				topHareketi();
		    				//son bayt ClientUDP'de atılır
		    				server.send((int)x1+","+(int)y1+","+(int)x+","+(int)y+","+oyuncu1+","+oyuncu2+",",istemciIp,5678);
		    				if(kacTanePause<3){
		    					image(pauseResim,0,0,100,100);
		    					g.removeCache(pauseResim);
		    				}
		    				image(topResim,x-r/2,y-r/2,r,r);
		    				image(oyuncu1Resim,x1-oyuncuR/2,y1-oyuncuR/2,oyuncuR,oyuncuR);
		    				image(oyuncu2Resim,x2-oyuncuR/2,y2-oyuncuR/2,oyuncuR,oyuncuR);
		    				g.removeCache(oyuncu1Resim);
		    				g.removeCache(oyuncu2Resim);
		    				g.removeCache(topResim);
		    				g.removeCache(bg);
		    			}
		    			else{
		    				// Each result plays its sound and shows its picture once, then noLoop
		    				// stops draw so the picture stays on screen.
		    				if(oyuncu1>oyuncu2 && !you_win_caldi){
		    					playSound(congratulations,fSpeed);
		    					you_win_caldi=true;
		    					image(youWinResim,0,0,displayWidth,displayHeight/2);
		    					g.removeCache(youWinResim);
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
		    				noLoop();
		    			}
		    		}
		    		else if(!oyunbitti){
		    			// While paused, only the pause menu is drawn, and the game and salise
		    			// stand still.
		    			image(pauseMenuResim,0,0,displayWidth,displayHeight/2);
		    			g.removeCache(pauseMenuResim);
		    		}
		    	}
		    	else{
		    		//rakip oyundan çıktı, oyunu 7-0 kazandık
		    		oyunbitti=true;
		    		oyuncu1=7;
		    		oyuncu2=0;
		    		textSize(displayWidth/5);
		    		fill(255,0,0);
		    		text(oyuncu2+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)-(displayHeight/6));
		    		text(oyuncu1+"",(displayWidth/2)-displayWidth/18,(displayHeight/2)+(displayHeight/4));
		    		image(youWinResim,0,0,displayWidth,displayHeight/2);
		    		g.removeCache(youWinResim);
		    	}
		    }
		    public void mousePressed(){
		    	// A touch inside the square of side oyuncuR around the host paddle grabs it and
		    	// keeps its start in tempx1, tempy1.
		    	if((mouseX<x1+oyuncuR/2)&&(mouseX>x1-oyuncuR/2)&&(mouseY<y1+oyuncuR/2)&&(mouseY>y1-oyuncuR/2)){
		    		oyuncu_tiklandi=true;
		    		tempx1=x1;
		    		tempy1=y1;
		    	}
		    	//sol üstteki pause butonu, en fazla 3 kez; 4444 rakibi durdurur, 5555 devam ettirir
		    	if(mouseX>=0 && mouseX <100 && mouseY>=0 && mouseY<100 && !oyunbitti){
		    		// Pausing keeps the paddle position in topX, topY for the resume.
		    		if(!pause && kacTanePause<3){
		    			topX=x1;
		    			topY=y1;
		    			pause=true;
		    			kacTanePause++;
		    			server.send("4444,4444,",istemciIp,5678);
		    		}
		    		else if(pause){
		    			// Resuming puts the paddle and the pointer back at the paused position;
		    			// this is skipped while topX or topY is 0.
		    			if(topX!=0 && topY!=0){
		    				x1=topX;
		    				y1=topY;
		    				mouseX=(int)topX;
		    				mouseY=(int)topY;
		    			}
		    			pause=false;
		    			server.send("5555,5555,",istemciIp,5678);
		    		}
		    	}
		    	else if(mouseY>0 && mouseY<displayHeight/2/3 && pause && mouseX>100 && !oyunbitti){
		    		//Continue buttonu
		    		pause=false;
		    		server.send("5555,5555,",istemciIp,5678);
		    		mouseX=(int)topX;
		    		mouseY=(int)topY;
		    	}
		    	if(oyunbitti){
		    		if(mouseY>displayHeight/2/3 && mouseY<(displayHeight/2/3*2)){
		    			//Restart buttonu: istemci yeniden bağlanana kadar bekleriz
		    			oyunbitti=false;
		    			// Clearing baglantiTamam sends draw back to the waiting picture until the
		    			// client shakes hands again.
		    			baglantiTamam=false;
		    			reset(2);
		    			loop();
		    		}
		    		else if(mouseY>(displayHeight/2/3*2) && mouseY<displayHeight/2){
		    			backButon=false;
		    			onBackPressed();
		    		}
		    	}
		    }
		    /**
		     * Adds to SinglePlay's reset the clearing of this class's win flag and pause count, so
		     * a new game can play the win sound again and gets three pauses.
		     */
		    public void reset(int tur){
		    	super.reset(tur);
		    	you_win_caldi=false;
		    	kacTanePause=0;
		    }
		    public void receive(byte[] data, String ip, int port){
		    	// Empty packets are ignored.
		    	if(data == null || data.length < 1){
		    		return;
		    	}
		    	// The last byte is dropped before splitting. Messages built here end in a comma,
		    	// so no empty last field is parsed.
		    	mouse = parseInt(split(new String(subset(data, 0, data.length-1)), ','));
		    	// Every branch below reads two fields.
		    	if(mouse.length < 2){
		    		return;
		    	}
		    	// A handshake from the client is 8888,8888,width,height.
		    	if(mouse.length >= 4 && mouse[0] == 8888 && mouse[1] == 8888){
		    		//istemcinin adresini ve ekranını tutup kendi ekranımızla cevap veririz, oyun başlar
		    		istemciIp = ip;
		    		genislikX = mouse[2];
		    		yukseklikY = mouse[3];
		    		// Scale from the client's screen to the host's: a host 1440 wide and a client
		    		// 720 wide give 2.
		    		ekranOranX = displayWidth/genislikX;
		    		ekranOranY = displayHeight/yukseklikY;
		    		// The reply gives the client this screen's size in the same form.
		    		server.send("9999,9999,"+displayWidth+","+displayHeight+",",ip,5678);
		    		salise = 0;
		    		oyuncuCikti = false;
		    		// A handshake after a finished game starts a new one.
		    		if(oyunbitti){
		    			oyunbitti=false;
		    			reset(2);
		    			loop();
		    		}
		    		baglantiTamam = true;
		    	}
		    	else if(baglantiTamam){
		    		if(mouse[0] == 4444 && mouse[1] == 4444){
		    			pause = true;
		    		}
		    		else if(mouse[0] == 5555 && mouse[1] == 5555){
		    			pause = false;
		    		}
		    		else{
		    			//istemcinin oyuncusu aynalanıp bizim ekranımıza ölçeklenir
		    			x2 = displayWidth-(int)(mouse[0]*ekranOranX);
		    			y2 = displayHeight-(int)(mouse[1]*ekranOranY);
		    		}
		    		// Any packet after connecting, pause codes included, restarts the timeout
		    		// count.
		    		salise = 0;
		    	}
		    }
}
