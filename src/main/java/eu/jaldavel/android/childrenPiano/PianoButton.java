/*
 * Implements a touchable piano key. A finger down starts the key's raw sound and draws the pressed
 * look. A finger up, or the end of the sound, restores the normal look. One MediaPlayer is held at
 * a time, and the previous one is stopped and released before the next is created. onDraw paints a
 * white key with a rounded bottom and, when the "key_label" preference is true, draws the text
 * near the bottom.
 */
package eu.jaldavel.android.childrenPiano;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PianoButton extends View implements MediaPlayer.OnCompletionListener {
	
	/**
	 * Null when no sound is loaded. playSound sets it and onCompletion clears it.
	 */
	private MediaPlayer mediaPlayer = null;
	private int resId;
	/**
	 * Empty by default so drawText never receives null before setText is called.
	 */
	protected String text = "";
	protected Context context;
	/**
	 * Protected so subclasses can draw the pressed state from the same flag the touch handler
	 * sets.
	 */
	protected boolean isPressed = false;
	protected SharedPreferences sharedPreferences;
	
	public PianoButton(Context context) {
		super(context);
		
		this.context = context;
		
		// Clears the will-not-draw flag so the system calls onDraw.
		setWillNotDraw(false);
	}
	
	public PianoButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		
		setWillNotDraw(false);
	}
	
	public PianoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		
		setWillNotDraw(false);
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
	
	public void setText(String text) {
		this.text = text;		
	}

	public void setSharedPreferences(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}

	@Override
	protected void onDraw(Canvas canvas) {		
		
		Paint backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.BLACK);
		
		Paint keyPaint = new Paint();
		keyPaint.setColor(Color.WHITE);
		keyPaint.setStyle(Paint.Style.FILL);
		keyPaint.setAntiAlias(true);
		
		Paint pressedPaint = new Paint();
		// CLAMP keeps the last colour past the end, so the key shades from white at the top to
		// slightly grey at the bottom.
		pressedPaint.setShader(new LinearGradient(0,0, 0, getHeight(),
				 0xFFFFFFFF, 0xFFEEEEEE, Shader.TileMode.CLAMP));
		pressedPaint.setStyle(Paint.Style.FILL);
		pressedPaint.setAntiAlias(true);
		
		Paint shadowPaint = new Paint();
		shadowPaint.setColor(0x22000000);
		shadowPaint.setStyle(Paint.Style.FILL);
		shadowPaint.setAntiAlias(true);
		
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(getWidth()/3);
		textPaint.setAntiAlias(true);
		
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
		
		if(isPressed) {
			canvas.drawRect(1, 1, getWidth()-2, getHeight()-18, pressedPaint);
			canvas.drawRoundRect(new RectF(1, 1, getWidth()-2,getHeight()-8),8.0f, 8.0f, pressedPaint);
			// Triangle along the left edge from the top corner to 15 px in at the bottom, filled
			// with translucent black to suggest depth.
			Path shadow = new Path();
			shadow.moveTo(1, 1);
			shadow.lineTo(1, getHeight()-8);
			shadow.lineTo(15, getHeight()-8);
			shadow.close();
			canvas.drawPath(shadow, shadowPaint);
			if(sharedPreferences != null) {
				if(sharedPreferences.getBoolean("key_label", false)) {
					canvas.drawText(text, getWidth() / 2 - 1, getHeight() - 5 - textPaint.getTextSize(), textPaint);
				}
			}
		} else {
			canvas.drawRect(1, 1, getWidth()-2, getHeight()-12, keyPaint);
			canvas.drawRoundRect(new RectF(1, 1, getWidth()-2,getHeight()-2),8.0f, 8.0f, keyPaint);
			if(sharedPreferences != null) {
				if(sharedPreferences.getBoolean("key_label", false)) {
					canvas.drawText(text, getWidth() / 2 - 1, getHeight() - textPaint.getTextSize(), textPaint);
				}
			}
		}
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
    	// ACTION_DOWN returns true without calling the superclass, which keeps this view receiving
    	// the rest of the gesture.
    	if (event.getAction() == MotionEvent.ACTION_DOWN) {
    		playSound();
    		isPressed = true;
    		invalidate();
    	} else {
    		if (event.getAction() == MotionEvent.ACTION_UP) {
    			isPressed = false;
    			invalidate();
    		}
    		ret = super.onTouchEvent(event);
    	}
    	return ret;
    }
	
    /**
     * Swallows IllegalStateException, so a player in an unexpected state does not stop a new sound
     * from starting.
     */
    private synchronized void stopSound() {
		try {	
	    	if (mediaPlayer != null) { 
	    		if(mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
	    		}
				// The field is not cleared here because playSound reassigns it straight away.
				mediaPlayer.release();
	    	}
		} catch (IllegalStateException e) {}		
    }
    
    private void playSound() {
    	stopSound();
    	// Each touch creates a new player for resId.
    	mediaPlayer = MediaPlayer.create(context, resId);
    	mediaPlayer.start();
    	// The listener is attached after start, and it releases the player when the sound ends.
    	mediaPlayer.setOnCompletionListener(this);
    }
    
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Clears the pressed look when the sound ends before the finger lifts. The player is
		// released either way.
		if (isPressed) {
			isPressed = false;
			invalidate();
		}
		mediaPlayer.release();
		mediaPlayer = null;
	}
}
