package lib.app;

import android.app.Application;

/**
 * Application base of AppController: the process-wide Context that the app's singletons read.
 */
public class BaseApplication extends Application {
}
