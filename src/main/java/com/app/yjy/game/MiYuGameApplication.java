package com.app.yjy.game;

import android.app.Application;

/**
 * The game's Application base, which CJApplication extends.
 */
public class MiYuGameApplication extends Application {
}
