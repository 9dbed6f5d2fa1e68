/*
 * Drives the options menu of the launched piano activity under Robolectric and checks what each
 * item does. setUp launches the activity with every media player recorded in players, and adds a
 * watcher that appends each text of the text area to shown, so a song is checked as the ordered
 * sounds and texts it produced. Items are chosen through the menu found in the view tree. runClock
 * then advances the main looper so a song, with each sound described as one second long, can
 * finish before the lists are compared.
 */
package eu.jaldavel.android.childrenPiano;

import static eu.jaldavel.android.childrenPiano.PianoActivityTest.keys;
import static eu.jaldavel.android.childrenPiano.PianoActivityTest.launchKeeping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class OptionsMenuTest {

  /**
   * Shadows of the players in creation order; the song tests expect one per note, so sounds()
   * reads the tune from this list.
   */
  private final List<ShadowMediaPlayer> players = new ArrayList<>();
  /**
   * Every value the text area took, appended by the watcher in setUp; repeats are kept, so a text
   * shown twice counts twice.
   */
  private final List<String> shown = new ArrayList<>();
  private Activity activity;

  /** Each player and each text of the text area are kept. */
  @Before
  public void setUp() throws Exception {
    activity = launchKeeping(players);
    ((TextView) activity.findViewById(R.id.text)).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
      @Override public void afterTextChanged(Editable text) {
        shown.add(text.toString());
      }
    });
  }

  /** The options menu as the window's action bar holds it. */
  private Menu menu() {
    // Breadth-first walk over the decor view; the list grows while it is read, so it is walked by
    // index, since a for-each loop over a list being added to would throw
    // ConcurrentModificationException.
    List<View> views = new ArrayList<>(Arrays.asList(activity.getWindow().getDecorView()));
    for (int i = 0; i < views.size(); i++) {
      if (views.get(i) instanceof ActionMenuView) {
        // The first ActionMenuView reached is the one used.
        return ((ActionMenuView) views.get(i)).getMenu();
      }
      if (views.get(i) instanceof ViewGroup) {
        for (int j = 0; j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
          views.add(((ViewGroup) views.get(i)).getChildAt(j));
        }
      }
    }
    // Reached only when no ActionMenuView exists anywhere under the decor view, so the test fails
    // with a clear message.
    throw new AssertionError("no options menu");
  }

  private void choose(int item) {
    // Runs the item's action as a tap on it would, with no flags.
    menu().performIdentifierAction(item, 0);
  }

  private static void runClock() {
    // Advances the main looper's clock by a minute and runs every task that falls due in that
    // time, which the song tests rely on to reach the end of a song.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
  }

  /** Each line of a song with the next one below it, the last line alone, then nothing. */
  private List<String> lyrics(String song, int lines) {
    List<String> texts = new ArrayList<>();
    for (int line = 1; line <= lines; line++) {
      // Example for 2 lines: song_1, a newline and song_2; then song_2 and a newline; then the
      // empty text added below.
      texts.add(line(song, line) + "\n" + (line < lines ? line(song, line + 1) : ""));
    }
    texts.add("");
    return texts;
  }

  private String line(String song, int line) {
    // Looks up the string resource named song_line, such as little_ducklings_1; a missing name
    // gives 0 from getIdentifier, and getString then throws Resources.NotFoundException.
    return activity.getString(activity.getResources().getIdentifier(song + "_" + line, "string", activity.getPackageName()));
  }

  private List<Integer> sounds() {
    List<Integer> sounds = new ArrayList<>();
    for (ShadowMediaPlayer player : players) {
      // The raw resource each player was given, in the order the players were created.
      sounds.add(player.getSourceResId());
    }
    return sounds;
  }

  @Test
  public void menuHoldsTheFiveSongsAndTheKeyLabelItem() {
    Menu menu = menu();

    // Five songs then the label item, in this order; song titles are compared as literal text, the
    // label title against its string resource.
    assertEquals(6, menu.size());
    int[] ids = {R.id.menu_little_ducklings, R.id.menu_incy_wincy_spider, R.id.menu_brother_john,
        R.id.menu_little_hans, R.id.menu_abcdefg, R.id.menu_key_label};
    String[] titles = {"Little Ducklings", "Incy Wincy Spider", "Brother John", "Little Hans", "ABCDEFG",
        activity.getString(R.string.key_label)};
    for (int i = 0; i < 6; i++) {
      assertEquals(ids[i], menu.getItem(i).getItemId());
      assertEquals(titles[i], menu.getItem(i).getTitle().toString());
    }
  }

  @Test
  public void choosingASongPlaysItsKeysAndShowsItsLyrics() {
    choose(R.id.menu_little_ducklings);
    // Choosing starts nothing at once: there is no player and no text until the looper runs.
    assertTrue(players.isEmpty());
    assertTrue(shown.isEmpty());

    runClock();
    int c = R.raw.piano_c5, d = R.raw.piano_d5, e = R.raw.piano_e5, f = R.raw.piano_f5;
    int g = R.raw.piano_g5, a = R.raw.piano_a5;
    // 27 notes from C5 to A5 in playing order, one player for each.
    assertEquals(Arrays.asList(c, d, e, f, g, g, a, a, a, a, g, a, a, a, a, g, f, f, f, f, e, e, d, d, d, d, c), sounds());
    assertEquals(lyrics("little_ducklings", 5), shown);
    // After the song has ended, no key is left pressed.
    for (PianoButton key : keys(activity)) {
      assertFalse(key.isPressed);
    }
  }

  @Test
  public void eachSongItemPlaysItsOwnSong() {
    // Each row holds the menu item, the resource prefix of its lyrics and its number of lines.
    Object[][] songs = {{R.id.menu_incy_wincy_spider, "incy_wincy_spider", 8},
        {R.id.menu_brother_john, "brother_john", 8}, {R.id.menu_little_hans, "little_hans", 11},
        {R.id.menu_abcdefg, "abcdefg", 6}};
    for (Object[] song : songs) {
      // Cleared per song so each comparison sees only that song's texts; players is never cleared
      // and is not checked here.
      shown.clear();
      choose((Integer) song[0]);
      runClock();

      assertEquals(lyrics((String) song[1], (Integer) song[2]), shown);
    }
  }

  @Test
  public void aSongThatNoItemUsesPlaysTheScale() {
    // Calls the song book directly with index 2; the asserts expect the eight-note scale from C5
    // to C6, each note's letter as its text, then an empty text.
    new SongBook().play(activity, 2);
    runClock();

    assertEquals(Arrays.asList(R.raw.piano_c5, R.raw.piano_d5, R.raw.piano_e5, R.raw.piano_f5, R.raw.piano_g5,
        R.raw.piano_a5, R.raw.piano_b5, R.raw.piano_c6), sounds());
    assertEquals(Arrays.asList("C", "D", "E", "F", "G", "A", "B", "C", ""), shown);
  }

  @Test
  public void keyLabelItemShowsAndHidesTheLabels() {
    PianoButton white = activity.findViewById(R.id.pianoButton_c5);
    PianoButton black = activity.findViewById(R.id.pianoButton_c5c);
    for (PianoButton key : keys(activity)) {
      // Clears the invalidation flags so the checks below see only redraws caused by choosing the
      // item.
      shadowOf(key).clearWasInvalidated();
    }

    choose(R.id.menu_key_label);
    // Runs the work that choosing posted before the preference and the redraws are checked.
    shadowOf(Looper.getMainLooper()).idle();
    // The default false makes the check fail unless true was actually written.
    assertTrue(activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("key_label", false));
    for (PianoButton key : keys(activity)) {
      assertTrue(shadowOf(key).wasInvalidated());
    }
    // Labels are drawn in the colour opposite to the key: black text on the white C key, white
    // text on the black C# key.
    assertEquals(Arrays.asList("C in black"), new PianoActivityTest.Drawing(white).labels);
    assertEquals(Arrays.asList("C# in white"), new PianoActivityTest.Drawing(black).labels);
    // Pressing the keys must leave the labels and their colours unchanged.
    PianoButtonTest.touch(white, MotionEvent.ACTION_DOWN);
    PianoButtonTest.touch(black, MotionEvent.ACTION_DOWN);
    assertEquals(Arrays.asList("C in black"), new PianoActivityTest.Drawing(white).labels);
    assertEquals(Arrays.asList("C# in white"), new PianoActivityTest.Drawing(black).labels);

    choose(R.id.menu_key_label);
    // Checked without idling the looper, so turning the labels off must take effect at once; the
    // default true makes a missing value fail.
    assertFalse(activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("key_label", true));
    assertTrue(new PianoActivityTest.Drawing(white).labels.isEmpty());
    assertTrue(new PianoActivityTest.Drawing(black).labels.isEmpty());
  }
}
