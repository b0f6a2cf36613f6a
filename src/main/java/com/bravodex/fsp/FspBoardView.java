/*
 * Draws a whiteboard onto a SurfaceView and sends touch input to native code. An FspBoardImpl
 * attaches itself through setFspBoardImpl, and touches are ignored until one is attached. Drawing
 * follows a fixed order: onNativeBeginRender locks the surface canvas into m_curCanvas, the
 * onNativeDraw and onNativeClear methods paint on it, and onNativeEndRender posts it. Each drawing
 * method does nothing while m_curCanvas is null, which is the case whenever no surface holder is
 * kept.
 */
package com.bravodex.fsp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bravodex.fsp.internal.FspBoardImpl;

public class FspBoardView extends SurfaceView implements SurfaceHolder.Callback
{
	private static final int MOUSE_EVENT_LDOWN = 1;
	private static final int MOUSE_EVENT_LMOVE = 2;
	private static final int MOUSE_EVENT_LUP = 3;
	
	private Canvas m_curCanvas;
	private SurfaceHolder m_surfaceHolder;
	/**
	 * Display density from the resources, used to scale stroke widths in onNativeSetLine.
	 */
	private float m_nDpi;
	private FspBoardImpl m_boardImpl;
	private int m_nCurWidth;
	private int m_nCurHeight;
	private int mNativeContext;
	
	Paint m_paint = new Paint();
	TextPaint m_txtPaint = new TextPaint();
	Handler m_handler = new Handler();
	/**
	 * Target area for background images; it has zero size until onSizeChanged sets it to the full
	 * view.
	 */
	Rect m_viewRect;
	Paint m_paintDrawImg = new Paint();
	/**
	 * Cached background bitmap, decoded from m_strCurBgImagePath and reused while the same path
	 * keeps arriving.
	 */
	Bitmap m_bmpCurBg;
	String m_strCurBgImagePath;
	
	public FspBoardView(Context context) {
		super(context);
		init ();
	}
	
	public FspBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init ();
	}
	
	public FspBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init ();
    }

	
	public FspBoardView(Context context, AttributeSet attrs, int defStyleAttr,
	        int defStyleRes) {
	    super(context, attrs, defStyleAttr, defStyleRes);
	    init ();
	}
	
	/**
	 * Blanks the surface to white with a full begin, clear and end cycle, then detaches the board
	 * so later touches return false.
	 */
	public void unInit()
	{
		onNativeBeginRender ();
		onNativeClear (255, 255, 255);
		onNativeEndRender ();
		m_boardImpl = null;
	}
	
	public void setFspBoardImpl (FspBoardImpl impl)
	{
		m_boardImpl = impl;
	}
	
	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		m_nCurWidth = w;
		m_nCurHeight = h;
		// Rebuilt on each size change so that background images stretch to the new size.
		m_viewRect = new Rect (0, 0, m_nCurWidth, m_nCurHeight);
	}
	
	@Override  
    public boolean dispatchTouchEvent (MotionEvent event)
	{
		// The event still goes through the normal view dispatch first, and only then is it
		// forwarded to native code.
		super.dispatchTouchEvent(event);
		if (m_boardImpl == null)
	    	return false;
		
		// Coordinates are truncated to whole pixels, so 10.7 becomes 10.
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		switch (event.getAction())  
        {
		case MotionEvent.ACTION_DOWN:
			nativeOnMouseEvent (MOUSE_EVENT_LDOWN, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			nativeOnMouseEvent (MOUSE_EVENT_LMOVE, x, y);
			break;
		case MotionEvent.ACTION_UP:
			nativeOnMouseEvent(MOUSE_EVENT_LUP, x, y);
			break;
		// A cancelled gesture is reported as a lift so that the native side ends the stroke.
		case MotionEvent.ACTION_CANCEL:
			nativeOnMouseEvent(MOUSE_EVENT_LUP, x, y);
		}
		// Returning true keeps the rest of the gesture coming to this view; actions other than the
		// four above are consumed without a native call.
		return true;
	}
	
	@Override
	public void surfaceCreated (SurfaceHolder holder) {
		m_surfaceHolder = holder;
		holder.addCallback (this);
	}

	@Override
    public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {
       	  
    }
	
	@Override
    public void surfaceDestroyed (SurfaceHolder holder) {
		// With no holder, onNativeBeginRender leaves m_curCanvas null and every drawing call is
		// skipped.
		m_surfaceHolder = null;
    }
	
	private void init ()
	{
		m_paintDrawImg.setAntiAlias(true);
		m_paintDrawImg.setFilterBitmap(true);
		m_paintDrawImg.setDither(true);
		m_nDpi = getResources().getDisplayMetrics().density;
		// Registers this view for surface create and destroy events, which set and clear
		// m_surfaceHolder.
		getHolder ().addCallback (this);
		// The view is not laid out yet at construction, so this rect starts at zero size.
		m_viewRect = new Rect (0, 0, getWidth (), getHeight ());
	}
	
	private void onNativeBeginRender ()
	{
		// Must be paired with onNativeEndRender; if there is no holder or lockCanvas yields null,
		// the drawing calls and the post are all skipped.
		if (m_surfaceHolder == null)
		{
			m_curCanvas = null;
		}else
			m_curCanvas = m_surfaceHolder.lockCanvas ();
	}
	
	private void onNativeEndRender ()
	{
		if (m_surfaceHolder == null || 
				m_curCanvas == null)
			return;
		m_surfaceHolder.unlockCanvasAndPost (m_curCanvas);
	}
	
	private void onNativeDrawLine (int x0, int y0, int x1, int y1)
	{
		if (	m_curCanvas == null)
			return;
		m_curCanvas.drawLine (x0, y0, x1, y1, m_paint);
	}
	
	private void onNativeDrawRect (int x0, int y0, int x1, int y1)
	{
		
	}
	
	private void onNativeClear (int r, int g, int b)
	{
		if (m_curCanvas == null)
			return;
		m_curCanvas.drawRGB (r, g, b);
	}
	
	private void onNativeClearToImage (String imgPath)
	{
		if (imgPath != null)
        {
			// Decodes only when nothing is cached or the path differs, and a null path redraws the
			// cached bitmap. The path is stored before decoding, so if decodeFile returns null,
			// the next call with the same path tries again.
			if (m_bmpCurBg == null || !imgPath.equals (m_strCurBgImagePath))
			{
				m_strCurBgImagePath = imgPath;
				if (m_bmpCurBg != null)
					m_bmpCurBg.recycle (); 
				
				m_bmpCurBg = BitmapFactory.decodeFile (imgPath);
			}
        }
		
        if (m_bmpCurBg != null && m_curCanvas != null)
			m_curCanvas.drawBitmap (m_bmpCurBg, null, m_viewRect, m_paintDrawImg);
	}
	
	private void onNativeSetLine (int nWidth, int nColor)
	{
		m_paint.setAntiAlias (true);
		m_paint.setColor (nColor);
		// Width is given in density units: a width of 2 at density 3.0 gives a 6-pixel stroke.
		m_paint.setStrokeWidth (nWidth * m_nDpi);
		m_paint.setStrokeCap (Paint.Cap.ROUND);		//线条末端为圆型
		m_paint.setStrokeJoin(Paint.Join.ROUND);	//线条相交时为圆角
	}
	
	private void onNativeDrawPath (int xPoints[], int yPoints[], int xPointsCon1[], int yPointsCon1[], int xPointsCon2[], int yPointsCon2[])
	{
		if (	m_curCanvas == null)
			return;
		// control points at index i - 1 belong to the segment ending at xPoints[i], yPoints[i]
		Path path = new Path ();
		// xPoints must hold at least one point, and each control array needs at least
		// xPoints.length - 1 entries.
		path.moveTo (xPoints[0], yPoints[0]);	//曲线起点
		
		for (int i = 1; i < xPoints.length; i++)
		{
			path.cubicTo (xPointsCon1[i - 1], yPointsCon1[i - 1], xPointsCon2[i - 1], yPointsCon2[i - 1], xPoints[i], yPoints[i]);
		}
		
		// Paths are outlined rather than filled, using the width and color set by onNativeSetLine.
		m_paint.setStyle(Paint.Style.STROKE);
		m_curCanvas.drawPath (path, m_paint);
	}
	
	private void onNativeDrawString (String strTxt, int x, int y, int nSize, int nColor)
	{
		if (	m_curCanvas == null)
			return;
		// Uses the paint set up by onNativeSetFont; the size and color passed here do not change
		// it.
		m_curCanvas.drawText (strTxt, x, y, m_txtPaint);
	}
	
	private void onNativeSetFont (String strName, int nSize, int nColor)
	{
		m_txtPaint.setAntiAlias (true);
		m_txtPaint.setColor (nColor);
		// Text size is nSize times 3, so 12 gives 36 pixels; the font name is not used.
		m_txtPaint.setTextSize (nSize * 3);
	}
	
	/**
	 * Returns the size last reported by onSizeChanged, which is zero before the first layout.
	 */
	private int onNativeGetWidth ()
	{
		return m_nCurWidth;
	}
	
	private int onNativeGetHeight ()
	{
		return m_nCurHeight;
	}
	
	private native void nativeOnMouseEvent (int nEvent, int x, int y);
}
