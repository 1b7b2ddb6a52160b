// Stand-in for the channel SDK's application base class: a plain Application.
package com.miliuc;

import android.app.Application;

public class GameApplication extends Application {
}
