/*
 * A TimerTask that calls finishSplash on the SplashCanvas it was built with when the timer fires.
 */
package unnamed;

import java.util.TimerTask;

class SplashTask extends TimerTask {
     final SplashCanvas splash;
     
    SplashTask(SplashCanvas splash) {
        this.splash = splash;
    }
    
    public void run() {
        splash.finishSplash();
    }
}
