/*
 * Pager adapter pairing a list of page titles with a list of prebuilt views at the same indexes. A
 * view is added to the container when its page is created, returned as its own key, matched by
 * identity and removed when the page is destroyed.
 */
package com.rendavia.mgybsflz.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class VpCouseAdapter extends PagerAdapter {
   private List<String> titles;
   private List<View> views;
   private Context context;
   private int index;
   public VpCouseAdapter(Context context, List<String> titles, List<View> views) {
       this.context = context;
       this.titles = titles;
       this.views = views;

   }
  

   @Override
   public void destroyItem(ViewGroup container, int position,
           Object object) {
       container.removeView((View) object);
   }

   @Override
   public int getCount() {
       // The page count comes from titles, so views needs an entry for every title index or
       // instantiateItem will throw.
       return titles.size();
   }

   @Override
   public boolean isViewFromObject(View arg0, Object arg1) {
       return (arg0 == arg1);
   }

   @Override
   public CharSequence getPageTitle(int position) {

       // The tab text is the title at the same index as the page's view.
       return titles.get(position);
   }
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
       View v =views.get(position);
       container.addView(v);
       return v;
   }
   
  // Pages are recreated on every notifyDataSetChanged
   @Override
   public int getItemPosition(Object object) {

       return POSITION_NONE;
   }
}
