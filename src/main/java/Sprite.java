/*
 * Holds the position, kind and size of one moving game object, moves it vertically on each update
 * and draws it from a shared set of six frames. Type 7 runs on its own counter through the
 * explosion types 10, 11 and 12 and then sets phase 4; the other types only move. Vertical
 * movement combines the sprite's speed with GameScreen.scrollSpeed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

    public int x;        // sprite horizontal location
    public int y;        // sprite vertical location
    public int type;
    public int phase;
    public int width;
    public int height;
    private int speed;    // pixels per update
    private int tick = 0; //tick-counter for animations

    /**
     * Loaded once for the class; an IOException stops loading at that frame, leaving it and the
     * later frames null.
     */
    private static Image[] frames = new Image[6];
    static {
        try {
            frames[0] = Image.createImage("/f0.png");
            frames[1] = Image.createImage("/f1.png");
            frames[2] = Image.createImage("/f2.png");
            frames[3] = Image.createImage("/f3.png");
            frames[4] = Image.createImage("/f4.png");
            frames[5] = Image.createImage("/f5.png");
        } catch (IOException e) {
        }
    }

    public Sprite(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
        // The type picks the speed, the frame whose size becomes the sprite's size and, for some
        // types, the phase; any type not listed keeps speed, width and height at 0.
        switch (type) {
            case 1:
                speed = 4;
                tick = 0;
                width = frames[2].getWidth();
                height = frames[2].getHeight();
                break;
            case 7:
                speed = -4;
                tick = 0;
                phase = 0;
                width = frames[1].getWidth();
                height = frames[1].getHeight();
                break;
            case 8:
                speed = -4;
                width = frames[0].getWidth();
                height = frames[0].getHeight();
                phase = 3;
                break;
            case 9:
                speed = -6;
                width = frames[2].getWidth();
                height = frames[2].getHeight();
                phase = 3;
                break;
        }
    }

    public void update() {

        // tick advances only for type 7 and the explosion types, so a type 7 sprite stays as it is
        // for updates 1 to 19, becomes type 10 at 20, 11 at 22 and 12 at 23, and gets phase 4 at
        // 24.
        if (type == 7 || type == 10 || type == 11 || type == 12) {
            tick++;
            if (tick == 20) {   //first phase of destruction animation
                type = 10;
                width = frames[3].getWidth();
                height = frames[3].getHeight();
                phase = 3;
                speed = 0;
            } else if (tick == 22) { //second phase
                type = 11;
                width = frames[4].getWidth();
                height = frames[4].getHeight();
                speed = 1;
                phase = 3;
            } else if (tick == 23) { //third phase
                type = 12;
                width = frames[5].getWidth();
                height = frames[5].getHeight();
                speed = 1;
                phase = 3;
            } else if (tick == 24) {  //sprite disappers
                phase = 4;
            }
        }
        // Runs for every type after the animation step; e.g. type 9 (speed -6) with a scroll speed
        // of 3 moves y by -4 per update, and a type 10 sprite with speed 0 moves by the scroll
        // speed minus 1.
        y += speed + GameScreen.scrollSpeed - 1; // x and y will later be used when drawing
    }

    public void draw(Graphics g) {

        int img = 0;        // image to draw
        int offset = 0;     //  pixel offset

        switch (type) {

            case 7:
                img = 1;
                break;
            case 10: //first explosion
                img = 3;
                // Each later explosion frame is drawn further up and left, with offsets -1, -3 and
                // -5 applied to both x and y.
                offset = -1;
                break;
            case 11: //second explosion
                img = 4;
                offset = -3;
                break;
            case 12: //third explosion
                img = 5;
                offset = -5;
                break;

            case 1:
            case 9:
                img = 2;
                break;
            case 8:
                img = 0;
                break;
        }
        if (frames[img] != null) {
            g.drawImage(frames[img], x + offset, y + offset, Graphics.TOP | Graphics.LEFT);
        }
    }
}
