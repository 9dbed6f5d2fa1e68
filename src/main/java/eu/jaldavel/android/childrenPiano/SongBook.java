/*
 * Plays a children's song on the on-screen piano by scheduling synthetic touches on the key views
 * and timed lyric changes in a text view. play builds one press event and one release event, picks
 * a branch by song id, and walks a fixed list of notes, adding a gap to a running delay for each
 * one. Each key view is handed to touchLater, which posts the press at that delay and the release
 * a note length later. At the first note of each lyric line, showLater posts that line and the
 * next one at the same delay. Every branch ends by clearing the text and posting recycleLater,
 * which frees the shared event pair after the last release has passed.
 */
package eu.jaldavel.android.childrenPiano;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Holds no fields. Each call to play builds its own event pair and acts only by posting runnables
 * on the views it looks up, so separate calls share nothing but those views.
 */
public class SongBook {

  /**
   * Song ids accepted by play. No constant has the value 2. play compares the id with each
   * constant in turn, and any other value, including 2 or 0, falls through to the final branch,
   * which plays a one-octave scale.
   */
  public final static int LITTLE_DUCKLINGS = 1;
  public final static int LITTLE_HANS = 3;
  public final static int BROTHER_JOHN = 4;
  public final static int INCY_WINCY_SPIDER = 5;
  public final static int ABCDEFG = 6;

  /**
   * Returns at once; every touch and text change happens later through the views' posted
   * runnables. Every post is made during this call, so each branch's cumulative delay values act
   * as offsets from this call. The activity must contain the text view and every key the chosen
   * song uses. findViewById returns null for a missing id, and the postDelayed call on that null
   * then throws NullPointerException. Calling play again before a song ends adds a second schedule
   * on top of the first, because no pending callback is ever removed.
   */
  public void play(final Activity activity, int song) {

    // Both events get downTime now and eventTime roughly now plus 100 ms. The same two objects are
    // dispatched for every note, so each press and release carries these timestamps, not the time
    // it is actually delivered.
    long now = SystemClock.uptimeMillis();
    long eventTime = SystemClock.uptimeMillis() + 100;
    // One press and one release at local coordinates (0, 0) with no meta state, shared by every
    // note in this call. Both stay in use until recycleLater frees them at the end of the song, so
    // no touch may be scheduled after that point.
    MotionEvent down = MotionEvent.obtain(now, eventTime, MotionEvent.ACTION_DOWN, 0f, 0f, 0);
    // The release shares the press's downTime, so each press and release pair reads as one gesture
    // to the key that receives it.
    MotionEvent up = MotionEvent.obtain(now, eventTime, MotionEvent.ACTION_UP, 0f, 0f, 0);
    
    // Each branch keeps a running delay in milliseconds: it adds a gap, then touches the next key
    // at the new total. A 400 ms gap with the default 300 ms press leaves the key up for 100 ms.
    // Gaps of 600 or 800 ms lengthen the pause before the next press, not the note itself. In this
    // song the presses land at 400 (c5), 800 (d5), 1200 (e5), 1600 (f5) and 2000 (g5), then at
    // 2600 and 3200 after the two longer gaps.
    if(song == LITTLE_DUCKLINGS) {
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      long delay = 0;
      delay += 400;
      // The first note goes at 400 ms, not 0. The first lyric pair is posted with the same delay,
      // so the text appears together with the first press.
      touchLater(button_c5, down, up, delay);
      // The cast throws ClassCastException if the view with this id is not a TextView.
      final TextView text = (TextView) activity.findViewById(R.id.text);
      // Each lyric update shows the line being sung above the line that follows it. The next
      // update, posted with the first note of the following line, moves that line to the top.
      showLater(text, activity.getString(R.string.little_ducklings_1) + "\n" + activity.getString(R.string.little_ducklings_2), delay);
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      delay += 400;
      touchLater(button_d5, down, up, delay);
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      delay += 400;
      touchLater(button_e5, down, up, delay);
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      delay += 400;
      touchLater(button_f5, down, up, delay);
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      delay += 400;
      touchLater(button_g5, down, up, delay);
      // findViewById is called again for an id already looked up rather than reusing button_g5.
      // With an unchanged hierarchy it returns the same key, and the new local only gives this
      // note a name of its own.
      final View button_g5b = activity.findViewById(R.id.pianoButton_g5);
      delay += 600;
      touchLater(button_g5b, down, up, delay);
      final View button_a5 = activity.findViewById(R.id.pianoButton_a5);
      delay += 600;
      touchLater(button_a5, down, up, delay);
      // Posted with delay 3200, the same moment a5 is pressed, so the second line moves to the top
      // as its first note is pressed.
      showLater(text, activity.getString(R.string.little_ducklings_2) + "\n" + activity.getString(R.string.little_ducklings_3), delay);
      final View button_a5b = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5b, down, up, delay);
      final View button_a5c = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5c, down, up, delay);
      final View button_a5d = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5d, down, up, delay);
      final View button_g5c = activity.findViewById(R.id.pianoButton_g5);
      delay += 400;
      touchLater(button_g5c, down, up, delay);
      final View button_a5e = activity.findViewById(R.id.pianoButton_a5);
      delay += 600;
      touchLater(button_a5e, down, up, delay);
      showLater(text, activity.getString(R.string.little_ducklings_3) + "\n" + activity.getString(R.string.little_ducklings_4), delay);
      final View button_a5f = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5f, down, up, delay);
      final View button_a5g = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5g, down, up, delay);
      final View button_a5h = activity.findViewById(R.id.pianoButton_a5);
      delay += 400;
      touchLater(button_a5h, down, up, delay);
      final View button_g5d = activity.findViewById(R.id.pianoButton_g5);
      delay += 400;
      touchLater(button_g5d, down, up, delay);
      final View button_f5e = activity.findViewById(R.id.pianoButton_f5);
      delay += 600;
      touchLater(button_f5e, down, up, delay);
      // The fourth line moves up at 7600 ms, with the press of f5 that follows the 600 ms pause
      // after g5 at 7000.
      showLater(text, activity.getString(R.string.little_ducklings_4) + "\n" + activity.getString(R.string.little_ducklings_5), delay);
      final View button_f5b = activity.findViewById(R.id.pianoButton_f5);
      delay += 400;
      touchLater(button_f5b, down, up, delay);
      final View button_f5c = activity.findViewById(R.id.pianoButton_f5);
      delay += 400;
      touchLater(button_f5c, down, up, delay);
      final View button_f5d = activity.findViewById(R.id.pianoButton_f5);
      delay += 400;
      touchLater(button_f5d, down, up, delay);
      final View button_e5f = activity.findViewById(R.id.pianoButton_e5);
      delay += 400;
      touchLater(button_e5f, down, up, delay);
      final View button_e5g = activity.findViewById(R.id.pianoButton_e5);
      delay += 600;
      touchLater(button_e5g, down, up, delay);
      final View button_d5f = activity.findViewById(R.id.pianoButton_d5);
      delay += 600;
      touchLater(button_d5f, down, up, delay);
      // The fifth line is shown alone with an empty line below it, because this song has no sixth
      // line.
      showLater(text, activity.getString(R.string.little_ducklings_5) + "\n", delay);
      final View button_d5g = activity.findViewById(R.id.pianoButton_d5);
      delay += 400;
      touchLater(button_d5g, down, up, delay);
      final View button_d5h = activity.findViewById(R.id.pianoButton_d5);
      delay += 400;
      touchLater(button_d5h, down, up, delay);
      final View button_d5i = activity.findViewById(R.id.pianoButton_d5);
      delay += 400;
      touchLater(button_d5i, down, up, delay);
      final View button_c5g = activity.findViewById(R.id.pianoButton_c5);
      delay += 400;
      touchLater(button_c5g, down, up, delay);
      // The last key, c5, is pressed at 12000 and released at 12300. Adding 800 puts the clearing
      // and the recycling at 12800, 500 ms after that release, when the shared events are no
      // longer needed.
      delay += 800;
      // An empty string clears the lyric view once the song is over.
      showLater(text, "", delay);
      // The text view serves only as something to post on. The events' lifetime does not depend on
      // which view runs the runnable, only on its delay.
      recycleLater(text, down, up, delay);
    }
    else if(song == LITTLE_HANS) {
      // Here the gap is added before each lookup rather than after it, but the order does not
      // matter: only the delay value passed to touchLater sets the timing.
      long delay = 0;
      delay += 400;
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5, down, up, delay);
      final TextView text = (TextView) activity.findViewById(R.id.text);
      // g5 is pressed at 400, the two e5 presses at 800 and 1200, and the lyric changes with f5 at
      // 1800, after a 600 ms gap.
      showLater(text, activity.getString(R.string.little_hans_1) + "\n" + activity.getString(R.string.little_hans_2), delay);
      delay += 400;
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5, down, up, delay);
      delay += 400;
      final View button_e5b = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5b, down, up, delay);
      delay += 600;
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_2) + "\n" + activity.getString(R.string.little_hans_3), delay);
      delay += 400;
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5, down, up, delay);
      delay += 400;
      final View button_d5b = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5b, down, up, delay);
      delay += 600;
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5, down, up, delay);
      // The third lyric pair is posted at 3200 with c5, which follows d5 at 2200 and 2600 and a
      // 600 ms gap.
      showLater(text, activity.getString(R.string.little_hans_3) + "\n" + activity.getString(R.string.little_hans_4), delay);
      delay += 400;
      final View button_d5c = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5c, down, up, delay);
      delay += 400;
      final View button_e5c = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5c, down, up, delay);
      delay += 400;
      final View button_f5c = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5c, down, up, delay);
      delay += 400;
      final View button_g5c = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5c, down, up, delay);
      delay += 400;
      final View button_g5d = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5d, down, up, delay);
      delay += 400;
      final View button_g5e = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5e, down, up, delay);
      // The fourth g5 in a row comes 600 ms after the third, and the next lyric pair is tied to
      // that fourth press rather than to the first of the run.
      delay += 600;
      final View button_g5f = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5f, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_4) + "\n" + activity.getString(R.string.little_hans_5), delay);
      delay += 400;
      final View button_e5e = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5e, down, up, delay);
      delay += 400;
      final View button_e5f = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5f, down, up, delay);
      delay += 600;
      final View button_f5b = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5b, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_5) + "\n" + activity.getString(R.string.little_hans_6), delay);
      delay += 400;
      final View button_d5d = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5d, down, up, delay);
      delay += 400;
      final View button_d5e = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5e, down, up, delay);
      delay += 600;
      final View button_c5b = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5b, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_6) + "\n" + activity.getString(R.string.little_hans_7), delay);
      delay += 400;
      final View button_e5h = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5h, down, up, delay);
      delay += 400;
      final View button_g5g = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5g, down, up, delay);
      delay += 400;
      final View button_g5h = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5h, down, up, delay);
      delay += 400;
      final View button_c5c = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5c, down, up, delay);
      delay += 600;
      final View button_d5f = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5f, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_7) + "\n" + activity.getString(R.string.little_hans_8), delay);
      delay += 400;
      final View button_d5i = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5i, down, up, delay);
      delay += 400;
      final View button_d5j = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5j, down, up, delay);
      delay += 400;
      final View button_d5k = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5k, down, up, delay);
      delay += 400;
      final View button_d5l = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5l, down, up, delay);
      delay += 400;
      final View button_e5i = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5i, down, up, delay);
      delay += 400;
      final View button_f5g = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5g, down, up, delay);
      delay += 600;
      final View button_e5j = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5j, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_8) + "\n" + activity.getString(R.string.little_hans_9), delay);
      delay += 400;
      final View button_e5k = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5k, down, up, delay);
      delay += 400;
      final View button_e5l = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5l, down, up, delay);
      delay += 400;
      final View button_e5m = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5m, down, up, delay);
      delay += 400;
      final View button_e5n = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5n, down, up, delay);
      delay += 400;
      final View button_f5e = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5e, down, up, delay);
      delay += 400;
      final View button_g5i = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5i, down, up, delay);
      delay += 600;
      final View button_g5j = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5j, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_9) + "\n" + activity.getString(R.string.little_hans_10), delay);
      delay += 400;
      final View button_e5o = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5o, down, up, delay);
      delay += 400;
      final View button_e5p = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5p, down, up, delay);
      delay += 600;
      final View button_f5d = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5d, down, up, delay);
      showLater(text, activity.getString(R.string.little_hans_10) + "\n" + activity.getString(R.string.little_hans_11), delay);
      delay += 400;
      final View button_d5m = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5m, down, up, delay);
      delay += 400;
      final View button_d5n = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5n, down, up, delay);
      delay += 600;
      final View button_c5d = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5d, down, up, delay);
      // The eleventh line is shown alone with an empty line below it. The four remaining notes
      // (e5, g5, g5, c5) change no text, and the view is cleared only after the last of them.
      showLater(text, activity.getString(R.string.little_hans_11) + "\n", delay);
      delay += 400;
      final View button_e5q = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5q, down, up, delay);
      delay += 400;
      final View button_g5k = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5k, down, up, delay);
      delay += 400;
      final View button_g5l = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5l, down, up, delay);
      delay += 400;
      final View button_c5e = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5e, down, up, delay);
      // Same ending as the other songs: the last press is released 300 ms after it starts, and the
      // clear and recycle follow 500 ms after that release.
      delay += 800;
      showLater(text, "", delay);
      recycleLater(text, down, up, delay);
    }
    else if(song == BROTHER_JOHN) {
      // Presses land at 400 (c5), 800 (d5), 1200 (e5) and 1600 (c5), and the second lyric pair
      // appears at 2000 with the next c5. Lyric changes here follow the song's phrases rather than
      // a fixed note count.
      long delay = 0;
      delay += 400;
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5, down, up, delay);
      final TextView text = (TextView) activity.findViewById(R.id.text);
      showLater(text, activity.getString(R.string.brother_john_1) + "\n" + activity.getString(R.string.brother_john_2), delay);
      delay += 400;
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5, down, up, delay);
      delay += 400;
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5, down, up, delay);
      delay += 400;
      final View button_c5b = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5b, down, up, delay);
      delay += 400;
      final View button_c5c = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5c, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_2) + "\n" + activity.getString(R.string.brother_john_3), delay);
      delay += 400;
      final View button_d5b = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5b, down, up, delay);
      delay += 400;
      final View button_e5b = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5b, down, up, delay);
      delay += 400;
      final View button_c5d = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5d, down, up, delay);
      delay += 400;
      final View button_e5c = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5c, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_3) + "\n" + activity.getString(R.string.brother_john_4), delay);
      delay += 400;
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5, down, up, delay);
      delay += 400;
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5, down, up, delay);
      delay += 600;
      final View button_e5d = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5d, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_4) + "\n" + activity.getString(R.string.brother_john_5), delay);
      delay += 400;
      final View button_f5b = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5b, down, up, delay);
      delay += 400;
      final View button_g5b = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5b, down, up, delay);
      delay += 600;
      final View button_g5c = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5c, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_5) + "\n" + activity.getString(R.string.brother_john_6), delay);
      // Gaps of 300 ms equal the default press length. a5 is pressed at 6700 and released at 7000,
      // the same moment g5 is pressed, so no pause remains between these four notes. Each one is
      // on a different key, so no key is pressed again before its own release.
      delay += 300;
      final View button_a5 = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5, down, up, delay);
      delay += 300;
      final View button_g5d = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5d, down, up, delay);
      delay += 300;
      final View button_f5c = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5c, down, up, delay);
      delay += 300;
      final View button_e5e = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5e, down, up, delay);
      // The 600 ms gap after e5 at 7600 puts c5 at 8200, and another 600 ms puts g5 at 8800, where
      // the sixth lyric pair appears.
      delay += 600;
      final View button_c5e = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5e, down, up, delay);
      delay += 600;
      final View button_g5e = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5e, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_6) + "\n" + activity.getString(R.string.brother_john_7), delay);
      delay += 300;
      final View button_a5b = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5b, down, up, delay);
      delay += 300;
      final View button_g5f = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5f, down, up, delay);
      delay += 300;
      final View button_f5d = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5d, down, up, delay);
      delay += 300;
      final View button_e5f = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5f, down, up, delay);
      delay += 600;
      final View button_c5f = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5f, down, up, delay);
      delay += 600;
      final View button_c5g = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5g, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_7) + "\n" + activity.getString(R.string.brother_john_8), delay);
      delay += 600;
      // Only this song touches g4. The activity must therefore have a pianoButton_g4 view for this
      // branch, or postDelayed is called on null.
      final View button_g4 = activity.findViewById(R.id.pianoButton_g4);
      touchLater(button_g4, down, up, delay);
      delay += 600;
      final View button_c5h = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5h, down, up, delay);
      // An 800 ms gap after c5 at 12400 puts the next c5 at 13200. The eighth line is shown there
      // alone, since it is the last line.
      delay += 800;
      final View button_c5i = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5i, down, up, delay);
      showLater(text, activity.getString(R.string.brother_john_8) + "\n", delay);
      delay += 600;
      final View button_g4b = activity.findViewById(R.id.pianoButton_g4);
      touchLater(button_g4b, down, up, delay);
      delay += 600;
      final View button_c5j = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5j, down, up, delay);
      // The final c5 is pressed at 14400 and released at 14700. The clear and recycle run at
      // 15200.
      delay += 800;
      showLater(text, "", delay);
      recycleLater(text, down, up, delay);
    }
    else if(song == INCY_WINCY_SPIDER) {
      // Presses land at 400, 800 and 1200 (all c5), 1600 (d5), then four e5 presses from 2000 to
      // 3200, and d5 at 3600. The second lyric pair is tied to that d5, the ninth press.
      long delay = 0;
      delay += 400;
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5, down, up, delay);
      final TextView text = (TextView) activity.findViewById(R.id.text);
      showLater(text, activity.getString(R.string.incy_wincy_spider_1) + "\n" + activity.getString(R.string.incy_wincy_spider_2), delay);
      delay += 400;
      final View button_c5b = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5b, down, up, delay);
      delay += 400;
      final View button_c5c = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5c, down, up, delay);
      delay += 400;
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5, down, up, delay);
      delay += 400;
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5, down, up, delay);
      delay += 400;
      final View button_e5b = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5b, down, up, delay);
      delay += 400;
      final View button_e5c = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5c, down, up, delay);
      delay += 400;
      final View button_e5d = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5d, down, up, delay);
      delay += 400;
      final View button_d5b = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5b, down, up, delay);
      showLater(text, activity.getString(R.string.incy_wincy_spider_2) + "\n" + activity.getString(R.string.incy_wincy_spider_3), delay);
      delay += 400;
      final View button_c5d = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5d, down, up, delay);
      delay += 400;
      final View button_d5c = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5c, down, up, delay);
      delay += 400;
      final View button_e5e = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5e, down, up, delay);
      delay += 400;
      final View button_c5e = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5e, down, up, delay);
      delay += 600;
      final View button_c5f = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5f, down, up, delay);
      delay += 600;
      final View button_e5f = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5f, down, up, delay);
      // The third lyric pair appears at 6400 with e5, after two 600 ms gaps that follow c5 at 5200
      // and at 5800.
      showLater(text, activity.getString(R.string.incy_wincy_spider_3) + "\n" + activity.getString(R.string.incy_wincy_spider_4), delay);
      delay += 400;
      final View button_e5g = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5g, down, up, delay);
      delay += 400;
      final View button_e5h = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5h, down, up, delay);
      delay += 400;
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5, down, up, delay);
      delay += 400;
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5, down, up, delay);
      delay += 400;
      final View button_g5b = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5b, down, up, delay);
      delay += 400;
      final View button_g5c = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5c, down, up, delay);
      delay += 400;
      final View button_g5d = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5d, down, up, delay);
      delay += 400;
      final View button_f5b = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5b, down, up, delay);
      showLater(text, activity.getString(R.string.incy_wincy_spider_4) + "\n" + activity.getString(R.string.incy_wincy_spider_5), delay);
      delay += 400;
      final View button_e5i = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5i, down, up, delay);
      delay += 400;
      final View button_f5c = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5c, down, up, delay);
      delay += 400;
      final View button_g5e = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5e, down, up, delay);
      delay += 400;
      final View button_e5j = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5j, down, up, delay);
      delay += 600;
      final View button_e5k = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5k, down, up, delay);
      delay += 600;
      final View button_g5f = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5f, down, up, delay);
      showLater(text, activity.getString(R.string.incy_wincy_spider_5) + "\n" + activity.getString(R.string.incy_wincy_spider_6), delay);
      delay += 400;
      final View button_g5g = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5g, down, up, delay);
      delay += 400;
      final View button_g5h = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5h, down, up, delay);
      delay += 400;
      final View button_g5i = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5i, down, up, delay);
      delay += 400;
      final View button_a5 = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5, down, up, delay);
      delay += 600;
      final View button_a5b = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5b, down, up, delay);
      delay += 600;
      // A 600 ms gap after the second a5 at 14600 puts f5 at 15200. The lyric change waits for the
      // next f5 at 15600 rather than this one.
      final View button_f5d = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5d, down, up, delay);
      delay += 400;
      final View button_f5e = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5e, down, up, delay);
      showLater(text, activity.getString(R.string.incy_wincy_spider_6) + "\n" + activity.getString(R.string.incy_wincy_spider_7), delay);
      delay += 400;
      final View button_f5f = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5f, down, up, delay);
      delay += 400;
      final View button_a5c = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5c, down, up, delay);
      delay += 400;
      final View button_g5j = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5j, down, up, delay);
      delay += 600;
      final View button_g5k = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5k, down, up, delay);
      delay += 600;
      final View button_c5g = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5g, down, up, delay);
      showLater(text, activity.getString(R.string.incy_wincy_spider_7) + "\n" + activity.getString(R.string.incy_wincy_spider_8), delay);
      delay += 400;
      final View button_c5h = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5h, down, up, delay);
      delay += 400;
      final View button_c5i = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5i, down, up, delay);
      delay += 400;
      final View button_d5d = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5d, down, up, delay);
      delay += 400;
      final View button_e5l = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5l, down, up, delay);
      delay += 400;
      final View button_e5m = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5m, down, up, delay);
      delay += 400;
      final View button_e5n = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5n, down, up, delay);
      delay += 400;
      final View button_e5o = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5o, down, up, delay);
      delay += 400;
      final View button_d5e = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5e, down, up, delay);
      // The eighth line is shown alone at 21200 with d5. The five remaining notes run from c5 at
      // 21600 to c5 at 23400.
      showLater(text, activity.getString(R.string.incy_wincy_spider_8) + "\n", delay);
      delay += 400;
      final View button_c5j = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5j, down, up, delay);
      delay += 400;
      final View button_d5f = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5f, down, up, delay);
      delay += 400;
      final View button_e5p = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5p, down, up, delay);
      delay += 400;
      final View button_c5k = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5k, down, up, delay);
      delay += 600;
      final View button_c5l = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5l, down, up, delay);
      // The last c5 is released at 23700, and the clear and recycle follow at 24200.
      delay += 800;
      showLater(text, "", delay);
      recycleLater(text, down, up, delay);
    }
    else if(song == ABCDEFG) {
      // c5 is pressed at 400 and 800, g5 at 1200 and 1600, a5 at 2000 and 2400, and g5 at 2800.
      // The 800 ms gap after that puts f5 at 3600, where the second lyric pair appears.
      long delay = 0;
      delay += 400;
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5, down, up, delay);
      final TextView text = (TextView) activity.findViewById(R.id.text);
      showLater(text, activity.getString(R.string.abcdefg_1) + "\n" + activity.getString(R.string.abcdefg_2), delay);
      delay += 400;
      final View button_c5b = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5b, down, up, delay);
      delay += 400;
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5, down, up, delay);
      delay += 400;
      final View button_g5b = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5b, down, up, delay);
      delay += 400;
      final View button_a5 = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5, down, up, delay);
      delay += 400;
      final View button_a5b = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5b, down, up, delay);
      delay += 400;
      final View button_g5c = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5c, down, up, delay);
      delay += 800;
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5, down, up, delay);
      showLater(text, activity.getString(R.string.abcdefg_2) + "\n" + activity.getString(R.string.abcdefg_3), delay);
      delay += 400;
      final View button_f5b = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5b, down, up, delay);
      delay += 400;
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5, down, up, delay);
      delay += 400;
      final View button_e5b = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5b, down, up, delay);
      delay += 400;
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      // These four d5 notes use the five-argument form with a 150 ms press and 200 ms gaps. The
      // presses fall at 5200, 5400, 5600 and 5800, with releases at 5350, 5550, 5750 and 5950, so
      // each release comes 50 ms before the next press on the same key. c5 then follows at 6000
      // with the default length.
      touchLater(button_d5, down, up, delay, 150);
      delay += 200;
      final View button_d5b = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5b, down, up, delay, 150);
      delay += 200;
      final View button_d5c = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5c, down, up, delay, 150);
      delay += 200;
      final View button_d5d = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5d, down, up, delay, 150);
      delay += 200;
      final View button_c5c = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5c, down, up, delay);
      // The 800 ms gap after c5 at 6000 puts g5 at 6800, where the third lyric pair appears. Later
      // lines in this song also begin after an 800 ms gap.
      delay += 800;
      final View button_g5d = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5d, down, up, delay);
      showLater(text, activity.getString(R.string.abcdefg_3) + "\n" + activity.getString(R.string.abcdefg_4), delay);
      delay += 400;
      final View button_g5e = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5e, down, up, delay);
      delay += 400;
      final View button_f5c = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5c, down, up, delay);
      delay += 400;
      final View button_f5d = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5d, down, up, delay);
      delay += 400;
      final View button_e5c = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5c, down, up, delay);
      delay += 400;
      final View button_e5d = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5d, down, up, delay);
      delay += 400;
      final View button_d5e = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5e, down, up, delay);
      delay += 800;
      final View button_g5f = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5f, down, up, delay);
      showLater(text, activity.getString(R.string.abcdefg_4) + "\n" + activity.getString(R.string.abcdefg_5), delay);
      delay += 400;
      final View button_g5g = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5g, down, up, delay);
      delay += 400;
      final View button_f5e = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5e, down, up, delay);
      delay += 400;
      final View button_f5f = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5f, down, up, delay);
      delay += 400;
      final View button_e5f = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5f, down, up, delay);
      delay += 400;
      final View button_e5g = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5g, down, up, delay);
      delay += 400;
      final View button_d5g = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5g, down, up, delay);
      delay += 800;
      final View button_c5d = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5d, down, up, delay);
      showLater(text, activity.getString(R.string.abcdefg_5) + "\n" + activity.getString(R.string.abcdefg_6), delay);
      delay += 400;
      final View button_c5e = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5e, down, up, delay);
      delay += 400;
      final View button_g5h = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5h, down, up, delay);
      delay += 400;
      final View button_g5i = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5i, down, up, delay);
      delay += 400;
      final View button_a5c = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5c, down, up, delay);
      delay += 400;
      final View button_a5d = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5d, down, up, delay);
      delay += 400;
      final View button_g5j = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5j, down, up, delay);
      delay += 800;
      final View button_f5g = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5g, down, up, delay);
      // The sixth line is shown alone at 16400 with f5. The remaining notes end with c5 at 18800.
      showLater(text, activity.getString(R.string.abcdefg_6) + "\n", delay);
      delay += 400;
      final View button_f5h = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5h, down, up, delay);
      delay += 400;
      final View button_e5h = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5h, down, up, delay);
      delay += 400;
      final View button_e5i = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5i, down, up, delay);
      delay += 400;
      final View button_d5h = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5h, down, up, delay);
      delay += 400;
      final View button_d5i = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5i, down, up, delay);
      delay += 400;
      final View button_c5i = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5i, down, up, delay);
      // c5 is released at 19100, and the clear and recycle run at 19600.
      delay += 800;
      showLater(text, "", delay);
      recycleLater(text, down, up, delay);
    }
    else {
      // Plays eight keys, c5 up to c6, 400 ms apart, and shows each note's letter at the moment of
      // its press, replacing the previous letter. b5 and c6 are used only here, so any id without
      // its own branch needs those two keys present.
      long delay = 0;
      delay += 400;
      final View button_c5 = activity.findViewById(R.id.pianoButton_c5);
      touchLater(button_c5, down, up, delay);
      final TextView text = (TextView) activity.findViewById(R.id.text);
      // The key press and the letter are posted to different views with the same delay. The letter
      // shows at the same delay as the press, though the shown code does not order the two
      // runnables.
      showLater(text, "C", delay);
      delay += 400;
      final View button_d5 = activity.findViewById(R.id.pianoButton_d5);
      touchLater(button_d5, down, up, delay);
      showLater(text, "D", delay);
      delay += 400;
      final View button_e5 = activity.findViewById(R.id.pianoButton_e5);
      touchLater(button_e5, down, up, delay);
      showLater(text, "E", delay);
      delay += 400;
      final View button_f5 = activity.findViewById(R.id.pianoButton_f5);
      touchLater(button_f5, down, up, delay);
      showLater(text, "F", delay);
      delay += 400;
      final View button_g5 = activity.findViewById(R.id.pianoButton_g5);
      touchLater(button_g5, down, up, delay);
      showLater(text, "G", delay);
      delay += 400;
      final View button_a5 = activity.findViewById(R.id.pianoButton_a5);
      touchLater(button_a5, down, up, delay);
      showLater(text, "A", delay);
      delay += 400;
      final View button_b5 = activity.findViewById(R.id.pianoButton_b5);
      touchLater(button_b5, down, up, delay);
      showLater(text, "B", delay);
      delay += 400;
      final View button_c6 = activity.findViewById(R.id.pianoButton_c6);
      touchLater(button_c6, down, up, delay);
      // c6 is pressed at 3200 and released at 3500. The letter is cleared and the events recycled
      // at 4000.
      showLater(text, "C", delay);
      delay += 800;
      showLater(text, "", delay);
      recycleLater(text, down, up, delay);
    }
  }

  /**
   * Posts on the text view itself, so setText runs later from that view's posted runnable rather
   * than during play. Updates posted with later delays overwrite earlier ones, and an empty string
   * clears the view.
   */
  private void showLater(final TextView text, final String string, long delay) {
    text.postDelayed(new Runnable() {
      @Override
      public void run() {
        text.setText(string);
      }
    }, delay);
  }

  /**
   * Recycles the shared events delay ms after this call, once the song's last release is past.
   */
  private void recycleLater(final View view, final MotionEvent down, final MotionEvent up, long delay) {
    // Uses the shared delay scheme, so delay counts from this call like every other post in play.
    // MotionEvent.recycle must not be called twice on the same event. Each branch of play posts
    // this exactly once for its own fresh pair.
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        // After these calls the events must not be dispatched again. Each branch passes a delay
        // 500 ms past its last release, so no touch that uses them is still pending.
        down.recycle();
        up.recycle();
      }
    }, delay);
  }

  /**
   * Default press length of 300 ms. With the usual 400 ms gap, the key is released 100 ms before
   * the next press.
   */
  private void touchLater(final View button, final MotionEvent down, final MotionEvent up, long delay) {
    touchLater(button, down, up, delay, 300);
  }
  
  /**
   * Posts the press at delay and the release at delay plus length, both counted from this call.
   * Callers keep length no larger than the gap to the following note, so a key that repeats is
   * released before or as its next press arrives. For example, with length 150 and a 200 ms gap,
   * the release of one d5 comes at 150 and the next press at 200.
   */
  private void touchLater(final View button, final MotionEvent down, final MotionEvent up, long delay, long length) {
    button.postDelayed(new Runnable() {
      @Override
      public void run() {
        // dispatchTouchEvent delivers the event straight to the key view, so the key's own touch
        // handling responds as it does to a real touch.
        button.dispatchTouchEvent(down);
      }
    }, delay);
    // The release is a separate post so that it can fall length ms after the press. For a press at
    // 400 with the default length, it runs at 700.
    button.postDelayed(new Runnable() {
      @Override
      public void run() {
        button.dispatchTouchEvent(up);
      }
    }, delay + length);
  }
}
