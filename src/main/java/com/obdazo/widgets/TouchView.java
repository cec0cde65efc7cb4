/*
 * Image view the user can drag with one finger and zoom from code, kept against the screen edges.
 * Touch down records where the finger sits inside the view. Each move lays the view out again so
 * that point follows the finger, and touch up calls snapBackToScreen. snapBackToScreen puts the
 * view inside the screen, or across it when larger, and plays a 300 ms slide from the old place to
 * the new one. The screen size comes from the default display unless setScreenSize replaces it.
 */
package com.obdazo.widgets;

import android.view.MotionEvent;

public class TouchView extends android.widget.ImageView{
	
	private int touchOffsetX;

	private int touchOffsetY;

	private int touchState;

	private float scaleFactor;

	private float startX;

	private float startY;

	private int screenWidth;

	private int screenHeight;

	private int lastRawX;

	private int lastRawY;
	
	private android.view.animation.TranslateAnimation bounceAnimation;
	
	static final int MODE_NONE= 0;
	
	static final int MODE_SCROLL=1;//需要回弹
	
	static final int MODE_PAN=2;
	
	public static final int MODE_ZOOM_IN=3;

	public static final int MODE_ZOOM_OUT=4;
	
	public TouchView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchState=MODE_NONE;//此句可以不要
		scaleFactor=0.04f;
		setPadding(0, 0, 0,0);
		readScreenSize(context);
	}
	
	public TouchView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		touchState=MODE_NONE;
		scaleFactor=0.04f;
		setPadding(0, 0, 0,0);
		readScreenSize(context);
	}

	public TouchView(android.content.Context context, int maxWidth, int maxHeight) {
		super(context);
		touchState=MODE_NONE;
		scaleFactor=0.04f;
		setPadding(0, 0, 0,0);
		readScreenSize(context);
	}
	
	private void layoutRect(int left,int top,int right,int bottom){
		layout(left, top, right, bottom);
	}

	private void readScreenSize(android.content.Context context){
		android.util.DisplayMetrics metrics =new android.util.DisplayMetrics();
		((android.view.WindowManager)context.getSystemService(android.content.Context.WINDOW_SERVICE))
		.getDefaultDisplay().getMetrics(metrics);
		screenWidth=metrics.widthPixels;
		screenHeight=metrics.heightPixels;
	}
	
	/**
	 * The vertical fix runs first, so the horizontal fix keeps the corrected top and bottom. Each
	 * trans value is old position minus new and serves as the slide's starting offset.
	 */
	public void snapBackToScreen(){
		int transX=0,transY=0;
		if(getHeight()<=screenHeight){
			// Every constructor zeroes the padding, so this means top < 0 unless the padding is
			// changed later.
			if(getTop()<getPaddingTop()){
				transY=getTop();
				layout(getLeft(), 0, getRight(), getHeight()+0);
				transY-=getTop();
			}else if(getBottom()>screenHeight){
				// For example, with screen 800, height 600 and top 300, the bottom at 900
				// overflows. trans becomes 100 and the new top 200, so the slide starts 100 px
				// lower.
				transY=getHeight()-screenHeight+getTop();
				layout(getLeft(), screenHeight-getHeight(), getRight(), screenHeight);
			}
		}else{
			// A view taller than the screen may extend past both edges but must leave no gap at
			// the top or bottom.
			if(getTop()>getPaddingTop()){
				transY=getTop();
				layout(getLeft(), 0, getRight(), getHeight()+0);
				transY-=getTop();
			}else if(getBottom()<screenHeight){
				transY=getHeight()-screenHeight+getTop();
				layout(getLeft(), screenHeight-getHeight(), getRight(), screenHeight);
			}
		}
		
		if(getWidth()<=screenWidth){
			if(getLeft()<0){
				transX=getLeft();
				layout(0, getTop(), getWidth()+0, getBottom());
			}else if(getRight()>screenWidth){
				transX=getWidth()-screenWidth+getLeft();
				layout(screenWidth-getWidth(), getTop(), screenWidth, getBottom());
			}
		}else{
			if(getLeft()>0){
				transX=getLeft();
				layout(0, getTop(), getWidth()+0, getBottom());
			}else if(getRight()<screenWidth){
				transX=getWidth()-screenWidth+getLeft();
				layout(screenWidth-getWidth(), getTop(), screenWidth, getBottom());
			}
		}
		if(transX!=0||transY!=0){
			bounceAnimation = new android.view.animation.TranslateAnimation(transX,0,transY,0);
			bounceAnimation.setDuration(300);
			startAnimation(bounceAnimation);
		}
	}
	/**
	 * make a zoom transform in center point
	 */
	public void zoomBy(float factor,int mode){
		// Each edge moves by factor times the size, so each dimension changes by twice that;
		// 400x300 with 0.1 becomes 480x360.
		if(mode==MODE_ZOOM_IN){
			setFrame(getLeft() - (int) (getWidth() * factor), getTop()
					- (int) (getHeight() * factor), getRight()
					+ (int) (getWidth() * factor), getBottom()
					+ (int) (getHeight() * factor));
		}else if(mode==MODE_ZOOM_OUT){
			// Checked before shrinking, so one step may still go below screen width: 500 wide on a
			// 480 screen at 0.1 becomes 400, and later calls return.
			if(getRight()-getLeft()<screenWidth){return;};
			setFrame(getLeft() + (int) (getWidth() * factor), getTop()
					+ (int) (getHeight() * factor), getRight()
					- (int) (getWidth() * factor), getBottom()
					- (int) (getHeight() * factor));
		}
		snapBackToScreen();
	}
	
	public void setScreenSize(int screenWidth,int screenHeight){
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchState=MODE_SCROLL;
			lastRawX=(int)event.getRawX();
			lastRawY=(int)event.getRawY();
			touchOffsetX=(int)event.getX();//按下的位置距离左边界的距离
			touchOffsetY=(int)lastRawY-getTop();//按下的位置距离顶边界的距离
			break;
		case MotionEvent.ACTION_MOVE:
			if(touchState==MODE_SCROLL){
				int currentRawX=(int)event.getRawX();
				int currentRawY=(int)event.getRawY();
				layoutRect(currentRawX-touchOffsetX,currentRawY-touchOffsetY, 
						currentRawX+getWidth()-touchOffsetX, currentRawY+getHeight()-touchOffsetY);
			}
			break;
		case MotionEvent.ACTION_UP:
			snapBackToScreen();
			break;
		}
		// Consuming every event keeps the move and up events coming to this view.
		return true;
	}

	@Override
	public void setImageBitmap(android.graphics.Bitmap bm) {
		super.setImageBitmap(bm);
	}

}
