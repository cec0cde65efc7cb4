package com.obdazo.widgets;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler{
    SlideHandler(SideLayout menu){
    		this.menu=menu;
    }
    final SideLayout menu;
    @Override  
	public void handleMessage(Message msg){  
		synchronized(menu){
			menu.animating = true;// 表明正在执行动画
			// Each step is a fifth of the open width, which is 84% of the screen. For example, a
			// 1000 px screen gives 168 px.
			int speed = (int) (menu.width * 0.84f / 5.0f);// 此处针对不同的分辩率进行速度的限制
			int leftX = menu.contentView.getLeft();// 上一次的滑屏位置
			if (msg.what == 1) { // 展开过程
				menu.layoutContent(leftX + speed);
			}
			if (msg.what == 11) {// 展开过程结束
				menu.animating = false;
				menu.openLeft(false);
			}
			if (msg.what == 2) {// 恢复为初始状态
				menu.layoutContent(-1 * speed + leftX);
			}
			if (msg.what == 12) {// 恢复初始状态结束
				menu.animating = false;
				menu.openRight(false);
			}
			if(msg.what == 0) { // 复原到初始状态
				if(menu.currentState == 1) {
					// scrollOffset grows by one speed for each step. Its sign depends on which
					// side the menu is open.
					menu.layoutContent(menu.scrollOffset*-1);
				}else {
					menu.layoutContent(menu.scrollOffset);
				}
			}
			if(msg.what == 10) { // 复原结束
				menu.animating = false;
				menu.closeMenu(false);
			}
		}
	}
}
