// Stand-in for the cocos2d-x engine's activity (the engine is not served by any registry):
// a plain Activity, so that the game's Java half starts without the native engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
