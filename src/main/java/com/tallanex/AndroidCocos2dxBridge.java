package com.tallanex;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCocos2dxBridge {
    /**
     * Hands an ad result to the game: its adCallback runs with the three strings on the engine's GL
     * thread.
     */
    public static void adCallback(final String type, final String result, final String adSourceId) {
        final String script = "adCallback(\"" + type + "\",\"" + result + "\",\"" + adSourceId + "\");";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
