/*
 * Abstract fragment contract for setting card corner radius and opting into house ads.
 */
package app.ads.ui;

import androidx.fragment.app.Fragment;

public abstract class BaseAdsFragment extends Fragment  {

  public abstract void setCornerRadius(int radius);
  public abstract void enableCustomAds();
}
