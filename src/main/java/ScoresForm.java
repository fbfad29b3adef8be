/*
 * Builds a form listing the five stored top scores, one line per place, and returns to Invasion's
 * menu on any command, including Back.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Scores Form - displays TOP 5 scores user earned.
 *
 */
class ScoresForm extends Form implements CommandListener {
	private final Invasion invasion; 
    public ScoresForm(Invasion invasion) {
		super("Top Scores");
		this.invasion = invasion;
		ScoreStore store = new ScoreStore();
        // Reads indexes 0 to 4 of the loaded array, best score first, in the order GameScreen
        // saves them.
        int[] sc = store.loadScores();
        
        //pick Highest five scores
        for(int i = 1; i < 6; i++) {
             append(i+". place: "+sc[i-1]+"\n");
        }
        //free memory
        sc = null;
         
        //Back Button
        addCommand(new Command("Back", Command.BACK, 1));
	    setCommandListener(this);
	}


	public void commandAction(Command c, Displayable d) {
		invasion.showMenu();
	}

}
