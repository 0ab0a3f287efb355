// Stand-in for the ad SDK's banner view: it shows no ads, only a plain placeholder banner (a solid
// bar with the word "Ad", 320x50 px) and keeps the listener it is given.
package com.mobclix.android.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

//-----------------------------------------------------------------------------------------------------------

public class MobclixMMABannerXLAdView extends View {

	private e listener;

	private Paint barPaint = new Paint();
	private Paint textPaint = new Paint();

	//-----------------------------------------------------------------------------------------------------

	public MobclixMMABannerXLAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		barPaint.setColor(Color.DKGRAY);
		textPaint.setColor(Color.WHITE);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(24);
		textPaint.setTextAlign(Paint.Align.CENTER);
		System.out.println("Banner stand-in: created");
	}

	//-----------------------------------------------------------------------------------------------------

	public final void a(e listener) {
		this.listener = listener;
		System.out.println("Banner stand-in: listener " + listener);
	}

	//-----------------------------------------------------------------------------------------------------

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(320, widthMeasureSpec),
				resolveSize(50, heightMeasureSpec));
	}

	//-----------------------------------------------------------------------------------------------------

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
		canvas.drawText("Ad", getWidth() / 2, getHeight() / 2 + 8, textPaint);
	}
}
