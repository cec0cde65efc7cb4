/*
 * Pages over a fixed list of already built Views. instantiateItem adds the view at a position to
 * the pager and returns that same View as the page key, which makes isViewFromObject a plain
 * identity check. destroyItem removes the view again.
 */
package com.obdazo.airplayer;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {  
    
    private List views = null;  
    private int currentPage = 0;  
  
    /** 
     * 构造函数 
     */  
    public ViewPagerAdapter(List views) {  
        this.views = views;  
    }  
  
    @Override  
    public int getCount() {  
        return views.size();  
    }
  
  
    @Override  
    public void startUpdate(View view) {  
  
    }  
  
  
    @Override  
    public void finishUpdate(View view) {  
  
    }  
  
    @Override  
    public boolean isViewFromObject(View view, Object object) {    
        return view == object;  
    }  
  
    @Override  
    public Object instantiateItem(View view, int position) {  
        ((ViewPager) view).addView((View) views.get(position),0);   
        return views.get(position);
    }  
  
    @Override  
    public void destroyItem(View view, int position, Object object) {  
        ((ViewPager) view).removeView((View) views.get(position));  
  
    }  
  
    @Override  
    public Parcelable saveState() {  
        // Null tells the pager there is no adapter state to keep, and restoreState ignores
        // whatever it is given.
        return null;  
    }  
  
    @Override  
    public void restoreState(Parcelable state, ClassLoader loader) {  
    }
}
