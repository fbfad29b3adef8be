/*
 * Runs the MIDlet lifecycle and switches the display between the splash, menu, game, help,
 * settings and scores screens. It keeps at most one GameScreen. The menu, help, settings and
 * scores screens are built anew each time, so the flags and the menu selection live here to
 * outlast them.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Invasion extends MIDlet {

    private GameScreen gameScreen = null;

    public boolean soundEnabled = false;

    public boolean resumeEnabled = false;

    /**
     * Index of the highlighted menu row, 0 for Continue through 5 for Exit; kept here so a new
     * menu canvas reopens on the same row.
     */
    public int menuSelection = 1;

    public void startApp() {

        Displayable current = Display.getDisplay(this).getCurrent();
        // No current screen means a first start, so the splash runs; otherwise the app is coming
        // back from pauseApp and restarts the game loop only if the game was on screen.
        if (current == null) {
            SplashScreen splash = new SplashScreen(this);
            Display.getDisplay(this).setCurrent(splash);
            splash.start();
        } else {
            Display.getDisplay(this).setCurrent(current);
            if (gameScreen != null) {
                if (current == gameScreen) {
                    gameScreen.start();
                }
            }
        }
    }

    public void pauseApp() {
        if (gameScreen != null) {
            gameScreen.stop();
        }
    }

    public void destroyApp(boolean unconditional) {
        if (gameScreen != null) {
            gameScreen.stop();
        }
    }

    void endGame() {
        gameScreen = null;
        Display.getDisplay(this).setCurrent(new MainMenuCanvas(this));
    }

    void startNewGame() {
        if (gameScreen != null) {
            gameScreen.stop();
            gameScreen = null;
        }
        gameScreen = new GameScreen(this);
        gameScreen.start();
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    void showHelp() {
        Display.getDisplay(this).setCurrent(new HelpScreen(this));
    }

    void showSettings() {
        Display.getDisplay(this).setCurrent(new SettingsList(this));
    }

    void showScores() {
        Display.getDisplay(this).setCurrent(new ScoresForm(this));
    }

    /**
     * notifyDestroyed does not invoke destroyApp, so it is called here to stop a running game.
     */
    void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    void showMenu() {
        Display.getDisplay(this).setCurrent(new MainMenuCanvas(this));
    }

    /**
     * Requires an existing game; it is reached from the menu's Continue row, which is offered only
     * while resumeEnabled is true.
     */
    void resumeGame() {
        gameScreen.resume();
        gameScreen.start();
        Display.getDisplay(this).setCurrent(gameScreen);
    }
}
