// Stand-in for the Cocos engine's Java-to-JavaScript bridge: there is no JavaScript engine here, so
// it logs the script it is given.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
