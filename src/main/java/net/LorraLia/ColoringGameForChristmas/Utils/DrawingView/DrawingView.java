package net.LorraLia.ColoringGameForChristmas.Utils.DrawingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 손가락으로 그리는 뷰. Strokes are drawn with mPaint onto this view's own bitmap, so an eraser
 * (CLEAR xfermode, mMode true) wipes only the strokes and leaves the layers below.
 */
public class DrawingView extends View
{
	public Paint mPaint;
	// true: 지우개
	public boolean mMode = false;

	// 이만큼 그리면 주니 아이콘을 보여준다
	private static final int JUNI_STROKE_COUNT = 3;

	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Path mPath = new Path();
	private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
	private float fX, fY;

	private int iStrokeCount = 0;
	private boolean bViewJuni = false;

	public interface OnViewJuniListener
	{
		void onViewJuni();
	}
	private OnViewJuniListener mListener;

	public void setOnViewJuniListener(OnViewJuniListener listener)
	{
		mListener = listener;
	}

	public DrawingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(16);
	}

	/**
	 * false: 주니 아이콘이 숨겨졌으므로 획 수를 다시 센다. true: 더 알리지 않는다.
	 */
	public void setViewJuni(boolean view)
	{
		bViewJuni = view;
		iStrokeCount = 0;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// 크기가 바뀌면 그린 것을 새 비트맵으로 옮긴다 (0 크기의 비트맵은 만들 수 없다)
		if (w == 0 || h == 0) return;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(bitmap);
		if (mBitmap != null) mCanvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		mBitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (mBitmap == null) return;
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		// 펜은 손을 뗄 때 비트맵에 그리므로 그리는 중인 선을 따로 보여준다
		if (!mMode) canvas.drawPath(mPath, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				mPath.reset();
				mPath.moveTo(x, y);
				fX = x;
				fY = y;
				break;
			case MotionEvent.ACTION_MOVE :
				mPath.quadTo(fX, fY, (x + fX) / 2, (y + fY) / 2);
				fX = x;
				fY = y;
				// 지우개는 바로 비트맵에서 지운다
				if (mMode) mCanvas.drawPath(mPath, mPaint);
				break;
			case MotionEvent.ACTION_UP :
				mPath.lineTo(x, y);
				mCanvas.drawPath(mPath, mPaint);
				mPath.reset();
				countStroke();
				break;
			case MotionEvent.ACTION_CANCEL :
				// 시스템이 취소한 획은 버린다
				mPath.reset();
				break;
			default :
				return false;
		}
		invalidate();
		return true;
	}

	private void countStroke()
	{
		iStrokeCount++;
		if (!bViewJuni && iStrokeCount >= JUNI_STROKE_COUNT)
		{
			bViewJuni = true;
			if (mListener != null) mListener.onViewJuni();
		}
	}
}
