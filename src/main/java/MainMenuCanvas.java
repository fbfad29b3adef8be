/*
 * Draws the title image and a vertical menu of up to six rows on a full-screen canvas, and turns
 * key presses into calls on the Invasion MIDlet. The selected row is read from and written to the
 * MIDlet's menuSelection, and firstItem decides whether the Continue row can be reached. Choosing
 * New Game first paints a loading message, then starts the game.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class MainMenuCanvas extends FullCanvas {

    private final Invasion midlet;
    private static final Font menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    static Image titleImage;
    private static final int menuItemCount = 6;
    private static String[] menuLabels;
    /**
     * Static, so every menu instance shares it.
     */
    private static int screenState; // 1=menu; 2=loading; 
    /**
     * Lowest row that can be selected or drawn: 0 when a game can be resumed, otherwise 1, which
     * hides Continue.
     */
    int firstItem;

    static {
        try {
            titleImage = Image.createImage("/welcome4.png");
        } catch (IOException e) {
            titleImage = null;
        }
    }

    MainMenuCanvas(Invasion invasion) {
        midlet = invasion;
        if (midlet.resumeEnabled == true) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        screenState = 1;
        menuLabels = new String[menuItemCount];
        menuLabels[0] = "Continue...";
        menuLabels[1] = "New Game";
        menuLabels[2] = "Settings";
        menuLabels[3] = "Help";
        menuLabels[4] = "Top Scores";
        menuLabels[5] = "Exit";
    }

    public void paint(Graphics g) {

        g.setFont(menuFont);
        g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        switch (screenState) {
            case 1:
                // Rows are placed by index, not by firstItem, at y = 35 + 13 * i, so a hidden
                // Continue leaves its top row blank; Settings (i = 2) sits at y 61, with its
                // 6-pixel dot at y 63.
                for (int i = firstItem; i < menuItemCount; i++) {
                    if (midlet.menuSelection == i) {
                        // The green colour stays set for drawString, so the selected label is
                        // drawn green as well as getting the dot.
                        g.setColor(0, 255, 0);
                        g.fillArc(20, 37 + 13 * i, 6, 6, 0, 360);
                    } else {
                        g.setColor(255, 255, 255);
                    }
                    g.drawString(menuLabels[i], 35, 35 + 13 * i, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 2:
                g.setColor(0, 255, 0);
                g.drawString("loading...", 35, 65, Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    public void keyPressed(int keyCode) {
        // Down wraps past Exit back to firstItem, e.g. from 5 to 1 when Continue is hidden; up
        // wraps the other way, to 5.
        if (keyCode == KEY_NUM8 || getGameAction(keyCode) == DOWN) {
            if (midlet.menuSelection < 5) {
                midlet.menuSelection++;
            } else {
                midlet.menuSelection = firstItem;
            }
            // serviceRepaints makes the new highlight paint before the handler returns.
            repaint();
            serviceRepaints();
        } else if (keyCode == KEY_NUM2 || getGameAction(keyCode) == UP) {
            if (midlet.menuSelection > firstItem) {
                midlet.menuSelection--;
            } else {
                midlet.menuSelection = 5;
            }
            repaint();
            serviceRepaints();
        } else if (keyCode == -6 || getGameAction(keyCode) == FIRE) {
            switch (midlet.menuSelection) {
                case 0:
                    midlet.resumeGame();
                    break;
                case 1:
                    // State 2 is painted synchronously, so the loading text stays on screen while
                    // startNewGame runs; the state is reset first so the next menu draws its list.
                    // Clearing resumeEnabled hides Continue on menus built after this.
                    screenState = 2;
                    midlet.resumeEnabled = false;
                    repaint();
                    serviceRepaints();
                    screenState = 1;
                    midlet.startNewGame();
                    break;
                case 2:
                    midlet.showSettings();
                    break;
                case 3:
                    midlet.showHelp();
                    break;
                case 4:
                    midlet.showScores();
                    break;
                case 5:
                    midlet.quit();
                    break;
            }
        }
    }
}
