/*
 * Runs the main play screen. A loop thread paces frames. Each frame moves the player, spawns and
 * moves invaders and shots, and resolves collisions. It then repaints a scrolling background, the
 * sprites and a status bar. Game state lives in static fields shared with Invader, which reads
 * limitX, playerX and scrollSpeed while updating. Key handlers only set the direction and weapon
 * or add shots, and update acts on them in the next frame. When life reaches zero, the score is
 * merged into the stored top five during painting. The loop then stops itself, and the next key
 * press calls invasion.endGame().
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends FullCanvas implements Runnable {
	/**
	 * Target frame length in milliseconds. update lowers it as level passes set values, and the
	 * constructor puts it back to 90.
	 */
	private static int threadSleepInterval=90;
        private static final Font headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        
        /**
         * Counts player-shot hits on invaders, starting at 1. update changes the frame length and
         * spawn rarity when it equals 10, 50, 75, 100 or 150.
         */
        static int level;
        static int life;
        /**
         * Extra downward pixels per frame for invaders and the background: 3 while up is held, 1
         * for down, 2 otherwise.
         */
        static int scrollSpeed;
        static int invaderNumber;
        static int backgroundOffset;
        /**
         * Frames left to show the hit sprite. It is set to 2 on each unshielded hit and counted
         * down by update.
         */
        static int hitTimer;
        static boolean stop;
        static boolean isShooting = false;
        static int count;
        static int limitX;
        static int limitY;
        static int timer;
        static int playerX;
        static int playerY;
        /**
         * Range passed to randomInt for spawns and enemy fire, so a lower value makes each matched
         * draw more likely. Example: 60 gives each check a 1 in 60 chance. It must stay above zero
         * because randomInt takes a remainder by it.
         */
        static int rarity;
        static boolean gameOver;
        static int score;
        static int startLevel;
        /**
         * Selected gun: 1 is the free single shot, 2 is the double shot paid with gems, and 3 is
         * the shot paid with coins.
         */
        static int weapon;
        static int coins;
        static int gems;
        /**
         * Hits absorbed before life is lost. A pickup sets it to 5, and each absorbed hit takes
         * one.
         */
        static int shieldPoints;
        /**
         * Active invaders, appended by update and dropped once their state reaches 9. update and
         * paintGame, both synchronized on this screen, walk this list.
         */
        private final Vector invaders = new Vector();
        /**
         * Holds both player and enemy shots. Types above 7 are tested against invaders and the
         * rest against the player.
         */
        private final Vector shots = new Vector();
        private static Image [] player;
        private static Image statusBarImage;
        private static Image backgroundImage;
        /**
         * Current movement key: 'L', 'R', 'U', 'D', or '0' for none.
         */
        static char direction;
        /**
         * Time spent on the last frame's work, used to size the wait that follows it.
         */
        private long elapsed;
        private static final Random random = new Random();
	private final Invasion invasion;
	private SoundPlayer sound = new SoundPlayer();
	//run thread
	private volatile Thread runThread = null;
            
            /*Initialize images
             */
            static {
                    
                    // The three player sprites that paintGame chooses between: [0] normal, [1] hit
                    // or low on life, [2] shielded.
                    player = new Image[3];
                    try {
                    	 statusBarImage = Image.createImage("/link4.png");
                     
                    	 backgroundImage = Image.createImage("/back4.png");
                    	
                    	 player[0] = Image.createImage("/pl0.png");
                    	 player[1] = Image.createImage("/pl1.png");
                    	 player[2] = Image.createImage("/pl2.png");
                      
                    } catch (IOException ex) {
                    	player[0] = null;
                    }
                    
            }
	
        /*Constructor - initialize game	
         */
        public GameScreen(Invasion invasion) {
        	
            // Every game field is static and survives from one GameScreen to the next, so the
            // constructor resets each one for a new game.
            this.invasion = invasion;
            limitX = getWidth();
            limitY = getHeight();
            invaderNumber = 0;
            backgroundOffset = 0;
            coins = 0;
            gems = 0;
            shieldPoints = 0;
            timer = 0;
            rarity = 60;
            scrollSpeed = 2;
            level = 1;
            direction = '0';
            weapon = 1;
            // The player starts 45 pixels above the bottom, near the horizontal centre. Movement
            // limits are applied in update.
            playerY = getHeight() - 45;
            playerX = getWidth() / 2 - 10;
            score = 0;
            startLevel = level;
            life = 20;
            hitTimer = 0;
            stop = false;
            count = 0;
            isShooting = false;
            gameOver = false;
            threadSleepInterval = 90;
            // Column 20 maps to x = 20*15-3 = 297 in Invader's constructor, so this type 1 invader
            // starts there, 20 pixels above the top.
            invaders.addElement(new Invader(20, -20, 1));
            shots.addElement(new Sprite(1, 0, -10));
            
        }
        
        /*Start thread
         */
        synchronized void start() {
      	  // Paired with stop(), which clears runThread so the loop ends, empties both lists and
      	  // stops the sound.
      	  sound.startSound();
      	  runThread = new Thread(this);
      	  runThread.start();
        }
        
        /*Stop thread
         */
        synchronized void stop() {
      	  runThread=null;
      	  invaders.removeAllElements();
      	  shots.removeAllElements();
      	  sound.stopSound();
        }
        
        /*
         * Main Thread
         */
        public void run() {
        	
        	// The loop runs only while runThread still points at this thread. stop() nulls the
        	// volatile field, or a second start() replaces it, and the old loop exits at its next
        	// check.
        	Thread thisThread = Thread.currentThread();
        	
        	try {
        		
	        	while (thisThread == runThread) {

	        		long startTime = System.currentTimeMillis();
	        		
	        		// While Invasion shows the menu in resume mode, resumeEnabled is set. The
	        		// frame then does no update or painting, but the wait below still paces the
	        		// loop.
	        		if(!invasion.resumeEnabled) {
	        		
		        		// The frame that took life to zero has already painted the score table
		        		// with gameOver false. On the next frame the sound stops, the loop pauses
		        		// one second and gameOver flips. The repaint that follows takes
		        		// paintGameOver's other branch, which calls stop().
		        		if(!gameOver && life <= 0) {
		        			sound.stopSound();
		        		    synchronized(this) {
		        		         // wait, unlike sleep, releases this object's monitor during the
		        		         // pause, so synchronized methods such as stop() can still run.
		        		         wait(1000);
		        		    }
		        		    gameOver = true;
		        		}
		        		
		        		if(life > 0) {
	        				update();
	        			}
	        			
		        		repaint();
	        			
	        			// serviceRepaints blocks until the paint has finished, so the time
	        			// measured below includes drawing.
	        			serviceRepaints();
	        		
	        		}
	        		
	        		// Example: with a 90 ms interval and 30 ms of work, the thread waits 60 ms. A
	        		// frame that takes 90 ms or more starts the next frame at once.
	        		elapsed = System.currentTimeMillis() - startTime;
	        		
	        	    // Wait
	        	    if(elapsed < threadSleepInterval) {
	        		    synchronized(this) {
	        		         wait(threadSleepInterval - elapsed);
	        		    }
	        	    }

                }
	        	
        	} catch (InterruptedException ex) {}
        	    
        }
        
        
        /* Update the game screen
        */
        private synchronized void update() {
        	
        	// Only exact matches apply. A setting is reapplied each frame while level equals that
        	// count and stays in the static fields afterwards. Example: level starts at 1, so the
        	// ninth hit makes it 10, and frames drop to 80 ms with rarity 60.
        	switch (level) { //Zmiana predkosci gry oraz ilosci rozwydrzonych planet
            case 10:
            	threadSleepInterval = 80;
            	rarity = 60;
                break;
            case 50:
            	threadSleepInterval = 70;
            	rarity = 50;
                break;
            case 75:
            	threadSleepInterval = 65;
            	rarity = 40;
                break;
            case 100:
            	threadSleepInterval = 70;
            	rarity = 30;
                break;
            case 150:
            	threadSleepInterval = 60;
            	rarity = 30;
                break;
        }	
        	
        	// timer counts frames, and spawning happens when it reaches 10. That is first on the
        	// 11th update and then every 10th, because it is reset to 0 here and incremented
        	// below.
        	if (timer == 10) {  //Spadajace meteory oraz zbierane przedmioty
        		timer = 0;

        		   // About one spawn round in 23 adds a type 0 invader. limitX is used as its raw
        		   // x, and y comes out as a multiple of 7 from -7 to 42.
        		   if(randomInt(23) == 2) {
        			   invaders.addElement(new Invader(limitX, (randomInt(8) - 1) * 7, 0));
        		   }
        		   
        		   // Tries each of nine columns, placed at x = column*15-3 (from -3 to 117) and 20
        		   // pixels above the top. Each else-if draws a fresh number, so a column gets at
        		   // most one invader per round. A later type only gets a chance when every
        		   // earlier test failed. Pickups 8 to 11 use a fixed 1 in 100.
        		   for(int i = 0; i < 9; i++) {
        				if(randomInt(rarity) == 6) {
        					invaders.addElement(new Invader(i, -20, 1));
        				}
        				else if(randomInt(rarity) == 6) {
        					invaders.addElement(new Invader(i, -20, 2));
        				}
        				else if(randomInt(rarity) == 2) {
        					invaders.addElement(new Invader(i, -20, 3));
        				}
        				else if(randomInt(rarity) == 3) {
        					invaders.addElement(new Invader(i, -20, 4));
        				}
        				else if(randomInt(rarity) == 4) {
        					invaders.addElement(new Invader(i, -20, 5));
        				}
        				else if(randomInt(rarity) == 5) {
        					invaders.addElement(new Invader(i, -20, 6));
        				}
        				else if(randomInt(100) == 5){
        					invaders.addElement(new Invader(i, -20, 8));
        				}
        				else if(randomInt(100) == 7){
        					invaders.addElement(new Invader(i, -20, 9));
        				}
        				else if(randomInt(100) == 9){
        					invaders.addElement(new Invader(i, -20, 10));
        				}
        				else if(randomInt(100) == 10){
        					invaders.addElement(new Invader(i, -20, 11));
        				}
        		   }
        	}
        	timer++;
        	// The scroll position wraps to 0 at 49, the spacing of the background rows in
        	// paintGame, so it stays within 0..48.
        	backgroundOffset += scrollSpeed;
        	if(backgroundOffset >= 49) {
        		backgroundOffset = 0;
        	}
        	
        	if (hitTimer > 0) {
        		hitTimer--;
        	}
        	
        	// Left and right steps are 3 pixels, and up and down steps are 2. Each bound is
        	// checked before the step, so the player can pass it by up to one step. Example: with
        	// limitX 128, a right step at x 118 gives 121.
        	if (direction == 'R' && playerX <= limitX - 10) {
                    playerX+=3;
        	}
        	
        	if (direction == 'L' && playerX >= -10) {
              playerX-=3;
        	}
        	
        	if (direction == 'U' && playerY >= 10) {
              playerY-=2;
        	}
        	
        	if (direction == 'D' && playerY <= limitY - 40) {
              playerY+=2;
        	}
        	
        	// Invaders marked 9 during the previous frame are dropped before anything else touches
        	// them.
        	for (int i = 0; i < invaders.size(); i++) {

        		Invader invader = ((Invader)invaders.elementAt(i));
        		if(invader.state == 9) {
        			invaders.removeElementAt(i);
        			invader = null;
        		}
        		else {
        		
                if (invader != null){ //Postawienie sprite
                    invader.update();
                }
                
                // The player's box is 20 by 20 pixels from playerX and playerY. Overlap is tested
                // against the invader's image size.
                if (invader != null && invader.x + invader.width > playerX && invader.x < playerX + 20 && invader.y + invader.height > playerY && invader.y <= playerY + 20) {
                	switch(invader.type) {
                	// A type 1 invader is not removed on contact. It costs a life or shield point
                	// on every frame it overlaps the player.
                	case 1:
                		if(shieldPoints == 0){
                			life--;
                			hitTimer = 2;
                			if(invasion.soundEnabled) {
                				sound.playClip(3, 2);
                			}
                		}
                		else {
                			shieldPoints--;
                		}
                		break;
                	// Types 2 to 6 cost two life points, or one shield point. They are marked 8 so
                	// Invader.paint draws the hit image and marks them for removal.
                	case 2:
                	case 3:
                	case 4:
                	case 5:
                	case 6:
                		if(shieldPoints == 0){ //Gdy nie posiadasz tarczy meteor uszkodzi Ciebie
                			invader.state = 8;
                			life--;
                			life--;
                			hitTimer = 2;
                			if(invasion.soundEnabled) {
                				sound.playClip(4, 2);
                			}
                		}
                		else {
                			shieldPoints--;
                			invader.state = 8;
                		}
                		break;
                	// Types 8 to 11 are pickups marked 9 for removal next frame. Type 8 heals 5,
                	// capped at 20; 9 selects weapon 3 and adds 10 coins; 10 selects weapon 2 and
                	// adds 20 gems; 11 sets 5 shield points. Types 0 and 7 have no contact effect.
                	case 8:
                		life+=5;
                		if(life>20) life = 20;
                		invader.state = 9;
                		break;
                	case 9:
                		weapon = 3;
                		invader.state = 9;
                		coins += 10;
                		break;
                	case 10:
                		weapon = 2;
                		invader.state = 9;
                		gems += 20;
                		break;
                	case 11:
                		invader.state = 9;
                		shieldPoints = 5;
                		break;
                	}
                	if(shieldPoints < 0){
                		shieldPoints = 0;
        			}
                }

                // Only types 2 to 6 fire, each with a 1 in rarity chance per frame. The new type 1
                // shot starts at the invader's bottom centre.
                if(randomInt(rarity) == 5 && invader.type < 7 && invader.type > 1) {
                    	shots.addElement(new Sprite(1, invader.x + invader.width/2, invader.y + invader.height));		
                }
        		}
        	}
		
			// Walking backwards lets removeElementAt(i) drop a shot without skipping the one after
			// it.
			for (int i = shots.size() - 1; i >= 0; i--) { //Sprawdzenie czy trafilismy meteor laserem lub on trafil w nas
        		Sprite shot = ((Sprite)shots.elementAt(i));
        		shot.update();
        		
        		// A shot leaves the list when it passes any screen edge (the top allows 4 pixels)
        		// or when a hit has set its phase to 4.
        		if (shot.x < 0 || shot.x > limitX || shot.y < -4 || shot.y > limitY || shot.phase == 4) {
        			shot = null;
        		        shots.removeElementAt(i);
                        }

                        else if (shot != null && shot.type > 7) {
                                for (int j = 0; j < invaders.size(); j++) {
                                Invader invader = ((Invader)invaders.elementAt(j));
                                if (shot != null && invader != null && invader.x + invader.width > shot.x 
                                                && invader.x < shot.x + shot.width 
                                                && invader.y + invader.height > shot.y 
                                                && invader.y <= shot.y + shot.height) {
                                	if(invasion.soundEnabled) {
                                		sound.playClip(2, 2);
                                	}
                            		// level goes up on every hit, which drives the speed table at
                            		// the top of update.
                            		level++;
                                	// Types 8 and 9 are used up by a hit. A higher type would
                                	// carry on into further invaders.
                                	if(shot.type < 10) {
                                		shot.phase = 4;
                                	}
                                	
                                	// Types 1 to 6 earn 100, type 0 costs 150 points, and any
                                	// other type earns 50.
                                	if(invader.type < 7 && invader.type != 0) {
                                		score += 100;
                                	}
                                	else if(invader.type == 1) {
                                		score += 25;
                                	}
                                	else if(invader.type == 0) {
                                		score -= 150;
                                	}                                		
                                	else {
                                		score += 50;
                                	}
                                	// State 8 makes Invader.paint show the hit image, after which
                                	// the invader is removed.
                                	invader.state = 8;
       	     
                                	}
                        }
        	} 
        	
        	else if (shot != null && shot.x >= playerX 
        		  	 && shot.x <= playerX + 18 
        		  	 && shot.y >= playerY + 2 
        		  	 && shot.y <= playerY + 18) {
		      // A shot of type 7 or lower hits the player when its point lies between playerX and
		      // playerX+18 and between playerY+2 and playerY+18. It is removed and takes one
		      // shield point, or a life point plus the hit flash.
		      if(invasion.soundEnabled) {
		    	  sound.playClip(3, 2);
		      }
		      	  shot = null;
		          shots.removeElementAt(i);
		          if(shieldPoints == 0){
		        	  life--;
		        	  hitTimer = 2;
		          }
		          else {
		        	  shieldPoints--;
		          }
		}
         
        }
        	
    }
        
        /*
         * Paint method
         */
        public void paint(Graphics g) {
                        
                        // The status bar below is drawn over both the play screen and the
                        // game-over screen.
                        if(life <= 0) {
                        	paintGameOver(g);
                        }
                        else {
                        	paintGame(g);
                        }

			g.setFont(headerFont);
			g.drawImage(statusBarImage, 0, limitY, Graphics.BOTTOM|Graphics.LEFT);
		    g.setColor(255, 0, 0);
		    // The life bar is a red 100-pixel track with life*5 green pixels over it, so the
		    // maximum life of 20 fills it. Example: life 7 shows 35 green pixels.
		    g.fillRect(11, limitY-2, 100, 2);
	        g.setColor(0, 255, 0);
		    g.fillRect(11, limitY-2, life*5, 2);
	        g.drawString(""+score, 85, limitY - 6, Graphics.BOTTOM|Graphics.RIGHT);

	        // A 2-pixel green dot marks an active shield.
	        if(shieldPoints > 0) {
	        	g.setColor(0, 255, 0);
				g.fillRect(114, limitY-2, 2, 2);
	        }
	        
	        g.setColor(255, 255, 0);
	        g.drawString(""+gems, 106, limitY-5, Graphics.BOTTOM|Graphics.RIGHT);
	        
	        g.drawString(""+coins, 38, limitY - 5, Graphics.BOTTOM|Graphics.RIGHT);

	        // An outline marks the active paid weapon: the box at x 11 for weapon 3, and the box
	        // at x 111 for weapon 2.
	        if(weapon==3) {
	        	g.drawRect(11, limitY-13, 10, 10);
	        }
	        if(weapon==2) {
	        	g.drawRect(111, limitY-14, 9, 9);
	        }               

 	}

        /*
         * Paint on Canvas
         */
      
        private synchronized void paintGame(Graphics g) {
                
		// The frame is cleared to black and redrawn in full every time.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		g.setFont(headerFont);
		
		// Three columns 60 pixels apart each get four copies 49 pixels apart, anchored at their
		// bottom edge. Moving them down by backgroundOffset, which resets at 49, makes the pattern
		// scroll.
		for(int i = 0; i < 3; i++) {
			g.drawImage(backgroundImage, i * 60, backgroundOffset, Graphics.BOTTOM|Graphics.LEFT);
			g.drawImage(backgroundImage, i * 60, backgroundOffset+49, Graphics.BOTTOM|Graphics.LEFT);
			g.drawImage(backgroundImage, i * 60, backgroundOffset+98, Graphics.BOTTOM|Graphics.LEFT);
			g.drawImage(backgroundImage, i * 60, backgroundOffset+147, Graphics.BOTTOM|Graphics.LEFT);
		}
		
		for (int i = 0; i < invaders.size(); i++) {
			Invader invader = ((Invader)invaders.elementAt(i));
			invader.paint(g);
		}
        
		for (int i = 0; i < shots.size(); i++) {
			Sprite shot = ((Sprite)shots.elementAt(i));
			shot.draw(g);
		}
        
		// Sprite choice: the hit image while hitTimer runs with no shield, and the normal image
		// only with life above 5. The shielded image shows whenever shieldPoints is positive, and
		// the hit image again when unshielded with life 5 or less. Image [1] is drawn one pixel
		// further left.
		if(hitTimer != 0 && shieldPoints == 0) { //Trafiony bohater
			g.drawImage(player[1], playerX-1, playerY, Graphics.TOP|Graphics.LEFT);
		}
		else if(hitTimer == 0 && shieldPoints == 0 && life > 5){//Normalny bohater
			g.drawImage(player[0], playerX, playerY, Graphics.TOP|Graphics.LEFT);
		}
		else if(shieldPoints > 0) { 
			g.drawImage(player[2], playerX, playerY, Graphics.TOP|Graphics.LEFT);
		}
		else{
			g.drawImage(player[1], playerX-1, playerY, Graphics.TOP|Graphics.LEFT);
		}
		
	}

        /*
         * Key event
         */

        public void keyReleased(int keyCode) {
        	// Releasing any key stops vertical movement but leaves 'L' or 'R' set, so horizontal
        	// movement continues until another direction key. Scroll speed always returns to 2.
        	if (direction == 'U' || direction == 'D') {
        		direction = '0';
        	}
        	scrollSpeed = 2;
        }
        
        public void keyPressed(int keyCode) {
        	
        	if (!gameOver) {
        	
        	// Soft keys open Invasion's menu in resume mode, which keeps run from updating until
        	// resume() clears the flag.
        	if(keyCode == -7 || keyCode == -6) {//Soft Key
        			invasion.menuSelection = 0;
                    invasion.resumeEnabled = true;
        			invasion.showMenu();
        	}
                
            else if(keyCode == KEY_NUM0) {
            	
                /*Zmiana broni
                 */	
                if(weapon == 1 && gems != 0){
                	weapon = 2;
                }
                else if(weapon == 1 && gems == 0){
                	weapon = 3;
                }
                else if(weapon == 2 && coins != 0){
                	weapon = 3;
                }
                else if(weapon == 2 && coins == 0){
                	weapon = 1;
                }
                else if(weapon == 3) {
                	weapon = 1;
                }
                
                // The cycle goes 1, 2, 3 but skips a weapon with no ammo, and this last check
                // sends an empty weapon 3 back to 1. Example: weapon 1 with no gems and no coins
                // goes to 3, then back to 1.
                if(weapon==3 && coins == 0){
                	weapon=1;
                }
            	
            }
            else if (getGameAction(keyCode) == LEFT) {
                    direction = 'L';
                    scrollSpeed = 2;
            }
            
            else if (getGameAction(keyCode) == UP) {
                  direction = 'U';
                  scrollSpeed = 3;
            }
            
            else if (getGameAction(keyCode) == DOWN) {
                  direction = 'D';
                  scrollSpeed = 1;
            }
            
            else if (getGameAction(keyCode) == RIGHT) {
            	direction = 'R';
            	scrollSpeed = 2;
            }
            
            else if (getGameAction(keyCode) == FIRE) {
                
                  // The two downgrades run in order, so weapon 3 with no coins and no gems ends at
                  // 1. Weapon 2 therefore fires only while gems > 0, and weapon 3 only while coins
                  // > 0.
                  if(weapon == 3 && coins == 0) {
                   weapon = 2;
                  }
                  
                  if(weapon == 2 && gems == 0) {
                    weapon = 1;
                  }
                  
                  if(weapon==2){
                    // The double shot sends two type 9 shots 11 pixels apart for one gem.
                    shots.addElement(new Sprite(9, playerX + 4, playerY - 1));
                    shots.addElement(new Sprite(9, playerX + 15, playerY - 1));
                    if(invasion.soundEnabled) {
                    	sound.playClip(1, 1);
                    }
                    gems--;
                  }
                  
                  else if(weapon == 1) {
                          // The free weapon fires one type 8 shot from near the player's middle.
                          shots.addElement(new Sprite(8, playerX + 8, playerY + 2));
                          if(invasion.soundEnabled) {
                        	  sound.playClip(0, 1);
                          }
                  }
                  else if(weapon == 3) {
                 	 // A type 7 shot costs one coin and plays no sound.
                 	 shots.addElement(new Sprite(7, playerX + 6, playerY + 1));
                 	 coins--;
                  }
                  
            }
        	}
        	else {
        		// After game over, any key ends the game through Invasion.
        		invasion.endGame();
        	}
              
        }
        
       /*
        * Koniec gry || zapisanie najlepszych punktacji
        */
        
        void paintGameOver(Graphics g) {
        	g.setFont(headerFont);
        	invasion.menuSelection = 1;
        	// This branch runs while gameOver is still false, which in run is the frame that
        	// brought life to zero. The score is merged into the stored list and saved before
        	// gameOver is set.
        	if(!gameOver) {
        		ScoreStore store = new ScoreStore();
        		hitTimer = 0;
        		int[] sc = store.loadScores();
        		int temp = 0;
        		
        		/*
        		 * Algorytm dodajacy wynik, aby zestawienie high scores mialo przypisanie od lepszego do gorszego
        		 */
        		
        		for(int i = 5; i > 0; i--) {
        			// Inserts the score into a descending five-entry list from the bottom up. Each
        			// entry the score beats takes the value above it, unless the score is below
        			// that value, in which case the score goes there. Example:
        			// [500,400,300,200,100] with 350 gives [500,400,350,300,200]. A score equal to
        			// an entry lands just below it.
        			if(score > sc[i - 1]) {
        				if(i != 1) {
        			        temp = sc[i - 2];
        		
        			        if(score < temp) {
        				        sc[i - 1] = score;
        			        }
        			        else if(score >= temp) {
        				        sc[i - 1] = temp;
        			        }
        		        }
        		        else {
        			        sc[0] = score;
        		        }			
        	        }
                }

                store.saveScores(sc);
                store = null;
                // Every row equal to the score is red, so a tie highlights several rows. Rows sit
                // 12 pixels apart from y 16.
                for(int i = 1; i < 6; i++) {
                	if(score == sc[i - 1]) {
                		g.setColor(255, 0, 0);
                	}
                	else g.setColor(0,255,0);
                	
    				g.drawString("Score "+i+": ", 5, 4+12*i, Graphics.TOP|Graphics.LEFT);
    				g.drawString(""+sc[i - 1], 123, 4+12*i, Graphics.TOP|Graphics.RIGHT);
    			}
    			g.setColor(255, 0, 0);
        		g.drawString("Game Over", getWidth()/2, 3, Graphics.TOP|Graphics.HCENTER);
        		g.drawString("Your Score: "+score, getWidth()/2, 74, Graphics.TOP|Graphics.HCENTER);
        	}
        	else {
				// On the second game-over frame, stop() ends the loop, empties the lists and stops
				// the sound. The prompt then waits for keyPressed to call endGame.
				stop();
				g.setColor(255, 255, 255);
				g.drawString("Press any key", getWidth()/2, getHeight()-35, Graphics.BOTTOM|Graphics.HCENTER);
        	}
        	
        }
        
	/**
	 * Returns a value from 0 to range-1. The two shifts clear the sign bit, so % never sees a
	 * negative number. Example: -5 becomes 2147483643, and randomInt(10) returns 3. range must not
	 * be 0.
	 */
	static int randomInt(int range) {
	    int next = random.nextInt();
	    // clear the sign bit
	    next <<= 1;
	    next >>>= 1;
	    return next % range;
	 }
	 
	 /**
	  * Clears the flag the soft-key handler set, letting run resume updates on its next frame.
	  */
	 public void resume() {
		invasion.resumeEnabled = false;
     }

}
