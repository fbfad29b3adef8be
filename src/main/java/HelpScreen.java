/*
 * Builds the help form: one long text item with the story and key controls, then four captioned
 * images, each centred and separated by newline strings. Its single Back command hands control to
 * the owning Invasion, which shows a new main menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

class HelpScreen extends Form implements CommandListener{
    private final Invasion parent;
    private static Image ex_life_img;
    private static Image shield_img;
    private static Image bomb_img;
    private static Image rockets_img;
    static{
        try {
            ex_life_img = Image.createImage("/m.png");
            shield_img = Image.createImage("/z.png");
            bomb_img= Image.createImage("/bomb.png");
            rockets_img= Image.createImage("/c.png");
        } catch (IOException e) {
            
        }
    }
    public HelpScreen(Invasion app){
        super("Help");
        parent = app;
        // The story and the controls are one string item, so its embedded newlines are what break
        // it into lines on the form.
        append("Christmas night is full of surprises and presents. "+
                "But this year will not be as peaceful as in  previous years. "+
                "Aliens are attacking the Earth again and they are  more cunning "+
                "than ever. Their martial spaceships are camouflaged as Christmas presents and decorations. "+
                "Your mission is to save our planet and bring down as many aliens ships as you possibly can. "+
                "But be careful! Since it is Christmas night, Santa can be also be in the sky. "+
                "You musn\u2019t shoot him down, otherwise children will be without presents this year.\n"+
                "In the Settings menu you turn on/ turn off sound effects. "+
                "The five best results that you achieved are saved to 'Top Scores'\n"+
                "Controls:\n"+
                "Movements - Use joystick or "+
                "\nFly left <4>\n"+
                "Fly right <6>\n"+
                "Fly up <2>\n"+
                "Fly down <8>\n"+
                "Fire <5>\n"+
                "Change weapons <0>\n"+
                "Pause <Soft keys>\n ");
        // Each ImageItem shows its label with the image, uses centre layout and has no alternate
        // text.
        append(new ImageItem("Extra lives", ex_life_img, ImageItem.LAYOUT_CENTER, null));
        append("\n");
        append(new ImageItem("Energy shield", shield_img, ImageItem.LAYOUT_CENTER, null));
        append("\n");
        append(new ImageItem("Mega bombs", bomb_img, ImageItem.LAYOUT_CENTER, null));
        append("\n");
        append(new ImageItem("Double missiles", rockets_img, ImageItem.LAYOUT_CENTER, null));
        this.addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }
    /**
     * Back is the only command added, so any command here returns to a freshly built main menu.
     */
    public void commandAction(Command c, Displayable d) {
        parent.showMenu();
    }
}
