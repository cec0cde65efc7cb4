package com.obdazo.widgets;

import android.os.Message;

class SlideRestoreRunnable implements Runnable{
	SlideRestoreRunnable(SideLayout menu){
		this.menu=menu;
	}
	
	final SideLayout menu;
	
	@Override  
	public void run() {
		int speed = (int)(menu.screenWidth * 0.84f / 5.0f) ;// 收缩速度限制
		// Restoring moves toward left 0 from either side, so the absolute offset is used.
		int oldX = 0+Math.abs(menu.slideView.getLeft());// 前一次的界面位置
		Message message = new Message();
		if(oldX > speed) {
			 message.what = 0;
			 // The offset is raised before the message is sent, so the handler reads the new
			 // value.
			 menu.restoreOffset += speed;
			 menu.slideHandler.sendMessage(message);// 通过Handler执行UI的更新操作
			 menu.slideHandler.postDelayed(this, 20);
		} else {
			message.what = 10;
			menu.slideHandler.sendMessage(message);
			menu.slideHandler.removeCallbacks(this);
		}
	}
}
