/*
 * Shows a splash image on a white screen for about 2.3 seconds. A thread repaints every half
 * second until that time, measured from construction, has passed. stop() then ends the loop and
 * opens the menu.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash Screen Class - display splash screen
 *
 */
public class SplashScreen extends FullCanvas implements Runnable {
	//Thread sleep
	private static int threadSleepInterval = 500;
	
	static Image homeScreen;
	static Image welcome;
	//run thread
	private volatile Thread runThread = null;
	private final Invasion invasion;

	static {
        // welcome is loaded first, so a failure on either image leaves both null, and paint then
        // draws only the white background.
        try {
        	welcome = Image.createImage("/welcome4.png");
                homeScreen = Image.createImage("/home4.png");
                
        } catch (IOException ex) {
                welcome = null;
        }
    }

	//display time
	private long displayTime;
	private long startTime;

	/*
	 * Constructor
	 */
	public SplashScreen(Invasion invasion) {
		this.invasion = invasion;
		// Milliseconds counted from construction, not from start(), before the menu appears.
		displayTime = 2300;
		startTime = System.currentTimeMillis();
	}

	/*
	 * Start splash screen thread
	 */
	synchronized void start() {
		runThread = new Thread(this);
		runThread.start();
	}
	
	/*
	 * Stop splash screen thread
	 */
	synchronized void stop() {
		runThread=null;
		invasion.showMenu();
	}
	
	
	/*
	 * Main Thread
	 */
	public void run() {
		
		Thread thisThread = Thread.currentThread();
		
		try {
			
			while (thisThread == runThread) {
				
				long time = System.currentTimeMillis();
				
				
				// stop() clears runThread, so this loop exits at its next check, after the wait
				// below.
				if(time >= startTime + displayTime) {
					stop();
				}
				else {
					repaint();
					serviceRepaints();
				}
				
				
				
				long elapsed = System.currentTimeMillis() - time;
				
				
				// Wait
			       if(elapsed < threadSleepInterval) {
				      synchronized(this) {
				         // Waits out the rest of the 500 ms period while releasing this object's
				         // monitor.
				         wait(threadSleepInterval - elapsed);
				      }
		    }
	     }
		}catch (InterruptedException ex) {}
	}
	
	
    public void paint(Graphics g) {
        
    	g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        if(welcome != null) {
        	
        	g.drawImage(welcome, 0, 0, Graphics.TOP|Graphics.LEFT);
           
        }
        
        if(homeScreen != null) {
            g.drawImage(homeScreen, 23, 38, Graphics.TOP|Graphics.LEFT);
        }
        
	}
}
