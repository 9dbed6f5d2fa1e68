/*
 * A darker key that keeps PianoButton's touch handling, sound playback and label flag and changes
 * only how the key is painted. The key is a black-to-grey gradient inset 6 px from each side, with
 * white label text. The rounded bottom ends higher while pressed, so a pressed key looks shorter.
 */
package eu.jaldavel.android.childrenPiano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

public class BlackPianoButton extends PianoButton {

	public BlackPianoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
	}

	public BlackPianoButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public BlackPianoButton(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Paint backgroundPaint = new Paint();
		backgroundPaint.setColor(Color.BLACK);

		Paint keyPaint = new Paint();
		// MIRROR tiling reflects the gradient past its end. For a height of 200 it reaches
		// 0xFF444444 at y=130 and fades back toward black over the last 70 px.
		keyPaint.setShader(new LinearGradient(0, 0, 0, getHeight() / 2 + 30,
				0xFF000000, 0xFF444444, Shader.TileMode.MIRROR));
		keyPaint.setStyle(Paint.Style.FILL);
		keyPaint.setAntiAlias(true);

		Paint pressedPaint = new Paint();
		// The pressed gradient is shorter and starts lighter, so a pressed key reads as lit.
		pressedPaint.setShader(new LinearGradient(0, 0, 0, getHeight() / 2 + 10,
				0xFF222222, 0xFF666666, Shader.TileMode.MIRROR));
		pressedPaint.setStyle(Paint.Style.FILL);
		pressedPaint.setAntiAlias(true);

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Integer division, so a width of 60 gives 20 px text.
		textPaint.setTextSize(getWidth() / 3);
		textPaint.setAntiAlias(true);

		// The black fill shows through the 6 px side gutters and the strip below the key.
		canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

		if (isPressed) {
			// The square rectangle keeps the top corners sharp, and the rounded one below it
			// rounds only the bottom corners.
			canvas.drawRect(6, 1, getWidth() - 6, getHeight() - 18, pressedPaint);
			canvas.drawRoundRect(new RectF(6, 1, getWidth() - 6,
					getHeight() - 8), 5.0f, 5.0f, pressedPaint);
			if (sharedPreferences != null) {
				if (sharedPreferences.getBoolean("key_label", false)) {

					// For height 200 and width 60 the baseline is 200-5-20=175, 5 px above the
					// unpressed 180.
					canvas.drawText(text, getWidth() / 2 - 1, getHeight() - 5 - textPaint.getTextSize(),
							textPaint);
				}
			}
		} else {
			canvas.drawRect(6, 1, getWidth() - 6, getHeight() - 12, keyPaint);
			canvas.drawRoundRect(new RectF(6, 1, getWidth() - 6,
					getHeight() - 2), 5.0f, 5.0f, keyPaint);
			if (sharedPreferences != null) {
				if (sharedPreferences.getBoolean("key_label", false)) {

					canvas.drawText(text, getWidth() / 2 - 1, getHeight() - textPaint.getTextSize(),
							textPaint);
				}
			}
		}

	}
}
