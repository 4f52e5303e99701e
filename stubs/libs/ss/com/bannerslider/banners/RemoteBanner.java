// Stand-in for the ss.com.bannerslider library: a slide whose image is loaded from a URL; only the
// members this app calls.
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {
    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
