/*
 * Launches the piano activity under Robolectric in a 640 by 360 dp landscape configuration and
 * checks its layout, its keys and its handling of the volume keys. The static helpers here are
 * shared with the other test classes. launchKeeping is used instead of launch wherever sounds are
 * inspected, since it installs the media hooks before the activity creates any player. Drawing
 * replays a key's onDraw onto a recording canvas, so tests can read what would be painted without
 * rendering anything.
 */
package eu.jaldavel.android.childrenPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class PianoActivityTest {

  /** Starts the activity that the manifest's launcher entry names and runs its first layout pass. */
  static Activity launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Reads the launcher entry of the app's own package, so the test follows whichever activity
    // the manifest names.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start, resume and becoming visible; the idle then
    // runs work still queued on the main looper, so sizes are set when launch returns.
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Describes every sound as one second long to Robolectric, keeps each player, then launches. */
  static Activity launchKeeping(List<ShadowMediaPlayer> players) throws Exception {
    // Every source gets a duration of 1000 ms and a preparation delay of 0, so a sound completes
    // after one second of looper time.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
    // Both settings are static and are made before launch, so no player created during launch is
    // missed.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    return launch();
  }

  /** The 20 keys as the layout holds them, the white row first. */
  static List<PianoButton> keys(Activity activity) {
    List<PianoButton> keys = new ArrayList<>();
    // White row first, then black; within a row, layout order, with children that are not
    // PianoButton skipped.
    for (int row : new int[] {R.id.linearLayoutWhite, R.id.linearLayoutBlack}) {
      ViewGroup group = activity.findViewById(row);
      for (int i = 0; i < group.getChildCount(); i++) {
        if (group.getChildAt(i) instanceof PianoButton) {
          keys.add((PianoButton) group.getChildAt(i));
        }
      }
    }
    return keys;
  }

  /** The resource of the given type named after a key's note: pianoButton_g4c gives g4c. */
  static int resourceOf(View key, String type, String prefix) {
    // Example: the entry name pianoButton_g4c loses its prefix to give g4c; prefix piano_ with
    // type raw then finds piano_g4c, and an empty prefix with type string finds g4c; a name with
    // no such resource gives 0.
    String note = key.getResources().getResourceEntryName(key.getId()).substring("pianoButton_".length());
    return key.getResources().getIdentifier(prefix + note, type, key.getContext().getPackageName());
  }

  /** What a key's onDraw shows: the bottom of its face and each label with its colour. */
  static class Drawing extends Canvas {
    float faceBottom;
    final List<String> labels = new ArrayList<>();

    Drawing(PianoButton key) {
      // Draws at once, so the fields hold the key's state at construction time; a later change
      // needs a new Drawing.
      key.onDraw(this);
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
      // Only the last rounded rectangle drawn is kept.
      faceBottom = rect.bottom;
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      // Any colour other than black is recorded as white.
      labels.add(text + (paint.getColor() == Color.BLACK ? " in black" : " in white"));
    }
  }

  @Test
  public void startsWithTheTextAboveTheKeysAndEachKeySetUp() throws Exception {
    Activity activity = launch();
    View layout = activity.findViewById(R.id.pianoLayout);
    View text = activity.findViewById(R.id.text);
    View white = activity.findViewById(R.id.linearLayoutWhite);
    View black = activity.findViewById(R.id.linearLayoutBlack);
    int height = layout.getHeight();

    assertEquals(Color.BLACK, ((ColorDrawable) layout.getBackground()).getColor());
    // Text gets a quarter of the height, the white row three quarters and the black row 9/20, with
    // integer division: a height of 400 gives 100, 300 and 180.
    assertEquals(height / 4, text.getHeight());
    assertEquals(height * 3 / 4, white.getHeight());
    assertEquals(height * 9 / 20, black.getHeight());
    // Both rows start at the text's bottom, so the black row covers the top part of the white row.
    assertEquals(text.getBottom(), white.getTop());
    assertEquals(text.getBottom(), black.getTop());
    List<PianoButton> keys = keys(activity);
    assertEquals(20, keys.size());
    for (PianoButton key : keys) {
      assertTrue(key.getRight() <= layout.getWidth());
      // resId is private, so it is read by reflection and compared with the raw sound named after
      // the key.
      assertEquals(resourceOf(key, "raw", "piano_"), (int) ReflectionHelpers.getField(key, "resId"));
      assertEquals(activity.getString(resourceOf(key, "string", "")), key.text);
      // Each key must hold the very object the activity returns for its private preferences.
      assertSame(activity.getPreferences(Activity.MODE_PRIVATE), key.sharedPreferences);
    }
  }

  @Test
  public void volumeKeysStepTheMusicStream() throws Exception {
    Activity activity = launch();
    AudioManager audio = activity.getSystemService(AudioManager.class);
    // Starting from 5 leaves room to step both up and down; the level read back is used as the
    // base.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

    // True means the activity handled the key itself; one step up, then two down, ends one below
    // the base.
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
    assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }

  @Test
  public void otherKeysGoOnToTheDefaultHandling() throws Exception {
    Activity activity = launch();
    AudioManager audio = activity.getSystemService(AudioManager.class);
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

    // False passes the key on to default handling, and the volume stays at 5.
    assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
  }
}
