/*
 * Moves the side menu's content left one step every 10 ms through the menu's handler until at most
 * one step remains, then sends the finish message.
 */
package com.obdazo.widgets;

import android.os.Message;

class SlideCloseRunnable implements Runnable{

	SlideCloseRunnable(SideLayout menu){
		this.menu=menu;
	}
	
	final SideLayout menu;
	
	/*
	 * 动画效果，通过不断调用自身.
	 * 关闭菜单
	 */
	@Override  
	public void run() {  
		int speed = (int)((menu.width * 0.84f) / 5.0f);// 限制收缩速度
		int leftX = (int) (menu.width * 0.84f + menu.contentView.getLeft());// 菜单还需要收缩的距离
		Message message = new Message();
		// With width 500 the step is 84, so lefts from 0 to -336 take four steps and then 12 is
		// sent.
		if (leftX >speed) {
			message.what = 2;
			menu.handler.sendMessage(message);
			menu.handler.postDelayed(this, 10);
		} else {
			message.what = 12;
			menu.handler.sendMessage(message);
			menu.handler.removeCallbacks(this);
		}
	}
}
