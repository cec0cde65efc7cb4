/*
 * Moves the side menu's content right one step every 10 ms through the menu's handler until at
 * most one step of the 0.84-width target remains, then sends 11.
 */
package com.obdazo.widgets;

import android.os.Message;

class SlideOpenRunnable implements Runnable{
	
	SlideOpenRunnable(SideLayout menu){
		this.menu=menu;
	}
	
	final SideLayout menu;
	
	/*
	 * 展开菜单
	 */
	@Override  
	public void run() {  
		int speed = (int) (menu.width * 0.84f / 5.0f);// 限制展开速度
		int leftX = (int) (menu.width * 0.84f - menu.contentView.getLeft());// 菜单还需要展开的距离
		Message message = new Message();
		// With width 500 the step is 84, so lefts from 0 to 336 take four steps before 11 is sent.
		if (leftX > speed) {
			message.what = 1;
			menu.handler.sendMessage(message);
			menu.handler.postDelayed(this, 10);
		} else {
			message.what = 11;
			menu.handler.sendMessage(message);
			menu.handler.removeCallbacks(this);
		}
	}
}
