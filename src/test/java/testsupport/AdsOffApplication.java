package testsupport;

import com.eldaren.video.application.MyApplication;

/**
 * The app before its release date: the date check answers false, so ads are off.
 */
public class AdsOffApplication extends MyApplication {
    @Override
    public boolean isShow() {
        return false;
    }
}
