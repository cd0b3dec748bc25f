package unnamed;

/**
 * Timer task that hands the logo screen to LogoCanvas.finish.
 */
class SplashTimerTask extends java.util.TimerTask {
    final LogoCanvas splash;
    SplashTimerTask(LogoCanvas splash) {
        this.splash = splash;
    }
    public void run() {
        splash.finish();
    }
}
