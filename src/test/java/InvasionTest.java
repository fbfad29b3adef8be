/*
 * Plays the Invasion MIDlet end to end inside a windowless MicroEmulator, checking both what the
 * player sees and the game's rules. Each test starts the MIDlet, drives it with simulated phone
 * keys, then checks the current screen and the game state. Most checks read or set GameScreen's
 * static fields directly. The private invaders, shots and sound fields are reached by reflection
 * so that tests can place sprites or read the current clip. Because the game runs on its own
 * threads, tests either wait on the display's serial queue after each key or poll a condition
 * until a deadline.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDeviceButtonsHelper;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Invasion played as MicroEmulator runs the MIDlet with no window:
 * keys go in through the emulator's own input method, as the phone's keys do.
 */
public class InvasionTest {

	/**
	 * The MIDlet the emulator started, cast so tests can read its menuSelection and soundEnabled
	 * fields.
	 */
	private Invasion midlet;

	@Before
	public void startMidlet() {
		// The system class loader makes Invasion and GameScreen here the same classes the emulator
		// runs, so the cast below works and static fields written by a test are the ones the game
		// reads.
		Headless.main(new String[] {"--usesystemclassloader", "Invasion"});
		midlet = (Invasion) MIDletBridge.getCurrentMIDlet();
	}

	@After
	public void destroyMidlet() {
		midlet.destroyApp(true);
	}

	// What the player does

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		waitFor(() -> current() instanceof SplashScreen);
		waitForMenu();
	}

	@Test
	public void menuSelectionMovesAndWraps() throws Exception {
		waitForMenu();
		// Selection 1 is New Game on a fresh start; 0 (Continue) only appears once a game is
		// paused.
		assertEquals(1, midlet.menuSelection);
		// DOWN and KEY_NUM8 both move down one item, 1 to 2 to 3; UP and KEY_NUM2 bring it back to
		// 1.
		press(ButtonName.DOWN);
		press(ButtonName.KEY_NUM8);
		assertEquals(3, midlet.menuSelection);
		press(ButtonName.UP);
		press(ButtonName.KEY_NUM2);
		assertEquals(1, midlet.menuSelection);
		press(ButtonName.UP); // no game to continue: wraps past Continue... to Exit
		assertEquals(5, midlet.menuSelection);
		// DOWN from the last item, 5, wraps round to 1.
		press(ButtonName.DOWN);
		assertEquals(1, midlet.menuSelection);
	}

	@Test
	public void newGamePlays() throws Exception {
		GameScreen game = newGame();
		clearField(game);
		press(ButtonName.SELECT);
		// Weapon 1 fires a single shot of type 8.
		assertEquals(1, countShots(game, 8));
		// One gem is enough to pick weapon 2, which fires two type 9 shots and costs one gem, so 2
		// gems become 1.
		GameScreen.gems = 2;
		press(ButtonName.KEY_NUM0);
		assertEquals(2, GameScreen.weapon);
		press(ButtonName.SELECT);
		assertEquals(2, countShots(game, 9));
		assertEquals(1, GameScreen.gems);
		// A coin unlocks weapon 3, one type 7 shot, and firing it spends the coin.
		GameScreen.coins = 1;
		press(ButtonName.KEY_NUM0);
		assertEquals(3, GameScreen.weapon);
		press(ButtonName.SELECT);
		assertEquals(1, countShots(game, 7));
		assertEquals(0, GameScreen.coins);

		clearField(game);
		GameScreen.weapon = 1;
		Vector invaders = invaders(game);
		// A type 3 invader 30 pixels straight above the ship sits in the path of a weapon 1 shot;
		// destroying it scores 100 and removes it from the list.
		Invader invader = place(game, GameScreen.playerX, GameScreen.playerY - 30, 3);
		press(ButtonName.SELECT);
		waitFor(() -> GameScreen.score == 100);
		waitFor(() -> !invaders.contains(invader));

		// Touching a type 8 invader heals 5, so life goes from 10 to 15, but from 18 it stops at
		// 20, which is the cap.
		GameScreen.life = 10;
		place(game, GameScreen.playerX, GameScreen.playerY, 8);
		waitFor(() -> GameScreen.life == 15);
		GameScreen.life = 18;
		place(game, GameScreen.playerX, GameScreen.playerY, 8);
		waitFor(() -> GameScreen.life == 20);
		// Type 11 sets the shield to 5, type 9 gives weapon 3 and leaves 10 coins, and type 10
		// gives weapon 2 plus 20 gems.
		place(game, GameScreen.playerX, GameScreen.playerY, 11);
		waitFor(() -> GameScreen.shieldPoints == 5);
		place(game, GameScreen.playerX, GameScreen.playerY, 9);
		waitFor(() -> GameScreen.weapon == 3 && GameScreen.coins == 10);
		int gems = GameScreen.gems;
		place(game, GameScreen.playerX, GameScreen.playerY, 10);
		waitFor(() -> GameScreen.weapon == 2 && GameScreen.gems == gems + 20);

		clearField(game);
		// Shooting a type 0 invader costs 150 points, so the score falls from 100 to -50.
		GameScreen.playerY = 120;
		place(game, GameScreen.playerX - 5, 100, 0);
		GameScreen.weapon = 1;
		press(ButtonName.SELECT);
		waitFor(() -> GameScreen.score == 100 - 150);

		int x = GameScreen.playerX;
		// A single press has to carry the ship more than 6 pixels.
		press(ButtonName.LEFT);
		waitFor(() -> GameScreen.playerX < x - 6);
		// Starting 12 pixels from limitX, the ship moves right but never reaches limitX, which
		// bounds its travel.
		GameScreen.playerX = GameScreen.limitX - 12;
		press(ButtonName.RIGHT);
		Thread.sleep(600);
		assertTrue(GameScreen.playerX > GameScreen.limitX - 12 && GameScreen.playerX < GameScreen.limitX);
	}

	@Test
	public void softKeyPausesAndContinueResumes() throws Exception {
		GameScreen game = newGame();
		// SOFT2 pauses into the menu with Continue (0) selected.
		press(ButtonName.SOFT2);
		assertTrue(current() instanceof MainMenuCanvas);
		assertEquals(0, midlet.menuSelection);
		// The first sleep lets any frame already under way finish, so timer and background offset
		// must then stay still for 300 ms.
		Thread.sleep(200);
		int offset = GameScreen.backgroundOffset;
		int timer = GameScreen.timer;
		Thread.sleep(300);
		assertEquals(timer, GameScreen.timer);
		assertEquals(offset, GameScreen.backgroundOffset);
		// Continue returns the same GameScreen instance and the timer starts moving again.
		press(ButtonName.SELECT);
		assertSame(game, current());
		waitFor(() -> GameScreen.timer != timer);
	}

	@Test
	public void lastLifeLostEndsGameAndSavesScore() throws Exception {
		GameScreen game = newGame();
		clearField(game);
		GameScreen.score = 300;
		GameScreen.life = 1;
		// With one life left, touching a type 2 invader ends the game, and its 300 points become
		// the top stored score.
		place(game, GameScreen.playerX, GameScreen.playerY, 2);
		waitFor(() -> GameScreen.gameOver);
		assertEquals(300, new ScoreStore().loadScores()[0]);
		// KEY_NUM5 leaves the game-over screen for the menu, with New Game selected.
		press(ButtonName.KEY_NUM5);
		assertTrue(current() instanceof MainMenuCanvas);
		assertEquals(1, midlet.menuSelection);
	}

	@Test
	public void topScoresListsSavedScores() throws Exception {
		waitForMenu();
		// Scores are saved before the list opens, so the form shows these values as "1. place:
		// 500\n" through "5. place: 100\n".
		new ScoreStore().saveScores(new int[] {500, 400, 300, 200, 100});
		select(4);
		ScoresForm form = (ScoresForm) current();
		for (int i = 0; i < 5; i++) {
			assertEquals((i + 1) + ". place: " + (500 - 100 * i) + "\n", ((StringItem) form.get(i)).getText());
		}
		press(ButtonName.SOFT1);
		assertTrue(current() instanceof MainMenuCanvas);
	}

	@Test
	public void soundSettingDecidesIfClipsPlay() throws Exception {
		waitForMenu();
		select(2);
		List settings = (List) current();
		// The settings list opens on entry 1; UP then SELECT picks entry 0, and SOFT1 goes back,
		// which turns sound on.
		assertEquals(1, settings.getSelectedIndex());
		press(ButtonName.UP);
		press(ButtonName.SELECT);
		press(ButtonName.SOFT1);
		assertTrue(midlet.soundEnabled);
		GameScreen game = newGame();
		press(ButtonName.SELECT);
		// After a shot, clip 0 is playing when sound is on and -1 is left when it is off.
		assertEquals(0, currentClip(game));

		press(ButtonName.SOFT1);
		select(2);
		press(ButtonName.DOWN);
		press(ButtonName.SELECT);
		press(ButtonName.SOFT1);
		assertFalse(midlet.soundEnabled);
		game = newGame();
		press(ButtonName.SELECT);
		assertEquals(-1, currentClip(game));
	}

	@Test
	public void helpShowsStoryControlsAndItems() throws Exception {
		waitForMenu();
		select(3);
		HelpScreen help = (HelpScreen) current();
		// Item 0 is the story and control text; images follow at each odd index, giving 8 items in
		// all.
		assertTrue(((StringItem) help.get(0)).getText().indexOf("Change weapons <0>") > 0);
		for (int i = 1; i < help.size(); i += 2) {
			assertNotNull(((ImageItem) help.get(i)).getImage());
		}
		assertEquals(8, help.size());
		press(ButtonName.SOFT1);
		assertTrue(current() instanceof MainMenuCanvas);
	}

	@Test
	public void exitDestroysMidlet() throws Exception {
		waitForMenu();
		select(5);
		// Exit ends the MIDlet, so the emulator no longer reports it as current.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	@Test
	public void phonePausesAndResumesGame() throws Exception {
		GameScreen game = newGame();
		// A pause from the phone freezes the game timer, and startApp brings back the same game
		// screen.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		Thread.sleep(200);
		int timer = GameScreen.timer;
		Thread.sleep(300);
		assertEquals(timer, GameScreen.timer);
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertSame(game, current());
		waitFor(() -> GameScreen.timer != timer);

		press(ButtonName.SOFT1); // paused by the player, then by the phone, in the menu
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		// Read after the phone's startApp, so the wait below shows the timer moving once the
		// player picks Continue.
		int paused = GameScreen.timer;
		press(ButtonName.SELECT);
		assertSame(game, current());
		waitFor(() -> GameScreen.timer != paused);
	}

	// The game's rules

	@Test
	public void scoreTakesItsPlaceInTopFive() throws Exception {
		GameScreen game = newGame();
		// Pausing keeps the game loop from running while paintGameOver is called directly below.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		// Worked cases against 500,400,300,200,100: 600 goes first and drops 100; 350 slots in
		// after 400; 300 sits beside the equal 300; 50 ranks below all five and changes nothing.
		assertEquals("[600, 500, 400, 300, 200]", gameOver(game, 600));
		assertEquals("[500, 400, 350, 300, 200]", gameOver(game, 350));
		assertEquals("[500, 400, 300, 300, 200]", gameOver(game, 300));
		assertEquals("[500, 400, 300, 200, 100]", gameOver(game, 50));
	}

	@Test
	public void weaponChangeNeedsGemsOrCoins() throws Exception {
		newGame();
		// With no gems or coins, KEY_NUM0 stays on weapon 1; with a gem it cycles 1 to 2 to 1, and
		// with a coin too it goes 1, 2, 3, 1.
		press(ButtonName.KEY_NUM0);
		assertEquals(1, GameScreen.weapon);
		GameScreen.gems = 1;
		press(ButtonName.KEY_NUM0);
		assertEquals(2, GameScreen.weapon);
		press(ButtonName.KEY_NUM0);
		assertEquals(1, GameScreen.weapon);
		GameScreen.coins = 1;
		press(ButtonName.KEY_NUM0);
		press(ButtonName.KEY_NUM0);
		assertEquals(3, GameScreen.weapon);
		press(ButtonName.KEY_NUM0);
		assertEquals(1, GameScreen.weapon);
	}

	@Test
	public void shieldTakesTheHit() throws Exception {
		GameScreen game = newGame();
		clearField(game);
		// A type 1 shot placed inside the ship costs one life, 20 to 19; with a shield, the shield
		// loses the point instead and life stays at 19.
		shots(game).addElement(new Sprite(1, GameScreen.playerX + 8, GameScreen.playerY + 2));
		waitFor(() -> GameScreen.life == 19);
		GameScreen.shieldPoints = 2;
		shots(game).addElement(new Sprite(1, GameScreen.playerX + 8, GameScreen.playerY + 2));
		waitFor(() -> GameScreen.shieldPoints == 1);
		assertEquals(19, GameScreen.life);
	}

	// Helpers

	private Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Presses and lets go of a phone key, then waits until the MIDlet has had the key. */
	private void press(ButtonName name) throws Exception {
		// Goes through the device's input method, so the key takes the same route a real phone key
		// takes.
		J2SEButton button = J2SEDeviceButtonsHelper.getButton(name);
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		input.buttonPressed(button, '\0');
		input.buttonReleased(button, '\0');
		// Gives the emulator time to dispatch the key; after Exit the MIDlet is gone and there is
		// no display queue to wait on.
		Thread.sleep(60);
		if (MIDletBridge.getCurrentMIDlet() != midlet) {
			return;
		}
		CountDownLatch done = new CountDownLatch(1);
		// callSerially runs after the events already queued, so the latch opens only once the key
		// has been handled, or the test fails after 2 seconds.
		Display.getDisplay(midlet).callSerially(done::countDown);
		assertTrue(done.await(2, TimeUnit.SECONDS));
	}

	private void waitFor(BooleanSupplier condition) throws Exception {
		// Polls every 20 ms and fails once 5 seconds have passed.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("waited too long", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	private void waitForMenu() throws Exception {
		waitFor(() -> current() instanceof MainMenuCanvas);
	}

	private void select(int item) throws Exception {
		// The item must be one that DOWN can reach; with no game in progress, the wrap skips 0.
		while (midlet.menuSelection != item) {
			press(ButtonName.DOWN);
		}
		press(ButtonName.SELECT);
	}

	private GameScreen newGame() throws Exception {
		waitForMenu();
		select(1);
		return (GameScreen) current();
	}

	private String gameOver(GameScreen game, int points) {
		// Resets the stored table each time, so each call ranks against the same five scores.
		new ScoreStore().saveScores(new int[] {500, 400, 300, 200, 100});
		GameScreen.score = points;
		// Clears the flag so every call starts from a game that is not over yet; the screen is
		// painted off-screen at 176 by 220.
		GameScreen.gameOver = false;
		game.paintGameOver(javax.microedition.lcdui.Image.createImage(176, 220).getGraphics());
		return java.util.Arrays.toString(new ScoreStore().loadScores());
	}

	private Invader place(GameScreen game, int x, int y, int type) throws Exception {
		Invader sprite = new Invader(0, y, type);
		// x is set after construction rather than passed to the constructor.
		sprite.x = x;
		invaders(game).addElement(sprite);
		return sprite;
	}

	private void clearField(GameScreen game) throws Exception {
		invaders(game).removeAllElements();
		shots(game).removeAllElements();
	}

	private int countShots(GameScreen game, int type) throws Exception {
		int count = 0;
		Vector shots = shots(game);
		for (int i = 0; i < shots.size(); i++) {
			if (((Sprite) shots.elementAt(i)).type == type) {
				count++;
			}
		}
		return count;
	}

	private Vector invaders(GameScreen game) throws Exception {
		return (Vector) field(game, "invaders");
	}

	private Vector shots(GameScreen game) throws Exception {
		return (Vector) field(game, "shots");
	}

	private int currentClip(GameScreen game) throws Exception {
		// Reads the private sound object on the game, then the private currentClip field on that
		// object.
		return ((Integer) field(field(game, "sound"), "currentClip")).intValue();
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, and setAccessible lets it read
		// private fields.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
