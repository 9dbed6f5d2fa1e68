/*
 * Checks how a piano key answers touches and how its sound player runs and ends. setUp launches
 * with every media player kept and picks the C5 key, and touch sends a key a single touch event.
 * Pressing is read from the face bottom that Drawing records: 8 pixels above the key's bottom when
 * pressed, 2 when released. The sound is read from the state of the kept players, each described
 * as one second long.
 */
package eu.jaldavel.android.childrenPiano;

import static eu.jaldavel.android.childrenPiano.PianoActivityTest.keys;
import static eu.jaldavel.android.childrenPiano.PianoActivityTest.launchKeeping;
import static eu.jaldavel.android.childrenPiano.PianoActivityTest.resourceOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PianoButtonTest {

  private final List<ShadowMediaPlayer> players = new ArrayList<>();
  private Activity activity;
  private PianoButton key;

  /** Each player that the app creates is kept here. */
  @Before
  public void setUp() throws Exception {
    activity = launchKeeping(players);
    key = activity.findViewById(R.id.pianoButton_c5);
  }

  static void touch(PianoButton key, int action) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are both now, the point is 0,0 and no meta keys are held; the event
    // goes through dispatchTouchEvent as a real touch would.
    key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, 0f, 0));
  }

  @Test
  public void touchingAKeyPlaysItsOwnSoundAndPressesIt() {
    for (PianoButton each : keys(activity)) {
      touch(each, MotionEvent.ACTION_DOWN);

      // The newest player belongs to the touch just made.
      ShadowMediaPlayer player = players.get(players.size() - 1);
      assertEquals(resourceOf(each, "raw", "piano_"), player.getSourceResId());
      assertEquals(State.STARTED, player.getState());
      assertEquals(each.getHeight() - 8, new PianoActivityTest.Drawing(each).faceBottom, 0f);
    }
    // One new player per touch, 20 keys in all.
    assertEquals(20, players.size());
  }

  @Test
  public void liftingTheFingerDrawsTheKeyReleasedAndTheSoundGoesOn() {
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);

    assertEquals(key.getHeight() - 2, new PianoActivityTest.Drawing(key).faceBottom, 0f);
    // Lifting the finger does not stop the sound.
    assertEquals(State.STARTED, players.get(0).getState());
  }

  @Test
  public void soundEndingWhileTheKeyIsHeldReleasesKeyAndPlayer() {
    touch(key, MotionEvent.ACTION_DOWN);
    // One second matches the described duration, so the completion arrives while the key is still
    // held.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    assertEquals(key.getHeight() - 2, new PianoActivityTest.Drawing(key).faceBottom, 0f);
    // END means the player was released once it finished.
    assertEquals(State.END, players.get(0).getState());
  }

  @Test
  public void touchingAgainRestartsTheSoundWithOnePlayer() {
    touch(key, MotionEvent.ACTION_DOWN);
    touch(key, MotionEvent.ACTION_UP);
    touch(key, MotionEvent.ACTION_DOWN);

    // The second touch creates a new player and ends the first, so the key is left with one live
    // player.
    assertEquals(2, players.size());
    assertEquals(State.END, players.get(0).getState());
    assertEquals(State.STARTED, players.get(1).getState());
  }
}
