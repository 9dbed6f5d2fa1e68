/*
 * Builds the piano screen and handles its menu and volume keys. After inflating the layout, it
 * waits for the first layout pass to learn the container height. It then sizes the text area and
 * both key rows from that height and gives each key its sound resource, label text and
 * preferences. A menu item either plays a song through SongBook or flips the "key_label" flag,
 * then asks every key to redraw so it rereads the flag. Until the posted setup runs, the keys hold
 * no resource id, label text or preferences.
 */
package eu.jaldavel.android.childrenPiano;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Screen with 12 white and 8 black keys below a text area. Every key reads the label setting from
 * this activity's private preferences, getPreferences(MODE_PRIVATE).
 */
public class PianoActivity extends Activity {
	
	/**
	 * Set in onCreate and used only by onKeyDown, so it must exist before any key event arrives.
	 */
	private AudioManager audioManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		setContentView(R.layout.activity_piano);		
		
		// Any area the text view and key rows leave uncovered stays black, matching the black
		// backgrounds the keys paint themselves.
		findViewById(R.id.pianoLayout).setBackgroundColor(Color.BLACK);
		
		// Queued on the layout's message queue so it runs once the view is attached and laid out.
		// Read directly in onCreate, getHeight would still return 0 and every size below would be
		// 0.
		findViewById(R.id.pianoLayout).post(new Runnable() {
            @Override
            public void run() {
            	
            // Every size below is a fraction of this height. For 800 px: text area 200, white row
            // 600, black row 360, text size 40 px.
            int height = findViewById(R.id.pianoLayout).getHeight();
            
            ((TextView)findViewById(R.id.text)).setTextColor(Color.WHITE);
            // Multiplying before dividing keeps the integer result close; 801 * 1 / 4 gives 200.
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height * 1 / 4);
            ((TextView)findViewById(R.id.text)).setLayoutParams(textParams);
            
            RelativeLayout.LayoutParams whiteButtonsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height * 3 / 4);
            // Both rows are anchored below the text area, so they share the same top edge.
            whiteButtonsParams.addRule(RelativeLayout.BELOW, R.id.text);
            findViewById(R.id.linearLayoutWhite).setLayoutParams(whiteButtonsParams);
            
            ((TextView)findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 1 / 20);
            
            // 9/20 of the height is 60% of the white row's 3/4, so black keys end well above the
            // bottom of the white keys.
            RelativeLayout.LayoutParams blackButtonsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height * 9 / 20);
            blackButtonsParams.addRule(RelativeLayout.BELOW, R.id.text);
            findViewById(R.id.linearLayoutBlack).setLayoutParams(blackButtonsParams);

            
            ((PianoButton) findViewById(R.id.pianoButton_g4)).setResId(R.raw.piano_g4);
            ((PianoButton) findViewById(R.id.pianoButton_a4)).setResId(R.raw.piano_a4);
            ((PianoButton) findViewById(R.id.pianoButton_b4)).setResId(R.raw.piano_b4);
            ((PianoButton) findViewById(R.id.pianoButton_c5)).setResId(R.raw.piano_c5);
            ((PianoButton) findViewById(R.id.pianoButton_d5)).setResId(R.raw.piano_d5);
            ((PianoButton) findViewById(R.id.pianoButton_e5)).setResId(R.raw.piano_e5);
            ((PianoButton) findViewById(R.id.pianoButton_f5)).setResId(R.raw.piano_f5);
            ((PianoButton) findViewById(R.id.pianoButton_g5)).setResId(R.raw.piano_g5);
            ((PianoButton) findViewById(R.id.pianoButton_a5)).setResId(R.raw.piano_a5);
            ((PianoButton) findViewById(R.id.pianoButton_b5)).setResId(R.raw.piano_b5);
            ((PianoButton) findViewById(R.id.pianoButton_c6)).setResId(R.raw.piano_c6);
            ((PianoButton) findViewById(R.id.pianoButton_d6)).setResId(R.raw.piano_d6);
            
            ((BlackPianoButton) findViewById(R.id.pianoButton_g4c)).setResId(R.raw.piano_g4c);
            ((BlackPianoButton) findViewById(R.id.pianoButton_b4b)).setResId(R.raw.piano_b4b);
            ((BlackPianoButton) findViewById(R.id.pianoButton_c5c)).setResId(R.raw.piano_c5c);
            ((BlackPianoButton) findViewById(R.id.pianoButton_e5b)).setResId(R.raw.piano_e5b);
            ((BlackPianoButton) findViewById(R.id.pianoButton_f5c)).setResId(R.raw.piano_f5c);
            ((BlackPianoButton) findViewById(R.id.pianoButton_g5c)).setResId(R.raw.piano_g5c);
            ((BlackPianoButton) findViewById(R.id.pianoButton_b5b)).setResId(R.raw.piano_b5b);
            ((BlackPianoButton) findViewById(R.id.pianoButton_c6c)).setResId(R.raw.piano_c6c);
            
            ((PianoButton) findViewById(R.id.pianoButton_g4)).setText(getText(R.string.g4).toString());
            ((PianoButton) findViewById(R.id.pianoButton_a4)).setText(getText(R.string.a4).toString());
            ((PianoButton) findViewById(R.id.pianoButton_b4)).setText(getText(R.string.b4).toString());
            ((PianoButton) findViewById(R.id.pianoButton_c5)).setText(getText(R.string.c5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_d5)).setText(getText(R.string.d5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_e5)).setText(getText(R.string.e5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_f5)).setText(getText(R.string.f5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_g5)).setText(getText(R.string.g5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_a5)).setText(getText(R.string.a5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_b5)).setText(getText(R.string.b5).toString());
            ((PianoButton) findViewById(R.id.pianoButton_c6)).setText(getText(R.string.c6).toString());
            ((PianoButton) findViewById(R.id.pianoButton_d6)).setText(getText(R.string.d6).toString());
            
            ((BlackPianoButton) findViewById(R.id.pianoButton_g4c)).setText(getText(R.string.g4c).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_b4b)).setText(getText(R.string.b4b).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_c5c)).setText(getText(R.string.c5c).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_e5b)).setText(getText(R.string.e5b).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_f5c)).setText(getText(R.string.f5c).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_g5c)).setText(getText(R.string.g5c).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_b5b)).setText(getText(R.string.b5b).toString());
            ((BlackPianoButton) findViewById(R.id.pianoButton_c6c)).setText(getText(R.string.c6c).toString());
            
            ((PianoButton) findViewById(R.id.pianoButton_g4)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_a4)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_b4)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_c5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_d5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_e5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_f5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_g5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_a5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_b5)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_c6)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((PianoButton) findViewById(R.id.pianoButton_d6)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            
            ((BlackPianoButton) findViewById(R.id.pianoButton_g4c)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_b4b)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_c5c)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_e5b)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_f5c)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_g5c)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_b5b)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            ((BlackPianoButton) findViewById(R.id.pianoButton_c6c)).setSharedPreferences(getPreferences(MODE_PRIVATE));
            }
		});		
	}
	
	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_piano, menu);
		return true;
	}
	
	/**
	 * Each branch checks the item id, and at most one matches. Song items build a fresh SongBook
	 * and pass this activity with the chosen song constant.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_little_ducklings) {
			new SongBook().play(this, SongBook.LITTLE_DUCKLINGS);
		} else if (item.getItemId() == R.id.menu_incy_wincy_spider) {
			new SongBook().play(this, SongBook.INCY_WINCY_SPIDER);
		} else if (item.getItemId() == R.id.menu_brother_john) {
			new SongBook().play(this, SongBook.BROTHER_JOHN);
		} else if (item.getItemId() == R.id.menu_little_hans) {
			new SongBook().play(this, SongBook.LITTLE_HANS);
		} else if (item.getItemId() == R.id.menu_abcdefg) {
			new SongBook().play(this, SongBook.ABCDEFG);
		} else if (item.getItemId() == R.id.menu_key_label) {
			// These are the activity-private preferences the keys were given, so the keys see the
			// new value.
			SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
			final SharedPreferences.Editor editor = sharedPreferences.edit();
			// Toggles the flag. When it was never stored, the default false is read and true is
			// written, so the first selection turns labels on.
			editor.putBoolean("key_label",
					!sharedPreferences.getBoolean("key_label",false));
			// commit updates the stored values before returning, so the redraws requested next
			// read the new flag.
			editor.commit();
			// Keys read key_label only inside onDraw and do not watch the preferences, so they
			// keep their old look until redrawn.
			postInvalidate();
			// Reads the value back after commit, so the log shows what was actually stored.
			Log.d("PIANO_ACTIVITY","set key_label=" + Boolean.toString(sharedPreferences.getBoolean("key_label",false)));
		}

		// Every branch, handled or not, falls through here, so the superclass decides the returned
		// value.
		return super.onOptionsItemSelected(item);
	}
	
    /**
     * Schedules a redraw of all twenty keys. postInvalidate can be called from any thread, and the
     * redraw happens on the UI thread. A key left out of this list would show its old label state
     * until its next touch triggers invalidate.
     */
    private void postInvalidate() {
    	findViewById(R.id.pianoButton_g4).postInvalidate();
        findViewById(R.id.pianoButton_a4).postInvalidate();
        findViewById(R.id.pianoButton_b4).postInvalidate();
        findViewById(R.id.pianoButton_c5).postInvalidate();
        findViewById(R.id.pianoButton_d5).postInvalidate();
        findViewById(R.id.pianoButton_e5).postInvalidate();
        findViewById(R.id.pianoButton_f5).postInvalidate();
        findViewById(R.id.pianoButton_g5).postInvalidate();
        findViewById(R.id.pianoButton_a5).postInvalidate();
        findViewById(R.id.pianoButton_b5).postInvalidate();
        findViewById(R.id.pianoButton_c6).postInvalidate();
        findViewById(R.id.pianoButton_d6).postInvalidate();
        
        // The eight black keys, which need the same redraw as the white ones.
        findViewById(R.id.pianoButton_g4c).postInvalidate();
        findViewById(R.id.pianoButton_b4b).postInvalidate();
        findViewById(R.id.pianoButton_c5c).postInvalidate();
        findViewById(R.id.pianoButton_e5b).postInvalidate();
        findViewById(R.id.pianoButton_f5c).postInvalidate();
        findViewById(R.id.pianoButton_g5c).postInvalidate();
        findViewById(R.id.pianoButton_b5b).postInvalidate();
        findViewById(R.id.pianoButton_c6c).postInvalidate();  	
    }
	
    /**
     * Volume keys always change the music stream and show the system volume panel. This does not
     * depend on which stream the system would otherwise adjust.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
        	this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            // Returning true consumes the event, so the default handling does not adjust the
            // volume a second time.
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        	this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        default:
            // All other keys, including back and menu, keep their default behaviour.
            return super.onKeyDown(keyCode, event);
        }
    }
}
