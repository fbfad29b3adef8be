/*
 * Models one moving object in the play field: hazards that hurt the player (types 1 to 6), a
 * horizontal flier (type 0) and pickups (types 8 to 11). The constructor picks an image and a
 * starting velocity by type. update, called each frame by GameScreen, moves the object using
 * GameScreen's shared static fields and marks it state 9 once it leaves the field. paint draws it
 * and, in state 8, shows a hit image, after which GameScreen removes anything in state 9.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Invader - this sprite class contains info and action for space invaders.
 */
public class Invader {
    public int type;
    /**
     * 0 while active, 8 once hit, 9 when GameScreen should remove it.
     */
    public int state;
    public int x;
    public int y;
    public int width;
    public int height;
    private int velocityX;
    private int velocityY;
    private int animFrame;
    private static Image [] images;
    private static final Random random = new Random();

    static {
     int i=0;
     // Images are indexed by type for normal drawing. Indexes 7, 12 and 13 also serve as hit
     // images in paint.
     images = new Image[14];
     
     // Loading images from jar file
     try {
            images[i++] = Image.createImage("/santa4.png");
            images[i++] = Image.createImage("/star4.png");
            images[i++] = Image.createImage("/r02.png");
            images[i++] = Image.createImage("/r03.png");
            images[i++] = Image.createImage("/r04.png");
            images[i++] = Image.createImage("/r05.png");
            images[i++] = Image.createImage("/r06.png");
            images[i++] = Image.createImage("/f3.png");
            images[i++] = Image.createImage("/m.png");
            images[i++] = Image.createImage("/bomb.png");
            images[i++] = Image.createImage("/c.png");
            images[i++] = Image.createImage("/z.png");
            images[i++] = Image.createImage("/meteor_cr.png");
            images[i++] = Image.createImage("/santa4a.png");
        } catch (IOException ex) {
        }
    }

    /**
     * Parameter x is a column index placed at x*15-3, except for type 0, which uses it as a raw
     * pixel position.
     */
    public Invader(int x, int y, int type) {
        this.x = x * 15 - 3;
        this.y = y;
        this.type = type;
 
        width = images[this.type].getWidth();
        height = images[this.type].getHeight();

        switch(this.type) {
            case 0:
            	// Type 0 flies level and, with equal odds, starts either at the given x moving
            	// left or just off the left edge moving right.
            	if(randomInt(2) == 0) {
            		this.x = x;
            		velocityX = -2;
            	}
            	else {
            		this.x = -width;
            		velocityX = 2;
            	}
            	velocityY = 0;
            	state = 0;
                break;
            case 1:
                velocityX = 0;
                velocityY = 2;
                state = 0;
                animFrame = 0;
                break;
    	    case 2:
    	    	velocityX = 3;
                velocityY = 3;
                state = 0;
                break;
    	    case 3:
    	    case 4:
    	    	velocityX = 0;
                velocityY = 2;
                state = 0;
                break;
    	    case 5:
    	    	velocityX = -3;
                velocityY = 3;
                state = 0;
                break;
    	    case 6:
    		    velocityX = 1;
                velocityY = 2;
                state = 0;
                break;
    	    case 7:
    	    	velocityX = 0;
                velocityY = 2;
                state = 0;
                animFrame = 0;
                break;
    	    case 8:
        		velocityX = 0;
                velocityY = 3;
                state = 0;
                break;
    	    case 9:
    		    velocityX = 0;
                velocityY = 3;
                state = 0;
                break;
    	    case 10:
    		    velocityX = 0;
                velocityY = 4;
                state = 0;
                break;
    	    case 11:
    		    velocityX = 0;
                velocityY = 1;
                state = 0;
                break;
        }
    }
    
     public void update() {

    	 // Bounce off the screen edges
         if (type != 0 && (x >= GameScreen.limitX || x <= -width)) {
             velocityX = -velocityX;
         }

    	 // Type 2 changes speed at random on each call. Types 2 and 4 wrap from one side to the
    	 // other instead of leaving, and the wrap runs after the bounce above.
    	 if(type == 2) {
    		 if(randomInt(10) == 1) { velocityX = 2; }
    		 if(randomInt(10) == 1) { velocityX = -2; }
    		 if(randomInt(10) == 1) { velocityY = 2; }
    		 if(randomInt(10) == 1) { velocityY = -1; }
    		 if(randomInt(10) == 1) { velocityY = 1; }
    		 
    		 if(x >= GameScreen.limitX) {
        		 x = -width;
        	 }
    	 
    		 if(x <= -width) {
        		 x = GameScreen.limitX;
        	 }
    	 }
    	 
    	 if(type == 4) {
    		 if(randomInt(15) == 1) { velocityX = 3; }
    		 if(randomInt(15) == 1) { velocityX = -3; }
    		 if(randomInt(10) == 1) { velocityY = 2; }
    		 if(randomInt(10) == 1) { velocityY = -2; }
    		 
    		 if(x >= GameScreen.limitX) {
        		 x = -width;
        	 }
    	 
    		 if(x <= -width) {
        		 x = GameScreen.limitX;
        	 }
    	 }
    	 
    	 // Types 3 and 5 steer toward the player's x at 2 pixels per frame.
    	 if(type==3 || type==5) {
    		 if(x<GameScreen.playerX) {
    		          velocityX=2;
    		 }
    		 else {
    			      velocityX=-2;
    		 }
    	 }

    	 // Type 0 ignores scrolling and is removed only outside fixed bounds. Other types fall by
    	 // velocityY plus scrollSpeed minus 1. Example: velocityY 2 at the default scroll speed of
    	 // 2 moves 3 pixels a frame.
    	 if(type == 0) {
    		 x += velocityX;
    		 y += velocityY;
    		 if(x<-width || x>184 || y > 145) {
    			 state=9;
    		 }
    	 }
    	 else {
                x += velocityX;
                y += velocityY + GameScreen.scrollSpeed - 1;
                 
                if (y > GameScreen.limitY) {
                    state = 9;
                }
    	 }	
          
    }

    public void paint(Graphics buffer) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(buffer);
    	// A hit invader of any type except 0 and 7 shows image 7 for one frame and is then marked
    	// for removal.
    	if (state == 8 && type != 7 && type != 0) {
	                buffer.drawImage(images[7], x + 3, y + 3, 
	                                Graphics.TOP|Graphics.LEFT);
	                state = 9;
    	}
    	
    	else if (state == 8 && type == 1) {
	                buffer.drawImage(images[12], x - 3, y - 3,
	                                Graphics.TOP|Graphics.LEFT);
	                state = 9;
    	}
	                
	    else if (state == 8 && type == 0) {
	    	    // Moving left draws the image as stored, and moving right draws it mirrored.
	    	    if(velocityX < 0) {
	    	    	dg.drawImage(images[13], x, y, 
    	            Graphics.TOP|Graphics.LEFT, 0);
	    	    }
	    	    else {                            
	    	        dg.drawImage(images[13], x, y,
	                            Graphics.TOP|Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);	    	    
	    	    }
	    	    velocityX = 0;
	    	    velocityY = 5;
    	}
	    	
	    else if(type == 0) {
                if(velocityX < 0) {
	    	        dg.drawImage(images[0], x, y, 
                            Graphics.TOP|Graphics.LEFT, 0);
                }
                else {                           
            	    dg.drawImage(images[0], x, y,
                    Graphics.TOP|Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
                }
    	}
	                    
    	else{
    		buffer.drawImage(images[type], x, y, Graphics.TOP|Graphics.LEFT);
    	}
    }
    
    /**
     * The same sign-clearing random helper as GameScreen.randomInt, with a result from 0 to
     * range-1.
     */
    static int randomInt(int range) {
	    int next = random.nextInt();
	    // clear the sign bit
	    next <<= 1;
	    next >>>= 1;
	    return next % range;
	 }
}
