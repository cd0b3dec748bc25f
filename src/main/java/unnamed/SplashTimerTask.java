package unnamed;

/**
 * Timer task that hands the logo screen to LogoCanvas.finishLogo.
 */
class SplashTimerTask extends java.util.TimerTask {
    final LogoCanvas splash;
    private SplashTimerTask(LogoCanvas splash) {
        this.splash = splash;
    }
    public void run() {
        LogoCanvas.finishLogo(splash);
    }
}
