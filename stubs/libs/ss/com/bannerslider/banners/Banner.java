// Stand-in for the ss.com.bannerslider library: the base type of one slide in a BannerSlider;
// only the members this app calls.
package ss.com.bannerslider.banners;

public abstract class Banner {
}
