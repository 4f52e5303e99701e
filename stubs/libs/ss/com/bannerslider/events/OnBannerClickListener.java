// Stand-in for the ss.com.bannerslider library: told which slide of a BannerSlider was tapped; only
// the members this app calls.
package ss.com.bannerslider.events;

public interface OnBannerClickListener {
    void onClick(int position);
}
