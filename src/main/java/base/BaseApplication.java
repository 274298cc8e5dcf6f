package base;

import android.app.Application;

/**
 * base application.
 */
public class BaseApplication extends Application
{
}
