/*
 * Shows an exclusive two-choice list for sound, preselected from Invasion's soundEnabled. When any
 * command fires, it writes the choice back and returns to the menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Settings List's class to change settings
 *
 */
class SettingsList extends List implements CommandListener{
	private final Invasion invasion;
	SettingsList(final Invasion invasion) {
		super("Settings", List.EXCLUSIVE);
		this.invasion = invasion;
		append("Sounds -on", null);
		append("Sounds -off", null);

		if(invasion.soundEnabled) {
			setSelectedIndex(0, true);
		}
		else {
			setSelectedIndex(1, true);
		}
		
		
		//Set Back button
		addCommand(new Command("Back", Command.BACK, 1));
		setCommandListener(this);
		
	}

	public void commandAction(Command c, Displayable d) {
		
		// The choice is read by comparing the selected entry's text, so it must match the string
		// appended in the constructor.
		if("Sounds -on".equals(getString(getSelectedIndex()))) {
    		invasion.soundEnabled = true;
    	} else {
    		invasion.soundEnabled = false;
    	}
		
		invasion.showMenu();

	}

}
