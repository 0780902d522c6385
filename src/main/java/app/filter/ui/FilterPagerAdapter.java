/*
 * Backs a ViewPager with two parallel lists, fragments and their titles, matched by index; the
 * page count comes from fragments alone. Titles are optional, but once any exist page i shows
 * titles[i], so callers should use one addFragment overload for every page.
 */
package app.filter.ui;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FilterPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public FilterPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles.size()>0){
            return titles.get(position);
        }else return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void addFragment( Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Empties both lists; the pager reflects this only after the adapter is notified.
     */
    public void clearFragments(){
        titles.clear();
        fragments.clear();
    }

    /**
     * Linear search returning the first page whose title is exactly equal, or -1.
     */
    public int indexOfTitle(String title){
        for (int i=0;i<titles.size();i++){
            if(titles.get(i).equals(title)){
                return i;
            }
        }
        return -1;
    }

    // -2 (POSITION_NONE): pages are always recreated on a data change
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
