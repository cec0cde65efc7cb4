/*
 * Moves the side menu's content back toward left 0 one step every 20 ms, ending with message 10
 * once it is within one step.
 */
package com.obdazo.widgets;

import android.os.Message;

class SlideRestoreRunnable implements Runnable{
	SlideRestoreRunnable(SideLayout menu){
		this.menu=menu;
	}
	
	final SideLayout menu;
	
	@Override  
	public void run() {
		int speed = (int)(menu.width * 0.84f / 5.0f) ;// 收缩速度限制
		int oldX = 0+Math.abs(menu.contentView.getLeft());// 前一次的界面位置
		Message message = new Message();
		if(oldX > speed) {
			 message.what = 0;
			 // The handler lays the content out from scrollOffset, so the offset must grow here
			 // before the handler reads it.
			 menu.scrollOffset += speed;
			 menu.handler.sendMessage(message);// 通过Handler执行UI的更新操作
			 menu.handler.postDelayed(this, 20);
		} else {
			message.what = 10;
			menu.handler.sendMessage(message);
			menu.handler.removeCallbacks(this);
		}
	}
}
